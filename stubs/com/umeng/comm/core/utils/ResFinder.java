// Stand-in for the Umeng community SDK's ResFinder (a plain stand-in, not the real SDK).
package com.umeng.comm.core.utils;

import android.content.Context;

public class ResFinder {
    private static Context appContext;

    public static void initContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getApplicationContext() {
        return appContext;
    }

    public enum ResType {
        ID("id"), LAYOUT("layout"), COLOR("color"), STRING("string"), DRAWABLE("drawable");

        final String name;

        ResType(String name) {
            this.name = name;
        }
    }

    /** The app's resource of that type and name; 0 when there is none. */
    public static int getResourceId(ResType type, String name) {
        return appContext.getResources().getIdentifier(name, type.name, appContext.getPackageName());
    }

    public static int getId(String name) {
        return getResourceId(ResType.ID, name);
    }

    public static int getLayout(String name) {
        return getResourceId(ResType.LAYOUT, name);
    }

    public static int getColor(String name) {
        return appContext.getResources().getColor(getResourceId(ResType.COLOR, name));
    }
}
