/*
 * Base activity whose onCreate installs a layout factory that swaps TextView for TCLTextView,
 * inflates the generic ViewBinding, sets the status bar and orientation, then runs the subclass
 * hooks initViewModel, initBinding and loadData in that order. LoadSir wraps the binding root
 * lazily to show loading, empty, error and success states, and reload clicks come back through
 * LoadsirViewModel to reloadData. An application-scoped PageStateViewModel is observed forever so
 * that a state of 1002 finishes the page. onDestroy removes that observer and the network listener
 * and dismisses the submit dialog. Titles go through ToolbarViewModel, with a ToolbarManager
 * created on the first non-null title.
 */
package com.ralsadex.raltavel

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.common.LocaleHelper
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.NetworkUtils
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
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
import com.ralsadex.raltavel.viewmodel.PageStateViewModel
import dallatec.view.SubmitDialog
import dallatec.view.TCLTextView
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.ScreenUtils
import route.nav.RouteNavigator

/**
 * Activity的基类
 */
abstract class BaseActivity<V : ViewBinding> : AppCompatActivity() {
    /**
     * Filled in onCreate from the intent extra of the same name, and stays null when the extra is
     * absent.
     */
    var fromMainPage: String? = null
        protected set

    var fromChildPage: String? = null
        protected set

    protected lateinit var toolbarManager: ToolbarManager

    // 关联的ViewBinding
    lateinit var binding: V
        protected set

    /**
     * Keeps the forever-observer from autoFinish so onDestroy can detach it from the
     * application-scoped LiveData, which would otherwise keep referencing this activity.
     */
    private var observer: Observer<Int>? = null //页面状态监听
    /**
     * Created on the first showSubmitDialog call and reused after that, with only its message
     * updated.
     */
    private var mSubmitDialog: SubmitDialog? = null //提交dialog
    protected open fun showLoading() {
        // The first access to mLoadService registers LoadSir on registerLoadSir(), which reads
        // binding, so calling this before onCreate assigns binding throws
        // UninitializedPropertyAccessException.
        mLoadService.showCallback(LoadingCallback::class.java)
    }

    protected open fun showEmpty() {
        mLoadService.showCallback(EmptyCallback::class.java)
    }

    @SuppressLint("MissingPermission")
    protected fun showError() {
        // Chooses the callback by connectivity: ErrorCallback when a network is connected,
        // HttpErrorCallback when none is.
        if (NetworkUtils.isConnected()) {
            mLoadService.showCallback(ErrorCallback::class.java)
        } else {
            mLoadService.showCallback(HttpErrorCallback::class.java)
        }
    }

    protected fun showSuccess() {
        mLoadService.showSuccess()
    }

    /**
     * Comes from the application-wide provider, so every activity shares one instance and its page
     * state, while the toolbar and LoadSir view models below are scoped to this activity.
     */
    protected val pageStateViewModel: PageStateViewModel by lazy { getAppViewModelProvider().get(PageStateViewModel::class.java) }
    protected val toolbarViewModel: ToolbarViewModel by viewModels()
    protected val loadSirViewModel: LoadsirViewModel by viewModels()

    //是否显示完整标题
    open fun shouldShowFullTitle(): Boolean = false

    /**
     * 初始化标题
     */
    protected open fun initTitle(): TitleBean? = null

    protected open fun bindLifecycleOwner() {}

    /**
     * Listener for receiving notification of network connect status change.
     */
    private val onNetworkStatusChangedListener: NetworkUtils.OnNetworkStatusChangedListener by lazy {
        // Forwards true on connect and false on disconnect to onNetworkStateChanged and drops the
        // network type; being lazy, the same instance is used for both register and unregister.
        object : NetworkUtils.OnNetworkStatusChangedListener {
            override fun onConnected(networkType: NetworkUtils.NetworkType) {
                onNetworkStateChanged(true)
            }

            override fun onDisconnected() {
                onNetworkStateChanged(false)
            }
        }
    }

