/*
 * Checks how PlayQueueManager picks the next and previous positions in its two play modes. The
 * mode is global state, and each updatePlayMode call steps it between sequence and repeat-one. So
 * the test that switches modes switches back itself, and @After restores sequence in case a test
 * stopped halfway.
 */
package com.kx.android.lib.musicplayer

import com.kx.android.lib.musicplayer.playqueue.PlayQueueManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayQueueManagerTest {

    @After
    fun backToSequence() {
        // One step is enough, because the modes here alternate between sequence and repeat-one.
        if (PlayQueueManager.getPlayModeId() != PlayQueueManager.PLAY_MODE_SEQUENCE) PlayQueueManager.updatePlayMode()
    }

    @Test
    fun sequenceModeEndsAfterTheLastTrackButNextAndPreviousWrap() {
        assertEquals(PlayQueueManager.PLAY_MODE_SEQUENCE, PlayQueueManager.getPlayModeId())
        // The first argument marks a track that completed: with three tracks, 1 goes to 2, while 2
        // (the last) gives -1, which ends the queue.
        assertEquals(2, PlayQueueManager.getNextPosition(true, 3, 1))
        assertEquals(-1, PlayQueueManager.getNextPosition(true, 3, 2))
        // A manual next from the last track, 2, wraps to 0, and previous from 0 wraps to 2.
        assertEquals(0, PlayQueueManager.getNextPosition(false, 3, 2))
        assertEquals(2, PlayQueueManager.getPreviousPosition(3, 0))
    }

    @Test
    fun repeatOneReplaysOnCompletionOnly() {
        assertEquals(PlayQueueManager.PLAY_MODE_REPEAT_ONE, PlayQueueManager.updatePlayMode())
        // On completion, track 1 plays again; a manual next still moves to 2.
        assertEquals(1, PlayQueueManager.getNextPosition(true, 3, 1))
        assertEquals(2, PlayQueueManager.getNextPosition(false, 3, 1))
        assertEquals(PlayQueueManager.PLAY_MODE_SEQUENCE, PlayQueueManager.updatePlayMode())
    }
}
