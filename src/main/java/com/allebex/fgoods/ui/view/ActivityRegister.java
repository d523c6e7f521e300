package com.allebex.fgoods.ui.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.allebex.fgoods.common.Constants;
import com.allebex.fgoods.common.base.AtyBase;
import com.allebex.fgoods.ui.view.fragment.FragmentRegisterInputPhoneNum;
import com.allebex.fgoods.ui.view.fragment.FragmentRegisterStep2;
import com.allebex.fgoods.ui.view.fragment.FragmentRegisterStep3;

/**
 * Hosts the old registration steps: 0 enters the phone number, 1 the code and password, 2 the
 * certification pictures. Started with a SERNO extra (the code sent in step 0) it opens at step
 * 1. The steps share the phone number and code through the static fields and set currentStep
 * when they show.
 */
public class ActivityRegister extends AtyBase {

    public static int currentStep = 0;
    public static String phoneNumber;
    public static String validateCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            showStep(getIntent().hasExtra(Constants.KEY_SERNO) ? 1 : 0);
        }
    }

    private void showStep(int step) {
        Fragment fragment;
        if (step == 0) {
            fragment = new FragmentRegisterInputPhoneNum();
        } else if (step == 1) {
            fragment = new FragmentRegisterStep2();
        } else {
            fragment = new FragmentRegisterStep3();
        }
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }

    /**
     * Called by a step once it is complete: shows the next step, or closes after the last.
     */
    public void onStepDone() {
        if (currentStep < 2) {
            showStep(currentStep + 1);
        } else {
            finish();
        }
    }
}
