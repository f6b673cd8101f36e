/*
 * Fragment version of the title bar helper. It gives the same TitleBean styling, but default
 * colors come from the application context rather than the fragment's, so they do not depend on
 * the fragment being attached. The default back action passes the fragment's root view to goBack.
 */
package com.ralsadex.raltavel.ktx

import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.dallatec.R
import com.ralsadex.raltavel.BaseFragment
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.frame.BaseApplication

/**
 * 设置TitleBean公共样式
 * @param leftDrawableId
 * @param title String
 */
fun <V : ViewBinding> BaseFragment<V>.setCommTitle(
    title: String?,
    leftDrawableId: Int = R.drawable.title_back_black,
    bgColor: Int = ContextCompat.getColor(BaseApplication.instance.applicationContext, R.color.color_white),
    titleColor: Int = ContextCompat.getColor(BaseApplication.instance.applicationContext, R.color.main_text_color),
    leftListener: View.OnClickListener = View.OnClickListener {
        // This assumes the fragment's view still exists when the icon is tapped, because view!!
        // throws if it is null.
        goBack(view!!)
    }
): TitleBean {
    return TitleBean.build {
        setMainTitle(title)
        setViewLineVisibility(View.GONE)
        setLeftDrawableId(leftDrawableId)
        setTitleColor(titleColor)
        setLeftListener(leftListener)
        setBgColor(bgColor)
    }
}
