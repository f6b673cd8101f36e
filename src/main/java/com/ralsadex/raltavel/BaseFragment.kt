/*
 * Base fragment that inflates a ViewBinding once, wraps its root in a LoadSir LoadService and
 * keeps the resulting view in rootView, so later onCreateView calls hand back the same view.
 * onViewCreated then registers network listeners and the optional back callback and runs the setup
 * chain updateTitle, initViewModel, initOtherViewModel, initBinding and loadData, each a hook
 * subclasses override. The isViewLoaded flag, set by onCreateView on reuse and cleared by
 * onDestroyView, decides whether that setup runs again. The show* methods switch what the
 * LoadService displays and need onCreateView to have run first.
 */
package com.ralsadex.raltavel

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.navigation.NavOptions
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.NetworkUtils
import com.raltavel.R
import com.comm.utils.NetworkStateManager
import com.comm.utils.ViewBindingInflater
import com.comm.viewmodel.ToolbarViewModel
import com.ralsadex.raltavel.bean.TitleBean
import com.ralsadex.raltavel.frame.BaseApplication
import com.ralsadex.raltavel.loadsir.EmptyCallback
import com.ralsadex.raltavel.loadsir.ErrorCallback
import com.ralsadex.raltavel.loadsir.HttpErrorCallback
import com.ralsadex.raltavel.loadsir.LoadingCallback
import com.ralsadex.raltavel.toolbar.ToolbarManager
import com.ralsadex.raltavel.viewmodel.LoadsirViewModel
import dallatec.utils.DoubleClickUtil
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import org.json.JSONException
import org.json.JSONObject

