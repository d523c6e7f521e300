package com.allebex.fgoods.ui.view;

import android.app.Activity;

/**
 * Stand-in: Community post detail opened from the old home page (ActivityBrowse).
 */
public class ActivityTopicDetail extends Activity {
}
