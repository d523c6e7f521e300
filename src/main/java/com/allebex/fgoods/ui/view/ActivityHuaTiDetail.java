package com.allebex.fgoods.ui.view;

import android.app.Activity;

/**
 * Stand-in: Community topic detail opened from the old home page (ActivityBrowse).
 */
public class ActivityHuaTiDetail extends Activity {
}
