/*
 * An empty FragmentActivity subclass that adds no behaviour of its own.
 */
package com.allebex.fgoods.ui.base;

import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity {

}
