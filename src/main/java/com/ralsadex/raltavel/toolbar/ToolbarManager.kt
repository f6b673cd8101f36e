/*
 * Builds a shared toolbar for a screen when its lifecycle owner is created, then redraws it from
 * title state. onCreate picks a host view group (an activity's decor view, or the first child of a
 * fragment's root view) and gets a ToolbarViewModel scoped to that owner. It adds a CommToolbar to
 * the host, and for activities also sets it as the support action bar. Each TitleBean posted to
 * the view model's title LiveData goes to showTitle, which applies the background, side buttons,
 * title, visibilities, alpha and colors. The view model field is shared with the toolbar's
 * double-click handler.
 */
package com.ralsadex.raltavel.toolbar

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.BarUtils
import com.comm.viewmodel.ToolbarViewModel
import com.ralsadex.raltavel.BaseActivity
import com.ralsadex.raltavel.BaseFragment
import com.ralsadex.raltavel.bean.TitleBean
import dallatec.utils.PxConvert

class ToolbarManager : DefaultLifecycleObserver {
    /**
     * Set in onCreate together with the host view and read later by the double-click handler.
     */
    private var toolbarViewModel: ToolbarViewModel? = null

    override fun onCreate(owner: LifecycleOwner) {
        var rootView: ViewGroup? = null
        // Only BaseActivity and BaseFragment owners are handled; any other owner leaves rootView
        // null, and onCreate returns without adding a toolbar.
        val isActivity = owner is BaseActivity<*>
        if (isActivity) {
            rootView = (owner as BaseActivity<*>).window.decorView as ViewGroup
            // viewModels() is scoped to this owner, so the activity and each fragment get their
            // own ToolbarViewModel.
            toolbarViewModel = owner.viewModels<ToolbarViewModel>().value
        } else if (owner is BaseFragment<*> && owner.rootView is ViewGroup && (owner.rootView as ViewGroup).getChildAt(
                0
            ) is ViewGroup
        ) {
            // A fragment's toolbar goes into the first child of its root view
            rootView = (owner.rootView as ViewGroup).getChildAt(0) as ViewGroup
            toolbarViewModel = owner.viewModels<ToolbarViewModel>().value
        }
        // Past this check one of the two branches has run, so toolbarViewModel is set when the
        // observer is registered below.
        if (rootView == null) {
            return
        }

        val toolbar: CommToolbar
        if (isActivity) {
            // An activity is itself a Context; a fragment uses its host view's context.
            toolbar = CommToolbar(owner as Context)
        } else {
            toolbar = CommToolbar(rootView.context)
        }
        // Toolbar height includes the status bar area
        val toolBarHeight = PxConvert.dp2px(44f) + BarUtils.getStatusBarHeight()
        toolbar.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolBarHeight))
        // addView without an index appends the toolbar after the host's existing children.
        rootView.addView(toolbar)
        if (isActivity) {
            (owner as BaseActivity<*>).setSupportActionBar(toolbar)
        }

        // The observer is bound to the owner's lifecycle; each emission reapplies the whole bean
        // to the same toolbar instance.
        toolbarViewModel!!.titleLiveData.observe(owner) { bean -> showTitle(toolbar, bean, owner) }
    }

    private fun showTitle(commToolbar: CommToolbar, titleBean: TitleBean, owner: LifecycleOwner) {
        // A drawable id above 0 wins over bgColor; an id of 0 or less falls back to the color.
        if (titleBean.bgDrawableId > 0) {
            commToolbar.setToolbarBackground(titleBean.bgDrawableId)
        } else {
            commToolbar.setBackgroundColor(titleBean.bgColor)
        }

        // Text takes precedence over an image on the left, while the second left image is applied
        // on its own.
        if (titleBean.leftTitle != null) {
            commToolbar.setToolBarLeftTxt(titleBean.leftTitle, titleBean.leftListener)
        } else if (titleBean.leftDrawableId > 0) {
            commToolbar.setToolBarLeftImg(titleBean.leftDrawableId, titleBean.leftListener)
        }

        if (titleBean.leftDrawableId2 > 0) {
            commToolbar.setToolBarLeftImg2(titleBean.leftDrawableId2, titleBean.leftListener2)
        }

        // Each right slot uses the first of text, drawable id or URL that is set; when none is
        // set, that slot is not touched.
        if (titleBean.rightTitle != null) {
            commToolbar.setToolBarRightTxt(titleBean.rightTitle, titleBean.rightListener)
        } else if (titleBean.rightDrawableId > 0) {
            commToolbar.setToolbarRightImg(titleBean.rightDrawableId, titleBean.rightListener)
        } else if (!TextUtils.isEmpty(titleBean.rightDrawableUrl)) {
            commToolbar.setToolbarRightImgByUrl(titleBean.rightDrawableUrl, titleBean.rightListener)
        }

        if (titleBean.rightTitle2 != null) {
            commToolbar.setToolBarRightTxt2(titleBean.rightTitle2, titleBean.rightListener2)
        } else if (titleBean.rightDrawableId2 > 0) {
            commToolbar.setToolbarRightImg2(titleBean.rightDrawableId2, titleBean.rightListener2)
        } else if (!TextUtils.isEmpty(titleBean.rightDrawableUrl2)) {
            commToolbar.setToolbarRightImgByUrl2(titleBean.rightDrawableUrl2, titleBean.rightListener2)
        }

        if (!TextUtils.isEmpty(titleBean.rightAnimJson3)) {
            // rightAnim3Play chooses between the play and cancel setters for the same animation
            // JSON.
            if (titleBean.rightAnim3Play) {
                commToolbar.setRightImg3Play(titleBean.rightAnimJson3, titleBean.rightListener3)
            } else {
                commToolbar.setRightImg3Cancel(titleBean.rightAnimJson3, titleBean.rightListener3)
            }
        }

        if (titleBean.mainTitle != null) {
            commToolbar.setToolBarTitle(titleBean.mainTitle)
        }
        if (titleBean.mainListener != null) {
            commToolbar.setMainTitleClick(titleBean.mainListener)
        } else {
            // Without a main-title listener, a double-click sets doubleClickLiveData to true for
            // observers of the view model.
            commToolbar.setOnDoubleClickListener { _ -> toolbarViewModel?.doubleClickLiveData?.setValue(true) }
        }

        // A negative visibility value means leave unchanged; 0 or more is passed straight to the
        // toolbar.
        if (titleBean.mainVisible >= 0) {
            commToolbar.setMainVisible(titleBean.mainVisible)
        }
        if (titleBean.leftTextVisibility >= 0) {
            commToolbar.setToolBarLeftTxtVisibility(titleBean.leftTextVisibility)
        }
        if (titleBean.leftImgVisibility >= 0) {
            commToolbar.setToolBarLeftImgVisibility(titleBean.leftImgVisibility)
        }
        if (titleBean.leftImgVisibility2 >= 0) {
            commToolbar.setToolBarLeftImg2Visibility(titleBean.leftImgVisibility2)
        }
        if (titleBean.rightTextVisibility >= 0) {
            commToolbar.setToolBarRightTxtVisibility(titleBean.rightTextVisibility)
        }
        if (titleBean.rightImgVisibility >= 0) {
            commToolbar.setToolBarRightImgVisibility(titleBean.rightImgVisibility)
        }
        if (titleBean.rightTextVisibility2 >= 0) {
            commToolbar.setToolBarRightTxtVisibility2(titleBean.rightTextVisibility2)
        }
        if (titleBean.rightImgVisibility2 >= 0) {
            commToolbar.setToolBarRightImgVisibility2(titleBean.rightImgVisibility2)
        }
        if (titleBean.rightImgVisibility3 >= 0) {
            commToolbar.setToolBarRightImgVisibility3(titleBean.rightImgVisibility3)
        }
        if (titleBean.viewLineVisibility >= 0) {
            commToolbar.setViewLineVisibility(titleBean.viewLineVisibility)
        }

        // An alpha of 0.1 or less hides the toolbar entirely; for example, 0.05 gives GONE and 0.5
        // gives VISIBLE at half opacity.
        commToolbar.setVisibility(if (titleBean.alpha > 0.1) View.VISIBLE else View.GONE)
        commToolbar.setAlpha(titleBean.alpha)
        commToolbar.setToolbarTextColor(titleBean.titleColor)
        commToolbar.setRightTextColor(titleBean.rightTextColor)
        commToolbar.setLeftTextColor(titleBean.leftTextColor)
        commToolbar.setViewLineBg(titleBean.viewLineBgColor)

        // Full title display is only considered for activity owners.
        if (owner is BaseActivity<*> && owner.shouldShowFullTitle()) {
            commToolbar.setTitleFullDisplay()
        }
    }
}
