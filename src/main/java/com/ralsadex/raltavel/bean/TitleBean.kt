/*
 * Holds the configuration of a title bar as a flat set of mutable fields: texts, drawable resource
 * ids, image URLs, visibility ints, colors, click listeners, an animation flag and string, and an
 * alpha. Values are collected in the nested Builder, whose property initializers supply defaults,
 * and are copied field by field into a TitleBean by its constructor. Callers either chain the
 * Builder's set methods and finish with build(), or pass a configuration lambda to the companion
 * build, which runs the lambda on a fresh Builder and then builds. The bean keeps no link to the
 * builder after construction, so later builder changes do not reach an already built bean.
 */
package com.ralsadex.raltavel.bean

import android.view.View

/**
 * 标题栏构建类
 */
class TitleBean(builder: Builder) {
    /**
     * 主标题
     */
    var mainTitle: String?
    /**
     * 主标题是否可见
     * @attr ref android.R.styleable#View_visibility
     */
    var mainVisible: Int
    /**
     * 左标题
     */
    var leftTitle: String?
    /**
     * 左图标
     */
    var leftDrawableId: Int
    /**
     * 左文本是否可见
     * @attr ref android.R.styleable#View_visibility
     */
    var leftTextVisibility: Int
    /**
     * 左图片是否可见
     * @attr ref android.R.styleable#View_visibility
     */
    var leftImgVisibility: Int

    /**
     * 右标题
     */
    var rightTitle: String?
    /**
     * 右图标
     */
    var rightDrawableId: Int
    /**
     * 右图标 如果非Drawable，如果加载网络图片时候可以使用这个参数
     */
    var rightDrawableUrl: String?
    /**
     * 右文本是否可见
     * @attr ref android.R.styleable#View_visibility
     */
    var rightTextVisibility: Int
    /**
     * 右图片是否可见
     * @attr ref android.R.styleable#View_visibility
     */
    var rightImgVisibility: Int
    /**
     * 左图标
     */
    var leftDrawableId2: Int
    /**
     * 左图片是否可见
     * @attr ref android.R.styleable#View_visibility
     */
    var leftImgVisibility2: Int
    /**
     * 右标题
     */
    var rightTitle2: String?
    /**
     * 右图标
     */
    var rightDrawableId2: Int
    /**
     * 右图标 如果非Drawable，如果加载网络图片时候可以使用这个参数
     */
    var rightDrawableUrl2: String?
    /**
     * 右文本是否可见
     * @attr ref android.R.styleable#View_visibility
     */
    var rightTextVisibility2: Int
    /**
     * 右图片是否可见
     * @attr ref android.R.styleable#View_visibility
     */
    var rightImgVisibility2: Int

    /**
     * 右图片3是否可见
     * @attr ref android.R.styleable#View_visibility
     */
    var rightImgVisibility3: Int

    /**
     * 是否播放动画
     */
    var rightAnim3Play: Boolean

    /**
     * 动画
     */
    var rightAnimJson3: String?

    var rightListener3: View.OnClickListener?

    /**
     * 底部边线是否可见
     * @attr ref android.R.styleable#View_visibility
     */
    var viewLineVisibility: Int

    /**
     * 标题颜色
     */
    var titleColor: Int
    /**
     * 右文本颜色
     */
    var rightTextColor: Int
    /**
     * 左文本颜色
     */
    var leftTextColor: Int
    /**
     * 第二个右文本颜色
     */
    var rightTextColor2: Int
    /**
     * 左侧按钮监听事件
     */
    var leftListener: View.OnClickListener?
    /**
     * 左侧按钮监听事件2
     */
    var leftListener2: View.OnClickListener?
    /**
     * 右侧按钮监听事件
     */
    var rightListener: View.OnClickListener?
    /**
     * 右侧按钮2监听事件
     */
    var rightListener2: View.OnClickListener?
    /**
     * 中间主标题监听事件
     */
    var mainListener: View.OnClickListener?
    /**
     * 整个标题栏背景图
     */
    var bgDrawableId: Int
    /**
     * 整个标题栏背景颜色
     */
    var bgColor: Int
    /**
     * 底部边线颜色
     */
    var viewLineBgColor: Int

    /**
     * Copied from Builder.alpha, which defaults to 1f; no range check is applied anywhere here, so
     * any Float, including values outside 0 to 1, is stored as given.
     */
    var alpha: Float

