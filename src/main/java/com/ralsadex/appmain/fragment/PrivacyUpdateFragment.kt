/*
 * Shows the privacy agreement screen, either as a first-time consent text or as an updated policy
 * loaded as HTML, and records the user's choice. initBinding reads the mode argument and the
 * "logout_protected" store, then initUi picks a view and wires the two buttons. Confirming writes
 * the agreement flag and pact version, notifies listeners and sets jumpLivData on the
 * SplashViewModel shared with the host activity, so the activity can move on. Cancelling ends the
 * app process. Links in either text open the "/agreement/agreement" route.
 */
package com.ralsadex.appmain.fragment

import android.graphics.Color
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.ZalleNia.R
import com.dallatec.R.color
import com.ralsadex.appmain.SplashViewModel
import com.ralsadex.appmain.bean.PactUpdateBean
import com.ralsadex.appmain.databinding.MainFragmentPrivacyUpdateBinding
import com.ralsadex.raltavel.BaseNavFragment
import com.ralsadex.libmmkv.Mmkv
import com.ralsadex.libmmkv.MmkvCache
import dallatec.utils.StatusBarUtil
import app.common.CommonLifecycleHelper
import app.pact.PactUtils
import pact.PolicyLinkMovementMethod
import route.nav.RouteNavigator

class PrivacyUpdateFragment : BaseNavFragment<MainFragmentPrivacyUpdateBinding>()  {

    /**
     * Disables the button, then ends the app's own process through killProcess on its pid, before
     * posting the runnable that would make the button clickable again.
     */
    class CancelClickListener(private val button: View, private val delayMillis: Long) : View.OnClickListener {
        override fun onClick(v: View) {
            button.isClickable = false
            android.os.Process.killProcess(android.os.Process.myPid())
            button.postDelayed(CancelReenableRunnable(button), delayMillis)
        }
    }

    class CancelReenableRunnable(private val button: View) : Runnable {
        override fun run() {
            button.isClickable = true
        }
    }

