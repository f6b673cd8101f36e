/*
 * A Toolbar that inflates toolbar_in_layout into itself and manages its child views: two left
 * images, a left text, a title, two right texts, two right images, a Lottie animation view and a
 * bottom line. Each constructor inflates the layout, then calls initToolbar, which finds those
 * views, moves the content below the status bar, applies XML attributes when given and, for an
 * Activity host, wires the left views to onBackPressed. The public setters each change one view's
 * text, image, listener, visibility or color, and most do nothing when that view was not found.
 */
package com.comm.ui.toolbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.BarUtils;
import com.alvirio.R;
import com.bumptech.glide.Glide;

public class CommToolbar extends Toolbar {

    /*--------------------------------------- 控      件 --------------------------------------*/
    private TextView tvLeftTxt; // 左侧文字
    private ImageView ivLeftImg; // 左侧图片1
    private ImageView ivLeftImg2; // 左侧图片2
    private TextView tvTitleTxt; // 标题
    private TextView tvRightTxt; // 右侧文字1
    private ImageView ivRightImg; // 右侧图片1
    private TextView tvRightTxt2; // 右侧文字2
    private ImageView ivRightImg2; // 右侧图片2
    private LottieAnimationView ivRightImg3; // 右侧图片3
    private View viewLine; // 底部边线

    /*--------------------------------------- 变      量 --------------------------------------*/
    private long lastClickTimes = 0;
    /**
     * Title click listener, read on each click rather than bound at construction, so setting it
     * later takes effect at once.
     */
    private View.OnClickListener mainTvClick;
    private DoubleClickListener doubleClickListener;

