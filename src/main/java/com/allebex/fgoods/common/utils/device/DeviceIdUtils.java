package com.allebex.fgoods.common.utils.device;

import android.content.Context;

import java.util.UUID;

public final class DeviceIdUtils {

    private DeviceIdUtils() {
    }

    /** A device id is usable unless empty or made only of zeros (emulators, no telephony). */
    public static boolean isValidDeviceId(String deviceId) {
        return deviceId != null && deviceId.trim().length() > 0 && !deviceId.matches("^0*$");
    }

    /** A new random id for a device without a usable one; the caller stores it. */
    public static String createDeviceId(Context context) {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
