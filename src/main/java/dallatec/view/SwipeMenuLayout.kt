/*
 * Lays out a row where the first child is the content and every later child forms a menu beside
 * it, then reveals the menu by scrolling this view horizontally. The measured width covers only
 * the content, so the menu stays outside the bounds until scrollX brings it in. dispatchTouchEvent
 * drags scrollX within [0, menuWidth], or [-menuWidth, 0] for a left-hand menu. On release it
 * opens or closes the menu based on fling speed or on 40% of the menu width. onInterceptTouchEvent
 * keeps drags, and taps that close the menu, from reaching children. Companion state allows one
 * open menu and one active gesture across all instances.
 */
package dallatec.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import com.dallatec.R
import kotlin.math.abs

/**
 * 侧滑删除
 */
class SwipeMenuLayout : ViewGroup {
    /**
     * System touch slop in pixels; travel beyond it counts as a drag rather than a tap.
     */
    private var touchSlop2 = 0
    private var maxFlingVelocity = 0
    /**
     * Id of the first pointer at ACTION_DOWN, used to read that pointer's velocity on release.
     */
    private var pointerId = 0
    private var maxChildHeight = 0
    /**
     * Sum of the measured widths of all visible children after the first, recomputed in every
     * onMeasure.
     */
    private var menuWidth = 0
    /**
     * Scroll distance beyond which a slow release opens the menu; set to 40% of menuWidth in
     * onMeasure.
     */
    private var openThreshold = 0
    private var contentView: View? = null
    /**
     * Set on release when the finger ended more than touchSlop2 from its down point;
     * dispatchTouchEvent sets it before calling super, so onInterceptTouchEvent can claim that
     * ACTION_UP and children see no click.
     */
    private var hasMoved = false
    private var velocityTracker: VelocityTracker? = null
    /// <summary>
    /// 是否可以侧滑
    /// </summary>
    var swipeEnable = false
    /// <summary>
    /// 侧滑样式，ios或android
    /// </summary>
    private var iosStyle = false
    /**
     * Set at ACTION_DOWN in iOS style when another instance's menu was open; the rest of that
     * gesture only closes that menu and neither scrolls this view nor reaches its children.
     */
    private var touchBlocked = false
    /**
     * True places the menu to the right of the content, revealed by a leftward swipe; false places
     * it on the left.
     */
    private var leftSwipe = false
    /// <summary>
    /// 收缩动画
    /// </summary>
    private var closeAnimator: ValueAnimator? = null
    /// <summary>
    /// 展开动画
    /// </summary>
    private var openAnimator: ValueAnimator? = null
    /// <summary>
    /// 菜单是否展开
    /// </summary>
    private var isOpen = false
    /**
     * Last raw screen position, used for per-event drag deltas; raw coordinates do not shift while
     * this view scrolls.
     */
    private var lastPoint = PointF()
    /**
     * Stays true until the drag exceeds touchSlop2; a release on the content of an open menu
     * closes it only while this holds.
     */
    private var isTap = true
    /**
     * Raw position at ACTION_DOWN, compared with later positions to measure total travel.
     */
    private var pointDown = PointF()

