/*
 * A dialog fragment pinned to the top of the screen that shows one of four filter panels: group,
 * lock, category or system. Callers choose the panel and its data through refreshType, and set the
 * position through refreshLayoutParams. initBinding then puts that panel into the root layout and
 * plays the entry animations. Each panel is built once, then cached and reused. When a panel
 * reports a change, the dialog forwards it to FilterListener, then resends the current selection
 * of every other panel already built, and ends with onComplete. dismiss plays a slide-out by
 * default before removing the dialog.
 */
package com.ralsadex.bmdevice.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranelix.bean.FirstLevelGroup
import com.ralsadex.bmdevice.model.bean.DeviceFilterData
import com.ralsadex.bmdevice.model.bean.FirstLevelSystem
import com.ralsadex.bmdevice.model.bean.LockData
import com.ralsadex.bmdevice.model.bean.WrapperFilterListBean
import com.ralsadex.bmdevice.ui.view.GroupPopupView
import com.ralsadex.bmdevice.ui.view.ListCategoryPopupView
import com.ralsadex.bmdevice.ui.view.ListLockPopupView
import com.ralsadex.bmdevice.ui.view.ListSystemPopupView
import com.ralsadex.bmdevice.utils.GroupListener
import com.ralsadex.bmdeviceui.R
import com.ralsadex.bmdeviceui.databinding.DialogGroupFilterBinding
import com.syroza.mibemex.base.BaseDialogFragment

/**
 * locationY and height are the window's y offset and height in pixels, applied in
 * initLayoutParams. Their defaults of 0 give a no-argument constructor, and after recreation
 * onCreate restores both values from the saved state.
 */
class DeviceFilterDialog(var locationY: Int = 0, var height: Int = 0): BaseDialogFragment<DialogGroupFilterBinding>() {
    /**
     * 筛选框类型
     */
    var mCurrentPopupType: PopupType = PopupType.GROUP

    /**
     * 组
     */
    var groupBeans: WrapperFilterListBean<FirstLevelGroup>? = null
    /**
     * Stays null until the GROUP panel is first shown; the other panels' callbacks read its
     * selection only when it is non-null.
     */
    var groupPopupView: GroupPopupView? = null

    /**
     * 系统
     */
    var systemBeans: WrapperFilterListBean<FirstLevelSystem>? = null
    var listSystemPopupView: ListSystemPopupView? = null

    /**
     * 锁
     */
    var lockBeans: WrapperFilterListBean<LockData>? = null
    var listLockPopupView: ListLockPopupView? = null

    /**
     * 分类
     */
    var categoryBeans: WrapperFilterListBean<DeviceFilterData>? = null
    var listCategoryPopupView: ListCategoryPopupView? = null

    /**
     * Receives every filter change; all calls go through safe calls, so a null listener just drops
     * them.
     */
    var listener: FilterListener? = null

    /**
     * popup 类型
     */
    enum class PopupType {
        GROUP,
        LOCK,
        CATEGORY,
        SYSTEM
    }

    /**
     * 点击事件
     */
    private class DebounceClickListener(
        private val clickedView: View,
        private val delay: Long,
        private val dialog: DeviceFilterDialog
    ) : View.OnClickListener {

        /**
         * Locks the root against further clicks and starts the animated dismiss, then re-enables
         * clicks after the delay, so repeated taps inside that window do nothing.
         */
        override fun onClick(v: View) {
            clickedView.isClickable = false
            dialog.dismiss(true)
            clickedView.postDelayed(EnableClickRunnable(clickedView), delay)
        }

        private class EnableClickRunnable(private val view: View) : Runnable {
            override fun run() {
                view.isClickable = true
            }
        }
    }


