/*
 * Keeps a fragment container in step with a TabLayout, so that the tab at position n shows list
 * entry n. Selecting or reselecting a tab runs showFragment, which in one transaction hides every
 * added fragment and then shows or adds the chosen one, recording it in selectedIndex.
 * replaceFragment and setFragment swap list entries in place. A single OnTabChangeListener hears
 * each selection after the switch.
 */
package com.allebex.fgoods.ui.adapter;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.allebex.fgoods.ui.view.fragment.FragmentBuyer;
import com.allebex.fgoods.ui.view.fragment.FragmentSaler;

import java.util.List;

public class FragmentTabController implements TabLayout.OnTabSelectedListener
{
    private final String tag = this.getClass().getSimpleName();

    private final int defaultIndex = -1;
    private int lastIndex = -1;
    private FragmentActivity activity;
    private TabLayout tabLayout;

    /**
     * Index of the fragment last shown; it stays -1 until showFragment or replaceFragment sets it.
     */
    private int selectedIndex = -1;
    /** fragment容器的id */
    private int containerId;
    /** Fragment数组 ,存放了要显示的fragment */
    private List<Fragment> fragments;

    public FragmentTabController( FragmentActivity fa, List<Fragment> fragments, int containerId, TabLayout tabLayout )
    {
        this(fa, fragments, containerId, tabLayout, 0);
    }
    /**
     * @param fa 上下文
     * @param fragments 要添加的fragment列表
     * @param containerId  在该ViewId上添加fragment
     * @param tabLayout  tab切换按钮组
     * @param idx  初始选择第idx个fragment，从0开始
     */
    public FragmentTabController( FragmentActivity fa, List<Fragment> fragments, int containerId, TabLayout tabLayout, int idx )
    {
        this.fragments = fragments;
        this.tabLayout = tabLayout;
        this.activity = fa;
        this.containerId = containerId;
        // The listener is registered before the first select so that the initial tab reaches
        // showFragment, with a negative idx meaning tab 0. If that tab is already selected,
        // TabLayout reports a reselect, which shows it as well.
        this.tabLayout.setOnTabSelectedListener(this);

        if ( idx >= 0 )
        {
            tabLayout.getTabAt(idx).select();

        }
        else
        {
            tabLayout.getTabAt(0).select();
        }
    }

    /**
     * Opens a new transaction from the activity's support FragmentManager on each call; the id
     * argument does not affect it.
     */
    private FragmentTransaction beginTransaction( int id )
    {
        return activity.getSupportFragmentManager().beginTransaction();
    }


    /**
     * Only valid once a fragment has been shown; while selectedIndex is -1, the list lookup
     * throws.
     */
    private Fragment getSelectedFragment()
    {
        return fragments.get(selectedIndex);
    }

