/*
 * Builds a custom toolbar by inflating a fixed layout into the Toolbar. The layout holds a left
 * text, two left images, a centered title, two right texts, two right images, one Lottie animation
 * slot and a bottom divider line. Construction inflates the layout first, then initToolbar finds
 * every child view, pushes the row below the status bar, applies XML attributes and wires default
 * listeners, so all lateinit view fields are bound before any setter runs. Title taps go to an
 * explicit click listener when one is set, otherwise through a 300 ms timer that fires the
 * double-click callback. The content setters set image or text, listener and VISIBLE in one call,
 * while the visibility setters only toggle visibility.
 */
package com.ralsadex.raltavel.toolbar

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.BarUtils
import com.raltavel.R
import com.bumptech.glide.Glide

/**
 * 公版Toolbar封装
 */
class CommToolbar : Toolbar {

    /**
     * Child views of the inflated layout, all bound in initToolbar; they are lateinit, so reading
     * one before that binding would throw.
     */
    private lateinit var ivLeftImg: ImageView
    private lateinit var ivLeftImg2: ImageView
    private lateinit var ivRightImg: ImageView
    private lateinit var ivRightImg2: ImageView
    /**
     * The third right slot plays Lottie JSON animations instead of static drawables and is driven
     * by setRightImg3Play and setRightImg3Cancel.
     */
    private lateinit var ivRightImg3: LottieAnimationView
    private lateinit var tvLeftTxt: TextView
    private lateinit var tvTitleTxt: TextView
    private lateinit var tvRightTxt: TextView
    private lateinit var tvRightTxt2: TextView
    private lateinit var viewLine: View
    //主title的点击事件,设置后不再触发双击回调
    private var mainTvClick: OnClickListener? = null
    /**
     * Receives the title view when two title taps land within 300 ms; it is never called while
     * mainTvClick is set.
     */
    private var doubleClickListener : OnDoubleClickListener? = null

    /**
     * Wall-clock time in ms of the previous title tap; starting at 0 makes the first tap always
     * too far from it to count as a double click.
     */
    private var lastClickTimes: Long = 0

    /**
     * A fun interface, so callers can pass a Kotlin lambda to setOnDoubleClickListener.
     */
    fun interface OnDoubleClickListener {
        fun onDoubleClick(v: View)
    }

