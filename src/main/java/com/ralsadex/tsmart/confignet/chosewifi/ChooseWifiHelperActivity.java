/*
 * Shows an H5 help page in a WebView below a title bar. launch passes an int flag, and initBinding
 * reads it and builds both URLs from the H5 host, the help path and the language parameter. It
 * loads helpUrl for flag 0 and helpUrl1 for any other value. Page titles replace the main title
 * once initTitle has created titleBean, and window insets set the WebView's bottom padding.
 */
package com.ralsadex.tsmart.confignet.chosewifi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.blankj.utilcode.util.BarUtils;
import com.ralsadex.raltavel.BaseDataBindingActivity;
import com.ralsadex.raltavel.bean.TitleBean;
import com.ralsadex.zensano.R;
import com.ralsadex.zensano.databinding.ActivityWifiHelperBinding;
import com.ralsadex.liblog.TLog;
import com.ralsadex.libregion.HostHelper;

import app.common.LanguageUtil;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class ChooseWifiHelperActivity extends BaseDataBindingActivity<ActivityWifiHelperBinding> {

    private static final String TAG = "ChooseWifiHelperActivity";
    private TitleBean titleBean;
    /**
     * 0 when the intent has no flag extra.
     */
    private int flag;
    private String helpUrl;
    private String helpUrl1;

    //H5帮助信息的H5url的path
    private static final String HELP_PATH = "/help/tclPlus/help_desc_cn.html";

    private static final String ID_PARAM = "?id=1";
    private static final String ID_AND_LANG_SEPARATOR = "&";


    /**
     * The language parameter is expected to start with one separator character, which substring(1)
     * drops so the rest can follow ID_PARAM after an ampersand. For a parameter ?x=y, helpUrl ends
     * in .html?x=y and helpUrl1 ends in .html?id=1&x=y. An empty parameter leaves helpUrl1 ending
     * in ?id=1.
     */
    private void buildUrls() {
        String baseUrl = HostHelper.getIotH5Host() + HELP_PATH;
        String langParam = LanguageUtil.getLangParam(this);
        helpUrl = baseUrl + langParam;
        String langParamForId = langParam.isEmpty() ? "" : ID_AND_LANG_SEPARATOR + langParam.substring(1);
        helpUrl1 = baseUrl + ID_PARAM + langParamForId;

    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        binding.msgWebView.setOnLoadReceivedTitle(s -> {
            // Null or empty titles are ignored, and nothing changes while titleBean is still null.
            if (s != null && !s.isEmpty()) {
                if (titleBean != null) {
                    titleBean.setMainTitle(s);
                    updateTitle(titleBean);
                }
            }
        });

    }


    public static void launch(Context context, int flag) {
        Intent intent = new Intent(context, ChooseWifiHelperActivity.class);
        intent.putExtra("flag", flag);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wifi_helper;
    }

    @Override
    protected void initBinding() {
        flag = getIntent().getIntExtra("flag", 0);
        buildUrls();
        initWebView();
        if (flag == 0) {
            TLog.d(TAG, "Loading URL: " + helpUrl);
            binding.msgWebView.loadUrl(helpUrl);
        } else {
            TLog.d(TAG, "Loading URL1: " + helpUrl1);
            binding.msgWebView.loadUrl(helpUrl1);
        }
        // Only the bottom padding changes: it is set to the system bar inset so the end of the
        // page is not hidden, and the insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootContent, (view, windowInsetsCompat) -> {
            Insets insets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars());
            binding.msgWebView.setPadding(binding.msgWebView.getPaddingLeft(), binding.msgWebView.getPaddingTop(), binding.msgWebView.getPaddingRight(), insets.bottom);
            return windowInsetsCompat;
        });
        showSuccess();
    }

    @Override
    protected TitleBean initTitle() {
        // The title returned by super is not used, because this method builds its own.
        super.initTitle();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // The top margin is BarUtils.getStatusBarHeight() plus 44 dp. For example, 72 + 132 = 204 px at 3 px per dp.
        int offset = BarUtils.getStatusBarHeight() + AutoSizeUtils.dp2px(this, 44);
        layoutParams.topMargin = offset;
        binding.rootContent.setLayoutParams(layoutParams);
        titleBean = new TitleBean(new TitleBean.Builder());
        titleBean.setLeftDrawableId(R.drawable.title_back_black);
        // The title bean is kept in a field so that page titles can update it later.
        titleBean.setLeftListener(v -> onBackPressed());
        return titleBean;
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void loadData() {
    }
}
