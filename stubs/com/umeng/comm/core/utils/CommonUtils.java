// Stand-in for the Umeng community SDK's CommonUtils (a plain stand-in, not the real SDK).
package com.umeng.comm.core.utils;

import java.util.List;

public class CommonUtils {
    public static boolean isListEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