    /**
     * Inflates toolbar_in_layout as a child of this toolbar before initToolbar, which looks up its
     * views; with no attrs, the title, colors and images keep whatever the layout itself defines.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.toolbar_in_layout, this, true)
        initToolbar(context, null)
    }

    /**
     * XML constructor with the same inflate-then-init order; attrs feed the styled values applied
     * in initToolbar.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.toolbar_in_layout, this, true)
        initToolbar(context, attrs)
    }

    //空实现
    fun postDelayed(runnable: Runnable?) {
    }

    private fun initToolbar(context: Context, attrs: AttributeSet?) {
        // Removes Toolbar's default content insets so the inflated row can span the full width.
        super.setContentInsetsRelative(0, 0)
        val toolbarRl = findViewById<View>(R.id.toolbar_rl)
        // The row's top margin equals the status bar height, so its content sits below the status
        // bar while the toolbar's own background still covers the area behind it.
        val layoutParams = toolbarRl.getLayoutParams() as MarginLayoutParams
        //状态栏高度
        layoutParams.topMargin = BarUtils.getStatusBarHeight()
        toolbarRl.setLayoutParams(layoutParams)
        tvLeftTxt = findViewById(R.id.left_txt)
        ivLeftImg = findViewById(R.id.left_img)
        ivLeftImg2 = findViewById(R.id.left_img2)
        tvTitleTxt = findViewById(R.id.toolbar_title)
        tvRightTxt = findViewById(R.id.right_txt)
        ivRightImg = findViewById(R.id.right_img)
        tvRightTxt2 = findViewById(R.id.right_txt2)
        ivRightImg2 = findViewById(R.id.right_img2)
        ivRightImg3 = findViewById(R.id.right_img3)
        viewLine = findViewById(R.id.view_line)
        if (attrs != null) {
            // Styled attributes are read only when inflated from XML; the TypedArray is recycled
            // at the end of this block.
            val a = context.obtainStyledAttributes(attrs, R.styleable.CommToolbar)
            val title = a.getString(R.styleable.CommToolbar_toolbar_title)
            val rightTxtTxt = a.getString(R.styleable.CommToolbar_toolbar_right_txt)
            val leftTxtTxt = a.getString(R.styleable.CommToolbar_toolbar_left_txt)
            // -1 is the sentinel for no right image, checked before setImageResource below.
            val rightImgRes =
                a.getResourceId(R.styleable.CommToolbar_toolbar_right_img, -1)
            val leftImgRes = a.getResourceId(
                R.styleable.CommToolbar_toolbar_left_img,
                com.dallatec.R.drawable.title_back_black
            )
            val leftImgRes2 = a.getResourceId(
                R.styleable.CommToolbar_toolbar_left_img2,
                com.raltavel.R.drawable.title_close_black
            )
            // -0x1 is the ARGB int 0xFFFFFFFF, opaque white, used when the attribute is absent;
            // the background is set whenever attrs exist, even if this attribute is not given.
            val backgroundColor =
                a.getColor(R.styleable.CommToolbar_toolbar_background, -0x1)
            // One text color is applied to the left, title and right texts; right_txt2 is not
            // touched here.
            val textColor = a.getColor(
                R.styleable.CommToolbar_toolbar_text_color,
                resources.getColor(com.dallatec.R.color.main_text_color, null)
            )
            tvLeftTxt.setText(leftTxtTxt)
            tvTitleTxt.setText(title)
            tvRightTxt.setText(rightTxtTxt)
            tvLeftTxt.setTextColor(textColor)
            tvTitleTxt.setTextColor(textColor)
            tvRightTxt.setTextColor(textColor)
            setBackgroundColor(backgroundColor)
            if (rightImgRes != -1) {
                ivRightImg.setImageResource(rightImgRes)
            }
            if (leftImgRes != -1) {
                ivLeftImg.setImageResource(leftImgRes)
            }
            if (leftImgRes2 != -1) {
                ivLeftImg2.setImageResource(leftImgRes2)
            }
            a.recycle()
        }
        // Default back navigation for both left images and the left text, wired only when the
        // context is an Activity itself; setToolBarLeftImg, setToolBarLeftImg2 and
        // setToolBarLeftTxt replace these listeners.
        if (context is Activity) {
            ivLeftImg.setOnClickListener {
                context.onBackPressed()
            }
            ivLeftImg2.setOnClickListener {
                context.onBackPressed()
            }
            tvLeftTxt.setOnClickListener {
                context.onBackPressed()
            }
        }
        // An explicit title listener wins and skips all timing. Otherwise each tap stores its
        // time, and a tap within 300 ms of the previous one fires doubleClickListener. Example
        // with taps at 1000, 1200 and 1400 ms: the first only records, the second (200 ms gap)
        // fires, and the third (200 ms after 1200) fires again, because the stored time is updated
        // rather than reset after a double click.
        tvTitleTxt.setOnClickListener(OnClickListener {
            if (mainTvClick != null) {
                mainTvClick!!.onClick(it)
            } else {
                //300ms内两次点击视为双击
              if((System.currentTimeMillis() - lastClickTimes)<=300){
                  lastClickTimes = System.currentTimeMillis()
                  doubleClickListener?.let {
                      it.onDoubleClick(tvTitleTxt)
                  }
              }else{
                  lastClickTimes = System.currentTimeMillis()
              }
            }
        })
    }

    /**
     * 将title完整展示出来，最多两行居中显示
     */
    fun setTitleFullDisplay() {

        //将title完整展示出来
        tvTitleTxt.setEllipsize(null)
        tvTitleTxt.setMaxLines(2)
        tvTitleTxt.setSingleLine(false)
        tvTitleTxt.setGravity(Gravity.CENTER)
        val  titleParent = tvTitleTxt.getParent()
        // With a RelativeLayout parent, the title gets fresh wrap-content params centered in the
        // parent. The old params are discarded, along with any rules and margins they carried from
        // the layout.
        if(titleParent!=null && titleParent is  RelativeLayout){
            val titleLp = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
                titleLp.addRule(RelativeLayout.CENTER_IN_PARENT)
                titleLp.removeRule(RelativeLayout.END_OF)
                titleLp.removeRule(RelativeLayout.START_OF)
                titleLp.removeRule(RelativeLayout.ALIGN_PARENT_START)
                titleLp.removeRule(RelativeLayout.ALIGN_PARENT_END)
            tvTitleTxt.setLayoutParams(titleLp)
        }else{
            // Any other parent keeps its existing params, and only the width changes to
            // wrap-content, and only when the params are margin-capable.
            val lp = tvTitleTxt.getLayoutParams()
            if(lp is ViewGroup.MarginLayoutParams){
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                tvTitleTxt.setLayoutParams(lp)
            }
        }
    }

