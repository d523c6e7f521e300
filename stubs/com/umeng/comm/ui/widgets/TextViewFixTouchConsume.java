// Stand-in for the Umeng community SDK's TextViewFixTouchConsume (a plain stand-in, not the real SDK).
package com.umeng.comm.ui.widgets;

import android.text.method.LinkMovementMethod;

public class TextViewFixTouchConsume {
    /** The movement method that makes the links of a text view clickable. */
    public static class MovementHelper extends LinkMovementMethod {
        private static final MovementHelper instance = new MovementHelper();

        public static MovementHelper getInstance() {
            return instance;
        }
    }
}
