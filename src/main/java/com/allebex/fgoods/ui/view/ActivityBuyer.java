package com.allebex.fgoods.ui.view;

import android.app.Activity;

/**
 * Stand-in: Buyer page of the old tab shell (AtyMain, ActivityBrowse); the live buyer page is fragment/FragmentBuyer.
 */
public class ActivityBuyer extends Activity {
}
