/*
 * Binds a discovered SoftAP device's icon and name to list views, preferring auto-config data over
 * the device's own fields.
 */
package app.confignet;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralsadex.zensano.R;
import com.ralsadex.bmiot_device_search.beans.AutoConfigInfo;
import com.ralsadex.bmiot_device_search.beans.SoftApDevice;
import com.ralsadex.bmiot_device_search.beans.TvDeviceBean;

public abstract  class SoftApDeviceViews {
    public static void loadDeviceIcon(ImageView ivIcon, SoftApDevice device) {
        String deviceIcon=device.headUrl;
        AutoConfigInfo autoConfigInfo = device.getAutoConfigInfo();
        // Attached auto-config info replaces headUrl as the icon source, even when its icon is
        // empty; Glide shows the placeholder while the image loads.
        if(autoConfigInfo!=null)
            deviceIcon=autoConfigInfo.getDeviceIcon();
        Glide.with(ivIcon).load(deviceIcon).placeholder(R.drawable.ic_placeholder).into(ivIcon);
    }

    public static void setDeviceName(TextView tvName, SoftApDevice device) {
        String deviceName=device.device_name;
        // TV devices always show their own name. Other devices take the product name when
        // auto-config info exists, and both cases fall back to 未知 when the name is empty.
        if (device instanceof TvDeviceBean) {
            tvName.setText(TextUtils.isEmpty(deviceName) ? "未知" : deviceName);
        } else {
            AutoConfigInfo autoConfigInfo = device.getAutoConfigInfo();
            if(autoConfigInfo!=null)
                deviceName = autoConfigInfo.getProductName();
            tvName.setText(TextUtils.isEmpty(deviceName) ? "未知" : deviceName);
        }
    }
}
