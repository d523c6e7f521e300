/*
 * Contract for building an item view inside a given parent.
 */
package com.umeng.comm.ui.adapters.feeditem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ViewCreator {
    View createView(Context context, ViewGroup parent, boolean attachToRoot);
}
