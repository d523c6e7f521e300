package com.allebex.fgoods.ui.view;

import android.app.Activity;

/**
 * Stand-in: Profile page opened after the old registration (FragmentRegisterStep2).
 */
public class ActivityProfile extends Activity {
}
