/*
 * Shows a list of scanned Wi-Fi networks and hands the one the user taps back to the caller as an
 * activity result. initViewModel creates the presenter and stops scanning. loadData reads the
 * BSSID to mark as checked from the intent, and initBinding builds the recycler and adapter.
 * onResume fills the adapter from the presenter's scan results. Tapping an item with non-null data
 * finishes with RESULT_OK and the chosen wrapper under KEY_WIFI_WRAPPER.
 */
package com.ralsadex.tsmart.confignet.chosewifi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralsadex.raltavel.BaseDataBindingActivity;
import com.ralsadex.raltavel.bean.TitleBean;
import com.ralsadex.zensano.R;
import com.ralsadex.zensano.databinding.ChoseOtherWifiBinding;
import com.ralsadex.tsmart.confignet.adapter.NewWifiAdapter;
import com.ralsadex.tsmart.confignet.bean.WifiWrapper;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import app.confignet.ScanDataSource;
import app.confignet.WifiChoosePresenter;

public class ChoseOtherWifiActivity extends BaseDataBindingActivity<ChoseOtherWifiBinding> {

    /**
     * Extra key under which the chosen WifiWrapper is returned in the result intent.
     */
    public static final String KEY_WIFI_WRAPPER = "wifi_wrapper";
    /**
     * Extra key a caller uses to pass the BSSID of the network that should appear checked.
     */
    public static final String KEY_BSSID = "bssid";

    private ScanDataSource mPresenter;
    private NewWifiAdapter mWifiAdapter;
    private String mSelectBssid;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChoseOtherWifiActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.config_activity_chose_other_wifi;
    }

    @Override
    protected void initBinding() {
        initView();
    }

    @Override
    protected TitleBean initTitle() {
        super.initTitle();
        TitleBean titleBean = new TitleBean(new TitleBean.Builder());
        titleBean.setMainTitle(getString(com.ZalleNia.R.string.config_chose_other_wifi));
        titleBean.setLeftDrawableId(R.drawable.title_back_black);
        titleBean.setLeftListener(v -> onBackPressed());
        return titleBean;
    }

    @Override
    protected void initViewModel() {
        mPresenter = new WifiChoosePresenter(this);
        // Scanning is stopped here, so the list comes from whatever getScanResults returns in
        // onResume rather than from a scan started by this screen.
        mPresenter.stopScan();
    }

    @Override
    protected void loadData() {
        // Null when the caller put no BSSID in the intent.
        mSelectBssid = getIntent().getStringExtra(KEY_BSSID);
        showSuccess();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            // The null check covers a destroy that comes before initViewModel has assigned the
            // presenter.
            mPresenter.release();
        }
    }

    private void initView() {
        RecyclerView wifiRecycler = binding.wifiRecycler;
        wifiRecycler.setLayoutManager(new LinearLayoutManager(this));
        // adapter
        mWifiAdapter = new NewWifiAdapter();
        // Only taps on the lay_wifi_item view reach the child click listener registered below.
        mWifiAdapter.addChildClickViewIds(R.id.lay_wifi_item);
        mWifiAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Log.d("taxi", "onItemChildClick: " + i);
                WifiWrapper item = (WifiWrapper) baseQuickAdapter.getItem(i);
                if (item != null) {
                    // A 5 GHz network is not blocked: the toast only warns, and the item is still
                    // returned through chose.
                    if (item.is5GHz()) {
                        ToastUtils.showShort(com.ZalleNia.R.string.config_dev_no_5g);
                    }
                    chose(item);
                }
            }
        });
        // Uses whatever mSelectBssid holds at this point, which is null if loadData has not yet
        // read it or the caller passed none.
        mWifiAdapter.checkItemByBssid(mSelectBssid);
        wifiRecycler.setAdapter(mWifiAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is reloaded on every resume, so returning to this screen shows the presenter's
        // latest results.
        mWifiAdapter.setNewData(mPresenter.getScanResults());
    }

    /**
     * putExtra accepts the wrapper only because WifiWrapper is Parcelable or Serializable; finish
     * follows so the result is delivered as the screen closes.
     */
    private void chose(WifiWrapper wifiWrapper) {
        Intent data = new Intent();
        data.putExtra(KEY_WIFI_WRAPPER, wifiWrapper);
        setResult(RESULT_OK, data);
        finish();
    }
}
