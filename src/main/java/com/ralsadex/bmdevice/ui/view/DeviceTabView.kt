/*
 * Shows a horizontal row of device-status tabs (all, running, offline, fault) with their counts,
 * highlights the selected tab, and shows a right-edge fade while more tabs are off-screen. Tapping
 * a tab that is not current shows a loading dialog and asks deviceListViewModel to reload for that
 * status. The highlight changes only when selDeviceStatus emits, and the dialog closes when
 * refreshFinished emits. distinctSelDeviceStatus remembers the last status applied, so repeated
 * emissions and taps on the current tab are skipped.
 */
package com.ralsadex.bmdevice.ui.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import com.velraria.viewmodel.AppProjectViewModel
import com.ralsadex.bmdeviceui.databinding.ViewDeviceTabBinding
import com.syroza.mibemex.core.TclDialog
import com.ralsadex.raltavel.frame.BaseApplication

class DeviceTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DeviceBaseView<ViewDeviceTabBinding>(context, attrs, defStyleAttr) {

    private val appProjectViewModel: AppProjectViewModel by lazy {
        BaseApplication.instance.appViewModelProvider.get(AppProjectViewModel::class.java)
    }

    /**
     * Last status applied to the tabs. It is -1 until loadData or the first observed value, so the
     * first value always counts as a change. The click handlers read it to skip reloading the tab
     * already shown.
     */
    internal var distinctSelDeviceStatus = -1

    private var mOnScrollChangedListener: ViewTreeObserver.OnGlobalLayoutListener? =
            null

    /**
     * Resets every tab to unselected: indicator lines become INVISIBLE, so they keep their layout
     * space, and text weight returns to normal. Each branch of selectDeviceStatus calls this first
     * so only one tab ends up bold.
     */
    private fun clearAllSelect() {
        // 清除所有选中状态
        mBindingV.tvAllDevice.isSelected = false
        mBindingV.tvRunning.isSelected = false
        mBindingV.tvOffline.isSelected = false
        mBindingV.tvFault.isSelected = false
        // 隐藏所有底部指示线
        mBindingV.vAllDeviceBottom.visibility = View.INVISIBLE
        mBindingV.vRunningBottom.visibility = View.INVISIBLE
        mBindingV.vOfflineBottom.visibility = View.INVISIBLE
        mBindingV.vFaultBottom.visibility = View.INVISIBLE
        // 重置字体样式
        mBindingV.tvAllDevice.setTypeface(Typeface.create(mBindingV.tvAllDevice.typeface, Typeface.NORMAL))
        // The other tabs take their base typeface from tvAllDevice, which the line above has just
        // reset to normal, so these lines must run after it.
        mBindingV.tvRunning.setTypeface(mBindingV.tvAllDevice.typeface, Typeface.NORMAL)
        mBindingV.tvOffline.setTypeface(mBindingV.tvAllDevice.typeface, Typeface.NORMAL)
        mBindingV.tvFault.setTypeface(mBindingV.tvAllDevice.typeface, Typeface.NORMAL)
    }

    /**
     * Codes other than the four constants fall to the else branch and select the all-devices tab.
     * For example, -1 highlights "all".
     */
    private fun selectDeviceStatus(selDeviceStatus:Int) {
        Log.i("DeviceTabView", "selectDeviceStatus: $selDeviceStatus")
        when (selDeviceStatus) {
            DEVICE_STATUS_ALL -> { // 全部
                clearAllSelect()
                mBindingV.tvAllDevice.isSelected = true
                mBindingV.vAllDeviceBottom.visibility = View.VISIBLE
                mBindingV.tvAllDevice.setTypeface(mBindingV.tvAllDevice.typeface, Typeface.BOLD)
            }
            DEVICE_STATUS_RUNNING -> { // 运行中
                clearAllSelect()
                mBindingV.tvRunning.isSelected = true
                mBindingV.vRunningBottom.visibility = View.VISIBLE
                // The base typeface comes from tvAllDevice, left normal by clearAllSelect, and is
                // then bolded.
                mBindingV.tvRunning.setTypeface(mBindingV.tvAllDevice.typeface, Typeface.BOLD)
            }
            DEVICE_STATUS_OFFLINE -> { // 离线
                clearAllSelect()
                mBindingV.tvOffline.isSelected = true
                mBindingV.vOfflineBottom.visibility = View.VISIBLE
                mBindingV.tvOffline.setTypeface(mBindingV.tvAllDevice.typeface, Typeface.BOLD)
            }
            DEVICE_STATUS_FAULT -> { // 故障
                clearAllSelect()
                mBindingV.tvFault.isSelected = true
                mBindingV.vFaultBottom.visibility = View.VISIBLE
                mBindingV.tvFault.setTypeface(mBindingV.tvAllDevice.typeface, Typeface.BOLD)
            }
            else -> { // 默认选中全部
                clearAllSelect()
                mBindingV.tvAllDevice.isSelected = true
                mBindingV.vAllDeviceBottom.visibility = View.VISIBLE
                mBindingV.tvAllDevice.setTypeface(mBindingV.tvAllDevice.typeface, Typeface.BOLD)
            }
        }
    }