    /**
     * Every property above is declared without an initializer, so Kotlin requires this block to
     * assign each one; a new field needs both a declaration and a line here, or compilation fails.
     * Each line copies the builder's current value, so numbers and strings are fixed at
     * construction, while listener objects are the same instances the builder holds.
     */
    init {
        mainTitle = builder.mainTitle
        // Visibility values default to -1 in the builder, which matches none of View.VISIBLE (0),
        // INVISIBLE (4) or GONE (8), so a bean whose visibility was never set can be told apart
        // from one set to any of those constants.
        mainVisible = builder.mainVisible
        // titleColor and the three text colors default to 0xFF212126.toInt(): the literal is above
        // Int.MAX_VALUE, so Kotlin types it as Long, and toInt() keeps its low 32 bits as a signed
        // Int, whereas the line color literal 0x1A2D3132 fits in Int and needs no conversion.
        titleColor = builder.titleColor
        leftDrawableId = builder.leftDrawableId
        leftTitle = builder.leftTitle
        leftTextVisibility = builder.leftTextVisibility
        leftImgVisibility = builder.leftImgVisibility
        leftTextColor = builder.leftTextColor
        rightDrawableId = builder.rightDrawableId
        rightTitle = builder.rightTitle
        // The builder fills this through setRightDrawableString, not a setter named after the
        // field.
        rightDrawableUrl = builder.rightDrawableUrl
        rightTextVisibility = builder.rightTextVisibility
        rightImgVisibility = builder.rightImgVisibility
        rightTextColor = builder.rightTextColor
        leftDrawableId2 = builder.leftDrawableId2
        leftImgVisibility2 = builder.leftImgVisibility2
        rightDrawableId2 = builder.rightDrawableId2
        rightTitle2 = builder.rightTitle2
        rightDrawableUrl2 = builder.rightDrawableUrl2
        rightTextVisibility2 = builder.rightTextVisibility2
        rightImgVisibility2 = builder.rightImgVisibility2
        // The third right slot has only an image visibility, an animation flag, an animation
        // string and a listener; it has no text, drawable id or color fields.
        rightImgVisibility3 = builder.rightImgVisibility3
        rightAnim3Play = builder.rightAnim3Play
        rightAnimJson3 = builder.rightAnimJson3
        rightTextColor2 = builder.rightTextColor2
        rightListener3 = builder.rightListener3
        viewLineVisibility = builder.viewLineVisibility
        leftListener = builder.leftListener
        leftListener2 = builder.leftListener2
        rightListener = builder.rightListener
        rightListener2 = builder.rightListener2
        mainListener = builder.mainListener
        bgDrawableId = builder.bgDrawableId
        bgColor = builder.bgColor
        // viewLineBgColor has no set method on Builder, so it only changes from its default when
        // the property is assigned directly, for example inside the build lambda.
        viewLineBgColor = builder.viewLineBgColor
        alpha = builder.alpha
    }

    companion object {
         /**
          * Example: TitleBean.build { mainTitle = "Home"; setLeftListener(listener) } creates a
          * Builder with all defaults, runs both statements against it, then returns the built
          * bean; leftTitle stays null and mainVisible stays -1 because the block never touched
          * them.
          */
         fun build(init: Builder.() -> Unit): TitleBean {
            return Builder(init).build()
        }
    }

    /**
     * Every property below has an initializer, so build() works even when nothing was configured;
     * the annotation silences unused warnings for members no caller references.
     */
    @Suppress("unused")
    class Builder() {

        /**
         * 先应用默认值，再执行配置块
         */
        constructor(init: Builder.() -> Unit) : this() {
            // The lambda runs with this builder as its receiver, so plain property assignments and
            // chained set calls inside it change the same instance, and a later statement
            // overwrites an earlier one for the same field.
            this.init()
        }

        /**
         * 主标题
         */
        var mainTitle: String? = null
        /**
         * 主标题是否可见
         * @attr ref android.R.styleable#View_visibility
         */
        var mainVisible: Int = -1
        /**
         * 标题颜色
         */
        var titleColor: Int = 0xFF212126.toInt()
        /**
         * 左标题
         */
        var leftTitle: String? = null
        /**
         * 左图标
         */
        var leftDrawableId: Int = 0
        /**
         * 左文本是否可见
         * @attr ref android.R.styleable#View_visibility
         */
        var leftTextVisibility: Int = -1
        /**
         * 左图片是否可见
         * @attr ref android.R.styleable#View_visibility
         */
        var leftImgVisibility: Int = -1
        /**
         * 右标题
         */
        var rightTitle: String? = null
        /**
         * 右标题2
         */
        var rightTitle2: String? = null
        /**
         * 右图标
         */
        var rightDrawableId: Int = 0
        /**
         * 右图标2
         */
        var rightDrawableId2: Int = 0

