// Stand-in for Tencent XG push's XGPushShowedResult (a plain stand-in, not the real SDK).
package com.tencent.android.tpush;

public class XGPushShowedResult {
    private final String title;

    public XGPushShowedResult(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
