/*
 * Checks VerifyUtil's rules for phone numbers, SMS codes and login input.
 */
package com.kx.baselibrary;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.kx.baselibrary.utils.VerifyUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login and register buttons enable only for input these rules accept.
 */
@RunWith(RobolectricTestRunner.class)
public class VerifyUtilTest {
    @Test
    public void mobileNumbers() {
        assertTrue(VerifyUtil.isPhoneNumber("13800138000"));
        // A leading 12 is rejected where 13 is accepted, and ten digits are too few.
        assertFalse(VerifyUtil.isPhoneNumber("12800138000"));
        assertFalse(VerifyUtil.isPhoneNumber("1380013800"));
        assertFalse(VerifyUtil.isPhoneNumber(""));
    }

    @Test
    public void smsCodeMustHaveTheGivenLength() {
        assertTrue(VerifyUtil.verifyPhoneNumberAndSmsCode("13800138000", "1234", 4));
        // Three digits fail against a required length of 4. A number starting with 2 also fails,
        // even with a code of the right length.
        assertFalse(VerifyUtil.verifyPhoneNumberAndSmsCode("13800138000", "123", 4));
        assertFalse(VerifyUtil.verifyPhoneNumberAndSmsCode("23800138000", "1234", 4));
    }

    @Test
    public void loginNeedsElevenCharactersAndSixCharacterPassword() {
        assertTrue(VerifyUtil.canDoLogin("13800138000", "abc123"));
        // Accepted even though it starts with 10, so login is checked by length: eleven
        // characters, and six for the password, where five fails.
        assertTrue(VerifyUtil.canDoLogin("10000000001", "abc123"));
        assertFalse(VerifyUtil.canDoLogin("13800138000", "abc12"));
        assertFalse(VerifyUtil.canDoLogin("1380013800", "abc123"));
    }
}
