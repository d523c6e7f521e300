package com.allebex.fgoods.ui.view;

import android.app.Activity;

/**
 * Stand-in: Topic publishing page opened from the old home page (ActivityBrowse).
 */
public class ActivityReleaseTopic extends Activity {
}
