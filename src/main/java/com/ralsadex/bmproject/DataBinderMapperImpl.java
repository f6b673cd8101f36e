/*
 * Data binding mapper whose own layout tables are empty, so both getDataBinder overloads return
 * null and getLayoutId returns 0 for any tag. Its other roles are naming the five mappers returned
 * by collectDependencies and mapping BR indexes 0 to 10 to names.
 */
package com.ralsadex.bmproject;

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
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get gives 0 for an absent key and this table has none, so any layoutId maps
    // to 0, the tag check is skipped and null comes back.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null outside 0 to 10, for example for 11; index 1 gives "callback".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity five matches the mappers added, and the list keeps this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.raltavel.DataBinderMapperImpl());
    result.add(new com.ralsadex.zensano.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmiot_device_search.DataBinderMapperImpl());
    result.add(new com.ralsadex.bmiot_object_model.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Eleven slots for indexes 0 to 10, with "_all" first and the rest in alphabetical order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "callback");
      sKeys.put(2, "device");
      sKeys.put(3, "handler");
      sKeys.put(4, "isNetAvailable");
      sKeys.put(5, "resetInfo");
      sKeys.put(6, "showClear");
      sKeys.put(7, "showFail");
      sKeys.put(8, "showSearchHelp");
      sKeys.put(9, "viewModel");
      sKeys.put(10, "wifiCallback");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Never filled in this class, which is why getLayoutId gives 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}
