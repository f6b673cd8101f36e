/*
 * Builds the user center "mine" screen: it shows account rows, a project status banner and a grid
 * of entries that each open a route or a dialog. The visible rows depend on the selected project
 * from a shared AppProjectViewModel and on HostHelper region checks. initBinding wires the click
 * handlers, and initViewModel observes the project and fills in the phone and email rows once.
 * onResume refreshes the language label each time the screen returns, for example after the
 * language picker route. Every click goes through setOnThrottledClickListener, which blocks repeat
 * taps for 300 ms.
 */
package com.ralsadex.bmusercenter.ui.fragment

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import app.common.CommonLifecycleHelper
import app.common.LocaleHelper
import com.ZalleNia.R
import com.obbebex.viewmodel.UserInfoViewModel
import com.velraria.viewmodel.AppProjectViewModel
import com.ralsadex.raltavel.BaseFragment
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.bmusercenter.databinding.UsercenterFragmentMineBinding
import com.ralsadex.bmusercenter.ui.dialog.RegionSwitchDialog
import com.ralsadex.bmusercenter.viewmodel.UserCenterViewModel
import com.ralsadex.libregion.HostHelper
import com.ralsadex.libregion.UserHelper
import com.syroza.mibemex.bean.CommonDialogDataDefault
import com.syroza.mibemex.core.TclDialog
import java.util.Locale
import dallatec.utils.StatusBarUtil
import route.nav.RouteNavigator

/**
 * 【用户中心模块-我的界面】
 */
class MineFragment : BaseFragment<UsercenterFragmentMineBinding>() {
    private val userVM: UserCenterViewModel by viewModels()