    /**
     * Loaded on first access, which needs the fragment attached to a context.
     */
    private val topShowAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_slide_in_top)
    }

    private val backGroupShowAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_alhap_in_center)
    }

    /**
     * One shared instance; each animated dismiss replaces its listener.
     */
    private val topHideAnim: Animation by lazy {
        AnimationUtils.loadAnimation(context, R.anim.anim_slide_out_top)
    }

    /**
     * 外部传数据
     */
    fun initData(data: WrapperFilterListBean<*>? = null) {
        // The data goes into the field for the current type, so the type must be set first. The
        // casts check only that the object is a WrapperFilterListBean, not its element type. The
        // stored beans are read only when getCurrentView first builds that panel, so data passed
        // after the panel exists is not bound to it.
        when(mCurrentPopupType) {
            PopupType.GROUP -> {
                groupBeans = data as WrapperFilterListBean<FirstLevelGroup>?
            }

            PopupType.LOCK -> {
                lockBeans = data as WrapperFilterListBean<LockData>?
            }

            PopupType.CATEGORY -> {
                categoryBeans = data as WrapperFilterListBean<DeviceFilterData>?
            }

            PopupType.SYSTEM -> {
                systemBeans = data as WrapperFilterListBean<FirstLevelSystem>?
            }
        }
    }

    /**
     * Returns null when there is no dialog or window yet. FLAG_NOT_TOUCH_MODAL passes touches
     * outside the window to the windows behind it, and FLAG_WATCH_OUTSIDE_TOUCH still reports
     * those touches to this window.
     */
    override fun initLayoutParams(): WindowManager.LayoutParams? {
        dialog?.window?.let {
            // With TOP or LEFT gravity, lp.y counts from the top; for example, locationY 200 and
            // height 800 place the window from y 200 to y 1000, full width.
            it.setGravity(Gravity.TOP or Gravity.LEFT)
            val lp = it.attributes
            it.setFlags(
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            )
            it.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
            //需要这样写才行
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            lp.height = height
            lp.y = locationY

            dialog?.window?.setWindowAnimations(-1)
            // This return exits initLayoutParams from inside let.
            return lp
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores the position saved in onSaveInstanceState; the current field values are the
        // fallback when a key is missing.
        savedInstanceState?.let {
            locationY = it.getInt("locationY", locationY)
            height = it.getInt("height", height)
        }
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.GroupDialogTheme)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("locationY", locationY)
        outState.putInt("height", height)
    }

    /**
     * Stores the new values first, because initLayoutParams reads the fields; when no window
     * exists yet, only the fields change.
     */
    fun refreshLayoutParams(locationY: Int, height: Int) {
        this.locationY = locationY
        this.height = height
        dialog?.window?.let {
            it.attributes = initLayoutParams()
        }
    }

    /**
     * The type and data are always stored. The view is swapped only once the fragment is added and
     * the binding exists; otherwise initBinding adds the current panel later.
     */
    fun refreshType(type: PopupType, data: WrapperFilterListBean<*>? = null) {
        mCurrentPopupType = type
        initData(data)
        if (!isAdded || mBinding == null) {
            return
        }
        addCurrentView()
    }

    /**
     * 视图初始化
     */
    override fun initBinding() {
        canceledOnTouchOutside(false)
        // A tap on the root dismisses the dialog, and the root stays unclickable for 300 ms
        // afterwards.
        mBinding.let { binding ->
            binding.clytRoot.setOnClickListener(
                DebounceClickListener(binding.clytRoot, 300, this)
            )
            //添加当前需要显示的视图
            addCurrentView()
            //背景动画
            startAnim()
        }
    }

    /**
     * 添加当前需要显示的视图
     */
    private fun addCurrentView() {
        // The cached panel may still be attached from an earlier call, and a View with a parent
        // cannot be added again. So everything is removed first, then the background is added
        // before the panel so that the panel draws on top.
        mBinding.let {
            it.clytRoot.removeAllViews()
            it.clytRoot.addView(it.vBackgroup)
            it.clytRoot.addView(getCurrentView(), ConstraintLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            )
        }
    }

    /**
     * 重置系统，回调将原来选中的值返回
     */
    private fun addSystemCallback(currentCallback: GroupListener<*>) {
        // Reports the system panel's current selection only if that panel exists and has one.
        listSystemPopupView?.selected?.let {
            listener?.onSystemChanged(it.first, it.second)
        }
    }

    /**
     * DeviceFilterDialog 进场动画
     */
    private fun startAnim() {
        // Slides the current panel in from the top while the background fades in.
        getCurrentView().startAnimation(topShowAnim)
        mBinding.let {
            it.vBackgroup.startAnimation(backGroupShowAnim)
        }
    }

    /**
     * 获取到当前需要显示的视图
     */
    fun getCurrentView(data: Any? = null): View {
        // Returns the cached panel for the current type, or builds one, binds the beans stored at
        // that moment, and caches it. A bound panel's own close callback triggers an animated
        // dismiss.
        return when(mCurrentPopupType) {
            //组
            PopupType.GROUP -> {
                groupPopupView ?: GroupPopupView(requireContext()).also {
                    it.bindData(groupBeans) {
                        dismiss(true)
                    }

                    // After forwarding its own change, it resends the selections of the other
                    // built panels, so the listener has the full filter state before onComplete;
                    // panels never built, or with no selection, are skipped.
                    it.setClickListener(object : GroupListener<Any> {
                        override fun onGroup(all: Boolean, half: Boolean, list: List<Any>) {
                            //修改这里的
                            listener?.onGroup(all, half, list)

                            //修改子的
                            listLockPopupView?.let { popupView->
                                popupView.getSelected()?.let { s ->
                                    listener?.onLockChanged(s.first, s.second)
                                }
                            }

                            listCategoryPopupView?.let { popupView->
                                popupView.getSelected()?.let { s ->
                                    listener?.onCategoryChanged(s.first, s.second)
                                }
                            }

                            listSystemPopupView?.let { popupView->
                                popupView.selected?.let { s ->
                                    listener?.onSystemChanged(s.first, s.second)
                                }
                            }
                            // Always the last call after a change, once every per-filter callback
                            // has run.
                            listener?.onComplete()
                        }
                    })
                    // Caching here lets later calls and the other panels' callbacks reach this
                    // same instance.
                    groupPopupView = it
                }
            }

            //锁
            PopupType.LOCK -> {
                // The lock panel's change is forwarded with all and list only, and its half flag
                // is dropped; the group selection is a triple that fills all, half and list of
                // onGroup.
                listLockPopupView ?: ListLockPopupView(requireContext()).also {
                    it.bindData(lockBeans) {
                        dismiss(true)
                    }
                    it.setClickListener(object : GroupListener<Any> {
                        override fun onGroup(all: Boolean, half: Boolean, list: List<Any>) {
                            //修改这里的
                            listener?.onLockChanged(all, list)

                            //修改子的
                            groupPopupView?.let { popupView ->
                                popupView.getSelected()?.let { s ->
                                    listener?.onGroup(s.first, s.second, s.third)
                                }
                            }

                            listCategoryPopupView?.let { popupView->
                                popupView.getSelected()?.let { s ->
                                    listener?.onCategoryChanged(s.first, s.second)
                                }
                            }

                            listSystemPopupView?.let { popupView->
                                popupView.selected?.let { s ->
                                    listener?.onSystemChanged(s.first, s.second)
                                }
                            }
                            listener?.onComplete()
                        }
                    })
                    listLockPopupView = it
                }
            }

            //分类
            PopupType.CATEGORY -> {
                // Same pattern as the lock panel; the change goes to onCategoryChanged, followed
                // by group, lock and system.
                listCategoryPopupView ?: ListCategoryPopupView(requireContext()).also {
                    it.bindData(categoryBeans) {
                        dismiss(true)
                    }
                    it.setClickListener(object : GroupListener<Any> {
                        override fun onGroup(all: Boolean, half: Boolean, list: List<Any>) {
                            //修改这里的
                            listener?.onCategoryChanged(all, list)

                            //修改子的
                            groupPopupView?.let { popupView ->
                                popupView.getSelected()?.let { s ->
                                    listener?.onGroup(s.first, s.second, s.third)
                                }
                            }

                            listLockPopupView?.let { popupView->
                                popupView.getSelected()?.let { s ->
                                    listener?.onLockChanged(s.first, s.second)
                                }
                            }

                            listSystemPopupView?.let { popupView->
                                popupView.selected?.let { s ->
                                    listener?.onSystemChanged(s.first, s.second)
                                }
                            }
                            listener?.onComplete()
                        }
                    })
                    listCategoryPopupView = it
                }
            }

            //系统
            PopupType.SYSTEM -> {
                // Same pattern as the lock panel; the change goes to onSystemChanged, followed by
                // group, lock and category.
                listSystemPopupView ?: ListSystemPopupView(requireContext()).also {
                    it.bindData(systemBeans){
                        dismiss(true)
                    }
                    it.setClickListener(object : GroupListener<Any> {
                        override fun onGroup(all: Boolean, half: Boolean, list: List<Any>) {
                            //修改这里的
                            listener?.onSystemChanged(all, list)

                            //修改子的
                            groupPopupView?.let { popupView ->
                                popupView.getSelected()?.let { s ->
                                    listener?.onGroup(s.first, s.second, s.third)
                                }
                            }

                            listLockPopupView?.let { popupView->
                                popupView.getSelected()?.let { s ->
                                    listener?.onLockChanged(s.first, s.second)
                                }
                            }

                            listCategoryPopupView?.let { popupView->
                                popupView.getSelected()?.let { s ->
                                    listener?.onCategoryChanged(s.first, s.second)
                                }
                            }

                            listener?.onComplete()
                        }
                    })
                    listSystemPopupView = it
                }
            }
        }
    }

    /**
     * For each change, the changed filter is reported first, then the others in a fixed order, and
     * finally onComplete.
     */
    interface FilterListener {
        fun onGroup(all: Boolean, half: Boolean, list: List<*>)
        fun onSystemChanged(all: Boolean, list: List<*>)
        fun onLockChanged(all: Boolean, list: List<*>)
        fun onCategoryChanged(all: Boolean, list: List<*>)
        fun onComplete()
    }

    /**
     * dialog dismiss
     */
    fun dismiss(animated: Boolean = true) {
        // Without animation the dialog is removed at once, without hiding the background first.
        if (!animated) {
            dismissAllowingStateLoss()
            return
        }
        // The listener is attached right after startAnimation, in the same call. The animation
        // only begins on the next drawing pass, so onAnimationStart still reaches it.
        getCurrentView().startAnimation(topHideAnim)
        topHideAnim.setAnimationListener(object: Animation.AnimationListener {

            override fun onAnimationStart(animation: Animation?) {
                // The background disappears as soon as the slide-out begins, not when it ends.
                mBinding.vBackgroup.visibility = View.GONE
            }

            override fun onAnimationEnd(animation: Animation?) {
                // dismissAllowingStateLoss still works when the animation ends after the host has
                // saved its state.
                dismissAllowingStateLoss()
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        })
    }

}
