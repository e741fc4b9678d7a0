package com.zalrotix.itmaintainpro.common.tool;

import static org.junit.Assert.*;

import org.junit.Test;

/** The register and reset-password screens accept a password of 6-16 letters and digits with both kinds. */
public class RegexValidatorTest {

    @Test
    public void passwordNeedsLettersAndDigitsOfSixToSixteen() {
        assertTrue(RegexValidator.isPassword("abc123"));
        assertTrue(RegexValidator.isPassword("A1b2C3d4E5f6G7h8"));
        assertFalse(RegexValidator.isPassword("123456"));
        assertFalse(RegexValidator.isPassword("abcdef"));
        assertFalse(RegexValidator.isPassword("ab12"));
        assertFalse(RegexValidator.isPassword("A1b2C3d4E5f6G7h8i"));
        assertFalse(RegexValidator.isPassword("abc 123"));
    }
}
