/*
 * Base activity that sets the layout from getLayoutId, then looks for an optional CommToolbar and
 * its left, title and right views. It pushes the toolbar's inner layout down by the status bar
 * height, installs the toolbar as the action bar, and sets a light status bar with colour 0. The
 * order in onCreate matters because views can only be found after the content is set. Each setter
 * acts only when its view was found, so layouts without a toolbar skip them without effect.
 */
package com.ralsadex.tsmart.confignet.auto;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.blankj.utilcode.util.BarUtils;
import com.alvirio.R;
import com.comm.ui.toolbar.CommToolbar;
import com.comm.ui.toolbar.CommToolbar.DoubleClickListener;

public abstract class BaseAppCompatActivity extends AppCompatActivity {
    private CommToolbar toolbar;
    private LinearLayout leftLl, rightLl;
    private TextView leftTxt, titleTxt, rightTxt;
    private ImageView rightImg, leftImg;

    /**
     * onCreate calls this before any toolbar lookup; an override must still set a content view
     * there.
     */
    protected void addContentView() {
        setContentView(getLayoutId());
    }

    @LayoutRes
    protected abstract int getLayoutId();

    private void initToolBarView() {
        toolbar = findViewById(R.id.toolbar);

        if (toolbar == null) {
            /**
             * 没有包含在Toolbar组件中
             */
            return;
        }

        // The top margin keeps the toolbar contents below the status bar. The cast requires
        // toolbar_rl to sit directly inside the Toolbar.
        RelativeLayout rl = toolbar.findViewById(R.id.toolbar_rl);
        if (rl != null) {
            Toolbar.LayoutParams params = (Toolbar.LayoutParams) rl.getLayoutParams();
            params.topMargin = getStatusBarHeight();
            rl.setLayoutParams(params);
        }

        setSupportActionBar(toolbar);

        leftLl = toolbar.findViewById(R.id.left_ll);
        leftTxt = toolbar.findViewById(R.id.left_txt);
        leftImg = toolbar.findViewById(R.id.left_img);

        titleTxt = toolbar.findViewById(R.id.toolbar_title);

        rightLl = toolbar.findViewById(R.id.right_ll);
        rightTxt = toolbar.findViewById(R.id.right_txt);
        rightImg = toolbar.findViewById(R.id.right_img);
    }

    /**
     * 获取状态栏高度
     *
     * @return 状态栏高度
     */
    protected int getStatusBarHeight() {
        int status_bar_height = 0;
        Resources resources = this.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        status_bar_height = resources.getDimensionPixelSize(resourceId);
        return status_bar_height;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView();
        initToolBarView();
        // A colour of 0 is fully transparent in ARGB, so the window background shows under the
        // light, dark-icon status bar.
        setStatusBar(true, 0);
    }

    // 设置toolbar 背景色
    public void setToolbarBackground(@DrawableRes int id) {
        if (toolbar != null) {
            toolbar.setBackgroundResource(id);
        }
    }

    // 设置toolbar内文字颜色
    public void setToolbarTextColor(@ColorInt int color) {
        if (toolbar != null) {
            leftTxt.setTextColor(color);
            titleTxt.setTextColor(color);
            rightTxt.setTextColor(color);
        }
    }

    // 设置toolbar双击监听
    public void setToolbarDoubleClickListener(DoubleClickListener listener) {
        if (toolbar != null) {
            toolbar.setOnDoubleClickListener(listener);
        }
    }

    // 设置toolbar左侧文字
    public void setToolBarLeftTxt(String str, View.OnClickListener listener) {
        if (leftTxt != null) {
            leftTxt.setText(str);
            leftTxt.setOnClickListener(listener);
            leftTxt.setVisibility(View.VISIBLE);
        }
    }

    // 设置toolbar左侧image
    public void setToolBarLeftImg(@DrawableRes int id, View.OnClickListener listener) {
        if (leftImg != null) {
            leftImg.setImageResource(id);
            leftImg.setOnClickListener(listener);
            leftImg.setVisibility(View.VISIBLE);
        }
    }

    // 设置toolbar标题
    public void setToolBarTitle(String str, View.OnClickListener listener) {
        if (titleTxt != null) {
            titleTxt.setText(str);
            titleTxt.setOnClickListener(listener);
        }
        setToolBarLeftImg(R.mipmap.title_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    // 设置toolbar右侧文字
    public void setToolBarRightTxt(String str, View.OnClickListener listener) {
        if (rightTxt != null) {
            rightTxt.setText(str);
            rightTxt.setOnClickListener(listener);
            rightTxt.setVisibility(View.VISIBLE);
        }
    }

    // 设置toolbar右侧图片
    public void setToolbarRightImg(@DrawableRes int id, View.OnClickListener listener) {
        if (rightImg != null) {
            rightImg.setImageResource(id);
            rightImg.setOnClickListener(listener);
            rightImg.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置状态栏为亮色模式(深色图标)或取消
     *
     * @param isLightStatusBar true 开启亮色状态栏模式,false 取消
     */
    private void setLightStatusBarIcon(boolean isLightStatusBar) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int system = window.getDecorView().getSystemUiVisibility();
        system = isLightStatusBar ? system | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : system & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        window.getDecorView().setSystemUiVisibility(system);
    }

    /**
     * 设置状态栏 背景色 和 图标颜色
     *
     * @param isLightStatusBar true 表示亮色状态栏模式
     * @param bgColor   背景颜色
     */
    private void setStatusBar(boolean isLightStatusBar, int bgColor) {
        // The light-mode flag is applied again by setLightStatusBarIcon after BarUtils has run, so
        // that flag ends up in the state asked for.
        BarUtils.setStatusBarLightMode(this, isLightStatusBar);
        BarUtils.setStatusBarColor(this, bgColor);

        setLightStatusBarIcon(isLightStatusBar);
    }
}
