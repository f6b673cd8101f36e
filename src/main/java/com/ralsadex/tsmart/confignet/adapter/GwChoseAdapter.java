/*
 * Lists gateway devices for the user to choose from, showing each device's display name.
 * ConfigNetHelper.isGatewayOnline decides whether a row looks enabled and takes clicks. Clicks on
 * online rows go to the DeviceClickListener passed to the constructor.
 */
package com.ralsadex.tsmart.confignet.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatec.R;
import com.ralsadex.bmdb.table.Device;
import com.ralsadex.tsmart.confignet.util.ConfigNetHelper;

import java.util.List;

public class GwChoseAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

    private final GwChoseAdapter.DeviceClickListener mClickListener;
    private final Context mContext;

    public GwChoseAdapter(@Nullable List<Device> data,GwChoseAdapter.DeviceClickListener clickListener, Context context) {
        super(R.layout.config_gw_devicelist, data);
        this.mClickListener = clickListener;
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final Device device) {
        holder.setText(R.id.tv_name,device.getShowName());
        // Online gateways get normal text, the arrow, the room and a click listener that passes
        // the device on. Offline ones are dimmed with an offline tip, and this branch clears the
        // listener.
        if (ConfigNetHelper.isGatewayOnline(device)){
            // Both branches set the text colour and all three views, so a recycled holder never
            // keeps the other state's look.
            holder.setTextColor(R.id.tv_name,ContextCompat.getColor(mContext, R.color.color_2D3132));
            holder.setVisible(R.id.iv_rightarrow,true);
            holder.setVisible(R.id.tv_offline_tip,false);
            holder.setVisible(R.id.tvRoom,true);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called without a null check, so a click on an online row
                    // needs a non-null clickListener.
                    mClickListener.onDeviceClick(device);
                }
            });
        }else {
            holder.setTextColor(R.id.tv_name,ContextCompat.getColor(mContext, R.color.color_2D3132_10));
            holder.setVisible(R.id.iv_rightarrow,false);
            holder.setVisible(R.id.tv_offline_tip,true);
            holder.setVisible(R.id.tvRoom,false);
            // Holders are reused, so without this an offline row could keep an online row's
            // listener.
            holder.itemView.setOnClickListener(null);
        }

    }

    /**
     * Receives the Device of the online row that was tapped.
     */
    public interface DeviceClickListener{
        void onDeviceClick(Device device);
    }
}
