// Stand-in for the Umeng community SDK's ErrorCode (a plain stand-in, not the real SDK).
package com.umeng.comm.core.constants;

public class ErrorCode {
    public static final int NO_ERROR = 0;
}
