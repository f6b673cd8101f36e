/*
 * Builds a title bar for web pages from bean data. The left and right item lists become TextViews
 * or ImageViews in leftLl and rightLl. Each view is tagged with a prefix plus its list index so
 * the index getters can find it later. refreshTitlebarTheme turns the "dark"/"light" theme and
 * optional color strings into the title, background, status bar mode, shadow, line and text
 * colors. It stores its bean in mCurWebTitileBarThemeBean, which image-load callbacks read later
 * to tint icons, so the tint follows whichever theme is current when an image finishes loading.
 */
package com.ralsadex.dalbetia.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.blankj.utilcode.util.BarUtils
import com.dalbetia.R
import com.dalbetia.bean.WebLeftIconItemsBean
import com.dalbetia.bean.WebRightIconItemsBean
import com.dalbetia.bean.WebTitileBarThemeBean
import com.dalbetia.databinding.LayoutWebviewJsTitleBarBinding
import com.bumptech.glide.Glide
import com.dallatec.R.color

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A vertical LinearLayout that inflates its own layout during construction, so every public method
 * can use mRootView right away.
 */
open class WebViewJsDynamicTitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {


    /**
     * A prefix plus the item's index in its bean list forms the lookup tag. Indices follow the
     * list, not the views, so a bean that produces no view leaves a gap, and a left and a right
     * item can share the same tag.
     */
    companion object {
        const val imageViewPrefix = "imageview_"
        const val textViewPrefix = "textview_"
    }


    //mRootView should be initialized before use  lateinit
    private lateinit var mRootView: LayoutWebviewJsTitleBarBinding
    private val mInflate: LayoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * These dp sizes are computed once from screen density on first use, for example 16dp at
     * density 3.0 gives 48 pixels.
     */
    private val dp16: Int by lazy { dp2px(16f) }
    private val dp10: Int by lazy { dp2px(10f) }
    private val dp36: Int by lazy { dp2px(36f) }
    private val dp6: Int by lazy { dp2px(6f) }

    /**
     * Image callbacks read this when an image finishes loading, not when the item is added. An
     * icon that arrives after a theme change is tinted for the newer theme.
     */
    var mCurWebTitileBarThemeBean: WebTitileBarThemeBean? = null

    //关于icon和背景的颜色 web注入给出的参数只有dark light 我需要可以根据dark和light绘制自己的颜色 如果url给了就用url值
    val color0C0C0C :Int
    /**
     * Maps a theme name to its icon and text color: "dark" gets white and "light" gets
     * color0C0C0C. Any other key returns null, and each caller supplies its own fallback.
     */
    val THEME_ICON_COLOR = ArrayMap<String, Int>()


    init {
        // This must be assigned before either color map is filled. Init blocks and property
        // initializers run in declaration order, so the second init block also sees it.
        color0C0C0C = context.getColor(color.color_0C0C0C)
        //垂直 线性布局
        orientation = VERTICAL
        THEME_ICON_COLOR["dark"] = Color.WHITE
        THEME_ICON_COLOR["light"] = color0C0C0C
    }

    /**
     * Background colors are the inverse of the icon colors, so a dark bar carries white icons and
     * a light bar carries near-black ones.
     */
    private val THEME_BG_COLOR = ArrayMap<String, Int>()

    init {
        THEME_BG_COLOR["dark"] = color0C0C0C
        THEME_BG_COLOR["light"] = Color.WHITE

        // The layout is attached to this view. Everything below that touches mRootView depends on
        // this line having run.
        mRootView = LayoutWebviewJsTitleBarBinding.inflate(mInflate, this, true)
        //标题栏下移状态栏高度
        mRootView.toolbarRl.layoutParams = (mRootView.toolbarRl.layoutParams as? FrameLayout.LayoutParams)?.also {
            // Pushes the toolbar down by the status bar height so it draws below the status bar.
            // This applies only when the toolbar's params are FrameLayout params.
            it.topMargin = BarUtils.getStatusBarHeight()
        }
    }

    //region Base_Api
    private var mCurBgColor: Int? = null


    /**
     * The alpha fraction is scaled to 0..255 and truncated. For example, 0.8 gives 204 and 0.001
     * gives 0, which is fully transparent.
     */
    @ColorInt
    private fun getAlphaColor(@ColorInt color: Int, alphaf: Float): Int {
        return ColorUtils.setAlphaComponent(color, (255 * alphaf).toInt())
    }

