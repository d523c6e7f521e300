package com.allebex.fgoods.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.allebex.fgoods.AppTestBase;
import com.allebex.fgoods.common.utils.SharedPrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class StartTest extends AppTestBase {

    @Test
    public void secondLaunchRegistersDeviceAndOpensMain() {
        SharedPrefsUtils.putString(app, "appVerison", "1.0");
        SharedPrefsUtils.putBoolean(app, "FORTHEFIRST", true);
        ActivityController<WhatsnewActivity> start = Robolectric.buildActivity(WhatsnewActivity.class).setup();
        waitFor(() -> SharedPrefsUtils.getString(app, "SIGNATURE") != null);
        Intent[] main = new Intent[1];
        waitFor(() -> (main[0] = nextStarted()) != null);
        Intent intent = main[0];
        System.out.println("STARTED " + intent);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        waitFor(() -> true);
        System.out.println(texts(activity));
    }
}
