/*
 * ViewCreator that never creates a view: createView ignores its arguments and returns null.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 不创建View的ViewCreator，始终返回null。
 */
public class NullViewCreator implements ViewCreator {

    @Override
    public View createView(Context context, ViewGroup parent, boolean attachToRoot) {
        return null;
    }

}
