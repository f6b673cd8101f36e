/*
 * Binds one device row. setDevice and setCallback store values and set dirty bits, and
 * requestRebind later runs executeBindings. That pass loads the icon and name through
 * SoftApDeviceViews and, on a full pass, attaches a click listener to the row root. Clicks come
 * back through _internalCallbackOnClick, which forwards the current device to the current
 * callback. The dirty flag is the state shared between the setters and executeBindings, and it is
 * guarded by synchronizing on the binding.
 */
package com.ralsadex.zensano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import binding.BR;
import view.click.PositionClickListener;
import app.confignet.DeviceSelectListener;
import app.confignet.SoftApDeviceViews;
import com.ralsadex.bmiot_device_search.beans.SoftApDevice;

public class AddDeviceAutoSearchBindingImpl extends AddDeviceAutoSearchBinding implements PositionClickListener.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no includes and no id map, mapBindings fills its three slots (0 is the root
        // RelativeLayout, 1 the image, 2 the text) from tagged views only.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public AddDeviceAutoSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AddDeviceAutoSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.iotItemFindDeviceImage.setTag(null);
        this.iotItemFindDeviceTxtName.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created once with source id 1 and attached to the row root in executeBindings;
        // _internalCallbackOnClick does not read the source id.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-pass bit; 0x1 and 0x2 mark callback and device changes.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR id and returns false for any id this layout does not declare, so
        // the caller can tell the value was not applied.
        boolean variableSet = true;
        if (BR.callback == variableId) {
            setCallback((DeviceSelectListener) variable);
        }
        else if (BR.device == variableId) {
            setDevice((SoftApDevice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCallback(@Nullable DeviceSelectListener Callback) {
        this.mCallback = Callback;
        synchronized(this) {
            // Bit 0x1 is not tested by either block in executeBindings, because the click handler
            // reads mCallback at click time and needs nothing rebound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    public void setDevice(@Nullable SoftApDevice Device) {
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.device);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.ralsadex.bmiot_device_search.beans.SoftApDevice device = mDevice;

        // Mask 0x6 matches a device change (0x2) or a full pass (0x4). For example, after
        // setDevice alone dirtyFlags is 0x2, and 0x2 & 0x6 is nonzero, so the icon and name
        // reload, while 0x2 & 0x4 is zero, so the listener is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {
                    // read SoftApDeviceViews.loadDeviceIcon(iotItemFindDeviceImage, device)
                    SoftApDeviceViews.loadDeviceIcon(this.iotItemFindDeviceImage, device);
                    // read SoftApDeviceViews.setDeviceName(iotItemFindDeviceTxtName, device)
                    SoftApDeviceViews.setDeviceName(this.iotItemFindDeviceTxtName, device);
        }
        // Only a full pass reattaches the listener, since the listener reads the current fields
        // itself and data changes never require replacing it.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.ralsadex.bmiot_device_search.beans.SoftApDevice device = mDevice;
        // Reads both fields into locals once, so the handler works on one snapshot; the device is
        // passed on as it is, even when null.
        DeviceSelectListener callback = mCallback;
        // callback != null
        boolean callbackJavaLangObjectNull = false;



        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {




            callback.onDeviceSelected(device);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
