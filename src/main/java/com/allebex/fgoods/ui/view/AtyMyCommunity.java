/*
 * Hosts the community fragment in the my_comm_container view and finishes itself when the fragment
 * calls p on it.
 */
package com.allebex.fgoods.ui.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.allebex.fgoods.R;
import com.umeng.comm.ui.fragments.CommunityMainFragment;

public class AtyMyCommunity extends AppCompatActivity implements CommunityMainFragment.b_2{

    private CommunityMainFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_my_community);
        initFragment();
    }

    private void initFragment(){

        // The field is null in each new activity instance, so this looks up a fragment the manager
        // restored after recreation; reusing it avoids adding a second copy. The tag matches the
        // one used in add below as long as the fragment's class is CommunityMainFragment itself.
        if (fragment == null) {
            fragment = (CommunityMainFragment) getSupportFragmentManager().findFragmentByTag(
                    CommunityMainFragment.class.getSimpleName());
        }
        if (fragment == null) {
            fragment = new CommunityMainFragment();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // This activity is handed to the fragment before the transaction, whether the fragment is
        // new or restored.
        fragment.a(this);
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // 当前Activity的Content view ID
            transaction.add(R.id.my_comm_container, fragment, String.valueOf(fragment.getClass().getSimpleName()));
        }
        transaction.commit();
    }

    @Override
    public void p() {
        finish();
    }
}