        /**
         * 右图标 如果非Drawable，如果加载网络图片时候可以使用这个参数
         */
        var rightDrawableUrl: String? = null

        /**
         * 右图标2 如果非Drawable，如果加载网络图片时候可以使用这个参数
         */
        var rightDrawableUrl2: String? = null
        /**
         * 右文本是否可见
         * @attr ref android.R.styleable#View_visibility
         */
        var rightTextVisibility: Int = -1
        /**
         * 右图片是否可见
         * @attr ref android.R.styleable#View_visibility
         */
        var rightImgVisibility: Int = -1

        /**
         * 右文本是否可见2
         * @attr ref android.R.styleable#View_visibility
         */
        var rightTextVisibility2: Int = -1
        /**
         * 右图片是否可见2
         * @attr ref android.R.styleable#View_visibility
         */
        var rightImgVisibility2: Int = -1
        /**
         * 右图片是否可见3
         * @attr ref android.R.styleable#View_visibility
         */
        var rightImgVisibility3: Int = -1

        /**
         * Off by default; it is only stored here and copied into the bean, alongside
         * rightAnimJson3 and rightImgVisibility3.
         */
        var rightAnim3Play = false

        /**
         * Null unless set through setRightAnimJson3 or by direct assignment.
         */
        var rightAnimJson3: String? = null

        /**
         * 右文本颜色
         */
        var rightTextColor: Int = 0xFF212126.toInt()
        /**
         * 左文本颜色
         */
        var leftTextColor: Int = 0xFF212126.toInt()
        /**
         * 第二个右文本颜色
         */
        var rightTextColor2: Int = 0xFF212126.toInt()

        /**
         * Defaults to 0 like every other drawable id field in this builder.
         */
        var leftDrawableId2: Int = 0
        /**
         * 左图片是否可见2
         * @attr ref android.R.styleable#View_visibility
         */
        var leftImgVisibility2: Int = -1

        /**
         * 底部边线是否可见
         * @attr ref android.R.styleable#View_visibility
         */
        var viewLineVisibility: Int = -1
        /**
         * 左侧按钮监听事件
         */
        var leftListener: View.OnClickListener? = null

        /**
         * 左侧按钮监听事件2
         */
        var leftListener2: View.OnClickListener? = null

        /**
         * 右侧按钮监听事件
         */
        var rightListener: View.OnClickListener? = null

        /**
         * Listener for the second right item; the bean receives this same object reference, not a
         * copy.
         */
        var rightListener2: View.OnClickListener? = null

        /**
         * Listener for the third right slot; set through setRightListener3 or by direct
         * assignment.
         */
        var rightListener3: View.OnClickListener? = null
        /**
         * 中间主标题监听事件
         */
        var mainListener: View.OnClickListener? = null

        /**
         * 整个标题栏背景图
         */
        var bgDrawableId: Int = 0

        /**
         * 整个标题栏背景颜色
         */
        var bgColor: Int = -1

        /**
         * 底部边线颜色
         */
        var viewLineBgColor: Int = 0x1A2D3132

        /**
         * Copied into TitleBean.alpha unchanged; setAlpha is the only set method for it.
         */
        var alpha: Float = 1f

        /**
         * Every setter below follows this pattern: the value is stored and the builder returned, so
         * calls can be chained.
         */
        fun setAlpha(alpha: Float): Builder {
            this.alpha = alpha
            return this
        }

        fun setRightAnimJson3(rightAnimJson3: String?): Builder {
            this.rightAnimJson3 = rightAnimJson3
            return this
        }

        fun setRightAnim3Play(rightAnim3Play: Boolean): Builder {
            this.rightAnim3Play = rightAnim3Play
            return this
        }

        /**
         * Writes rightDrawableUrl; the method name says String where the field says Url.
         */
        fun setRightDrawableString(rightDrawableUrl: String?): Builder {
            this.rightDrawableUrl = rightDrawableUrl
            return this
        }

        fun setRightImgVisibility3(rightImgVisibility3: Int): Builder {
            this.rightImgVisibility3 = rightImgVisibility3
            return this
        }

        fun setRightTextVisibility2(rightTextVisibility2: Int): Builder {
            this.rightTextVisibility2 = rightTextVisibility2
            return this
        }

