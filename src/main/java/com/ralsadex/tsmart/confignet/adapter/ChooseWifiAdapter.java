/*
 * Renders the Wi-Fi choice list. Each row shows a signal icon, the SSID, a tip line joined with
 * "|" and a connect label. EAP and 5 GHz networks are disabled, greyed and lose the connect label;
 * other networks stay enabled and may show a "used before" note. A row tap reports its bound
 * position to the listener. setCurrentWifi and setListener only store their value; the rows change
 * on the next bind.
 */
package com.ralsadex.tsmart.confignet.adapter;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ZalleNia.R;
import com.ralsadex.tsmart.confignet.bean.WifiWrapper;

import java.util.List;

import util.CollectionUtils;

/**
 * WIFI列表adapter
 */
public class ChooseWifiAdapter extends RecyclerView.Adapter<ChooseWifiAdapter.WifiViewHolder> {
    /**
     * Held by reference; it may be null, and getItemCount then returns 0.
     */
    private List<WifiWrapper> data;
    private Context context;
    private OnWifiClickListener clickListener;
    private WifiWrapper mCurWifi;

    public ChooseWifiAdapter(Context context, List<WifiWrapper> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Adds a separator only when the tip already has text: "A" plus "B" gives "A|B", and an empty
     * tip gets no leading "|".
     */
    private void addPre(StringBuilder tip) {
        if (CollectionUtils.hasText(tip.toString())) {
            tip.append("|");
        }
    }

    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    public void setCurrentWifi(WifiWrapper curWifi) {
        mCurWifi = curWifi;
    }

    public void setListener(OnWifiClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull WifiViewHolder holder, final int i) {
        // Skips a bind when the position is past the end of the list.
        if (i >= data.size()) {
            return;
        }
        WifiWrapper wifiSsid = data.get(i);
        StringBuilder tip = new StringBuilder();
        // The "current network" note is shown only when the row equals the current Wi-Fi and that
        // Wi-Fi is not flagged as the history default.
        if (mCurWifi != null && mCurWifi.equals(wifiSsid) && !mCurWifi.isHistoryDefault()) {
            tip.append(context.getString(R.string.config_current_phone_connected));
        }
        holder.tipView.setVisibility(View.VISIBLE);
        // EAP is checked before 5 GHz, so a network that is both shows only the EAP note.
        if (wifiSsid.getCapabilities().contains("EAP")) {
            holder.wifiItemView.setEnabled(false);
            holder.wifiSignalView.setImageResource(getImgRes(wifiSsid.getRssi(), 1));
            holder.wifiNameView.setTextColor(context.getResources().getColor(R.color.color_2D3132_40));
            addPre(tip);
            tip.append(context.getString(R.string.config_eap_wifi_not_supported));
            holder.connectView.setVisibility(View.GONE);
        } else if (wifiSsid.is5GHz()) {
            holder.wifiItemView.setEnabled(false);
            holder.wifiSignalView.setImageResource(getImgRes(wifiSsid.getRssi(), 1));
            holder.wifiNameView.setTextColor(context.getResources().getColor(R.color.color_2D3132_40));
            addPre(tip);
            tip.append(context.getString(R.string.config_5ghz_wifi_not_supported));
            holder.connectView.setVisibility(View.GONE);
        } else {
            holder.wifiItemView.setEnabled(true);
            // The second argument 0 selects the normal icon set; the two disabled branches pass 1
            // for the "nowifi" set.
            holder.wifiSignalView.setImageResource(getImgRes(wifiSsid.getRssi(), 0));
            holder.wifiNameView.setTextColor(context.getResources().getColor(R.color.color_2D3132));
            if (wifiSsid.isPwdSave()) {
                addPre(tip);
                tip.append(context.getString(R.string.config_wifi_used_before_this));
            }
            holder.connectView.setVisibility(View.VISIBLE);
        }

        // The tip view is hidden whenever no note was collected.
        if (CollectionUtils.hasText(tip.toString())) {
            holder.tipView.setVisibility(View.VISIBLE);
            holder.tipView.setText(tip.toString());
        } else {
            holder.tipView.setVisibility(View.GONE);
        }
        holder.wifiNameView.setText(wifiSsid.getSsid());

        // The lambda captures i at bind time, so the reported position is the one this row was
        // bound with.
        holder.wifiItemView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onItemClick(i);
            }
        });
    }

    @NonNull
    @Override
    public WifiViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.config_dialog_wifi_item, viewGroup, false);
        return new WifiViewHolder(view);
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    class WifiViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout wifiItemView;
        ImageView wifiSignalView;
        TextView wifiNameView;
        TextView tipView;
        TextView connectView;

        public WifiViewHolder(@NonNull View itemView) {
            super(itemView);
            wifiItemView = itemView.findViewById(R.id.wifi_item_view);
            wifiSignalView = itemView.findViewById(R.id.wifi_signal);
            wifiNameView = itemView.findViewById(R.id.wifi_name);
            tipView = itemView.findViewById(R.id.tv_tip);
            connectView = itemView.findViewById(R.id.wifi_connect);
        }
    }

    /**
     * Receives the list position of a tapped, enabled row.
     */
    public interface OnWifiClickListener {
        void onItemClick(int position);
    }

    /**
     * calculateSignalLevel maps the RSSI onto 5 levels (0–4): level 0 gives one bar, 1–2 give two
     * bars and 3–4 give three bars. avoid 0 picks the normal drawables; any other value picks the
     * "nowifi" ones.
     */
    @DrawableRes
    private int getImgRes(int level, int avoid) {
        int bars = WifiManager.calculateSignalLevel(level, 5);
        switch (bars) {
            case 0: {
                if (avoid == 0) {
                    return R.drawable.config_wifi_signal_1;
                } else {
                    return R.drawable.config_nowifi_signal_1;
                }
            }
            case 1:
            case 2: {
                if (avoid == 0) {
                    return R.drawable.config_wifi_signal_2;
                } else {
                    return R.drawable.config_nowifi_signal_2;
                }
            }
            default: {
                if (avoid == 0) {
                    return R.drawable.config_wifi_signal_3;
                } else {
                    return R.drawable.config_nowifi_signal_3;
                }
            }
        }
    }
}