    /***
     * 网络状态监听改变
     */
    protected open fun onNetworkStateChanged(netState: Boolean?) {}

    /**
     * 重新加载数据
     */
    protected open fun reloadData(parent: ViewGroup?) {
        // The default ignores parent and reloads everything; it is reached when reloadLiveData
        // emits, as wired in initOtherViewModel.
        loadData()
    }

    /**
     * 自定义LoadSir点击监听
     */
    open fun loadSirCustomClick(v: View) {}

    open fun getLoadSir(): LoadSir = LoadSir.getDefault()

    val mLoadService: LoadService by lazy { getLoadSir().register(registerLoadSir()) }

    /**
     * 绑定到loadsir控制的view
     * 默认是绑定ViewBinding的根布局
     */
    protected open fun registerLoadSir(): Any {
        // Subclasses can return a narrower view so that LoadSir covers only part of the screen.
        return binding.root
    }

    /**
     * 基于content布局创建ViewBinding
     */
    @Suppress("UNCHECKED_CAST")
    protected open fun getViewBinding(): V {
        // Passes the content container as the parent, and onCreate then attaches the returned
        // binding root with setContentView; the unchecked cast relies on ViewBindingInflater
        // producing type V.
        val content = window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
        return ViewBindingInflater.inflateBinding(this, content) as V
    }

    override fun getResources(): Resources {
        return super.getResources()
    }