    /**
     * Shows the fade only when the content is wider than the container and not yet scrolled to the
     * end. Example: content 600 and visible 400 give a limit of 200, so scrollX 150 shows the fade
     * and scrollX 200 hides it. If there is no child, the method returns without changing the
     * fade.
     */
    private fun updateRightFadeVisibility() {
        val scrollView = mBindingV.scrollContainer
        val horizontalScrollView = scrollView.getChildAt(0) ?: return
        val contentWidth = horizontalScrollView.width
        val visibleWidth = scrollView.width

        // 等 layout 完成后再判断
        if (contentWidth > 0 && visibleWidth > 0) {
            if (contentWidth > visibleWidth) {
                val scrollX = scrollView.scrollX
                val isScrolledToEnd = scrollX >= (contentWidth - visibleWidth)
                mBindingV.vRightFade.visibility =
                    if (isScrolledToEnd) View.GONE else View.VISIBLE
            } else {
                // 不需要滚动
                mBindingV.vRightFade.visibility = View.GONE
            }
        } else {
            // Widths are zero before the first layout, so the fade starts hidden.
            mBindingV.vRightFade.visibility = View.GONE
        }
    }

    override fun initViewModel() {
        // Values equal to the one already applied are ignored. A null value would make it!! throw.
        deviceListViewModel.selDeviceStatus.observe(this) {
            if (distinctSelDeviceStatus == it) {
                return@observe
            }
            distinctSelDeviceStatus = it!!
            selectDeviceStatus(it)
        }
        appProjectViewModel.deviceOverViewLiveData.observe(this) {
            // A null overview or a null list displays "(0)".
            mBindingV.tvAllDeviceNum.text = "(${it?.allDeviceCount ?: 0})"
            mBindingV.tvRunNum.text = "(${it?.normal?.size ?: 0})"
            mBindingV.tvOfflineNum.text = "(${it?.offline?.size ?: 0})"
            mBindingV.tvFaultNum.text = "(${it?.fault?.size ?: 0})"
        }
        deviceListViewModel.refreshFinished.observe(this) {
            // Closes the dialog opened by a tab tap.
            TclDialog.dismissLoading()
        }
    }

    /**
     * Applies the current status at once, treating null as "all", and records it so the matching
     * observer emission is skipped.
     */
    override fun loadData() {
        val selDeviceStatus = deviceListViewModel.selDeviceStatus.value
        distinctSelDeviceStatus = selDeviceStatus ?: DEVICE_STATUS_ALL
        selectDeviceStatus(selDeviceStatus ?: DEVICE_STATUS_ALL)
        updateRightFadeVisibility()
    }

    override fun initBinding() {
        // A global layout runs after each layout pass, when the widths needed for the fade check
        // are known. onDetachedFromWindow removes this listener.
        mOnScrollChangedListener = ViewTreeObserver.OnGlobalLayoutListener {
            updateRightFadeVisibility()
        }
        viewTreeObserver.addOnGlobalLayoutListener(mOnScrollChangedListener)
        mBindingV.scrollContainer.setOnScrollChangeListener { _, _, _, _, _ ->
            updateRightFadeVisibility()
        }
        mBindingV.llytAllDevice.setOnClickListener {
            // Disables the tab for 300 ms to drop rapid repeat taps. It is re-enabled whether or
            // not a reload started, and the highlight is left for the selDeviceStatus observer to
            // change.
            mBindingV.llytAllDevice.isClickable = false
            if (distinctSelDeviceStatus != DEVICE_STATUS_ALL) {
                TclDialog.showLoading(context)
                deviceListViewModel.loadDeviceList(true, DEVICE_STATUS_ALL)
            }
            mBindingV.llytAllDevice.postDelayed({ mBindingV.llytAllDevice.isClickable = true }, 300)
        }
        mBindingV.llytRun.setOnClickListener {
            mBindingV.llytRun.isClickable = false
            if (distinctSelDeviceStatus != DEVICE_STATUS_RUNNING) {
                TclDialog.showLoading(context)
                deviceListViewModel.loadDeviceList(true, DEVICE_STATUS_RUNNING)
            }
            mBindingV.llytRun.postDelayed({ mBindingV.llytRun.isClickable = true }, 300)
        }
        mBindingV.llytOffline.setOnClickListener {
            mBindingV.llytOffline.isClickable = false
            if (distinctSelDeviceStatus != DEVICE_STATUS_OFFLINE) {
                TclDialog.showLoading(context)
                deviceListViewModel.loadDeviceList(true, DEVICE_STATUS_OFFLINE)
            }
            mBindingV.llytOffline.postDelayed({ mBindingV.llytOffline.isClickable = true }, 300)
        }
        mBindingV.llytFault.setOnClickListener {
            mBindingV.llytFault.isClickable = false
            if (distinctSelDeviceStatus != DEVICE_STATUS_FAULT) {
                TclDialog.showLoading(context)
                deviceListViewModel.loadDeviceList(true, DEVICE_STATUS_FAULT)
            }
            mBindingV.llytFault.postDelayed({ mBindingV.llytFault.isClickable = true }, 300)
        }

    }


    companion object{
        /**
         * Codes passed to loadDeviceList and compared with selDeviceStatus. Running uses 8, not
         * the next number in sequence.
         */
        private const val DEVICE_STATUS_ALL = 1 // 全部
        private const val DEVICE_STATUS_RUNNING = 8 // 运行中
        private const val DEVICE_STATUS_OFFLINE = 3 // 离线
        private const val DEVICE_STATUS_FAULT = 4 // 故障
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removes the listener so the tree observer stops calling updateRightFadeVisibility after
        // the view is detached.
        mOnScrollChangedListener?.let {
            viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
    }

}
