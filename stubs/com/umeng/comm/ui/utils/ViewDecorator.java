// Stand-in for the Umeng community SDK's ViewDecorator (a plain stand-in, not the real SDK).
package com.umeng.comm.ui.utils;

import android.view.View;

public class ViewDecorator {
    /** The SDK restyles an inflated item here; the stand-in has no styles and leaves it as inflated. */
    public static void decorate(View view) {
    }
}
