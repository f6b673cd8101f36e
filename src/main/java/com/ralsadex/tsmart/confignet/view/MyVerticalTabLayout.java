/*
 * Holds the tabs in a vertical LinearLayout inside the scroll view and tracks one selected index.
 * addTab appends a tab and wires its click to setTabSelected. That call marks only that child as
 * selected and notifies the listeners, or reports a reselection when the index is already
 * selected. The first tab added is selected at once, so only listeners registered before it hear
 * that first selection.
 */
package com.ralsadex.tsmart.confignet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.widget.TabView;

/**
 * A vertical column of tabs (TabView): one is selected at a time; listeners hear each selection,
 * and a tap on the selected tab as a reselection.
 */
public class MyVerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    private final LinearLayout container;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Stays -1 until the first tab is added.
     */
    private int selected = -1;

    public MyVerticalTabLayout(Context context) {
        this(context, null);
    }

    public MyVerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addTab(TabView tab) {
        // The index is fixed when the tab is added, so the click always selects this slot.
        final int position = container.getChildCount();
        container.addView(tab);
        tab.setOnClickListener(v -> setTabSelected(position));
        if (selected < 0) {
            setTabSelected(0);
        }
    }

    public int getTabCount() {
        return container.getChildCount();
    }

    public TabView getTabAt(int position) {
        return (TabView) container.getChildAt(position);
    }

    public int getSelectedTabPosition() {
        return selected;
    }

    public void setTabSelected(int position) {
        // Out-of-range indices are ignored, and no listener is notified.
        if (position < 0 || position >= container.getChildCount()) {
            return;
        }
        TabView tab = getTabAt(position);
        if (position == selected) {
            // Listeners are iterated over a copy, so a callback may add or remove listeners
            // without breaking the loop.
            for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
                l.onTabReselected(tab, position);
            }
            return;
        }
        selected = position;
        for (int i = 0; i < container.getChildCount(); i++) {
            container.getChildAt(i).setSelected(i == position);
        }
        for (OnTabSelectedListener l : new ArrayList<>(listeners)) {
            l.onTabSelected(tab, position);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // Null and duplicate listeners are ignored, so each listener is called once per event.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.remove(listener);
    }
}
