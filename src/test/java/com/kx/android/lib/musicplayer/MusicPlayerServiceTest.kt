/*
 * Plays one online track through the real MusicPlayerService, with Robolectric's media player
 * timing it. The service's binder is registered with the shadow application, so that PlayManager's
 * bind connects to it. The test subscribes to status events, plays a 3000 ms track and lets four
 * seconds pass on the main looper. The queue must then be neither playing nor paused, and the
 * status events must be exactly false, true, false.
 */
package com.kx.android.lib.musicplayer

import android.content.ComponentName
import android.os.Looper
import com.kx.android.lib.musicplayer.bean.Music
import com.kx.android.lib.musicplayer.event.StatusChangedEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MusicPlayerServiceTest {
    private val states = mutableListOf<Boolean>()

    @Subscribe
    fun onStatus(event: StatusChangedEvent) {
        // Collects every status change in arrival order for the assertion at the end.
        states.add(event.isPlaying)
    }

    @Test
    fun anOnlineTrackPlaysThroughTheBoundServiceAndTheQueueEndsAfterIt() {
        val app = RuntimeEnvironment.getApplication()
        val url = "https://res.example/audio/1.mp3"
        // The shadow media player gives this URL a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), ShadowMediaPlayer.MediaInfo(3000, 0))
        val binder = Robolectric.setupService(MusicPlayerService::class.java).onBind(null)
        // Makes bindService for this component hand back the binder above, as if the system had
        // connected.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicPlayerService::class.java), binder)
        EventBus.getDefault().register(this)
        val looper = shadowOf(Looper.getMainLooper())

        val token = PlayManager.bindToService(app, null)
        // Delivers the service connection before any queue calls are made.
        looper.idle()
        PlayManager.clearQueue()
        PlayManager.playOnline(Music().apply { uri = url; duration = 3000 })
        looper.idle()
        assertTrue(PlayManager.isPlaying())

        // Four seconds exceed the 3000 ms track, so it completes; with one track in sequence mode
        // there is nothing to play next.
        looper.idleFor(Duration.ofSeconds(4))
        assertFalse(PlayManager.isPlaying())
        assertFalse(PlayManager.isPause())
        assertEquals(listOf(false, true, false), states)
        PlayManager.unbindFromService(token)
        EventBus.getDefault().unregister(this)
    }
}
