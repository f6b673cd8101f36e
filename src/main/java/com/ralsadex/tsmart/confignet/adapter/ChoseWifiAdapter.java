/*
 * Lists saved Wi-Fi networks as header rows (type 1) showing a heading and network rows (type 0)
 * showing the SSID and a check mark. The list starts empty. Both selectItem overloads clear every
 * check flag, mark at most one entry and redraw the whole list.
 */
package com.ralsadex.tsmart.confignet.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.zensano.R;
import com.ralsadex.tsmart.confignet.bean.WifiWrapper;

import java.util.ArrayList;

public class ChoseWifiAdapter extends BaseMultiItemQuickAdapter<WifiWrapper, BaseViewHolder> {

    public ChoseWifiAdapter() {
        super(new ArrayList<>());
        addItemType(1, R.layout.config_item_save_wifi_header);
        addItemType(0, R.layout.config_item_save_wifi);
    }

    /**
     * pos must be valid in getData. The flag is set whatever the row type, even on a header row.
     */
    public void selectItem(int pos) {
        for (WifiWrapper wifiWrapper : getData()) {
            wifiWrapper.setCheck(false);
        }
        getData().get(pos).setCheck(true);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, WifiWrapper item) {
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tv_wifi_title, item.getHead());
                break;
            case 0:
                helper.setText(R.id.edit_wifi_name, item.getSsid());
                // The check image is hidden for any row that is not checked.
                helper.setGone(R.id.image_check, !item.isCheck());
                break;
        }
    }

    /**
     * Matches by BSSID with TextUtils.equals, so a null bssid matches entries whose BSSID is null.
     * The last match wins, and no match leaves every row unchecked.
     */
    public void selectItem(String bssid) {
        WifiWrapper selectWifiWrapper = null;
        for (WifiWrapper wifiWrapper : getData()) {
            wifiWrapper.setCheck(false);
            if (TextUtils.equals(bssid, wifiWrapper.getBssid())) {
                selectWifiWrapper = wifiWrapper;
            }
        }

        if (selectWifiWrapper != null) {
            selectWifiWrapper.setCheck(true);
        }

        notifyDataSetChanged();
    }
}