    /**
     * The layout is inflated before initToolbar because initToolbar finds its child views by id;
     * with no AttributeSet, no styled values are applied.
     */
    public CommToolbar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.toolbar_in_layout, this, true);
        initToolbar(context, null);
    }

    public CommToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.toolbar_in_layout, this, true);
        initToolbar(context, attrs);
    }

    /**
     * 初始化
     *
     * @param mContext  上下文
     * @param attributeSet 自定义属性
     */
    private void initToolbar(final Context mContext, AttributeSet attributeSet) {
        // Clears Toolbar's start and end content insets so the inflated layout can span the full
        // width.
        setContentInsetsRelative(0, 0);

        /* 设置顶部外边距 */
        View toolbarRl = findViewById(R.id.toolbar_rl);
        // The cast requires toolbar_rl's layout params to be margin params; its top margin becomes
        // the status bar height so the content starts below the status bar.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) toolbarRl.getLayoutParams();
        marginLayoutParams.topMargin = BarUtils.getStatusBarHeight();
        toolbarRl.setLayoutParams(marginLayoutParams);

        /* 获取控件 */
        tvLeftTxt = findViewById(R.id.left_txt);
        ivLeftImg = findViewById(R.id.left_img);
        ivLeftImg2 = findViewById(R.id.left_img2);
        tvTitleTxt = findViewById(R.id.toolbar_title);
        tvRightTxt = findViewById(R.id.right_txt);
        ivRightImg = findViewById(R.id.right_img);
        tvRightTxt2 = findViewById(R.id.right_txt2);
        ivRightImg2 = findViewById(R.id.right_img2);
        // The layout must put a LottieAnimationView under right_img3, since this assignment casts
        // the found view to that type.
        ivRightImg3 = findViewById(R.id.right_img3);
        viewLine = findViewById(R.id.view_line);

        /* 获取属性 */
        if (attributeSet != null) {
            // Attributes are read only when an AttributeSet is given; the one-argument constructor
            // skips this block and leaves texts, colors, background and images as the layout sets
            // them.
            TypedArray a = mContext.obtainStyledAttributes(attributeSet, R.styleable.CommToolbar);
            String title = a.getString(R.styleable.CommToolbar_toolbar_title);
            String rightTxt = a.getString(R.styleable.CommToolbar_toolbar_right_txt);
            String leftTxt = a.getString(R.styleable.CommToolbar_toolbar_left_txt);
            // The right image defaults to -1 and is left unchanged when its attribute is absent,
            // while the two left images fall back to title_back_black and title_close_black.
            int rightImg = a.getResourceId(R.styleable.CommToolbar_toolbar_right_img, -1);
            int leftImg = a.getResourceId(R.styleable.CommToolbar_toolbar_left_img, R.mipmap.title_back_black);
            int leftImg2 = a.getResourceId(R.styleable.CommToolbar_toolbar_left_img2, R.mipmap.title_close_black);
            // Background defaults to white and text color to #333333; that color goes to the left
            // text, the title and the first right text, but not the second right text.
            int toolbarBg = a.getColor(R.styleable.CommToolbar_toolbar_background, Color.WHITE);
            int textColor = a.getColor(R.styleable.CommToolbar_toolbar_text_color, Color.parseColor("#333333"));

            tvLeftTxt.setText(leftTxt);
            tvTitleTxt.setText(title);
            tvRightTxt.setText(rightTxt);

            tvLeftTxt.setTextColor(textColor);
            tvTitleTxt.setTextColor(textColor);
            tvRightTxt.setTextColor(textColor);
            CommToolbar.this.setBackgroundColor(toolbarBg);

            if (rightImg != -1) {
                ivRightImg.setImageResource(rightImg);
            }

            if (leftImg != -1) {
                ivLeftImg.setImageResource(leftImg);
            }

            if (leftImg2 != -1) {
                ivLeftImg2.setImageResource(leftImg2);
            }
            // The TypedArray is recycled once every value has been read, as obtainStyledAttributes
            // requires.
            a.recycle();
        }

        // Left image 1, left image 2 and the left text call onBackPressed only when the context is
        // an Activity; setToolBarLeftImg, setToolBarLeftImg2 or setToolBarLeftTxt replaces that
        // listener.
        if (mContext instanceof Activity) {
            ivLeftImg.setOnClickListener(view -> ((Activity) mContext).onBackPressed());
            ivLeftImg2.setOnClickListener(view -> ((Activity) mContext).onBackPressed());
            tvLeftTxt.setOnClickListener(view -> ((Activity) mContext).onBackPressed());
        }

        // A listener set through setMainTitleClick takes the click. Without one, the click only
        // stores the current time in lastClickTimes, whichever side of the 300 ms gap it falls on.
        tvTitleTxt.setOnClickListener(v -> {
            if (mainTvClick != null) {
                mainTvClick.onClick(v);
            } else {
                if (System.currentTimeMillis() - lastClickTimes > 300) {
                    lastClickTimes = System.currentTimeMillis();
                } else {
                    lastClickTimes = System.currentTimeMillis();
                }
            }
        });
    }

    /**
     * 设置主标题点击事件
     *
     * @param clickListener 点击事件
     */
    public void setMainTitleClick(View.OnClickListener clickListener) {
        // Passing null brings back the default handling, which only records the click time.
        mainTvClick = clickListener;
    }

    /**
     * 双击监听，目前为空实现
     */
    public void setOnDoubleClickListener(CommToolbar.DoubleClickListener doubleClickListener1) {
    }

    /**
     * 空实现
     */
    public void postDelayed(Runnable dotaRun) {
    }

    public interface DoubleClickListener {
    }

    /**
     * 主标题显示Visible
     *
     * @param visible 是否显示主标题
     */
    public void setMainVisible(int visible) {
        // Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE; nothing happens if
        // the title view was not found.
        if (tvTitleTxt != null) {
            tvTitleTxt.setVisibility(visible);
        }
    }

    /**
     * Loads the named Lottie animation, stops it and shows frame 0, so the icon appears at its
     * first frame without playing; it then attaches the listener and makes the view visible.
     */
    public void setRightImg3Cancel(String a, View.OnClickListener clickListener) {
        if (ivRightImg3 != null) {
            ivRightImg3.setAnimation(a);
            ivRightImg3.cancelAnimation();
            ivRightImg3.setFrame(0);
            ivRightImg3.setOnClickListener(clickListener);
            ivRightImg3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing while an animation is running, so neither the animation nor the listener is
     * swapped mid-play; otherwise it loads, starts, attaches and shows.
     */
    public void setRightImg3Play(String a, View.OnClickListener clickListener) {
        if (ivRightImg3 != null && !ivRightImg3.isAnimating()) {
            ivRightImg3.setAnimation(a);
            ivRightImg3.playAnimation();
            ivRightImg3.setOnClickListener(clickListener);
            ivRightImg3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置右侧图片1
     *
     * @param res 图片资源
     * @param clickListener      点击事件
     */
    public void setToolbarRightImg(@DrawableRes int res, View.OnClickListener clickListener) {
        // Image, listener and visibility are set together, so this call also reveals a view the
        // layout may have hidden.
        if (ivRightImg != null) {
            ivRightImg.setImageResource(res);
            ivRightImg.setOnClickListener(clickListener);
            ivRightImg.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置右侧图片2
     *
     * @param res 图片资源
     * @param clickListener     点击事件
     */
    public void setToolbarRightImg2(@DrawableRes int res, View.OnClickListener clickListener) {
        if (ivRightImg2 != null) {
            ivRightImg2.setImageResource(res);
            ivRightImg2.setOnClickListener(clickListener);
            ivRightImg2.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置右侧标题
     *
     * @param rightStr 标题名称
     * @param clickListener     点击事件
     */
    public void setToolBarRightTxt(String rightStr, View.OnClickListener clickListener) {
        if (tvRightTxt != null) {
            tvRightTxt.setText(rightStr);
            tvRightTxt.setOnClickListener(clickListener);
            tvRightTxt.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置右侧标题2
     *
     * @param rightStr 标题名称
     * @param clickListener     点击事件
     */
    public void setToolBarRightTxt2(String rightStr, View.OnClickListener clickListener) {
        if (tvRightTxt2 != null) {
            tvRightTxt2.setText(rightStr);
            tvRightTxt2.setOnClickListener(clickListener);
            tvRightTxt2.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置标题
     *
     * @param title 标题名称
     */
    public void setToolBarTitle(String title) {
        if (tvTitleTxt != null) {
            tvTitleTxt.setText(title);
        }
    }

    /**
     * 设置左侧图片1
     *
     * @param res 图片资源
     * @param clickListener      点击事件
     */
    public void setToolBarLeftImg(@DrawableRes int res, View.OnClickListener clickListener) {
        // Replaces the onBackPressed listener that initToolbar attached for an Activity host.
        if (ivLeftImg != null) {
            ivLeftImg.setImageResource(res);
            ivLeftImg.setOnClickListener(clickListener);
            ivLeftImg.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置左侧图片2
     *
     * @param res 图片资源
     * @param clickListener      点击事件
     */
    public void setToolBarLeftImg2(@DrawableRes int res, View.OnClickListener clickListener) {
        if (ivLeftImg2 != null) {
            ivLeftImg2.setImageResource(res);
            ivLeftImg2.setOnClickListener(clickListener);
            ivLeftImg2.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置左侧标题
     *
     * @param leftStr  标题名称
     * @param clickListener 点击事件
     */
    public void setToolBarLeftTxt(String leftStr, View.OnClickListener clickListener) {
        if (tvLeftTxt != null) {
            tvLeftTxt.setText(leftStr);
            tvLeftTxt.setOnClickListener(clickListener);
            tvLeftTxt.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置左侧图片1是否显示
     *
     * @param visible 是否显示
     */
    public void setToolBarLeftImgVisibility(int visible) {
        if (ivLeftImg != null) {
            ivLeftImg.setVisibility(visible);
        }
    }

    /**
     * 设置左侧图片2是否显示
     *
     * @param visible 是否显示
     */
    public void setToolBarLeftImg2Visibility(int visible) {
        if (ivLeftImg2 != null) {
            ivLeftImg2.setVisibility(visible);
        }
    }

    /**
     * 设置左侧标题是否显示
     *
     * @param visible 是否显示
     */
    public void setToolBarLeftTxtVisibility(int visible) {
        if (tvLeftTxt != null) {
            tvLeftTxt.setVisibility(visible);
        }
    }

    /**
     * 设置右侧图片1是否显示
     *
     * @param visible 是否显示
     */
    public void setToolBarRightImgVisibility(int visible) {
        if (ivRightImg != null) {
            ivRightImg.setVisibility(visible);
        }
    }

    /**
     * 设置右侧图片2是否显示
     *
     * @param visible 是否显示
     */
    public void setToolBarRightImgVisibility2(int visible) {
        if (ivRightImg2 != null) {
            ivRightImg2.setVisibility(visible);
        }
    }

    /**
     * 设置右侧图片3是否显示
     *
     * @param visible 是否显示
     */
    public void setToolBarRightImgVisibility3(int visible) {
        if (ivRightImg3 != null) {
            ivRightImg3.setVisibility(visible);
        }
    }

    /**
     * 设置右侧文字1是否显示
     *
     * @param visible 是否显示
     */
    public void setToolBarRightTxtVisibility(int visible) {
        if (tvRightTxt != null) {
            tvRightTxt.setVisibility(visible);
        }
    }

    /**
     * 设置右侧文字2是否显示
     *
     * @param visible 是否显示
     */
    public void setToolBarRightTxtVisibility2(int visible) {
        if (tvRightTxt2 != null) {
            tvRightTxt2.setVisibility(visible);
        }
    }

    /**
     * 设置右侧文字颜色
     *
     * @param color 文字颜色
     */
    public void setRightTextColor(@ColorInt int color) {
        // Changes only the first right text; setToolbarTextColor also covers it, together with the
        // title and the left text.
        tvRightTxt.setTextColor(color);
    }

    /**
     * 设置右侧文字颜色2
     *
     * @param color 文字颜色
     */
    public void setRightTextColor2(@ColorInt int color) {
        tvRightTxt2.setTextColor(color);
    }


    /**
     * 设置Toolbar背景
     *
     * @param bg 背景图片
     */
    public void setToolbarBackground(@DrawableRes int bg) {
        // Replaces the background color set from the toolbar_background attribute with a drawable
        // resource.
        setBackgroundResource(bg);
    }

    /**
     * 设置网络图片
     *
     * @param imgUrl 图片地址
     * @param clickListener    点击事件
     */
    public void setToolbarRightImgByUrl(String imgUrl, View.OnClickListener clickListener) {
        if (ivRightImg != null) {
            // Glide loads the URL asynchronously, tied to the lifecycle of the view's context,
            // while the listener and visibility apply at once.
            Glide.with(ivRightImg.getContext()).load(imgUrl).into(ivRightImg);
            ivRightImg.setOnClickListener(clickListener);
            ivRightImg.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置网络图片2
     *
     * @param imgUrl 图片地址
     * @param clickListener    点击事件
     */
    public void setToolbarRightImgByUrl2(String imgUrl, View.OnClickListener clickListener) {
        if (ivRightImg2 != null) {
            Glide.with(ivRightImg2.getContext()).load(imgUrl).into(ivRightImg2);
            ivRightImg2.setOnClickListener(clickListener);
            ivRightImg2.setVisibility(VISIBLE);
        }
    }

    /**
     * 设置标题栏文字颜色
     */
    public void setToolbarTextColor(@ColorInt int color) {
        // Same three views that receive the XML text color; the second right text keeps its own
        // color.
        tvTitleTxt.setTextColor(color);
        tvLeftTxt.setTextColor(color);
        tvRightTxt.setTextColor(color);
    }

    public void setViewLineVisibility(int vis) {
        if (viewLine != null) {
            viewLine.setVisibility(vis);
        }
    }

    public void setViewLineBg(int c) {
        // Takes a color int, unlike setToolbarBackground, which takes a drawable resource.
        viewLine.setBackgroundColor(c);
    }
}
