/*
 * Checks strings against one precompiled mobile-number pattern.
 */
package com.allebex.fgoods.common.utils;

import java.util.regex.Pattern;

public final class PhoneUtils {
    /** Mainland mobile number: 11 digits, 1 then 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private PhoneUtils() {
    }

    public static boolean isMobileNumber(String number) {
        // Null fails, and trimming lets " 13912345678 " pass.
        return number != null && MOBILE.matcher(number.trim()).matches();
    }
}
