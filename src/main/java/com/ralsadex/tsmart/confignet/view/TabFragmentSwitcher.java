/*
 * Keeps a list of fragments in step with a vertical tab layout, showing the fragment at the
 * selected tab position and hiding every other one. Each constructor registers a listener that
 * calls showSelectedFragment on tab selection, and the container-id constructor also adds and
 * shows the fragments at once. release removes every fragment, unregisters the listener and nulls
 * the references, so nothing else may be called afterwards.
 */
package com.ralsadex.tsmart.confignet.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

import q.rorbin.verticaltablayout.widget.TabView;

public class TabFragmentSwitcher {

    private FragmentManager fragmentManager;
    private int containerId;
    private MyVerticalTabLayout tabLayout;
    /**
     * Raw list of Fragment objects whose order matches the tab positions.
     */
    private List fragments;
    private MyVerticalTabLayout.OnTabSelectedListener tabListener;

    public TabFragmentSwitcher(FragmentManager fragmentManager, int containerId, List fragments, MyVerticalTabLayout tabLayout) {
        this(fragmentManager, fragments, tabLayout);
        this.containerId = containerId;
        showSelectedFragment();
    }

    /**
     * containerId stays 0 here and nothing is shown until a tab is selected.
     */
    public TabFragmentSwitcher(FragmentManager fragmentManager, List fragments, MyVerticalTabLayout tabLayout) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        this.tabLayout = tabLayout;
        tabListener = new TabSelectedListener();
        this.tabLayout.addOnTabSelectedListener(tabListener);
    }

    /**
     * 根据tab的item选中来更新页面内容
     */
    private class TabSelectedListener implements MyVerticalTabLayout.OnTabSelectedListener {
        @Override
        public void onTabSelected(TabView tab, int position) {
            showSelectedFragment();
        }

        @Override
        public void onTabReselected(TabView tab, int position) {

        }
    }

    /**
     * 展示选中的fragment
     */
    public void showSelectedFragment() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //当前选中的item
        int index = tabLayout.getSelectedTabPosition();
        List<Fragment> addedFragments = fragmentManager.getFragments();
        //添加尚未加入容器的fragment
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fm = (Fragment) fragments.get(i);
            if (addedFragments == null || addedFragments.contains(fm) == false) {
                // With containerId 0, fragments are never added, only shown or hidden, so they
                // must already be in the manager.
                if (containerId != 0) {
                    transaction.add(containerId, fm);
                }
            }
            // A selected position past the end shows the last fragment instead: with 3 fragments
            // and index 5, fragment 2 is shown. A negative index matches no i, so every fragment
            // is hidden.
            if (fragments.size() > index && i == index) {
                transaction.show(fm);
            } else if (fragments.size() <= index && i == fragments.size() -1) {
                transaction.show(fm);
            }else{
                transaction.hide(fm);
            }
        }
        transaction.commit();
        // Running the commit at once means the fragment state is settled when this method returns.
        fragmentManager.executePendingTransactions();
    }

    public void release() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0, length = fragments.size(); i < length; i++) {
            Fragment fm = (Fragment) fragments.get(i);
            transaction.remove(fm);
        }
        transaction.commit();
        fragmentManager.executePendingTransactions();

        // References are cleared only after the removal transaction has executed, because that
        // transaction still needs the manager and the list.
        fragmentManager = null;
        fragments = null;
        tabLayout.removeOnTabSelectedListener(tabListener);
        tabListener = null;
        tabLayout = null;
    }
}