    /**
     * Obtained from appViewModelProvider rather than this fragment's own viewModels() store. NONE
     * skips locking, so the first access must stay on one thread.
     */
    private val appProjectViewModel: AppProjectViewModel by lazy(LazyThreadSafetyMode.NONE) {
        appViewModelProvider.get(AppProjectViewModel::class.java)
    }
    private val mUserInfoViewModel: UserInfoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        appViewModelProvider.get(UserInfoViewModel::class.java)
    }

    /**
     * 获取当前语言
     */
    private fun getCurrentLocale(): String {
        // If getLanguageCode yields null, the device default language is used instead.
        val savedLocale = LocaleHelper.getSavedLocale(requireContext())
        return LocaleHelper.getLanguageCode(savedLocale) ?: Locale.getDefault().language
    }

    private fun hidePhoneMiddle(phone: String?): String? {
        // A null or empty input returns an empty string, never null.
        if (TextUtils.isEmpty(phone)) {
            return ""
        }
        // Any run of 11 digits keeps its first 3 and last 4, so "13812345678" becomes
        // "138****5678". Shorter strings are returned unchanged.
        val phoneNumberPattern = Regex("(\\d{3})\\d{4}(\\d{4})")
        return phone?.replace(phoneNumberPattern, "$1****$2")
    }

    /**
     * Only delegates to loadData, so it does whatever loadData does at that point.
     */
    private fun refreshUI() {
        // 触发重新加载数据
        loadData()
    }

    /**
     * 退出登录弹窗
     */
    fun showLogoutDialog() {
        // Only the second (confirm) button has a listener; it calls
        // CommonLifecycleHelper.notifyLogout.
        TclDialog.newCommonBuilder()
            .setBtnType(2)
            .setContentType(0)
            .setContext(context)
            .setDataTogether(
                CommonDialogDataDefault()
                    .setContent(getString(R.string.txt_logout_tips))
                    .setBtnText1(getString(R.string.txt_cancel))
                    .setBtnText2(getString(R.string.txt_confirm))
                    .setBtnClickListener2 { _, _ ->
                        CommonLifecycleHelper.notifyLogout()
                    })
            .show()
    }

    private fun showProjectItem(enable: Boolean) {
        // An enabled project shows the function and about-us blocks and hides the duplicate
        // about-us row in the account group. A disabled one does the reverse.
        mBinding.layoutFunEnter.root.visibility = if (enable) View.VISIBLE else View.GONE
        mBinding.layoutAboutUs.root.visibility = if (enable) View.VISIBLE else View.GONE
        // Region switching stays hidden in both cases.
        mBinding.layoutFunEnter.kvSwitchRegion.visibility = View.GONE
        mBinding.layoutAccountPravcy.kvAboutUs.visibility = if (enable) View.GONE else View.VISIBLE
        // The values 2 and 0 go straight to the bottom-line setter and are chosen only by the
        // enable flag.
        mBinding.layoutAccountPravcy.kvAccount.setValueBottomLineVisibility(if (enable) 2 else 0)
    }

    /**
     * 显示切换地区对话框
     */
    fun showRegionSwitchDialog() {
        val dialog = RegionSwitchDialog()
        val currentRegion = HostHelper.getSelectedRegionCode()
        // Marks the current region so the dialog can show it as selected.
        dialog.setSelectedRegion(currentRegion)
        dialog.setOnRegionSelectedListener(object : RegionSwitchDialog.OnRegionSelectedListener {
            override fun onRegionSelected(regionCode: String, regionName: String) {
                // 切换地区
                HostHelper.getCountryConfigMap()[regionCode]?.firstOrNull()?.let { config ->
                    HostHelper.selectRegion(config)
                    // 切换地区后刷新UI
                    refreshUI()
                }
            }
        })
        dialog.show(parentFragmentManager, "RegionSwitchDialog")
    }
    
    /**
     * 更新语言显示
     */
    private fun updateLanguageDisplay() {
        val currentLang = getCurrentLocale()
        // Falls back in order: the saved language, then the system language, then English. A saved
        // "fr" on a "zh" system shows Chinese.
        val languageText = when(currentLang) {
            "zh" -> getString(R.string.txt_chinese)
            "en" -> getString(R.string.txt_english)
            else -> {
                val systemLanguage = Locale.getDefault().language
                when(systemLanguage) {
                    "zh" -> getString(R.string.txt_chinese)
                    "en" -> getString(R.string.txt_english)
                    else -> getString(R.string.txt_english)
                }
            }
        }
        mBinding.layoutFunEnter.kvLanguageSetting.setValueText(languageText)
    }

    override fun initBinding() {
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(context)
        // Top padding equal to the status bar height keeps the title below the status bar.
        mBinding.clTitle.setPadding(0, statusBarHeight, 0, 0)

        mBinding.clLoginout.setOnThrottledClickListener(300) {
            showLogoutDialog()
        }
        // The message center row is shown only when HostHelper.isSelectedCn() is true at bind
        // time.
        mBinding.layoutFunEnter.kvMessageCenter.visibility = if(!HostHelper.isSelectedCn()) View.GONE else View.VISIBLE
        mBinding.layoutFunEnter.kvMessageCenter.setOnThrottledClickListener(300) {
            RouteNavigator
                .route("/message/messageActivity")
                .navigate()
        }
        mBinding.layoutFunEnter.kvSwitchRegion.visibility = View.GONE
        // The about-us block and the kvAboutUs row both open the same page with targetPage 1.
        // kvAccount uses 2.
        mBinding.layoutAboutUs.root.setOnThrottledClickListener(300) {
            RouteNavigator
                .route("/usercenter/main")
                .withInt("targetPage", 1)
                .navigate()
        }
        mBinding.layoutFunEnter.kvSwitchRegion.setOnThrottledClickListener(300) {
            showRegionSwitchDialog()
        }
        mBinding.layoutAccountPravcy.kvAccount.setOnThrottledClickListener(300) {
            RouteNavigator
                .route("/usercenter/main")
                .withInt("targetPage", 2)
                .navigate()
        }

        mBinding.layoutAccountPravcy.kvAboutUs.setOnThrottledClickListener(300) {
            RouteNavigator
                .route("/usercenter/main")
                .withInt("targetPage", 1)
                .navigate()
        }

        mBinding.layoutFunEnter.kvLanguageSetting.setOnThrottledClickListener(300) {
            RouteNavigator
                .route("/usercenter/language_select")
                .navigate()
        }
        mBinding.layoutFunEnter.kvUnbindDevice.setOnThrottledClickListener(300) {
            RouteNavigator
                .route("/devicesetting/unbind")
                .navigate()
        }
        mBinding.layoutFunEnter.kvGroupManager.setOnThrottledClickListener(300) {
            RouteNavigator
                .route("/devicesetting/groupmanager")
                .navigate()
        }
        mBinding.layoutFunEnter.kvUpgradeFirmware.setOnThrottledClickListener(300) {
            RouteNavigator
                .route("/devicesetting/firmwareUpgrade")
                .navigate()
        }
        //设备转移
        mBinding.layoutFunEnter.kvMoveDevice.setOnThrottledClickListener(300) {
            RouteNavigator
                .route("/devicesetting/migrateDevice")
                .navigate()
        }
    }

    override fun initTitle(): TitleBean? {
        return TitleBean.build {
            setMainTitle(getString(R.string.txt_user_center))
            setViewLineVisibility(View.GONE)
        }
    }

    override fun initViewModel() {
        // observe(this) ties delivery to the fragment's lifecycle. A null project shows the stop
        // banner with the no-project tip. A disabled project shows it with the choose-another tip.
        // An enabled one hides the banner, though the tip text is still set.
        appProjectViewModel.selectedProjectLiveData.observe(this) { selected ->
            if (null == selected) {
                mBinding.llStop.visibility = View.VISIBLE
                mBinding.tvProjectTip.text = getString(R.string.txt_no_project_and_contact_manager)
                showProjectItem(false)
            } else {
                mBinding.llStop.visibility =
                    if (selected.isProjectEnable()) View.GONE else View.VISIBLE
                showProjectItem(selected.isProjectEnable())
                mBinding.tvProjectTip.text =
                    getString(R.string.txt_project_stop_choose_other_in_home)
            }
        }
        
        // 初始化用户信息
        mBinding.layoutUserInfo.kvPhone.visibility = if (HostHelper.isUserCenterPhoneSupported()) View.VISIBLE else View.GONE
        // The credential is masked by hidePhoneMiddle. The phone and email rows are read only
        // here, so later account changes need initViewModel to run again.
        mBinding.layoutUserInfo.kvPhone.setValueText(hidePhoneMiddle(UserHelper.getIotCredential()))

        mBinding.layoutUserInfo.kvEmail.visibility = if (HostHelper.isUserCenterEmailSupported()) View.VISIBLE else View.GONE
        mBinding.layoutUserInfo.kvEmail.setValueText(UserHelper.getAccountName())

    }

    override fun loadData() {
        showSuccess()
    }

    override fun onResume() {
        // Runs on every resume, so a language chosen on another screen appears on return.
        super.onResume()
        // 更新语言显示
        updateLanguageDisplay()
    }

}

/**
 * Runs [action] on click and keeps the view unclickable for [delay] ms afterwards.
 */
private inline fun View.setOnThrottledClickListener(delay: Long, crossinline action: (View) -> Unit) {
    // The view turns unclickable before the action runs and is re-enabled after delay ms, so
    // double taps within that window are dropped. crossinline is required because action is called
    // inside the listener lambda.
    setOnClickListener { view ->
        isClickable = false
        action(view)
        postDelayed({ isClickable = true }, delay)
    }
}