        fun setRightImgVisibility2(rightImgVisibility2: Int): Builder {
            this.rightImgVisibility2 = rightImgVisibility2
            return this
        }

        /**
         * Writes rightDrawableUrl2, following the same naming as setRightDrawableString.
         */
        fun setRightDrawableString2(rightDrawableUrl2: String?): Builder {
            this.rightDrawableUrl2 = rightDrawableUrl2
            return this
        }

        fun setRightTextColor2(rightTextColor2: Int): Builder {
            this.rightTextColor2 = rightTextColor2
            return this
        }

        fun setLeftListener2(leftListener2: View.OnClickListener?): Builder {
            this.leftListener2 = leftListener2
            return this
        }

        fun setRightTitle2(rightTitle2: String?): Builder {
            this.rightTitle2 = rightTitle2
            return this
        }

        fun setRightListener2(rightListener2: View.OnClickListener?): Builder {
            this.rightListener2 = rightListener2
            return this
        }

        fun setRightDrawableId2(rightDrawableId2: Int): Builder {
            this.rightDrawableId2 = rightDrawableId2
            return this
        }

        fun setLeftDrawableId2(leftDrawableId2: Int): Builder {
            this.leftDrawableId2 = leftDrawableId2
            return this
        }

        fun setRightListener3(rightListener3: View.OnClickListener?): Builder {
            this.rightListener3 = rightListener3
            return this
        }

        fun setRightTextVisibility(rightTextVisibility: Int): Builder {
            this.rightTextVisibility = rightTextVisibility
            return this
        }

        fun setRightImgVisibility(rightImgVisibility: Int): Builder {
            this.rightImgVisibility = rightImgVisibility
            return this
        }

        fun setLeftTextVisibility(leftTextVisibility: Int): Builder {
            this.leftTextVisibility = leftTextVisibility
            return this
        }

        fun setLeftImgVisibility(leftImgVisibility: Int): Builder {
            this.leftImgVisibility = leftImgVisibility
            return this
        }

        fun setLeftImgVisibility2(leftImgVisibility2: Int): Builder {
            this.leftImgVisibility2 = leftImgVisibility2
            return this
        }

        fun setViewLineVisibility(viewLineVisibility: Int): Builder {
            this.viewLineVisibility = viewLineVisibility
            return this
        }

        fun setTitleColor(titleColor: Int): Builder {
            this.titleColor = titleColor
            return this
        }

        fun setMainListener(mainListener: View.OnClickListener?): Builder {
            this.mainListener = mainListener
            return this
        }

        fun setMainTitle(mainTitle: String?): Builder {
            this.mainTitle = mainTitle
            return this
        }

        fun setLeftDrawableId(leftDrawableId: Int): Builder {
            this.leftDrawableId = leftDrawableId
            return this
        }

        fun setRightDrawableId(rightDrawableId: Int): Builder {
            this.rightDrawableId = rightDrawableId
            return this
        }

        fun setLeftTitle(leftTitle: String?): Builder {
            this.leftTitle = leftTitle
            return this
        }

        fun setLeftListener(leftListener: View.OnClickListener?): Builder {
            this.leftListener = leftListener
            return this
        }

        fun setRightTitle(rightTitle: String?): Builder {
            this.rightTitle = rightTitle
            return this
        }

        fun setRightListener(rightListener: View.OnClickListener?): Builder {
            this.rightListener = rightListener
            return this
        }

        fun setRightTextColor(rightTextColor: Int): Builder {
            this.rightTextColor = rightTextColor
            return this
        }

        fun setLeftTextColor(leftTextColor: Int): Builder {
            this.leftTextColor = leftTextColor
            return this
        }

        /**
         * Takes an Int visibility like the other visibility setters, replacing the default of -1.
         */
        fun setMainVisible(mainVisible: Int): Builder {
            this.mainVisible = mainVisible
            return this
        }

        fun setBgDrawableId(bgDrawableId: Int): Builder {
            this.bgDrawableId = bgDrawableId
            return this
        }

        /**
         * bgColor and bgDrawableId are stored independently; setting one leaves the other at its
         * default, and the bean receives both.
         */
        fun setBgColor(bgColor: Int): Builder {
            this.bgColor = bgColor
            return this
        }

        /**
         * Each call constructs a new TitleBean from the builder's current values, so one builder
         * can produce several beans; they share listener instances, but their fields can be
         * reassigned independently.
         */
        fun build(): TitleBean {
            return TitleBean(this)
        }
    }
}
