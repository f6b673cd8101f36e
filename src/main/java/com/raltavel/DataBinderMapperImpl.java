/*
 * Supplies a data-binding mapper that maps no layouts itself. Both layout tables are empty, so
 * each getDataBinder overload returns null and getLayoutId returns 0. The only binding-ID name is
 * "_all" at 0, and collectDependencies adds the base-adapters mapper for other lookups.
 */
package com.raltavel;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Never filled, so get returns 0 for every layout id and the tag checks below are skipped.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        List dfollist = new ArrayList<>(1);
        dfollist.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return dfollist;
    }

    @Override
    public String convertBrIdToString(int localizedId) {
        // Id 0 gives "_all"; any other id is absent and gives null.
        return (String)BrIdHolder.brIdNames.get(localizedId);
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(internalId > 0) {
            Object tag = view.getTag();
            if(tag == null) throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Null and unknown tags both give 0; with the empty map every tag is unknown.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = (Integer) LayoutIdHolder.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if(views == null || views.length == 0) return null;
        int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(internalId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) throw new RuntimeException("view must have a tag");
        }
        return null;
    }
    private static abstract class BrIdHolder {
        static final SparseArray brIdNames = new SparseArray(1);
        static {
            brIdNames.put(0, "_all");        }
    }
    private static abstract class LayoutIdHolder {
        static final HashMap layoutIds = new HashMap(0);
    }
}
