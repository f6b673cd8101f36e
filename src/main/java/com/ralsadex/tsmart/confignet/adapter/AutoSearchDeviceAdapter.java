/*
 * Shows devices found by an automatic search in a RecyclerView using data binding. setDeviceList
 * replaces the adapter's own list and redraws it. Each row's binding gets its SoftApDevice and the
 * optional DeviceSelectListener; the adapter sets no click handlers itself, only passes the
 * listener to the binding.
 */
package com.ralsadex.tsmart.confignet.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsadex.zensano.R;
import com.ralsadex.zensano.databinding.AddDeviceAutoSearchBinding;
import com.ralsadex.bmiot_device_search.beans.SoftApDevice;

import java.util.ArrayList;
import java.util.List;

import app.confignet.DeviceSelectListener;
import util.CollectionUtils;

public class AutoSearchDeviceAdapter extends RecyclerView.Adapter<AutoSearchDeviceAdapter.AutoSearchDeviceViewHolder> {

    /**
     * Owned by the adapter: setDeviceList copies entries into this list and never stores the
     * caller's list.
     */
    List<SoftApDevice> mDeviceList = new ArrayList<>();

    @Nullable
    private final DeviceSelectListener mAutoDeviceClickCallback;

    public AutoSearchDeviceAdapter(@Nullable DeviceSelectListener autoDeviceClickCallback) {
        mAutoDeviceClickCallback = autoDeviceClickCallback;
    }

    @Override
    public int getItemCount() {
        return mDeviceList == null ? 0 : mDeviceList.size();
    }

    public void setDeviceList(List<SoftApDevice> deviceList) {
        mDeviceList.clear();
        // A null or empty input leaves the list cleared, so the view shows no rows.
        if (CollectionUtils.isNotEmpty(deviceList)) {
            mDeviceList.addAll(deviceList);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull AutoSearchDeviceViewHolder holder, int position) {
        holder.binding.setDevice(mDeviceList.get(position));
        // The listener may be null, and it is then passed to the binding as null.
        holder.binding.setCallback(mAutoDeviceClickCallback);
    }

    @NonNull
    @Override
    public AutoSearchDeviceAdapter.AutoSearchDeviceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToParent is false because RecyclerView adds the row view itself.
        AddDeviceAutoSearchBinding binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                R.layout.config_item_add_device_list,
                viewGroup,
                false);
        return new AutoSearchDeviceViewHolder(binding);
    }

    /**
     * Keeps the binding so each bind sets variables without looking views up again.
     */
    static class AutoSearchDeviceViewHolder extends RecyclerView.ViewHolder {
        final AddDeviceAutoSearchBinding binding;
        public AutoSearchDeviceViewHolder(AddDeviceAutoSearchBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
