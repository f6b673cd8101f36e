/*
 * Shows a help screen after a network configuration failure, picking one of three help layouts
 * from an integer style carried in the launching intent. Callers start it through show, which
 * stores the style as an extra. loadData then reads the style back, looks up three view stubs, and
 * inflates and reveals only the stub that matches. Any value other than the B or C constant falls
 * back to layout A.
 */
package com.ralsadex.tsmart.confignet.auto;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;

import com.ZalleNia.R;
import com.ralsadex.raltavel.BaseDataBindingActivity;
import com.ralsadex.raltavel.bean.TitleBean;
import com.ralsadex.zensano.databinding.ConfigNetHelpBinding;
import com.ralsadex.tsmart.confignet.view.ConfigNetHelpViewA;
import com.ralsadex.tsmart.confignet.view.ConfigNetHelpViewB;
import com.ralsadex.tsmart.confignet.view.ConfigNetHelpViewC;

public class ConfigNetHelpActivity extends BaseDataBindingActivity<ConfigNetHelpBinding> {

    public static final int ERROR_CONFIG_STYLE_A = 0;   // style A
    public static final int ERROR_CONFIG_STYLE_B = 1;   // style B
    public static final int ERROR_CONFIG_STYLE_C = 2;   // style C

    private static final String KEY_ERROR_STYLE = "key_error_style";

    private int mConfigNetErrorStyle;

    private ViewStub mConfigNetHelpViewStubA;
    private ViewStub mConfigNetHelpViewStubB;
    private ViewStub mConfigNetHelpViewStubC;

    private ConfigNetHelpViewA mConfigNetHelpViewA;
    private ConfigNetHelpViewB mConfigNetHelpViewB;
    private ConfigNetHelpViewC mConfigNetHelpViewC;

    /**
     * The style should be one of the ERROR_CONFIG_STYLE constants; any other number, such as 5,
     * still opens the screen with layout A.
     */
    public static void show(Context context, int configNetErrorStyle) {
        Intent intent = new Intent(context, ConfigNetHelpActivity.class);
        intent.putExtra(KEY_ERROR_STYLE, configNetErrorStyle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_config_net_help;
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void initBinding() {
        showSuccess();
    }

    @Override
    protected TitleBean initTitle() {
        super.initTitle();
        TitleBean titleBean = new TitleBean(new TitleBean.Builder());
        titleBean.setMainTitle(getResources().getString(R.string.config_help));
        titleBean.setLeftDrawableId(R.drawable.title_back_black);
        // The title's back arrow behaves like the system back key.
        titleBean.setLeftListener(v ->
                onBackPressed()
        );
        return titleBean;
    }

    @Override
    protected void loadData() {
        // The style and the stub fields must be set before the switch runs. Otherwise the init
        // methods see null stubs and nothing is shown.
        initBundle();
        initView();
        switch (mConfigNetErrorStyle) {
            case ERROR_CONFIG_STYLE_B:
                initViewB();
                break;
            case ERROR_CONFIG_STYLE_C:
                initViewC();
                break;
            default:
                initViewA();
                break;
        }
    }

    private void initBundle() {
        // If the extra is absent, for example when the screen is not opened through show, style A
        // is used.
        mConfigNetErrorStyle = getIntent().getIntExtra(KEY_ERROR_STYLE, ERROR_CONFIG_STYLE_A);
    }

    private void initView() {
        mConfigNetHelpViewStubA = findViewById(R.id.config_net_help_vewstub_a);
        mConfigNetHelpViewStubB = findViewById(R.id.config_net_help_vewstub_b);
        mConfigNetHelpViewStubC = findViewById(R.id.config_net_help_vewstub_c);
    }

    private void initViewA() {
        // A ViewStub can only be inflated once, so a non-null view field means the view is
        // re-shown rather than inflated again. If the stub id is missing from the layout, nothing
        // appears.
        if (mConfigNetHelpViewStubA != null && mConfigNetHelpViewA == null) {
            // The cast assumes the stub's layout root is a ConfigNetHelpViewA.
            mConfigNetHelpViewA = (ConfigNetHelpViewA) mConfigNetHelpViewStubA.inflate();
        }
        if (mConfigNetHelpViewA != null) {
            mConfigNetHelpViewA.setVisibility(View.VISIBLE);
        }
    }

    private void initViewB() {
        // Same inflate-once pattern as initViewA, for layout B.
        if (mConfigNetHelpViewStubB != null && mConfigNetHelpViewB == null) {
            mConfigNetHelpViewB = (ConfigNetHelpViewB) mConfigNetHelpViewStubB.inflate();
        }
        if (mConfigNetHelpViewB != null) {
            mConfigNetHelpViewB.setVisibility(View.VISIBLE);
        }

    }

    private void initViewC() {
        // Same inflate-once pattern as initViewA, for layout C.
        if (mConfigNetHelpViewStubC != null && mConfigNetHelpViewC == null) {
            mConfigNetHelpViewC = (ConfigNetHelpViewC) mConfigNetHelpViewStubC.inflate();
        }
        if (mConfigNetHelpViewC != null) {
            mConfigNetHelpViewC.setVisibility(View.VISIBLE);
        }
    }

}
