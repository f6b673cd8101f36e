/*
 * Draws an air-conditioner scene: a background, a center unit image, wind and radar animations,
 * and up to three human figures placed on an arc in front of the radar. A host calls setImageUris
 * first to size the background and start the wind and radar. It then switches the unit and radar
 * on or off and feeds readings through setHumanLocations. markChangedLocations compares each
 * reading list with the previous one. The result decides each figure's position, its stacking
 * order, and whether it plays an animation or shows a still image. The firstFrame and hasMeasured
 * flags carry state between these calls.
 */
package com.ralsadex.bmreact.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.blankj.utilcode.util.ScreenUtils
import com.ralsadex.bmreact.device.rnpackage.apng.APngView2
import com.ralsadex.bmrn.R
import dallatec.utils.PxConvert
import kotlin.math.cos
import kotlin.math.sin

class C7AiAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * A reading at or below this distance hides its figure.
     */
    private var minDistance = 0

    private var hasMeasured = false

    /**
     * Angles outside angleMin..angleMax hide the figure. HumanLocation.getType splits this window
     * into right, center and left thirds.
     */
    private var angleMin = 40
    private var angleMax = 140

    private val humanViews = arrayListOf<APngView2>()
    /**
     * Holds the previous reading list so the next call can tell which readings changed.
     */
    private val lastLocations = arrayListOf<HumanLocation>()

    private val viewBg: View
    private val contentLayout: ConstraintLayout
    private val acCenterImage: ImageView
    private val radarView: APngView2
    private val windView: APngView2

    private val centerBottomOffset by lazy { PxConvert.dp2px(50f) }
    private var humanHeight: Int = PxConvert.dp2px(123f)
    private var humanWidth: Int = PxConvert.dp2px(86.5f)
    private val screenWidth by lazy { ScreenUtils.getScreenWidth() }
    private val screenHeight by lazy { ScreenUtils.getScreenHeight() }
    private val widthSpace by lazy { PxConvert.dp2px(188f) }
    private val acMarginTop by lazy { PxConvert.dp2px(248f) }

    /**
     * Stays true until the first non-empty reading list is drawn. That frame shows still images
     * and fades figures in instead of moving them.
     */
    private var firstFrame = true

    init {
        val view = View.inflate(context, R.layout.layout_run_way_view_group, this)
        viewBg = view.findViewById(R.id.view_bg)
        contentLayout = view.findViewById(R.id.cl_content)
        humanViews.add(view.findViewById(R.id.iv_human_left_1))
        humanViews.add(view.findViewById(R.id.iv_human_left_2))
        humanViews.add(view.findViewById(R.id.iv_human_left_3))
        acCenterImage = view.findViewById(R.id.iv_center_ac)
        radarView = view.findViewById(R.id.iv_ac_radar)
        windView = view.findViewById(R.id.iv_ac_wind)
        // Figures animate toward points that may lie outside this view, so child clipping is
        // turned off.
        clipChildren = false
    }

    private var humanLeftUri = ""
    private var humanCenterUri = ""
    private var humanRightUri = ""
    private var acWindUri = ""
    private var acRadarUri = ""

    /**
     * 设置动图图片地址
     */
    fun setImageUris(
        humanLeftUri: String,
        humanCenterUri: String,
        humanRightUri: String,
        acWindUri: String,
        acRadarUri: String
    ) {
        this.humanLeftUri = humanLeftUri
        this.humanCenterUri = humanCenterUri
        this.humanRightUri = humanRightUri
        this.acWindUri = acWindUri
        this.acRadarUri = acRadarUri
        // The background is sized as fixed multiples of the screen width, not of this view's
        // width.
        val lp = viewBg.layoutParams
        lp.width = (screenWidth * 1.50133).toInt()
        lp.height = (screenWidth * 1.8933).toInt()
        viewBg.layoutParams = lp
        windView.loadImage(acWindUri)
        loadRadarImage(acRadarUri)
        // Posted so the parent has been laid out. Any scaling later applied to the parent then
        // grows from its top-center.
        this.post {
            (parent as? ViewGroup)?.run {
                pivotX = width / 2f
                pivotY = 0f
            }
        }
    }

    private fun loadRadarImage(acRadarUri: String) {
        radarView.setLoopLimit(1)
        radarView.loadImage(acRadarUri)
    }

    /**
     * 是否显示雷达
     */
    fun setRadarShown(show: Boolean){
        if(show){
            // Cancels a fade-out that is still running, so it cannot finish and hide the radar
            // again.
            radarView.animate().cancel()
            radarView.alpha = 1f
            radarView.visibility = VISIBLE
            loadRadarImage(acRadarUri)
        }else{
            radarView.stopPlay()
            radarView.alpha = 1f
            // Fades out over 300 ms, then hides the radar and restores alpha so a later show
            // starts fully opaque.
            radarView.animate().alpha(0f).setDuration(300).withEndAction {
                radarView.visibility = INVISIBLE
                radarView.alpha = 1f
            }.start()
        }
    }

    /**
     * 空调开关
     */
    fun setAcOpen(switchOpen: Boolean) {
        if (switchOpen) {
            acCenterImage.setImageResource(R.drawable.ic_c7_ai_ac_open)
            windView.visibility = VISIBLE
            windView.loadImage(acWindUri)
        } else {
            windView.stopPlay()
            windView.visibility = GONE
            acCenterImage.setImageResource(R.drawable.ic_c7_ai_ac_close)
        }
    }

    /**
     * 设置人体分布地点离底部距离
     */
    fun setHumanLocationBottomY(listener: OnBottomYListener) {
        // Waits for layout so the radar's screen position and height are known. The listener
        // removes itself, so it reports only once.
        radarView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                radarView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val location = IntArray(2)
                radarView.getLocationOnScreen(location)
                // Takes the bottom of the radar on screen plus the 50 dp offset, in pixels, and
                // converts it to dp before reporting.
                val y = location[1] + radarView.getMeasuredHeight() + centerBottomOffset
                listener.onBottomY(PxConvert.px2dp(y.toFloat()))
            }
        })
    }

    /**
     * 更新人体分布
     */
    fun setHumanLocations(humanList: List<HumanLocation>) {
        // Posted to the radar so its position and the content width are laid out before figures
        // are placed.
        radarView.post {
            val newLocations = markChangedLocations(lastLocations, humanList)
            lastLocations.clear()
            lastLocations.addAll(newLocations)
            // The list is empty when there are no readings, or when the first frame holds only
            // zero readings. Visible figures are hidden, except before anything has been drawn.
            if (newLocations.isEmpty()) {
                for (v in humanViews) {
                    if (v.visibility == VISIBLE && !firstFrame) {
                        v.visibility = GONE
                    }
                }
                return@post
            }
            val fIn = firstFrame
            firstFrame = false
            // Replaces the dp default sizes with the first figure's measured size, once.
            if (!hasMeasured) {
                hasMeasured = true
                humanWidth = humanViews[0].measuredWidth
                humanHeight = humanViews[0].measuredHeight
            }
            val centerX = contentLayout.width / 2f
            // Points are measured from 50 dp below the radar's top. imgWidth is half a figure's
            // width and imgHeight is its full height, so each figure is centered horizontally on
            // its point with its bottom resting on it.
            val centerY = radarView.y + centerBottomOffset
            val imgWidth = humanWidth / 2
            val imgHeight = humanHeight

            // 按距离和类型排序，排序后的位置作为层级
            val sortedLocations = newLocations
                .sortedWith(compareBy({ it.distance }, { it.getType(angleMin, angleMax) }))


            // Only the first three readings are drawn, one per figure view, and the index picks
            // the view.
            newLocations.forEachIndexed { index, humanLocation ->
                if (index > 2) return@forEachIndexed
                // Elevation is the reading's rank by distance, so the nearest reading gets 0 and
                // farther ones draw above it. indexOf uses data-class equality, so two equal
                // readings share the first one's rank.
                humanLocation.elevation = sortedLocations.indexOf(humanLocation)
                val v = humanViews[index]
                if (humanLocation.angle < angleMin
                    || humanLocation.angle > angleMax
                    || humanLocation.distance <= minDistance
                ) {
                    v.visibility = GONE
                    return@forEachIndexed
                }
                updateHumanView(
                    humanViews,
                    humanLocation,
                    centerX,
                    centerY,
                    imgWidth,
                    imgHeight,
                    index,
                    fIn,
                    measuredWidth.toFloat() / screenWidth
                )
            }
            // Views beyond the reading count are hidden, except on the first frame.
            if (!fIn) {
                for (i in newLocations.size until humanViews.size) {
                    humanViews[i].visibility = GONE
                }
            }
        }
    }

    /**
     * 与上一帧数据对比之后，新数据加上标记
     * @param oldList List<HumanLocation>
     * @param newList List<HumanLocation>
     * @return List<HumanLocation> 首帧且全部为空数据时返回空列表，否则返回新列表
     */
    private fun markChangedLocations(
        oldList: List<HumanLocation>,
        newList: List<HumanLocation>
    ): List<HumanLocation> {
        // When the count differs, no item's isChanged is set here, so each keeps its current
        // value. On the first frame, an empty list or a list of all 0/0 readings returns empty.
        if (oldList.size != newList.size) {
            return newList.apply {
                val isFirstAllEmpty =
                    none { !(it.angle == 0 && it.distance == 0 && firstFrame) }

                if (isFirstAllEmpty) return emptyList()
            }
        }
        // When the count is the same, each reading is marked changed if its angle or distance
        // differs from the reading at the same index.
        oldList.forEachIndexed { index, humanLocation ->
            val newItem = newList[index]
            newItem.isChanged = humanLocation.angle != newItem.angle ||
                    humanLocation.distance != newItem.distance
        }
        return newList
    }

    companion object {
        /**
         * 根据距离运算出位移偏差
         */
        fun computeOffset(distance: Double): Int {
            // Scales linearly so that 500 maps to 201 dp. For example, 250 gives about 100.5 dp in
            // pixels, and 0 or below gives 0.
            val ratio = distance / 500
            return (if (distance > 0) PxConvert.dp2px(201f)
                .toDouble() * ratio else 0.0).toInt()
        }
    }

    private fun updateHumanView(
        humanViews: List<APngView2>,
        humanLocation: HumanLocation,
        centerX: Float,
        centerY: Float,
        imgWidth: Int,
        imgHeight: Int,
        index: Int,
        first: Boolean,
        ratio: Float
    ) {
        // The angle is mirrored so small angles land right of center. Angle 90 gives 90°, with cos
        // 0: x is centerX − imgWidth (centered) and y is centerY + distance·ratio − imgHeight.
        // Angle 40 gives 140°, with cos ≈ −0.77, moving the figure right by about
        // 0.77·distance·ratio. ratio is this view's width over the screen width.
        val degree = Math.toRadians((180 - humanLocation.angle).toDouble())
        val translateX = if (humanLocation.distance > 0) {
            (centerX - humanLocation.distance * cos(degree) * ratio - imgWidth).toFloat()
        } else {
            (centerX - imgWidth)
        }

        val translateY = if (humanLocation.distance > 0) {
            (centerY + humanLocation.distance * sin(degree) * ratio - imgHeight).toFloat()
        } else {
            (centerY - imgHeight)
        }
        val v = humanViews[index]
        // A changed reading animates: it shows a still image on the first frame, resumes when the
        // view already holds the same image, and otherwise loads the image. An unchanged reading
        // pauses and shows the matching still image.
        if (humanLocation.isChanged) {
            when (humanLocation.getType(angleMin, angleMax)) {
                HumanLocation.TYPE_LEFT -> {
                    if (first) {
                        v.loadStaticImage(R.drawable.ic_static_human_left_1)
                    } else if (v.isSameImage(humanLeftUri)) {
                        v.resumePlay()
                    } else {
                        v.loadImage(humanLeftUri)
                    }
                }

                HumanLocation.TYPE_CENTER -> {
                    if (first) {
                        v.loadStaticImage(R.drawable.ic_static_human_center_1)
                    } else if (v.isSameImage(humanCenterUri)) {
                        v.resumePlay()
                    } else {
                        v.loadImage(humanCenterUri)
                    }
                }

                HumanLocation.TYPE_RIGHT -> {
                    if (first) {
                        v.loadStaticImage(R.drawable.ic_static_human_right_1)
                    } else if (v.isSameImage(humanRightUri)) {
                        v.resumePlay()
                    } else {
                        v.loadImage(humanRightUri)
                    }
                }
            }
        } else {
            v.pausePlay()
            when (humanLocation.getType(angleMin, angleMax)) {
                HumanLocation.TYPE_LEFT -> {
                    v.loadStaticImage(R.drawable.ic_static_human_left_1)
                }

                HumanLocation.TYPE_CENTER -> {
                    v.loadStaticImage(R.drawable.ic_static_human_center_1)
                }

                HumanLocation.TYPE_RIGHT -> {
                    v.loadStaticImage(R.drawable.ic_static_human_right_1)
                }
            }
        }
        v.alpha = 1f
        // A figure already shown glides to its new spot over 1 s. A hidden one jumps there and
        // fades in.
        if (v.isVisible) {
            v.elevation = humanLocation.elevation.toFloat()
            v.animate().withStartAction {
                v.isVisible = true
            }.x(translateX).y(translateY).setDuration(1000).start()
        } else {
            v.x = translateX
            v.y = translateY
            v.elevation = humanLocation.elevation.toFloat()
            fadeIn(v)
        }
    }

    /**
     * Starts from alpha 0 and fades to 1 over 200 ms.
     */
    private fun fadeIn(view: View) {
        //渐显动画
        view.alpha = 0f
        view.isVisible = true
        view.animate().alpha(1f).setDuration(200).withEndAction {
            view.postInvalidate()
        }.start()
    }

    interface OnBottomYListener {
        fun onBottomY(y: Int)
    }
}
