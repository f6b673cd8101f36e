/*
 * Lists device categories with a single selection. chose clears every item's flag, marks one item,
 * remembers it as the choosing cover, redraws the list and reports the category click. convert
 * shows a shadow and the theme colour for the chosen item and the 60% text colour for the others.
 */
package com.ralsadex.tsmart.confignet.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dallatec.R;
import com.ralsadex.bmiot_device_search.beans.DeviceClassBean;
import com.ralsadex.tsmart.confignet.bean.AddDeviceTitleCover;

import java.util.List;

import app.valtalio.ConfigNetSensorUtil;

public class AddDeviceTitleCoverAdapter extends BaseQuickAdapter<AddDeviceTitleCover, BaseViewHolder> {

    private AddDeviceTitleCover mChoosingCover;

    public AddDeviceTitleCoverAdapter() {
        super(R.layout.config_item_add_device_title);
    }

    /**
     * When getData returns null, no flags change and nothing is remembered, but the category click
     * is still reported.
     */
    public void chose(AddDeviceTitleCover AddDeviceTitleCover) {
        List<AddDeviceTitleCover> data = getData();
        if (data != null) {
            for (AddDeviceTitleCover datum : data) {
                datum.setChose(false);
            }
            AddDeviceTitleCover.setChose(true);
            mChoosingCover = AddDeviceTitleCover;
            notifyDataSetChanged();
        }

        ConfigNetSensorUtil.reportCategoryClick(AddDeviceTitleCover.getData().getName());
    }

    public AddDeviceTitleCover getChoosingCover() {
        return mChoosingCover;
    }

    /**
     * index must be a valid position in getData, or get throws.
     */
    public void chose(int index) {
        AddDeviceTitleCover AddDeviceTitleCover = getData().get(index);
        chose(AddDeviceTitleCover);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, AddDeviceTitleCover AddDeviceTitleCover) {
        DeviceClassBean data = AddDeviceTitleCover.getData();
        baseViewHolder.setText(R.id.tvTitle, data.getName());
        // Both branches set both the shadow and the colour, because a recycled holder may still
        // show the previous item's state.
        if (AddDeviceTitleCover.isChose()) {
            baseViewHolder.setVisible(R.id.shadow, true);
            baseViewHolder.setTextColor(R.id.tvTitle, getContext().getResources().getColor(R.color.theme_color));

        } else {
            baseViewHolder.setVisible(R.id.shadow, false);
            baseViewHolder.setTextColor(R.id.tvTitle, getContext().getResources().getColor(R.color.main_text_color_60));
        }
    }
}