abstract class BaseFragment<V : ViewBinding> : Fragment() {
    var rootView: View? = null
        protected set
    protected lateinit var mLoadService: LoadService
    protected var lazyLoaded: Boolean = false//是否已经加载
    protected var isShow: Boolean = false//是否显示
    /**
     * True only while a cached rootView is being reused; onCreateView sets it and onDestroyView
     * clears it.
     */
    protected var isViewLoaded = false
    lateinit var mBinding: V
    private var isEnableNavigationBack = false
    /**
     * Built once per instance with slide-in and slide-out animations for forward and pop
     * transitions, for subclasses to pass to navigation calls.
     */
    val navOptions =
        NavOptions.Builder().setEnterAnim(R.anim.anim_slide_in_right)
            .setExitAnim(R.anim.anim_slide_out_left).setPopEnterAnim(R.anim.anim_slide_in_left)
            .setPopExitAnim(R.anim.anim_slide_out_right).build()
    /**
     * Lazy, so the same listener object is registered in onViewCreated and unregistered in
     * onDestroy; connect reports true and disconnect reports false to onNetworkStateChanged.
     */
    private val onNetworkStatusChangedListener by lazy {
        object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onConnected(networkType: NetworkUtils.NetworkType) {
               onNetworkStateChanged(true)
            }

            override fun onDisconnected() {
                onNetworkStateChanged(false)
            }

        }
    }

    /**
     * Throws ClassCastException if the application is not a BaseApplication; being lazy, only the
     * first access needs an attached activity.
     */
    val appViewModelProvider by lazy {
        (requireActivity().application as BaseApplication).appViewModelProvider
    }

    private var mOnBackPressedCallback: OnBackPressedCallback? = null
    /**
     * The callback is tied to viewLifecycleOwner and goes away with the view, so it is registered
     * again for a reused view; with the default false flag no callback is added.
     */
    private fun initNavigationBackPressed() {
        if (!isEnableNavigationBack()) return
        mOnBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack(rootView)
            }

        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            mOnBackPressedCallback!!
        )
    }

    /**
     * With a view passed, a double click or a fragment no longer added returns early; with null it
     * finishes the host activity at once.
     */
    open fun goBack(view: View? = null) {
        view?.run {
            if (DoubleClickUtil.isDoubleClick(this) || !this@BaseFragment.isAdded) return
        }
        activity?.finish()
    }

    open fun getLoadSir(): LoadSir = LoadSir.getDefault()


    /**
     * 网络状态监听
     */
    protected open fun onNetworkStateChanged(netState: Boolean?) {

    }

    /**
     * Class.canonicalName is null for anonymous or local subclasses, so callers may get null.
     */
    open fun getScreenUrl(): String? = javaClass.canonicalName


    @Throws(JSONException::class)
    open fun getTrackProperties(): JSONObject = JSONObject()


    @SuppressLint("FragmentLiveDataObserve", "FragmentBackPressedCallback")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Returns before super and all other setup for a reused view, apart from the back
        // callback, so listeners, observers and loadData run once per instance, not on every
        // view rebuild.
        if (isViewLoaded) {
            initNavigationBackPressed()
            return
        }

        super.onViewCreated(view, savedInstanceState)
        // Runs before the listeners and the setup chain, so whatever it prepares is ready for
        // them.
        initParameters()
        //注册网络变化监听
        NetworkUtils.registerNetworkStatusChangedListener(onNetworkStatusChangedListener)
        // Observed with the fragment rather than the view lifecycle; the reuse guard above keeps
        // it to one registration per instance.
        NetworkStateManager.getInstance().mNetworkStateCallback.observe(this) {
            onNetworkStateChanged(it)
        }
        initNavigationBackPressed()
        // Fixed order: title, view models, reload observers, binding, then data.
        if (!isLazyLoad()) {
            updateTitle(initTitle())
            initViewModel()
            initOtherViewModel()
            initBinding()
            loadData()

        }
    }

    protected val toolbarViewModel: ToolbarViewModel by viewModels()
    lateinit var toolbarManager: ToolbarManager

    /**
     * A null title changes nothing; the first non-null one creates a ToolbarManager and adds it as
     * a lifecycle observer, then the title goes into toolbarViewModel, which needs the main
     * thread.
     */
    protected fun updateTitle(titleBean: TitleBean?) {

        titleBean ?: return
        if (!::toolbarManager.isInitialized){
            val manager = ToolbarManager()
            lifecycle.addObserver(manager)
            toolbarManager = manager
        }
        toolbarViewModel.titleLiveData.value = titleBean

    }


    protected open fun initTitle(): TitleBean ? = null

    protected open fun initParameters() {

    }

    /**
     * viewmodel
     */
    protected open fun initViewModel() {
    }


    /**
     * Observes both the activity-scoped and the fragment-scoped LoadsirViewModel, so a reload
     * posted at either scope calls loadData.
     */
    @SuppressLint("FragmentLiveDataObserve")
    protected fun initOtherViewModel() {
        /**
         * 这个地方监听刷新接口
         */
        activityViewModels<LoadsirViewModel>().value.reloadLiveData
            .observe(this@BaseFragment, Observer {
                reloadData(it)
            })

        viewModels<LoadsirViewModel>().value.reloadLiveData
            .observe(this@BaseFragment, Observer {
                reloadData(it)
            })
    }

    /**
     * The ViewGroup is ignored; every reload simply calls loadData again.
     */
    fun reloadData(viewGroup: ViewGroup) {
        loadData()
    }

    protected open fun initBinding() {

    }

    abstract fun loadData()

    protected open fun isEnableNavigationBack(): Boolean = isEnableNavigationBack

    private var activityClass: Class<*>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activityClass = requireActivity().javaClass
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Lazy setup runs only when setVisibility(true) was called and isLazyLoad is true; lazyLoaded
     * keeps it to once per view, while lazyResume runs on every such resume.
     */
    override fun onResume() {
        super.onResume()
        //封装lazyload逻辑
        if (isShow && isLazyLoad()) {
            if (!lazyLoaded) {
                lazyLoaded = true
                updateTitle(initTitle())
                initViewModel()
                initOtherViewModel()
                initBinding()
                loadData()
            }
            //再走真正的onResume逻辑
            lazyResume()
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the back callback and unregisters the network listener that onViewCreated
        // registered.
        mOnBackPressedCallback?.remove()
        NetworkUtils.unregisterNetworkStatusChangedListener(onNetworkStatusChangedListener)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing lazyLoaded lets the lazy setup run again for the next view; clearing
        // isViewLoaded lets onCreateView mark the next reuse.
        if (isLazyLoad()) {
            lazyLoaded = false
        }
        isViewLoaded = false

    }

    protected fun isLazyLoad(): Boolean {
        return false
    }

    protected fun lazyResume() {

    }

    fun setVisibility(isShow: Boolean) {
        this.isShow = isShow
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // First call inflates the binding and registers its root with LoadSir, whose loadLayout
        // wraps the root and becomes rootView. Later calls reuse it, detaching it from its old
        // parent because a view with a parent cannot be added again, so mBinding and mLoadService
        // keep pointing at the same views.
        if (rootView == null) {
            mBinding = getViewBinding(inflater, container)
            bindLifecycleOwner()
            mLoadService = getLoadSir().register(mBinding.root)
            rootView = mLoadService.loadLayout
        } else {
            isViewLoaded = true
            (rootView?.parent as? ViewGroup)?.removeView(rootView)

        }

        return rootView


    }

    protected open fun showEmpty() {
        mLoadService.showCallback(EmptyCallback::class.java)
    }

    @SuppressLint("MissingPermission")
    protected open fun showError() {
        // Shows ErrorCallback when the device is connected and HttpErrorCallback when it is not.
        if (NetworkUtils.isConnected()) mLoadService.showCallback(ErrorCallback::class.java)// 有网
        else mLoadService.showCallback(HttpErrorCallback::class.java) // 网络错误
    }

    // 由 ViewBindingInflater 创建当前页面的 ViewBinding 实例
    @Suppress("UNCHECKED_CAST")
    protected fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): V {
        // Unchecked cast: ViewBindingInflater must return an instance of this fragment's V, or a
        // ClassCastException follows.
        return ViewBindingInflater.inflate(
            this,
            inflater,
            parent, false
        ) as V
    }

    protected fun bindLifecycleOwner() {

    }

    protected open fun showLoading() {
        mLoadService.showCallback(LoadingCallback::class.java)
    }

    protected open fun showSuccess() {
        mLoadService.showSuccess()
    }

    /**
     * Delegates to BaseApplication so the app-wide view model for modelClass is cleared.
     */
    fun <T : ViewModel> cleanAppViewModel(modelClass: Class<T>){
        (requireActivity().application as BaseApplication).cleanViewModel(modelClass)
    }

    @SuppressLint("InternalInsetResource")
    protected fun getStatusBarHeight(): Int {
        // getIdentifier returns 0 when the platform has no such dimen, and getDimensionPixelSize
        // then throws Resources.NotFoundException.
        return resources.getDimensionPixelSize(
            resources.getIdentifier(
                "status_bar_height",
                "dimen",
                "android"
            )
        )
    }

}
