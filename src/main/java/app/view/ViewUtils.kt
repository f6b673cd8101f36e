package app.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * View 相关工具方法
 */

/**
 * 给 ViewGroup 扩展方便 inflate
 */
fun ViewGroup.getItemView(layoutResId: Int): View {
    // Passing this with attachToRoot false applies the parent's layout params without attaching
    // the view.
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