    /**
     * left tv
     */
    fun setLeftTextColor(@ColorInt color: Int) {
        tvLeftTxt.setTextColor(color)
    }

    /**
     * 设置主title点击事件
     */
    fun setMainTitleClick(listener: OnClickListener?) {
        // A non-null listener turns off double-click detection for the title; passing null
        // restores it.
        mainTvClick = listener
    }

    /**
     * 设置Title可见性
     */
    fun setMainVisible(visible: Int) {
        // Takes View.VISIBLE, INVISIBLE or GONE; the title text and its click handling are kept.
        tvTitleTxt.setVisibility(visible)
    }

    /**
     * 设置title双击监听
     */
    fun setOnDoubleClickListener(doubleClickListener : OnDoubleClickListener?){
        // Only fires while no main title click listener is set; null disables the callback.
        this.doubleClickListener = doubleClickListener
    }

    /**
     * Set right imageView3 cancel resource.
     *
     * @param animJson    the res
     * @param listener  the click listener
     */
    fun setRightImg3Cancel(animJson: String?, listener: OnClickListener?) {
        // Loads the animation, stops it and rests on frame 0, so the slot shows the first frame as
        // a still image; the listener and visibility are set on every call.
        ivRightImg3.setAnimation(animJson)
        ivRightImg3.cancelAnimation()
        ivRightImg3.setFrame(0)
        ivRightImg3.setOnClickListener(listener)
        ivRightImg3.setVisibility(View.VISIBLE)
    }

    /**
     * Set right imageView3 play resource.
     *
     * @param animJson    the res
     * @param listener the click listener
     */
    fun setRightImg3Play(animJson: String?, listener: OnClickListener?) {
        // While an animation is already playing, the whole call is ignored, including the new
        // listener and visibility.
        if (!ivRightImg3.isAnimating) {
            ivRightImg3.setAnimation(animJson)
            ivRightImg3.playAnimation()
            ivRightImg3.setOnClickListener(listener)
            ivRightImg3.setVisibility(View.VISIBLE)
        }
    }

    /**
     * right tv
     */
    fun setRightTextColor(@ColorInt color: Int) {
        tvRightTxt.setTextColor(color)
    }

    fun setRightTextColor2(@ColorInt color: Int) {
        tvRightTxt2.setTextColor(color)
    }

    /**
     * 设置左边Img
     */
    fun setToolBarLeftImg(@DrawableRes resId: Int, listener: OnClickListener?) {
        // Replaces the default back listener that initToolbar attaches when the context is an
        // Activity.
        ivLeftImg.setImageResource(resId)
        ivLeftImg.setOnClickListener(listener)
        ivLeftImg.setVisibility(View.VISIBLE)
    }

    fun setToolBarLeftImg2(@DrawableRes resId: Int, listener: OnClickListener?) {
        ivLeftImg2.setImageResource(resId)
        ivLeftImg2.setOnClickListener(listener)
        ivLeftImg2.setVisibility(View.VISIBLE)
    }

    /**
     * 设置左边第二个图片的可见性
     */
    fun setToolBarLeftImg2Visibility(visibility: Int) {
        // The visibility setters only hide or show a view; its image, text and listener stay in
        // place for a later VISIBLE.
        ivLeftImg2.visibility = visibility
    }