    /**
     * Holds the fragment so it can reach its mmkv store, its bean and its shared SplashViewModel;
     * mmkv must already be set by initBinding before any click.
     */
    class ConfirmClickListener(
        private val button: View,
        private val delayMillis: Long,
        private val fragment: PrivacyUpdateFragment
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            button.isClickable = false
            fragment.mmkv.setBool("hasAgreePrivacyPolicy", true)
            if (fragment.bean != null) {
                val bean: PactUpdateBean? = fragment.bean
                bean?.let {
                    // Only the update view sets bean, so the first-consent view never saves a
                    // version code here.
                    PactUtils.saveLocalVersionCode(it.id)
                }
            }
            CommonLifecycleHelper.instance.notifyPrivacyPolicyAgreed()
            // Reads the same "logout_protected" store as fragment.mmkv; if no version code was
            // ever saved, getInt returns the default -1, which is below 0, so fresh pact info is
            // requested.
            if (MmkvCache.getMmkv("logout_protected")
                    .getInt("main_pact_local_versioncode", -1) < 0) {
                fragment.splashViewModel.loadNewPactInfo()
            }
            // Setting the LiveData to true is the signal observers of the shared view model act on
            // to leave this screen.
            fragment.splashViewModel.jumpLivData.value = true
            button.postDelayed(ConfirmReenableRunnable(button), delayMillis)
        }
    }

    class ConfirmReenableRunnable(private val button: View) : Runnable {
        override fun run() {
            button.isClickable = true
        }
    }

    /**
     * Returns the activity's ViewModelStore so splashViewModel is the activity-scoped instance,
     * not one owned by this fragment.
     */
    class ViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            val activity = fragment.requireActivity()
            return activity.viewModelStore
        }
    }

    class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?, private val fragment: Fragment) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            return extrasProducer?.let { it() } ?: fragment.requireActivity().defaultViewModelCreationExtras
        }
    }

    /**
     * Uses the activity's default factory, which matches the activity-scoped store above.
     */
    class ViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            val activity = fragment.requireActivity()
            return activity.defaultViewModelProviderFactory
        }
    }

    // Shared with the host activity
    private val splashViewModel: SplashViewModel by createViewModelLazy(
        SplashViewModel::class,
        ViewModelStoreProducer(this),
        ViewModelFactoryProducer(this)
    )

    /**
     * Assigned in initBinding before initUi runs; ConfirmClickListener writes the agreement flag
     * into it.
     */
    lateinit var mmkv: Mmkv
    /**
     * Zero selects the first-consent text; any other value selects the updated policy from
     * PactUtils.
     */
    private var curMode = 0
    /**
     * Filled with the URL spans found in the last HTML shown by showUpdatePactView.
     */
    private var curURLSpan: Array<URLSpan>? = null
    var bean: PactUpdateBean? = null

    /**
     * Clicking opens the agreement route with type 2; the text draws red with no underline.
     */
    class PrivacyPolicySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            RouteNavigator.build("/agreement/agreement")
                .withInt("agreement_type", 2)
                .navigate()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#ff4040")
            ds.isUnderlineText = false
        }
    }

    /**
     * Same as PrivacyPolicySpan but passes agreement type 1.
     */
    class UserAgreementSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            RouteNavigator.build("/agreement/agreement")
                .withInt("agreement_type", 1)
                .navigate()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = Color.parseColor("#ff4040")
            ds.isUnderlineText = false
        }
    }

    /**
     * Back closes the whole host activity rather than popping this fragment.
     */
    override fun goBack(view: View?) {
        activity?.finish()
    }

    /**
     * Needs curMode and mmkv set first, so it must run after initBinding has read them.
     */
    private fun initUi() {
        StatusBarUtil.setStatusBar(activity, true, 0)
        if (curMode == 0)
            showFirstPactView()
        else {
            bean = PactUtils.getMainPact()
            showUpdatePactView(bean)
        }
        mBinding.btnCancel.setOnClickListener(CancelClickListener(mBinding.btnCancel, 300))
        mBinding.btnComfirm.setOnClickListener(ConfirmClickListener(mBinding.btnComfirm, 300, this))
    }

    /**
     * Builds the first-consent text by inserting the two agreement names into a format string,
     * then makes each name clickable.
     */
    private fun showFirstPactView() {
        val format2 = resources.getString(R.string.txt_privacy_update_content_2)
        val str1 = resources.getString(R.string.txt_user_agreement)
        val str2 = resources.getString(R.string.txt_privacy_policy_name)
        val str = String.format(format2, str1, str2)
        val spannableString = SpannableStringBuilder(str)
        // indexOf finds only the first occurrence; if a name is not found, s1 or s2 is -1 and that
        // span is skipped.
        val s1 = str.indexOf(str1)
        val e1 = s1 + str1.length
        val s2 = str.indexOf(str2)
        val e2 = s2 + str2.length
        if (s1 != -1) {
            spannableString.setSpan(UserAgreementSpan(), s1, e1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (s2 != -1) {
            spannableString.setSpan(PrivacyPolicySpan(), s2, e2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // A transparent highlight stops the tapped link from showing a colored background;
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        mBinding.tvContent2.highlightColor = resources.getColor(color.comm_transparent)
        mBinding.tvContent2.movementMethod = LinkMovementMethod.getInstance()
        mBinding.tvContent2.text = spannableString
    }

    private fun showUpdatePactView(bean: PactUpdateBean?) {
        // With a null bean or empty content nothing changes, leaving the layout's default text.
        if (bean != null && !TextUtils.isEmpty(bean.content)) {
            mBinding.tvContent2.visibility = View.GONE
            mBinding.tvTitle1.text = bean.title
            try {
                val fromHtml = Html.fromHtml(bean.content)
                // If the parsed HTML is not Spannable, the cast throws and the empty catch leaves
                // the views as they were.
                val spannable = fromHtml as Spannable
                val foregroundColorSpans = spannable.getSpans(0, spannable.length, ForegroundColorSpan::class.java)
                // Any colored text in the HTML makes the TextView draw its links red.
                if (foregroundColorSpans != null && foregroundColorSpans.isNotEmpty()) {
                    mBinding.tvContent1.setLinkTextColor(Color.parseColor("#ff4040"))
                }
                curURLSpan = spannable.getSpans(0, spannable.length, URLSpan::class.java)
                // Covers each URL span's range with a span that clears underlining, so the links
                // draw without underlines.
                curURLSpan?.forEach {
                    spannable.setSpan(
                        object : UnderlineSpan() {
                            override fun updateDrawState(tp: TextPaint) {
                                tp.isUnderlineText = false
                            }
                        }, spannable.getSpanStart(it), spannable.getSpanEnd(it), 0
                    )
                }
                mBinding.tvContent1.text = fromHtml
                mBinding.tvContent1.movementMethod = PolicyLinkMovementMethod(object : PolicyLinkMovementMethod.LinkListener {
                    override fun onLinkClicked(linkText: String, linkType: PolicyLinkMovementMethod.LinkType) {
                        Log.i("TAG", "onLinkClicked: $linkText     $linkType")
                        // Only WEB_URL links are routed; other link types are just logged.
                        if (linkType == PolicyLinkMovementMethod.LinkType.WEB_URL) {
                            gotoAgreementActivity(linkText, "")
                        }
                    }

                    override fun onLinkInvalid(message: String?) {
                    }

                }, requireContext())
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Opens the agreement route with a URL and page title instead of an agreement type.
     */
    private fun gotoAgreementActivity(url: String, @Suppress("SameParameterValue") title: String) {
        RouteNavigator.build("/agreement/agreement")
            .withString("card_pager_title", title)
            .withString("url", url)
            .navigate()
    }

    override fun initBinding() {
        // A missing arguments bundle gives mode 0, the first-consent view.
        curMode = arguments?.getInt("FLAG_MODLE") ?: 0
        mmkv = MmkvCache.getMmkv("logout_protected")
        initUi()
    }

    /**
     * No loading is needed, so the success state is shown at once.
     */
    override fun loadData() {
        showSuccess()
    }
}
