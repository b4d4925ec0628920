/*
 * Tests that StringUtil.isInteger accepts only whole-number text and that MD5Util.md5 gives 32
 * lowercase hex digits.
 */
package com.fenrenix.blaze.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ToolsTest {

    @Test
    public void isIntegerRejectsNullEmptyAndNonIntegers() {
        assertTrue(StringUtil.isInteger("12"));
        assertFalse(StringUtil.isInteger(null));
        assertFalse(StringUtil.isInteger(""));
        // A decimal point is rejected, so only whole numbers count.
        assertFalse(StringUtil.isInteger("1.5"));
        assertFalse(StringUtil.isInteger("abc"));
    }

    @Test
    public void md5Is32LowercaseHex() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", MD5Util.md5("123456"));
        // Empty input still yields a full digest, not an empty string.
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.md5(""));
    }
}
