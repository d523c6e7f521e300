// Stand-in for the Umeng community SDK's CommunityMainActivity (a plain screen, not the real SDK).
package com.umeng.comm.ui.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.umeng.comm.ui.fragments.CommunityMainFragment;

/** Hosts CommunityMainFragment for CommunitySDK.openCommunity; back closes it. */
public class CommunityMainActivity extends FragmentActivity implements CommunityMainFragment.b_2 {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            CommunityMainFragment fragment = new CommunityMainFragment();
            fragment.a(this);
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }

    @Override
    public void p() {
        finish();
    }
}
