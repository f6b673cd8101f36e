/*
 * Switches a navigation fragment between four page states: content, empty, error and loading. The
 * subclass supplies contentLayout, which gets a top margin once binding is set up. Empty and error
 * views are created lazily through overridable factory methods. On first use they are added to the
 * binding root with a matching top padding, and after that only their visibility changes. Each
 * show method hides the other state views before revealing its own, so only the chosen state stays
 * visible.
 */
package com.ralsadex.raltavel

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.NetworkUtils
import com.ralsadex.raltavel.view.BaseEmptyView
import com.ralsadex.raltavel.view.BaseErrorView
import com.ralsadex.raltavel.view.CommEmptyView
import com.ralsadex.raltavel.view.CommErrorView
import dallatec.utils.PxConvert

abstract class BaseContentFragment<V : ViewBinding> : BaseNavFragment<V>() {
    /**
     * 由子类实现，空、错误、加载中布局基于此view布局
     * 使其都位于按钮栏以下，状态栏以上的位置
     */
    abstract val contentLayout: ViewGroup

    /**
     * 空页面
     */
    protected var emptyLayout: BaseEmptyView? = null

    /**
     * 错误页面，无网或异常不可重试
     */
    protected var errorLayout: BaseErrorView? = null

    /**
     * Pushes contentLayout down by 44dp plus the status bar height. Because of the safe cast, a
     * layout whose params are not MarginLayoutParams keeps its margins unchanged.
     */
    private fun initContentMargin() {
        (contentLayout.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            setMargins(
                0,
                PxConvert.dp2px(44f) + getStatusBarHeight(),
                0,
                0
            )
        }
    }

    override fun initBinding() {
        super.initBinding()
        initContentMargin()
    }

    /**
     * 子类通过重写这个方法来自定义空页面
     */
    open fun initEmptyLayout(): BaseEmptyView? {
        // Returns null when the fragment has no context, and in that case showEmpty does nothing.
        return context?.let { CommEmptyView(it) }
    }

    /**
     * 子类通过重写这个方法来自定义错误页面
     */
    open fun initErrorLayout(): BaseErrorView? {
        return context?.let { CommErrorView(it) }
    }

    override fun showEmpty() {
        // The view is created only on the first call and cached in the field, so later calls reuse
        // the same instance.
        if (emptyLayout == null) {
            emptyLayout = initEmptyLayout()
        }
        // The local copy allows a smart cast. If no view could be created, the method returns
        // before hiding anything.
        val emptyLayout = emptyLayout ?: return
        //隐藏页面内容布局
        contentLayout.visibility = View.GONE
        //隐藏错误页面布局
        this.errorLayout?.visibility = View.GONE
        // A non-null parent means an earlier call already added the view, so only its visibility
        // changes and it is never added twice.
        if (emptyLayout.parent != null) {
            //如果已经被添加到parent里就走复用性的展示
            emptyLayout.visibility = View.VISIBLE
        } else {
            // 否则添加到当前根布局下
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Top padding uses the same 44dp plus status bar offset as contentLayout's margin, so
            // the empty page starts at the same height. If the binding root is not a ViewGroup,
            // the view is never attached.
            emptyLayout.setPadding(
                0,
                PxConvert.dp2px(44f) + BarUtils.getStatusBarHeight(), 0, 0
            )
            emptyLayout.layoutParams = params
            (mBinding.root as? ViewGroup)?.addView(emptyLayout)
        }
    }

    open fun showErrorLayout() {
        if (errorLayout == null) {
            errorLayout = initErrorLayout()
        }
        // Uses the same lazy creation, caching and early return as showEmpty.
        val errorLayout = errorLayout ?: return
        //隐藏页面内容布局
        contentLayout.visibility = View.GONE
        //隐藏无数据页面
        this.emptyLayout?.visibility = View.GONE
        NetworkUtils.isConnected()
        if (errorLayout.parent != null) {
            //如果已经被添加到parent里就走复用性的展示
            errorLayout.visibility = View.VISIBLE
        } else {
            // 否则添加到当前根布局下
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            errorLayout.setPadding(
                0,
                PxConvert.dp2px(44f) + BarUtils.getStatusBarHeight(), 0, 0
            )
            errorLayout.layoutParams = params
            (mBinding.root as? ViewGroup)?.addView(errorLayout)
        }
    }

    /**
     * Hides every state view and leaves the display to showLoadingDialog, which is empty here and
     * must be overridden to show anything.
     */
    override fun showLoading() {
        //隐藏页面内容布局
        contentLayout.visibility = View.GONE
        //隐藏无数据页面
        this.emptyLayout?.visibility = View.GONE
        //隐藏错误页面布局
        this.errorLayout?.visibility = View.GONE
        showLoadingDialog()
    }

    /**
     * No-op hook that nothing in this class calls, so subclasses decide when to dismiss their
     * loading UI.
     */
    open fun hiddenLoadingDialog() {}

    open fun showLoadingDialog() {}

    /**
     * Counterpart of the other show methods: it hides the empty and error views and reveals
     * contentLayout. Views not yet created are skipped by the safe calls.
     */
    open fun showSuccessLayout() {
        //隐藏错误页面布局
        this.errorLayout?.visibility = View.GONE
        //隐藏无数据页面
        this.emptyLayout?.visibility = View.GONE
        //展示内容布局
        contentLayout.visibility = View.VISIBLE
    }

}