    /**
     * 设置左边返回图片的可见性
     */
    fun setToolBarLeftImgVisibility(visibility: Int) {
        ivLeftImg.visibility = visibility
    }

    /**
     * Replaces the default back listener on the left text as well as its content.
     */
    fun setToolBarLeftTxt(title: String?, listener: OnClickListener?) {
        tvLeftTxt.text = title
        tvLeftTxt.setOnClickListener(listener)
        tvLeftTxt.setVisibility(View.VISIBLE)
    }

    fun setToolBarLeftTxtVisibility(visibility: Int) {
        tvLeftTxt.visibility = visibility
    }

    fun setToolBarRightImgVisibility(visibility: Int) {
        ivRightImg.visibility = visibility
    }

    fun setToolBarRightImgVisibility2(visibility: Int) {
        ivRightImg2.visibility = visibility
    }

    fun setToolBarRightImgVisibility3(visibility: Int) {
        ivRightImg3.visibility = visibility
    }

    fun setToolBarRightTxt(title: String?, listener: OnClickListener?) {
        tvRightTxt.text = title
        tvRightTxt.setOnClickListener(listener)
        tvRightTxt.setVisibility(View.VISIBLE)
    }

    fun setToolBarRightTxt2(title: String?, listener: OnClickListener?) {
        tvRightTxt2.text = title
        tvRightTxt2.setOnClickListener(listener)
        tvRightTxt2.setVisibility(View.VISIBLE)
    }

    fun setToolBarRightTxtVisibility(visibility: Int) {
        tvRightTxt.visibility = visibility
    }

    fun setToolBarRightTxtVisibility2(visibility: Int) {
        tvRightTxt2.visibility = visibility
    }

    fun setToolBarTitle(title: String?) {
        tvTitleTxt.text = title
    }

    fun setToolbarBackground(@DrawableRes resId: Int) {
        // Takes a drawable resource, whereas the XML attribute path sets a plain color.
        setBackgroundResource(resId)
    }

    fun setToolbarRightImg(@DrawableRes resId: Int, listener: OnClickListener?) {
        ivRightImg.setImageResource(resId)
        ivRightImg.setOnClickListener(listener)
        ivRightImg.setVisibility(View.VISIBLE)
    }

    fun setToolbarRightImg2(@DrawableRes resId: Int, listener: OnClickListener?) {
        ivRightImg2.setImageResource(resId)
        ivRightImg2.setOnClickListener(listener)
        ivRightImg2.setVisibility(View.VISIBLE)
    }

    /**
     * 通过url设置右边图片
     * @param imgUrl 图片地址
     * @param listener
     */
    fun setToolbarRightImgByUrl(imgUrl: String?, listener: OnClickListener?) {
        // Glide loads imgUrl asynchronously into the view, with the request tied to the view's
        // context; the listener and visibility take effect at once, before the image arrives.
        val builder = Glide.with(ivRightImg.context)
            .load(imgUrl)
        builder.into(ivRightImg)
        ivRightImg.setOnClickListener(listener)
        ivRightImg.setVisibility(View.VISIBLE)
    }

    /**
     * 通过url设置右边第二个图片
     * @param imgUrl 图片地址
     * @param listener
     */
    fun setToolbarRightImgByUrl2(imgUrl: String?, listener: OnClickListener?) {
        val builder = Glide.with(ivRightImg2.context)
            .load(imgUrl)
        builder.into(ivRightImg2)
        ivRightImg2.setOnClickListener(listener)
        ivRightImg2.setVisibility(View.VISIBLE)
    }

    /**
     * title
     */
    fun setToolbarTextColor(@ColorInt color: Int) {
        // Covers the title, left and right texts; tvRightTxt2 keeps its color and is changed only
        // through setRightTextColor2.
        tvTitleTxt.setTextColor(color)
        tvLeftTxt.setTextColor(color)
        tvRightTxt.setTextColor(color)
    }
    
    fun setViewLineBg(color: Int) {
        // Expects a color int, not a color resource id, because setBackgroundColor applies the
        // value directly.
        viewLine.setBackgroundColor(color)
    }

    fun setViewLineVisibility(visibility: Int) {
        viewLine.setVisibility(visibility)
    }
}
