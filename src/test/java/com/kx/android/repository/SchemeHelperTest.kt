/*
 * Checks how SchemeHelper reads app links and builds the JavaScript call that passes recognised
 * speech to a page.
 */
package com.kx.android.repository

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SchemeHelperTest {

    @Test
    fun readsTheActionAndNumbersOfAnAppLink() {
        val uri = Uri.parse("kxkks://opus?opusType=4&opusSeq=12&opusProperty=2")
        assertEquals("opus", SchemeHelper.getAction(uri))
        assertEquals(4, SchemeHelper.getOpusType(uri))
        assertEquals(12, SchemeHelper.getOpusSeq(uri))
        assertEquals(2, SchemeHelper.getIntParameter(uri, "opusProperty"))
        // A query parameter that is absent reads as 0.
        assertEquals(0, SchemeHelper.getIntParameter(uri, "missing"))
        // getAction also takes the link as a plain string.
        assertEquals("gameFinish", SchemeHelper.getAction("kxkks://gameFinish?score=90&starNum=3"))
    }

    @Test
    fun handsARecognisedTextToThePagesCallback() {
        // Inner double quotes are escaped with a backslash, so the text stays one JavaScript
        // string literal.
        assertEquals("javascript:onAsr(\"说\\\"你好\\\"\")", SchemeHelper.runJavascript("onAsr", "说\"你好\""))
    }
}