    private fun addVelocityTracker(event: MotionEvent) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain()
        }
        // The tracker is obtained lazily for each gesture and released on up or cancel.
        velocityTracker!!.addMovement(event)
    }

    private fun cancelPendingAnim() {
        // Only running animators are cancelled; a cancelled ValueAnimator still calls
        // onAnimationEnd, so isOpen takes that animator's value before the new one starts.
        if (closeAnimator != null && closeAnimator!!.isRunning) {
            closeAnimator!!.cancel()
        }
        if (openAnimator != null && openAnimator!!.isRunning) {
            openAnimator!!.cancel()
        }
    }

    /**
     * Re-measures MATCH_PARENT-height children with an exact height equal to this view's measured
     * height, minus padding and margins, so they fill the tallest child's height. lp.width is
     * briefly replaced by the measured width so the child keeps the width it already has, then
     * restored so the next pass uses the XML value.
     */
    private fun changeSpecs(count: Int, widthSpec: Int) {
        val matchHeightSpec =
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY)
        for (i in 0 until count) {
            val childView = getChildAt(i)
            if (childView.visibility == GONE) {
                continue
            }
            val lp = childView.layoutParams as MarginLayoutParams
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                val oldWidth = lp.width
                lp.width = childView.measuredWidth
                measureChildWithMargins(
                    childView,
                    widthSpec,
                    0,
                    matchHeightSpec,
                    0
                )
                lp.width = oldWidth
            }
        }
    }

    private fun getAttrs(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) {
        touchSlop2 = ViewConfiguration.get(context).scaledTouchSlop
        maxFlingVelocity = ViewConfiguration.get(context).scaledMaximumFlingVelocity
        // Defaults used when the XML omits an attribute; indexCount covers only attributes that
        // are actually set.
        swipeEnable = true
        iosStyle = true
        leftSwipe = true
        val mTypedArray =
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.SwipeMenuLayout,
                defStyleAttr,
                0
            )
        val count = mTypedArray.indexCount
        for (i in 0 until count) {
            val attr = mTypedArray.getIndex(i)
            if (attr == R.styleable.SwipeMenuLayout_swipeEnable) {
                swipeEnable = mTypedArray.getBoolean(attr, true)
            } else if (attr == R.styleable.SwipeMenuLayout_ios) {
                iosStyle = mTypedArray.getBoolean(attr, true)
            } else if (attr == R.styleable.SwipeMenuLayout_leftSwipe) {
                leftSwipe = mTypedArray.getBoolean(attr, true)
            }
        }
        mTypedArray.recycle()
    }

    private fun releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker!!.clear()
            velocityTracker!!.recycle()
            velocityTracker = null
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnable) {
            return super.dispatchTouchEvent(ev)
        }
        // Every event, including the down, goes to the tracker, so the release velocity reflects
        // the whole gesture.
        addVelocityTracker(ev)
        val tracker = velocityTracker
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                hasMoved = false
                isTap = true
                touchBlocked = false
                // A gesture on this or another instance is still running; returning false on the
                // down means this view gets no more events from this gesture. The flags above are
                // already reset.
                if (touchLocked) {
                    return false
                }
                touchLocked = true
                // PointF indexing calls set(x, y), storing the raw screen coordinates.
                lastPoint[ev.rawX] = ev.rawY
                pointDown[ev.rawX] = ev.rawY
                val tempLayout = openedLayout
                // If any menu is open, the parent is told not to intercept; another instance's
                // menu also starts closing, and in iOS style this gesture is then blocked here.
                if (tempLayout != null) {
                    if (tempLayout !== this) {
                        tempLayout.closeMenu()
                        touchBlocked = iosStyle
                    }
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                pointerId = ev.getPointerId(0)
            }
            MotionEvent.ACTION_MOVE -> {
                if (touchBlocked) {
                    return super.dispatchTouchEvent(ev)
                }
                // Positive when the finger moves left: going from rawX 300 to 280 gives 20, and
                // scrollBy(20) shifts the content 20 px left, revealing a right-hand menu.
                val scrollLeft = lastPoint.x - ev.rawX
                // Once the finger or the current scroll passes 10 px, the parent (such as a
                // scrolling list) may no longer take the gesture.
                if (abs(scrollLeft) > 10f || abs(scrollX) > 10) {
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                if (abs(scrollLeft) > touchSlop2) {
                    isTap = false
                }
                // The view scrolls first and is clamped after, so an overshoot snaps to the edge:
                // with menuWidth 250 and scrollX 240, a delta of 20 gives 260, clamped to 250.
                scrollBy(scrollLeft.toInt(), 0)
                if (leftSwipe) {
                    if (scrollX < 0) {
                        scrollTo(0, 0)
                    }
                    if (scrollX > menuWidth) {
                        scrollTo(menuWidth, 0)
                    }
                } else {
                    if (scrollX < -menuWidth) {
                        scrollTo(-menuWidth, 0)
                    }
                    if (scrollX > 0) {
                        scrollTo(0, 0)
                    }
                }
                lastPoint[ev.rawX] = ev.rawY
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (abs(ev.rawX - pointDown.x) > touchSlop2) {
                    hasMoved = true
                }
                if (!touchBlocked) {
                    // Units of 1000 give pixels per second, capped at the system's maximum fling
                    // speed.
                    tracker!!.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val velocityX = tracker.getXVelocity(pointerId)
                    // A fast fling decides by direction alone: -1500 px/s (finger moving left)
                    // opens a right-hand menu and closes a left-hand one. Speeds up to 1000 px/s
                    // fall back to the distance check.
                    if (abs(velocityX) > 1000) {
                        if (velocityX < -1000) {
                            if (leftSwipe) {
                                openMenu()
                            } else {
                                closeMenu()
                            }
                        } else {
                            if (leftSwipe) {
                                closeMenu()
                            } else {
                                openMenu()
                            }
                        }
                    } else {
                        // For a slow release with menuWidth 250, the threshold is 100, so scrollX
                        // 120 opens and 80 closes; abs covers the negative scroll of a left-hand
                        // menu.
                        if (abs(scrollX) > openThreshold) {
                            openMenu()
                        } else {
                            closeMenu()
                        }
                    }
                }
                releaseVelocityTracker()
                // Frees the cross-instance lock so the next ACTION_DOWN on any instance is
                // accepted.
                touchLocked = false
            }
        }
        // Children still get each event unless onInterceptTouchEvent claims it, in which case they
        // receive a cancel.
        return super.dispatchTouchEvent(ev)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        // onMeasure and changeSpecs cast child params to MarginLayoutParams, so every child must
        // carry them; children inflated from XML get them here.
        return MarginLayoutParams(context, attrs)
    }

    /**
     * Clears the shared open reference at once, not when the animation ends, and re-enables long
     * clicks. It then animates scrollX from its current value to 0 over 300 ms with acceleration;
     * isOpen turns false only when the animation ends.
     */
    fun closeMenu() {
        openedLayout = null
        if (contentView != null) {
            contentView!!.isLongClickable = true
        }
        cancelPendingAnim()
        closeAnimator = ValueAnimator.ofInt(scrollX, 0)
        closeAnimator?.addUpdateListener { animation ->
            scrollTo(
                animation.animatedValue as Int,
                0
            )
        }
        closeAnimator?.interpolator = AccelerateInterpolator()
        closeAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isOpen = false
            }
        })
        closeAnimator?.duration = 300
        closeAnimator?.start()
    }

    /**
     * Marks this instance as the open one at once and blocks long clicks on the content. The
     * overshoot interpolator carries scrollX briefly past ±menuWidth before it settles; the drag
     * clamping in dispatchTouchEvent does not apply to this animation.
     */
    fun openMenu() {
        openedLayout = this
        if (contentView != null) {
            contentView!!.isLongClickable = false
        }
        cancelPendingAnim()
        openAnimator = ValueAnimator.ofInt(scrollX, if (leftSwipe) menuWidth else -menuWidth)
        openAnimator?.addUpdateListener { animation ->
            scrollTo(
                animation.animatedValue as Int,
                0
            )
        }
        openAnimator?.interpolator = OvershootInterpolator()
        openAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                isOpen = true
            }
        })
        openAnimator?.duration = 300
        openAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        // Closing here also clears the static reference, so a detached view does not stay recorded
        // as the open menu.
        if (this === openedLayout) {
            closeMenu()
            openedLayout = null
        }
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (swipeEnable) {
            when (event.action) {
                // Claiming the gesture once the finger is past touchSlop2 from its down point
                // sends ACTION_CANCEL to children, so a drag cannot press a child.
                MotionEvent.ACTION_MOVE -> if (abs(event.rawX - pointDown.x) > touchSlop2) {
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    if (leftSwipe) {
                        if (scrollX > touchSlop2) {
                            // With the menu open on the right, x below width - scrollX is on the
                            // visible content: width 1000 and scrollX 250 give 750. Touches left
                            // of 750 are taken from children and close the menu if still a tap,
                            // while touches on the menu pass through.
                            if (event.x < width - scrollX) {
                                if (isTap) {
                                    closeMenu()
                                }
                                return true
                            }
                        }
                    } else {
                        if (scrollX < -touchSlop2) {
                            // Mirror case for a left-hand menu, which covers x from 0 to -scrollX.
                            if (event.x > -scrollX) {
                                if (isTap) {
                                    closeMenu()
                                }
                                return true
                            }
                        }
                    }
                    if (hasMoved) {
                        return true
                    }
                }
                else -> {
                }
            }
            // A blocked gesture is intercepted on every event, so children get nothing after their
            // cancel.
            if (touchBlocked) {
                return true
            }
        }
        return super.onInterceptTouchEvent(event)
    }

    /**
     * Child 0 goes at the left padding with its measured size. Later children follow it to the
     * right when leftSwipe is set, or otherwise stack leftward from the left padding into negative
     * x. All children are top-aligned at paddingTop, and margins are not applied.
     */
    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        val count = childCount
        var curLeft = paddingLeft
        var curRight = paddingLeft
        var i = 0
        while (i < count) {
            val childView = getChildAt(i)
            if (childView.visibility == GONE) {
                i++
                continue
            }
            if (i == 0) {
                childView.layout(
                    curLeft,
                    paddingTop,
                    curLeft + childView.measuredWidth,
                    paddingTop + childView.measuredHeight
                )
                curLeft += childView.measuredWidth
            } else {
                if (leftSwipe) {
                    childView.layout(
                        curLeft,
                        paddingTop,
                        curLeft + childView.measuredWidth,
                        paddingTop + childView.measuredHeight
                    )
                    curLeft += childView.measuredWidth
                } else {
                    childView.layout(
                        curRight - childView.measuredWidth,
                        paddingTop,
                        curRight,
                        paddingTop + childView.measuredHeight
                    )
                    curRight -= childView.measuredWidth
                }
            }
            i++
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure sets a provisional size, which setMeasuredDimension below replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A clickable view keeps receiving the rest of a gesture after ACTION_DOWN; every child,
        // GONE ones included, is made clickable too.
        isClickable = true
        var needExpandChildCount = 0
        menuWidth = 0
        maxChildHeight = 0
        val count = childCount
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var tempContentWidth = 0
        for (i in 0 until count) {
            val childView = getChildAt(i)
            childView.isClickable = true
            if (childView.visibility == GONE) {
                continue
            }
            // measureChild ignores child margins, though the params are cast to MarginLayoutParams
            // below.
            measureChild(childView, widthMeasureSpec, heightMeasureSpec)
            val layoutParams = childView.layoutParams as MarginLayoutParams
            maxChildHeight = maxChildHeight.coerceAtLeast(childView.measuredHeight)
            // Counted only when this view's height is not exact; such children are measured again
            // once the final height is known.
            if (heightMode != MeasureSpec.EXACTLY
                && layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT
            ) {
                needExpandChildCount++
            }
            if (i > 0) {
                menuWidth += childView.measuredWidth
            } else {
                contentView = childView
                tempContentWidth = childView.measuredWidth
            }
        }
        // The width includes only the content and padding, which is why the menu lies outside the
        // bounds until scrolled in.
        setMeasuredDimension(
            paddingLeft + paddingRight + tempContentWidth,
            maxChildHeight + paddingTop + paddingBottom
        )
        // Integer arithmetic: menuWidth 250 gives 1000 / 10 = 100.
        openThreshold = 4 * menuWidth / 10
        if (needExpandChildCount > 0) {
            changeSpecs(count, widthMeasureSpec)
        }
    }

    override fun performLongClick(): Boolean {
        // A long press is refused once the row has scrolled more than touchSlop2 in either
        // direction.
        return if (abs(scrollX) > touchSlop2) {
            false
        } else super.performLongClick()
    }

    constructor(context: Context) : this(context, null) {}
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0) {
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        getAttrs(context, attrs, defStyleAttr)
    }

    /**
     * Shared by every instance in the process, so only one menu stays open and one gesture is
     * tracked at a time across all rows.
     */
    companion object {
        /// <summary>
        /// 当前打开的SwipeMenuLayout实例
        /// </summary>
        private var openedLayout: SwipeMenuLayout? = null
        /// <summary>
        /// 正在触摸SwipeMenuLayout
        /// </summary>
        private var touchLocked = false
    }
}
