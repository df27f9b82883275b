/*
 * Checks how ComicBookHelper picks the recording for a dialogue line. Each line built here has a
 * dub recording (original 0) and an official one (original 1). The mode flag selects which
 * recording's URL and duration come back.
 */
package com.kx.android.repository

import com.kx.android.repository.bean.home.ComicDetails.DataBean.OpusPBDetailsBean.OpusPBDramaBean.ScenesBean.SceneRecordsBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which recording of a dialogue line plays (official or the user's dub) and how recordings are named. */
@RunWith(RobolectricTestRunner::class)
class ComicBookHelperTest {

    /**
     * original is 1 for the official recording and 0 for the user's; d is the length in
     * milliseconds.
     */
    private fun audio(url: String, original: Int, d: Int) = SceneRecordsBean.DialogueAudiosBean().apply {
        this.original = original
        dialogueAudio = SceneRecordsBean.DialogueAudiosBean.DialogueAudioBean().apply { f = url; this.d = d }
    }

    private fun line(roleId: Int) = SceneRecordsBean().apply {
        this.roleId = roleId
        // The dub comes first in the list, so the official pick cannot just take the first entry.
        dialogueAudios = listOf(audio("dub.m4a", 0, 2500), audio("official.mp3", 1, 4000))
    }

    @Test
    fun officialModeTakesTheOfficialRecording() {
        assertEquals("official.mp3", ComicBookHelper.getDialogueUrl(line(3), true))
        // 4000 ms comes back as 4, and below 2500 ms comes back as 2, so durations are whole
        // seconds rounded down.
        assertEquals(4, ComicBookHelper.getDialogueDuration(line(3), true))
    }

    @Test
    fun dubModeTakesTheUsersRecordingButTheNarratorStaysFirst() {
        assertEquals("dub.m4a", ComicBookHelper.getDialogueUrl(line(3), false))
        assertEquals(2, ComicBookHelper.getDialogueDuration(line(3), false))
        val onlyOfficial = listOf(audio("official.mp3", 1, 4000))
        // With no dub, role 0 still gets the official recording in dub mode.
        assertEquals("official.mp3", ComicBookHelper.getDialogueUrl(line(0).apply { dialogueAudios = onlyOfficial }, false))
        // With no dub, any other role, here 3, gets an empty URL.
        assertEquals("", ComicBookHelper.getDialogueUrl(line(3).apply { dialogueAudios = onlyOfficial }, false))
    }
}
