// Stand-in for Tencent XG push's XGIOperateCallback (a plain stand-in, not the real SDK).
package com.tencent.android.tpush;

public interface XGIOperateCallback {
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
