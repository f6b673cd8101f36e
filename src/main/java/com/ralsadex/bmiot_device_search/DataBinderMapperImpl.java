/*
 * Resolves data-binding layouts and binding-resource ids for this module, and passes other cases
 * to the four dependency mappers that collectDependencies returns. Both layout tables are empty.
 * As a result, getDataBinder returns null and getLayoutId returns 0 for every input, and only
 * binding id 0 resolves to a name, "_all".
 */
package com.ralsadex.bmiot_device_search;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {

    /**
     * Table from internal layout id to layout id, created with capacity 0. SparseIntArray.get
     * returns 0 for a missing key, so every lookup here misses.
     */
    private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP
            = new android.util.SparseIntArray(0);

    @Override
    public java.util.List<androidx.databinding.DataBinderMapper> collectDependencies() {
        // The capacity of 4 matches the four mappers added below, and the list keeps them in the
        // order they are added.
        java.util.ArrayList<androidx.databinding.DataBinderMapper> result =
                new java.util.ArrayList<androidx.databinding.DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.raltavel.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.ralsadex.bmiot_object_model.DataBinderMapperImpl());
        return result;
    }

    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(
        androidx.databinding.DataBindingComponent component, android.view.View view, int internalId) {
        // The table is empty, so this is 0. The tag check is skipped and null is returned, meaning
        // this mapper supplies no binding.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public androidx.databinding.ViewDataBinding getDataBinder(
        androidx.databinding.DataBindingComponent component, android.view.View[] views, int internalId) {
        // Returning null for a null or empty array comes before views[0] is read, which would
        // otherwise throw.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 means no layout is known for the tag. The map is empty, so a non-null tag also ends in
        // 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is present, so any other id returns null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * A nested holder's static table is built only when the holder class is first used.
     */
    private abstract static class InnerLayoutIdLookup {
        static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(0);
    }

    private abstract static class InnerBrLookup {
        static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }
}
