/*
 * Activity helpers: one opens a URI through any app that accepts browsable VIEW intents and logs
 * launch failures instead of letting them crash. The other builds the shared title bar TitleBean
 * with a hidden divider line, and lets the caller override its icon, colors and back action.
 */
package com.ralsadex.raltavel.ktx

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.dallatec.R
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.liblog.TLog

/**
 * Activity调用Uri
 * */
fun Activity.intentOpenUri(uri:Uri){
    try {
        //inten 启动Uri
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        // With the BROWSABLE category, only activities that accept links can resolve the intent;
        // if none exists, startActivity throws ActivityNotFoundException, which the catch logs.
        intent.addCategory("android.intent.category.BROWSABLE")
        intent.data = uri
        startActivity(intent)
    } catch (e:Exception) {
        e.printStackTrace()
        TLog.e("intentOpenUri", e.toString())
    }
}

/**
 * 设置TitleBean公共样式
 * @param leftDrawableId
 * @param title String
 */
fun <V : ViewBinding> BaseActivity<V>.setCommTitle(
    title: String?,
    leftDrawableId: Int = R.drawable.title_back_black,
    bgColor: Int = ContextCompat.getColor(this, R.color.color_white),
    titleColor: Int = ContextCompat.getColor(this, R.color.main_text_color),
    leftListener: View.OnClickListener = View.OnClickListener {
        // The default left action calls the activity's own back handling, so the icon acts like
        // the system back key.
        onBackPressed()
    }
): TitleBean {
    return TitleBean.build {
        setMainTitle(title)
        setViewLineVisibility(View.GONE)
        setTitleColor(titleColor)
        setLeftDrawableId(leftDrawableId)
        setLeftListener(leftListener)
        setBgColor(bgColor)
    }
}