    override fun attachBaseContext(newBase: Context) {
        // Every resource lookup in this activity goes through the context that
        // LocaleHelper.updateContextLocale returns.
        super.attachBaseContext(LocaleHelper.updateContextLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate because a LayoutInflater takes only one factory, and AppCompat
        // installs its own during onCreate only when none is set.
        LayoutInflaterCompat.setFactory2(layoutInflater, object : LayoutInflater.Factory2 {
            override fun onCreateView(
                name: String,
                context: Context,
                attrs: AttributeSet,
            ): View? = null

            override fun onCreateView(
                parent: View?,
                name: String,
                context: Context,
                attrs: AttributeSet,
            ): View? {
                // Only the bare tag "TextView" is replaced; other tags return null, so the
                // inflater creates them the normal way.
                return if ("TextView" == name) TCLTextView(context, attrs)
                else null
            }
        })
        if (resources.configuration.orientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            val screen = ScreenUtils.getScreenSize(this)
            AutoSizeConfig.getInstance().setScreenWidth(screen[1]);
            AutoSizeConfig.getInstance().setScreenHeight(screen[0]);
        }

        super.onCreate(savedInstanceState)
        // Injection runs before the intent extras are read and before the subclass hooks, so
        // injected fields are ready for them.
        RouteNavigator.instance.inject(this)

        fromMainPage = intent.getStringExtra("fromMainPage")
        fromChildPage = intent.getStringExtra("fromChildPage")
        // 初始化ViewBinding
        binding = getViewBinding()
        // 设置activity view
        setContentView(binding.root)
        //设置状态栏
        setStatusBar(true, Color.TRANSPARENT)
        //设置屏幕方向，默认只能竖屏
        setActivityOrientation()
        //绑定lifeCycleOwner
        bindLifecycleOwner()
        //注册网络状态变化监听，并对相应变化进行处理
        NetworkUtils.registerNetworkStatusChangedListener(onNetworkStatusChangedListener)
        //初始化标题
        updateTitle(initTitle())

        // 初始化ViewModel
        initViewModel()
        // 初始化view和数据绑定
        initBinding()
        // 初始化其它viewmodel
        initOtherViewModel()

        // 自动结束，关闭当前页面
        autoFinish()
        // /进入页面，自动调用该方法，加载数据
        loadData()
    }

    /**
     * onCreate calls this with light mode and a transparent color; override it to change the
     * status bar.
     */
    protected open fun setStatusBar(isLightMode: Boolean, color: Int) {
        BarUtils.setStatusBarLightMode(this, isLightMode)
        BarUtils.setStatusBarColor(this, color)
    }

    protected open fun setActivityOrientation() {
        try {
            // Every subclass is fixed to portrait unless it overrides this method; any exception
            // is printed and ignored.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 初始化view和数据绑定，子类必须实现
     */
    protected abstract fun initBinding()

    /**
     * 初始化 ViewModel, 子类必须实现
     */
    protected abstract fun initViewModel()

    /**
     * 页面加载数据
     */
    protected abstract fun loadData()

    /**
     * 初始化其它viewModel
     */
    protected fun initOtherViewModel() {
        //设置重新加载点击事件
        loadSirViewModel.reloadLiveData.observe(this@BaseActivity, {
            // it is the ViewGroup sent by LoadsirViewModel, and the default reloadData simply
            // calls loadData.
            reloadData(it)
        })

        //设置自定义点击事件
        loadSirViewModel.customLiveData.observe(this@BaseActivity, {
            loadSirCustomClick(it)
        })
        //标题双击监听
        toolbarViewModel.doubleClickLiveData.observe(this, Observer {
            // Only true emissions trigger the double-click handler; false is ignored.
            if (!it) return@Observer
            onTitleDoubleClick()
        })
    }


    /**
     * 标题双击监听
     */
    protected open fun onTitleDoubleClick() {

    }

    /**
     * 监听页面状态，状态为1002时关闭页面
     */
    protected fun autoFinish() {
        val finishObserver = Observer<Int> {
            // Only 1002 finishes the page. Because the LiveData is application-scoped, one post of
            // 1002 finishes every live activity that ran autoFinish.
            if (it == 1002) {
                finish()
            }
        }
        observer = finishObserver
        // observeForever ignores the lifecycle, so this observer fires even while the activity is
        // stopped, until onDestroy removes it.
        pageStateViewModel.pageStateLiveData.observeForever(finishObserver)
    }

    /**
     * 获取Application范围的ViewModelProvider
     */
    fun getAppViewModelProvider(): ViewModelProvider = (applicationContext as BaseApplication).appViewModelProvider

    /**
     * 清除Application范围内的ViewModel
     *
     * @param modelClass Class<T>
     */
    fun <T : ViewModel?> cleanAppViewModel(modelClass: Class<T>) =
        (applicationContext as BaseApplication).cleanViewModel(modelClass)

    /**
     * 创建dialog
     */
    @JvmOverloads
    fun showSubmitDialog(message: String?, notBackCancel: Boolean = false) {
        try {
            if (mSubmitDialog == null) {
                mSubmitDialog = SubmitDialog(this, message)
            } else {
                mSubmitDialog!!.updateMessage(message)
            }
            // Applied on every call, so a later call with the default false clears an earlier
            // true.
            mSubmitDialog!!.setNotBackCancel(notBackCancel)
            // Repeated calls while the dialog is visible only update its message and flag.
            if (!mSubmitDialog!!.isShowing) {
                mSubmitDialog!!.showDialog()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 隐藏dialog
     */
    fun hiddenSubmitDialog() {
        try {
            // Does nothing if no dialog was ever created.
            mSubmitDialog?.dismissDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        hiddenSubmitDialog()

        // Runs only when autoFinish registered an observer.
        observer?.let { pageStateViewModel.pageStateLiveData.removeObserver(it) }
        NetworkUtils.unregisterNetworkStatusChangedListener(onNetworkStatusChangedListener)
    }

    protected fun updateTitle(titleBean: TitleBean?) {
        // A null title, such as the default from initTitle, leaves the toolbar untouched and
        // creates no manager.
        if (titleBean == null) return
        // The manager is created once and registered as a lifecycle observer of this activity.
        if (!this::toolbarManager.isInitialized) {
            toolbarManager = ToolbarManager().run {
                lifecycle.addObserver(this)
                this
            }
        }
        // Direct value assignment is LiveData setValue, which must be called on the main thread.
        toolbarViewModel.titleLiveData.value = titleBean
    }
}
