/*
 * Checks ACache's timed string values: absent at first, readable within their lifetime, and gone
 * once stored with a lifetime of zero.
 */
package com.kx.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.kx.baselibrary.utils.ACache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The speech token is reused from the cache until the server's expiry time.
 */
@RunWith(RobolectricTestRunner.class)
public class ACacheTest {
    @Test
    public void valueLastsItsTimeOnly() {
        Context context = RuntimeEnvironment.getApplication();
        ACache cache = ACache.get(context);
        assertNull(cache.getAsString("voice_token"));

        cache.put("voice_token", "token-1", 60);
        // Read through a second get, so the value is visible beyond the first instance.
        assertEquals("token-1", ACache.get(context).getAsString("voice_token"));

        // Overwriting with a lifetime of 0 expires the value at once, so the read gives null.
        cache.put("voice_token", "token-2", 0);
        assertNull(cache.getAsString("voice_token"));
    }
}
