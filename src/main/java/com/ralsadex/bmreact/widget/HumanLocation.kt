/*
 * Holds one sensor reading, made of an angle and a distance, plus the stacking order and change
 * flag that C7AiAnimView writes onto it.
 */
package com.ralsadex.bmreact.widget

import androidx.annotation.Keep

@Keep
data class HumanLocation(val angle: Int, val distance: Int) {
    /**
     * 层级
     */
    var elevation = 0

    /**
     * 是否位置数据有变化
     * 页面首次进入，默认无变化
     */
    var isChanged: Boolean = false

    /**
     * 根据{min， max}夹角范围分成3类
     * 靠近min的一段为右侧，中间一段为中间，靠近max的一段为左侧，范围外为TYPE_NONE
     * @param min Int
     * @param max Int
     * @return Int
     */
    fun getType(min: Int, max: Int): Int {
        // With 40 and 140, eq is 33. So 40..73 is right, 74..107 is center and 106..140 is left,
        // and 106 and 107 match center first.
        val eq = (max - min) / 3
        return when (angle) {
            in min..min + eq -> TYPE_RIGHT
            in min + eq + 1..(min + eq * 2) + 1 -> TYPE_CENTER
            in min + eq * 2..max -> TYPE_LEFT
            else -> TYPE_NONE
        }
    }

    companion object {
        const val TYPE_CENTER = 2
        const val TYPE_RIGHT = 1
        const val TYPE_LEFT = 0
        const val TYPE_NONE = -1
    }
}
