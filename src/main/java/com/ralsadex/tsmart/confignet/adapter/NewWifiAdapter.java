/*
 * Shows a Wi-Fi list with two item types: type 1 is a section header with a title, and type 0 is a
 * network row with SSID, signal icon, a tick and a hint line. checkItemByBssid and selectItem each
 * clear every tick and then set one, then redraw the list.
 */
package com.ralsadex.tsmart.confignet.adapter;

import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.ZalleNia.R;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ralsadex.tsmart.confignet.bean.WifiWrapper;

import java.util.ArrayList;

public class NewWifiAdapter extends BaseMultiItemQuickAdapter<WifiWrapper, BaseViewHolder> {
    private CheckListener mCheckListener;
    public NewWifiAdapter() {
        super(new ArrayList<>());
        addItemType(1, R.layout.config_wifi_head_item);
        addItemType(0, R.layout.config_wifi_normal_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, WifiWrapper item) {
        // Any other item type binds nothing.
        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.tv_ssid, item.getSsid());
                // setGone(false) keeps the signal icon visible; the tick shows only for the
                // checked network.
                helper.setGone(R.id.image_frequency, false);
                helper.setGone(R.id.image_chose_wifi, !item.isCheck());

                TextView tvSsid = helper.getView(R.id.tv_ssid);
                TextView tvPwdSave = helper.getView(R.id.tv_pwd_save);

                // Colours are reset on every bind because holders are reused across rows.
                tvSsid.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                tvPwdSave.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));

                //切换5G引导提示
                if (!item.isAvailable()) {
                    if (item.is5GHz()) {
                        tvPwdSave.setVisibility(View.VISIBLE);
                        tvPwdSave.setText(getContext().getString(R.string.config_5g_signal));
                    } else {
                        tvPwdSave.setVisibility(View.VISIBLE);
                        tvPwdSave.setText(getContext().getString(R.string.config_open_wifi_signal));
                    }
                } else {
                    tvPwdSave.setVisibility(View.GONE);
                }

                // The saved-password text comes after the hint logic, so it overwrites the hint
                // and makes the line visible even for an available network.
                if (item.isPwdSave()) {
                    helper.setVisible(R.id.tv_pwd_save, true);
                    helper.setText(R.id.tv_pwd_save, R.string.config_save_wifi);
                }
                helper.setImageResource(R.id.image_frequency, getImgRes(item.getRssi()));
                break;
            case 1:
                helper.setText(R.id.tv_wifi_title, item.getHead());
                break;
            default:
                break;
        }
    }


    @DrawableRes
    private int getImgRes(int rssValue) {
        // calculateSignalLevel with 5 levels gives 0 to 4: level 0 uses the weakest icon, 1 and 2
        // the middle one, and 3 and 4 the strongest; for example -50 dBm gives level 4.
        int count = WifiManager.calculateSignalLevel(rssValue, 5);
        switch (count) {
            case 0:
                return R.drawable.config_wifi_signal_1;
            case 1:
            case 2:
                return R.drawable.config_wifi_signal_2;
            default:
                return R.drawable.config_wifi_signal_3;
        }
    }

    /**
     * Every item is unticked first, and then the last item whose BSSID matches is ticked; when
     * nothing matches, every row ends up unticked.
     */
    public void checkItemByBssid(String bssid){
        WifiWrapper newItem = null;
        for (WifiWrapper item:getData()){
            item.setCheck(false);
            if (TextUtils.equals(bssid,item.getBssid())){
                newItem = item;
            }
        }
        if (newItem != null){
            newItem.setCheck(true);
        }
        notifyDataSetChanged();
    }

    private void dispatchCheckEvent(){
    }



    /**
     * The given item is ticked after the others are cleared even if it is not in the data, and it
     * must be non-null.
     */
    public void selectItem(WifiWrapper item){
        for (WifiWrapper wrapper:getData()){
            wrapper.setCheck(false);
        }
        item.setCheck(true);
        notifyDataSetChanged();
    }

    public interface CheckListener{

    }
}
