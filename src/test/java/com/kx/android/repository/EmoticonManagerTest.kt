/*
 * Checks that the app installs the default emoticon pack from its assets on first run. The test
 * waits for the config that App.onCreate writes in the background, then checks the entries, the
 * unpacked files and the removal of the temporary zip.
 */
package com.kx.android.repository

import org.robolectric.RuntimeEnvironment
import com.kx.android.repository.emoticon.EmoticonManager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EmoticonManagerTest {

    @Test
    fun installsTheDefaultPackFromTheAssets() {
        val app = RuntimeEnvironment.getApplication()
        // Waits at most 10 s in total, checking every 50 ms.
        val deadline = System.currentTimeMillis() + 10_000
        // App.onCreate installs the pack on its first run: wait until its config is written.
        while (EmoticonManager.INSTANCE.getDefaultIcon() == null && System.currentTimeMillis() < deadline) Thread.sleep(50)

        val list = EmoticonManager.INSTANCE.getDefaultList()
        assertEquals(listOf("smile", "laugh", "cry", "heart"), list.map { it.text })
        // Each entry's pngPath must point at a file that was actually unpacked, not just a name
        // read from the config.
        assertTrue(File(list[0].pngPath!!).isFile)
        assertEquals(File(app.filesDir, "emoticon/default/default.png").path, EmoticonManager.INSTANCE.getDefaultIcon())
        assertTrue(EmoticonManager.INSTANCE.getEmotionFile("cry")!!.isFile)
        // The zip is copied into the cache to unpack and must be deleted afterwards.
        assertTrue(!File(app.cacheDir, "emoticon/default.zip").exists())
    }
}