    /**
     * Walks both side containers and passes each child to setColorForView, so only TextViews
     * change color. An empty container skips its loop.
     */
    fun setAllChildViewColor(@ColorInt colorInt: Int) {
        if (mRootView.leftLl.childCount > 0) {
            val lastIndex = mRootView.leftLl.childCount - 1
            for (index in 0..lastIndex) {
                val curView = mRootView.leftLl.getChildAt(index)
                setColorForView(curView, colorInt)
            }
        }

        if (mRootView.rightLl.childCount > 0) {
            val lastIndex = mRootView.rightLl.childCount - 1
            for (index in 0..lastIndex) {
                val curView = mRootView.rightLl.getChildAt(index)
                setColorForView(curView, colorInt)
            }

        }
    }

    /**
     * Views other than TextView, such as icons, are left alone here. Icons are tinted only in the
     * image-load callbacks.
     */
    fun setColorForView(view:View,@ColorInt colorInt: Int){
        when(view){
            is TextView -> {
                (view as TextView).setTextColor(colorInt)
            }
            else -> {

            }
        }
    }

    //endregion


    fun addViewByWebLeftIconBean(list: List<WebLeftIconItemsBean>, listener: View.OnClickListener) {
        // Clearing first means each call replaces the left side instead of adding to it. An empty
        // list leaves the side empty.
        mRootView.leftLl.removeAllViews()
        if (list.isNotEmpty()) {
            setLeftIcon(list, listener)
        }
    }

    /**
     * Same replace-then-fill rule as the left side, applied to rightLl.
     */
    fun addViewByWebRightIconBean(list: List<WebRightIconItemsBean>, listener: View.OnClickListener) {
        mRootView.rightLl.removeAllViews()
        if (list.isNotEmpty()) {
            setRightIcon(list, listener)
        }
    }


