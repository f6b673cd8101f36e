/*
 * Shows the outcome of a hotspot bind attempt, either already bound to another account or failed
 * to add. show() starts it with the outcome type in the intent, and loadData reads that type and
 * fills the state, info and confirm texts to match. Pressing the confirm view runs showDeviceHome
 * and then closes the screen.
 */
package com.ralsadex.tsmart.confignet.router;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.ralsadex.raltavel.BaseDataBindingActivity;
import com.ralsadex.raltavel.bean.TitleBean;
import com.ralsadex.zensano.R;
import com.ralsadex.zensano.databinding.BindHotSpotResultBinding;
import com.ralsadex.tsmart.confignet.util.ConfigStateUtil;

public class BindHotSpotResultActivity extends BaseDataBindingActivity<BindHotSpotResultBinding> {
    /**
     * Values passed through show() and read back in loadData.
     */
    public static final int TYPE_BIND_FAIL = 1;
    public static final int TYPE_BIND_BOND = 2;
    private static final String TAG_BIND_TYPE = "bind_type";

    private int mFailType;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be started from a non-Activity context such as the
     * application.
     */
    public static void show(Context context, int type) {
        Intent starter = new Intent(context, BindHotSpotResultActivity.class);
        starter.putExtra(TAG_BIND_TYPE, type);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Acts only on the tvConfirm view; a click from any other view passed in does nothing.
     */
    public void finishAdd(View v) {
        if (v.getId() == R.id.tvConfirm) {
            showDeviceHome();
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_hot_spot_result;
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initBinding() {
        // The diagnosis button does nothing except run the shared double-click guard.
        this.findViewById(R.id.btn_diagnosis).setOnClickListener((v -> ConfigStateUtil.checkDoubleClickGuard()));
    }

    @Override
    protected TitleBean initTitle() {
        super.initTitle();
        TitleBean.Builder titleBeanBuilder = new TitleBean.Builder();
        TitleBean titleBean = new TitleBean(titleBeanBuilder);
        titleBean.setMainTitle(getString(com.ZalleNia.R.string.config_str_net_add_dev));
        titleBean.setLeftDrawableId(R.drawable.title_back_black);
        titleBean.setLeftListener(v -> onBackPressed());
        return titleBean;
    }

    @Override
    protected void loadData() {
        showSuccess();
        // A missing extra falls back to TYPE_BIND_FAIL; any value other than the two constants
        // leaves the layout's default texts in place.
        int type = getIntent().getIntExtra(TAG_BIND_TYPE, TYPE_BIND_FAIL);
        mFailType = type;
        if (mFailType == TYPE_BIND_BOND) {
            binding.tvBindState.setText(getString(com.ZalleNia.R.string.device_already_bound));
            binding.tvBindInfo.setText(getString(com.ZalleNia.R.string.device_bound_contact_owner));
            binding.tvConfirm.setText(getString(com.ZalleNia.R.string.action_finish_adding));
        } else if (mFailType == TYPE_BIND_FAIL) {
            binding.tvBindState.setText(getString(com.ZalleNia.R.string.device_add_failed));
            binding.tvBindInfo.setText(getString(com.ZalleNia.R.string.device_add_ensure_wifi));
            binding.tvConfirm.setText(getString(com.ZalleNia.R.string.action_retry_adding));
        }
    }

    private void showDeviceHome() {
    }
}
