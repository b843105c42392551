/*
 * Checks the answers of the phone, ID card, plate and name rules, the two-decimal money text, and
 * the frame the lock key builds for a firmware version. No screen or server is involved: each test
 * passes fixed inputs and asserts the result.
 */
package com.nordaro.stp;

import com.nordaro.commonutils.BigDecimalUtils;
import com.nordaro.key.NordaRoBle;
import com.nordaro.stp.stpUtils.common.RegularUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The input rules and the money format that many screens rest on, and the open-lock frame choice. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final RegularUtils rules = RegularUtils.getInstance();

    @Test
    public void phoneNumbers() {
        // Eleven digits starting 13 pass, while a 12 prefix, ten digits or twelve digits fail.
        assertTrue(rules.isPhoneNum("13800000001"));
        assertFalse(rules.isPhoneNum("12800000001"));
        assertFalse(rules.isPhoneNum("1380000000"));
        assertFalse(rules.isPhoneNum("138000000012"));
    }

    @Test
    public void idCardNumbersCarryTheirCheckDigit() {
        // Eighteen-digit numbers pass with either an upper- or a lower-case X last. A wrong final
        // digit fails, and so does a date with a 13th month, while the fifteen-digit form passes.
        assertTrue(rules.isIdCardNum("11010519491231002X"));
        assertTrue(rules.isIdCardNum("11010519491231002x"));
        assertFalse(rules.isIdCardNum("110105194912310021"));
        assertFalse(rules.isIdCardNum("110105194913310020"));
        assertTrue(rules.isIdCardNum("110105491231002"));
    }

    @Test
    public void carPlatesAndNames() {
        assertTrue(rules.isCarNum("京A12345"));
        assertTrue(rules.isCarNum("浙AD12345"));
        assertFalse(rules.isCarNum("京I12345"));
        assertFalse(rules.isCarNum("A123456"));
        assertTrue(RegularUtils.isLegalName("张三"));
        assertTrue(RegularUtils.isLegalName("阿依古丽·买买提"));
        assertFalse(RegularUtils.isLegalName("张"));
        assertFalse(RegularUtils.isLegalName("Tom"));
    }

    @Test
    public void moneyHasTwoDecimalsRoundedHalfUp() {
        assertEquals("12.00", BigDecimalUtils.formatToNumber(new BigDecimal(12)));
        // Half-up rounding turns 0.125 into 0.13 where half-even would give 0.12, and 1234.567
        // prints with no grouping separator.
        assertEquals("0.13", BigDecimalUtils.formatToNumber(new BigDecimal("0.125")));
        assertEquals("1234.57", BigDecimalUtils.formatToNumber(new BigDecimal("1234.567")));
    }

    @Test
    public void lockFirmwareUpTo16GetsTheChangedFrame() {
        // The 1.6 frame begins 0x5A with 0xA7 as its third byte. The 1.8 frame begins 0xA5 0xA9
        // and carries its own length minus four in the third byte.
        byte[] old = NordaRoBle.getParams("02", "1A2B", "0001", "1.6");
        byte[] current = NordaRoBle.getParams("01", "1A2B", "0001", "1.8");
        assertEquals((byte) 0x5A, old[0]);
        assertEquals((byte) 0xA7, old[2]);
        assertEquals((byte) 0xA5, current[0]);
        assertEquals((byte) 0xA9, current[1]);
        assertEquals(current.length - 4, current[2]);
    }
}