    /**
     * imageview size 36dp
     * imageview  margin 10dp
     * textview   margin 16dp
     * text size 15sp
     * text color   default #333333
     */
    @SuppressLint("Range")
    private fun setLeftIcon(
        left: List<WebLeftIconItemsBean>,
        r: View.OnClickListener?
    ) {
        // An item with neither imageUrl nor drawableName becomes a text item if it has text, and
        // is dropped otherwise. When an item has both, drawableName is used over imageUrl.
        left.forEachIndexed { index, bean ->
            if (bean.imageUrl.isNullOrEmpty() && bean.drawableName.isNullOrEmpty()) {
                if (!bean.text.isNullOrEmpty()) {
                    val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    lp.marginStart = dp16
                    lp.gravity = Gravity.CENTER_VERTICAL
                    val textview = TextView(context)
                    // The keyed tag carries the bean so the shared click listener can tell which
                    // item was tapped. The plain string tag is what the index getters search for.
                    textview.setTag(R.id.comm_webview_title_bar_bean,bean)
                    textview.setTag(textViewPrefix+index)
                    textview.text = bean.text
                    textview.setTextSize(15f)

                    // The default text color is #333333. A color string that cannot be parsed
                    // throws, the exception is swallowed, and the TextView keeps its default
                    // color.
                    var textColor: Int? = null
                    try {
                        textColor =
                            Color.parseColor(if (bean.textColor.isNullOrEmpty()) "#333333" else bean.textColor)
                    } catch (e: Exception) {
                    }
                    if (textColor != null) {
                        textview.setTextColor(textColor)
                    }

                    textview.setOnClickListener(r)
                    // The bean's value is used directly as a View visibility constant. Right-side
                    // items never set visibility.
                    textview.visibility = bean.visible
                    mRootView.leftLl.addView(textview, lp)
                }
            } else {
                // icon
                val lp = LinearLayout.LayoutParams(dp36, dp36)
                lp.marginStart = getMargin(index)
                lp.gravity = Gravity.CENTER_VERTICAL
                val imageview = ImageView(context)
                imageview.setPadding(dp6, dp6, dp6, dp6)
                imageview.scaleType = ImageView.ScaleType.FIT_CENTER
                imageview.setOnClickListener(r)
                imageview.setTag(R.id.comm_webview_title_bar_bean,bean)
                imageview.setTag(imageViewPrefix+index)
                imageview.visibility = bean.visible
                mRootView.leftLl.addView(imageview, lp)
                // The drawable is looked up by resource name. If the name is unknown the drawable
                // is null and the icon stays empty, and no tint is applied on this path.
                if (!bean.drawableName.isNullOrEmpty()) {
                    //动态加载
                    imageview.setImageDrawable(getResource(bean.drawableName))
                    //这里不用着色
                } else {
                    Glide.with(context)
                        .load(bean.imageUrl)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean,
                            ): Boolean {
                                // Returning false leaves failure handling to Glide itself.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean,
                            ): Boolean {
                                if (resource != null) {
                                    // Returning true below tells Glide not to set the image, so it
                                    // is set here and then tinted. With no theme bean stored there
                                    // is no tint; an unknown theme falls back to color0C0C0C.
                                    imageview.setImageDrawable(resource)
                                    mCurWebTitileBarThemeBean?.let {
                                        val iconcolor = THEME_ICON_COLOR[it.theme]?:color0C0C0C
                                        imageview.setColorFilter(iconcolor)
                                    }
                                }
                                return true
                            }
                        }).into(imageview)
                }
            }
        }
    }

    /**
     * default text color #333333
     * icon  margin 10dp
     * text margin 16
     */
    @SuppressLint("Range")
    private fun setRightIcon(
        right: List<WebRightIconItemsBean>,
        r: View.OnClickListener?
    ) {
        right.forEachIndexed { index, bean ->
            if (bean.imageUrl.isNullOrEmpty() && bean.drawableName.isNullOrEmpty()) {
                if (!bean.text.isNullOrEmpty()) {
                    val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    // Right items use marginEnd instead of marginStart, so spacing sits on the
                    // side toward the bar's edge.
                    lp.marginEnd = dp16
                    lp.gravity = Gravity.CENTER_VERTICAL
                    val textview = TextView(context)
                    textview.setTag(R.id.comm_webview_title_bar_bean,bean)
                    textview.setTag(textViewPrefix+index)
                    textview.text = bean.text
                    textview.setTextSize(15f)

                    var textColor: Int? = null
                    try {
                        textColor =
                            Color.parseColor(if (bean.textColor.isNullOrEmpty()) "#333333" else bean.textColor)
                    } catch (e: Exception) {
                    }
                    if (textColor != null) {
                        textview.setTextColor(textColor)
                    }

                    textview.setOnClickListener(r)
                    mRootView.rightLl.addView(textview, lp)
                }
            } else {
                // icon
                val lp = LinearLayout.LayoutParams(dp36, dp36)
                lp.marginEnd = getMargin(index)
                lp.gravity = Gravity.CENTER_VERTICAL
                val imageview = ImageView(context)
                imageview.setTag(R.id.comm_webview_title_bar_bean,bean)
                imageview.setTag(imageViewPrefix+index)
                imageview.setPadding(dp6, dp6, dp6, dp6)
                imageview.scaleType = ImageView.ScaleType.FIT_CENTER
                imageview.setOnClickListener(r)
                mRootView.rightLl.addView(imageview, lp)

                if (!bean.drawableName.isNullOrEmpty()) {
                    imageview.setImageDrawable(getResource(bean.drawableName))
                    //这里不用着色
                } else {
                    Glide.with(context).load(bean.imageUrl).listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean,
                        ): Boolean {
                            // A failed load clears the icon to transparent. Returning true stops
                            // Glide from running its own failure handling on the target.
                            imageview.setImageResource(android.R.color.transparent)
                            return true
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean,
                        ): Boolean {
                            if (resource != null) {
                                imageview.setImageDrawable(resource)
                                mCurWebTitileBarThemeBean?.let {
                                    val iconcolor = THEME_ICON_COLOR[it.theme]?:color0C0C0C
                                    imageview.setColorFilter(iconcolor)
                                }
                            } else {
                                imageview.setImageResource(android.R.color.transparent)
                            }
                            return true
                        }
                    }).into(imageview)
                }
            }
        }
    }

    fun getLeftImageViewByIndex(index: Int): ImageView?{
        // Returns null when no view has that tag, for example when the index was skipped or
        // belongs to a text item. The prefix keeps the cast matched to the view's type.
        return mRootView.leftLl.findViewWithTag<View>(imageViewPrefix+index) as ImageView?
    }

    fun getRightImageViewByIndex(index: Int): ImageView?{
        return mRootView.rightLl.findViewWithTag<View>(imageViewPrefix+index) as ImageView?
    }

    fun getLeftTextViewByIndex(index: Int): TextView?{
        return mRootView.leftLl.findViewWithTag<View>(textViewPrefix+index) as TextView?
    }

    fun getRightTextViewByIndex(index: Int): TextView?{
        return mRootView.rightLl.findViewWithTag<View>(textViewPrefix+index) as TextView?
    }


    //region Tool_Funcion

    fun dp2px(value: Float): Int {
        // Adding 0.5 before truncating rounds to the nearest pixel, for example 10dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (value * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * name must match a drawable in this app's package. Otherwise getIdentifier returns 0 and
     * null is returned.
     */
    fun getResource(name: String): Drawable? {
        val resId: Int = resources.getIdentifier(
            name, "drawable",
            context.packageName
        )
        if (resId == 0) return null
        return ContextCompat.getDrawable(context, resId)
    }

    fun getMargin(position: Int): Int {
        // The position is ignored, so every icon gets a 10dp margin.
        return dp10
    }

    /**
     * A null color leaves that current color unchanged. The background still goes through
     * setBgColor's cache.
     */
    fun initTitleCenter(title: String, @ColorInt titleColor: Int? = null, @ColorInt bgColor: Int? = null) {
        mRootView.toolbarTitle.text = title
        titleColor?.let { mRootView.toolbarTitle.setTextColor(titleColor) }
        bgColor?.let { setBgColor(bgColor) }
    }


    fun setBgColor(@ColorInt colorInt: Int) {
        if (colorInt != mCurBgColor) {
            mCurBgColor = colorInt
            mRootView.toolbarRoot.setBackgroundColor(colorInt)
        }
    }

    //endregion Tool_Funcion

    @SuppressLint("Range")
    fun refreshTitlebarTheme(bean: WebTitileBarThemeBean) {
        // The bean is stored before the custom check, so icons that load later still tint from it
        // even while the bar is hidden.
        mCurWebTitileBarThemeBean = bean
        //style 为 custom 时隐藏标题栏
        if (bean.style == "custom") {
            // With style "custom" the bar is hidden and nothing else on this path is updated.
            visibility = GONE
            return
        }

        visibility = VISIBLE
        //background 分为 dark light

        //关于icon和背景的颜色 web注入给出的参数只有dark light 我需要可以根据dark和light绘制自己的颜色 如果url给了就用url值
        val iconcolor = THEME_ICON_COLOR[bean.theme] ?: Color.WHITE


        val bgcolor = THEME_BG_COLOR[bean.theme] ?: color0C0C0C


            //根据主题设置 statusbar 亮色模式
            if (context is Activity){
                if (bean.theme == "dark"){
                    BarUtils.setStatusBarLightMode(context as Activity,false)
                }else{
                    BarUtils.setStatusBarLightMode(context as Activity,true)
                }
            }

        //标题
            if (bean.title.isNotEmpty()) {
                mRootView.toolbarTitle.text =
                    bean.title
            }

            //标题字体颜色
            if (bean.titleColor.isNullOrEmpty()) {
                mRootView.toolbarTitle.setTextColor(iconcolor)
            } else {
                var titleColor:Int? = null
                try {
                    titleColor = Color.parseColor(bean.titleColor)
                }catch (e:Exception){

                }
                titleColor?.let{
                    mRootView.toolbarTitle.setTextColor(titleColor)
                }
            }
            //toolbar背景颜色 -web给了 就用他的 没有就用自己规定的theme 和backgroundColor配合使用
            if (bean.backgroundColor.isNullOrEmpty()) {
                setBgColor(bgcolor)
            } else {
                var backgroundColorInt:Int? = null
                try {
                    backgroundColorInt = Color.parseColor(bean.backgroundColor)
                }catch (e:Exception){

                }
                backgroundColorInt?.let {
                    setBgColor(backgroundColorInt)
                }
            }

            //shader阴影背景
            if (bean.shadowColor.isNullOrEmpty()) {
                // INVISIBLE keeps the shadow's space in the layout, while the line below uses GONE
                // and gives its space up.
                mRootView.tsvBottom.visibility = INVISIBLE
            } else {
                mRootView.tsvBottom.visibility = VISIBLE
                var shaderColor:Int? =  null
                try {
                    shaderColor = Color.parseColor(bean.shadowColor)
                }catch (e:Exception){

                }
                shaderColor?.let {
                    // The shadow gets two colors, at 80% alpha and at effectively 0 alpha. If the
                    // color cannot be parsed, the shadow is shown but its colors are left
                    // unchanged.
                    mRootView.tsvBottom.setColors(
                        getAlphaColor(
                            shaderColor,
                            0.8f
                        ), getAlphaColor(shaderColor, 0.001f)
                    )
                }
            }


            //如果给了线的颜色再显示
            //如果web没配置隐藏和颜色，就隐藏

            if (bean.lineColor.isNullOrEmpty()) {
                mRootView.viewLine.visibility = GONE
            } else {
                mRootView.viewLine.visibility = VISIBLE
                var lineColorInt:Int? = null
                try {
                    lineColorInt = Color.parseColor(bean.lineColor)
                }catch (e:Exception){

                }
                lineColorInt?.let {
                    mRootView.viewLine.setBackgroundColor(lineColorInt)
                }
            }

        // Text items are recolored with the theme color, which replaces any per-item textColor
        // even when titleColor was given. Icons that have already loaded keep their earlier tint.
        setAllChildViewColor(iconcolor)


    }
}
