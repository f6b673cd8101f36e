/*
 * A bottom dialog that lists Wi-Fi networks held by ChoseWifiViewModel and lets the user pick one.
 * resetDialog copies the view model's current network and full list into wifiWrappers, the same
 * list the adapter was built on, and switches between the list and the empty view. Pulling to
 * refresh, tapping the empty view or tapping the refresh icon reloads it. A pick notifies the
 * callback, hands the network to the view model and dismisses the dialog.
 */
package com.ralsadex.tsmart.confignet.chosewifi;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralsadex.zensano.R;
import com.ralsadex.zensano.databinding.ConfigDialogChooseOtherWifiBinding;
import com.ralsadex.tsmart.confignet.adapter.ChooseWifiAdapter;
import com.ralsadex.tsmart.confignet.bean.WifiWrapper;
import com.ralsadex.tsmart.confignet.util.ConfigNetHelper;
import com.ralsadex.tsmart.confignet.util.FragmentManagerUtil;
import com.syroza.mibemex.base.BaseDataBindingDialogFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import dallatec.utils.DoubleClickUtil;
import dallatec.utils.PxConvert;

/**
 * 选择wi-fi的dialog
 */
public class ChooseWifiFragment extends BaseDataBindingDialogFragment<ConfigDialogChooseOtherWifiBinding> {

    /**
     * Called on each pick, before the choice reaches the view model.
     */
    public interface OnChoseWifiCallback {
        void onWifiChosen();
    }

    private ChooseWifiAdapter wifiAdapter;
    private static final String TAG = ChooseWifiFragment.class.getSimpleName();

    /**
     * Passed by reference to the adapter, so it is cleared and refilled in place rather than
     * replaced.
     */
    private final List<WifiWrapper> wifiWrappers = new ArrayList<>();

    private ChoseWifiViewModel mViewModel;

    private OnChoseWifiCallback onChoseWifiCallback;

    /**
     * The current network, read again from the view model on each reset and also given to the
     * adapter.
     */
    private WifiWrapper curWifi;

    private void clickWifi(int position) {
        if (onChoseWifiCallback != null) {
            onChoseWifiCallback.onWifiChosen();
        }
        // The position indexes wifiWrappers, which works because the adapter shows this same list
        // object.
        WifiWrapper wifiWrapper = wifiWrappers.get(position);
        //通知WiFi直连 选中新的Wifi
        mViewModel.selectCurrentWifi(wifiWrapper);
        dialog.dismiss();
    }

    private void refreshIcon() {
        // Three full turns (1080 degrees) over 2000 ms, matching the 2000 ms delay before the list
        // is reloaded.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mBinding.refrushWifiIcon, "rotation", 0, 1080);
        animator.setDuration(2000);
        animator.start();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void resetDialog() {
        curWifi = mViewModel.getCurrentWifi();
        if (wifiAdapter != null) {
            wifiAdapter.setCurrentWifi(curWifi);
        }
        wifiWrappers.clear();
        wifiWrappers.addAll(mViewModel.getAllWifi());
        // With no networks the empty view replaces the list, and the adapter is left untouched.
        if (wifiWrappers.size() == 0) {
            mBinding.wifiList.setVisibility(View.GONE);
            mBinding.noWifi.setVisibility(View.VISIBLE);
        } else {
            mBinding.noWifi.setVisibility(View.GONE);
            mBinding.wifiList.setVisibility(View.VISIBLE);
            // This branch uses wifiAdapter without a null check, so initBinding must already have
            // created it when networks exist.
            mBinding.wifiList.setAdapter(wifiAdapter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            mBinding.wifiList.setLayoutManager(linearLayoutManager);
            wifiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A single 500 ms turn gives feedback. If the Wi-Fi and GPS check fails, the dialog closes
     * (when shown) instead of reloading.
     */
    private void rotate(ImageView view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", 0, 360);
        animator.setDuration(500);
        animator.start();
        if (!ConfigNetHelper.checkWifiAndGps(getContext())) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } else {
            resetDialog();
        }
    }

    /**
     * Shows the dialog under TAG. If no FragmentManager is found for the context, the fragment is
     * returned without being shown.
     */
    public static ChooseWifiFragment showDialog(Context context) {
        ChooseWifiFragment chooseWifiFragment = new ChooseWifiFragment();
        FragmentManager fragmentManager = FragmentManagerUtil.getFragmentManager(context);
        if (fragmentManager != null)
            chooseWifiFragment.show(fragmentManager, TAG);
        return chooseWifiFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.config_dialog_choose_other_wifi;
    }

    @Override
    protected void initBinding() {
        // Only pull-down refresh is used, so loading more is turned off.
        mBinding.refreshView.setEnableLoadMore(false);
        mBinding.noWifiView.setEnabled(true);
        mBinding.noWifiView.setOnClickListener(v -> {
            refreshIcon();
            // The empty view and the icon stay disabled through the 2 s animation so repeated taps
            // cannot queue more reloads. Both are enabled again just before the list is reloaded.
            mBinding.noWifiView.setEnabled(false);
            mBinding.refrushWifiIcon.setEnabled(false);
            mBinding.refrushWifiIcon.postDelayed(() -> {
                mBinding.refrushWifiIcon.setEnabled(true);
                mBinding.noWifiView.setEnabled(true);
                resetDialog();
            }, 2000);
        });
        mBinding.refreshView.setEnabled(true);
        mBinding.refreshView.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            refreshIcon();
            mBinding.refrushWifiIcon.setEnabled(false);
            mBinding.refrushWifiIcon.postDelayed(() -> {
                // The refresh header is closed only if it is still refreshing, and then the list
                // is reloaded.
                if (mBinding.refreshView.isRefreshing()) {
                    mBinding.refreshView.finishRefresh();
                }
                mBinding.refrushWifiIcon.setEnabled(true);
                resetDialog();
            }, 2000);
        });
        mBinding.noWifiTip.setOnClickListener((view) -> {
            // Flag 1 makes the help page load the URL that carries the id parameter.
            ChooseWifiHelperActivity.launch(getContext(), 1);
        });
        // The adapter shares wifiWrappers and reports taps by position to clickWifi.
        wifiAdapter = new ChooseWifiAdapter(getContext(), wifiWrappers);
        wifiAdapter.setListener(this::clickWifi);
        mBinding.refrushWifiIcon.setOnClickListener(v -> {
            DoubleClickUtil.shakeClick(v);
            rotate(mBinding.refrushWifiIcon);
        });
        mBinding.closeWifiDialog.setOnClickListener((view) -> dismiss());
    }

    @Override
    protected WindowManager.LayoutParams initLayoutParams() {
        // Sets the window height to 591 dp through setBottomHeightLp.
        return setBottomHeightLp(PxConvert.dp2px(591));
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        // Gets the view model from getActivityViewModelProvider, then fills the list at once.
        ViewModelProvider viewModelProvider = getActivityViewModelProvider();
        mViewModel = viewModelProvider.get(ChoseWifiViewModel.class);
        resetDialog();
    }

    public void setOnChoseWifiCallback(OnChoseWifiCallback onChoseWifiCallback) {
        this.onChoseWifiCallback = onChoseWifiCallback;
    }


}
