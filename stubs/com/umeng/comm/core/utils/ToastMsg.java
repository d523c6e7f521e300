// Stand-in for the Umeng community SDK's ToastMsg (a plain stand-in, not the real SDK).
package com.umeng.comm.core.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastMsg {
    /** Shows the string resource of that name, or the name itself where the app has no such string. */
    public static void showShortMsgByResName(String resName) {
        Context context = ResFinder.getApplicationContext();
        int id = ResFinder.getResourceId(ResFinder.ResType.STRING, resName);
        Toast.makeText(context, id != 0 ? context.getString(id) : resName, Toast.LENGTH_SHORT).show();
    }
}
