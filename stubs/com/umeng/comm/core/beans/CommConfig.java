// Stand-in for the Umeng community SDK's CommConfig (a plain stand-in, not the real SDK).
package com.umeng.comm.core.beans;

public class CommConfig {
    private static final CommConfig config = new CommConfig();

    /** The user of the last community login. */
    public CommUser loginedUser;

    public static CommConfig getConfig() {
        return config;
    }
}