    @Override
    public void onTabSelected( TabLayout.Tab tab )
    {
        com.allebex.fgoods.third.logging.PrettyLogger.tag(tag).debug("fooo ontabselect clicked " + tab.getPosition(),
            new Object[0]);
        showFragment(tab.getPosition());
        onTabPosition(tab.getPosition());

        if ( tabChangeListener != null )
        {
            tabChangeListener.onTabChanged(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected( TabLayout.Tab tab )
    {
    }

    @Override
    public void onTabReselected( TabLayout.Tab tab )
    {
        // A reselect repeats the show, which hides all the others again, and notifies the
        // listener, but it skips onTabPosition.
        showFragment(tab.getPosition());

        if ( tabChangeListener != null )
        {
            tabChangeListener.onTabChanged(tab.getPosition());
        }
    }

    private OnTabChangeListener tabChangeListener;

    /**
     * Only one listener is kept; a later call replaces it, and null stops notifications.
     */
    public void setOnTabChangeListener( OnTabChangeListener l )
    {
        tabChangeListener = l;
    }

    public interface OnTabChangeListener
    {
        void onTabChanged( int tabIndex );
    }

    public Fragment getFragment( int index )
    {
        // A negative index returns null; an index past the end of the list throws from List.get.
        if ( index < 0 )
        {
            return null;
        }

        return fragments.get(index);
    }

    public void selectTab( int index )
    {
        tabLayout.getTabAt(index).select();
    }

    public void switchTab( int index, int tabIndex )
    {
        // Only for tab 1 is tabIndex passed on, as an argument bundle under
        // "intent_arg_selected_tab". The bundle goes to the fragment at index 1; if that fragment
        // already has arguments, the value is put into them instead.
        if ( index == 1 )
        {
            Bundle arg = new Bundle();
            Fragment fragment = fragments.get(index);
            // If the fragment at index 1 is neither type, the bundle stays empty but is still set
            // or merged.
            if ( fragment instanceof FragmentBuyer )
            {
                arg.putInt("intent_arg_selected_tab", tabIndex);
            }
            else if ( fragment instanceof FragmentSaler )
            {
                arg.putInt("intent_arg_selected_tab", tabIndex);
            }

            if ( fragment.getArguments() != null )
            {
                // putAll merges into the existing Bundle, so keys already there survive and only
                // this key is overwritten.
                fragment.getArguments().putAll(arg);
            }
            else
            {
                fragment.setArguments(arg);
            }
        }

        tabLayout.getTabAt(index).select();
    }

    public void refreshBuyerTab( int tabIndex )
    {
        Fragment fragment = getSelectedFragment();
        if ( fragment instanceof FragmentBuyer )
        {
            ((FragmentBuyer) fragment).selectTab(tabIndex);
        }
    }

    private void onTabPosition( int position )
    {
        switch (position)
        {
            case 0:
                {
                    break;
                }
            case 1:
                {
                    break;
                }
            case 2:
                {
                    break;
                }
            case 3:
                {
                    break;
                }
        }
    }

    /**
     * 切换到第position个fragment
     * @param position fragment的位置
     */
    private void showFragment( int position )
    {
        // Hiding every added fragment, the target included, and then showing the target in the
        // same transaction leaves exactly that one visible, whichever fragment was shown before.
        FragmentTransaction ft = beginTransaction(selectedIndex);

        // 隐藏之前的fragment
        int size = fragments.size();
        for (int i = 0; i < size; i++)
        {
            Fragment fragment = fragments.get(i);
            if ( fragment != null && fragment.isAdded() )
            {
                ft.hide(fragment);
            }
        }

        // Recorded before the lookup, so the index changes even when the entry is null and nothing
        // gets shown.
        selectedIndex = position;
        // 取出要显示的fragment
        Fragment fragment = fragments.get(selectedIndex);
        // 如果fragment已经存在就直接显示，不存在就添加到ft中提交显示
        if ( fragment != null )
        {
            if ( fragment.isAdded() )
            {
                ft.show(fragment);
            }
            else
            {
                String fragTag = fragment.getClass().getSimpleName();
                // Two fragments of the same class get the same tag.
                ft.add(containerId, fragment, String.valueOf(fragTag));
            }
        }

        // A FragmentBuyer gets pending tab 0 unless its isIgnoreTabSelect is true; a FragmentSaler
        // always does.
        if ( fragment instanceof FragmentBuyer )
        {
            if ( !((FragmentBuyer) fragment).isIgnoreTabSelect() )
            {
                ((FragmentBuyer) fragment).setPendingTab(0);
            }
        }
        else if ( fragment instanceof FragmentSaler )
        {
            ((FragmentSaler) fragment).setPendingTab(0);
        }

        ft.commit();
    }

    public int getSelectedIndex()
    {
        return selectedIndex;
    }

    /**
     * Example: replaceFragment(2, f) sets selectedIndex to 2, hides old entry 2, puts f in its
     * slot and shows or adds f; the old fragment stays in the manager, hidden. If entry 2 is null,
     * only selectedIndex changes.
     */
    public void replaceFragment( int position, Fragment fragment )
    {
        selectedIndex = position;
        FragmentTransaction ft = beginTransaction(selectedIndex);

        Fragment fragment_replaced = fragments.get(selectedIndex);
        if ( fragment_replaced != null )
        {
            ft.hide(fragment_replaced);
            fragments.remove(position);
            fragments.add(position, fragment);
            if ( fragment.isAdded() )
            {
                ft.show(fragment);
            }
            else
            {
                String fragTag = fragment.getClass().getSimpleName();
                ft.add(containerId, fragment, fragTag);
            }

            ft.commit();
        }

    }

    /**
     * Swaps list entry id for the new fragment without adding or showing it; the next showFragment
     * for that position adds it. The hide is committed only when the old entry was non-null.
     */
    public void setFragment( int id, Fragment fragment )
    {
        FragmentTransaction ft = beginTransaction(selectedIndex);

        Fragment fragment_replacing = fragments.get(id);
        ft.hide(fragment_replacing);

        if ( fragment_replacing == null )
        {
            fragments.remove(id);
            fragments.add(id, fragment);
        }
        else
        {
            fragments.remove(id);
            fragments.add(id, fragment);
            ft.commit();
        }

    }

}
