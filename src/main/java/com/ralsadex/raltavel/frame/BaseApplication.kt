/*
 * Application base class that also owns an app-wide ViewModelStore, so view models fetched through
 * appViewModelProvider live as long as the process and are shared by every screen. It wraps the
 * base context and every getResources call with the locale from LocaleHelper, and rebuilds a
 * locale context when the wanted language differs from the cached one. onCreate initialises
 * utilities, LoadSir and network-state observation, then debounces configuration changes to
 * recompute AutoSize screen dimensions. The companion keeps a static reference set in
 * attachBaseContext, so instance works even before onCreate.
 */
package com.ralsadex.raltavel.frame

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.Utils
import com.comm.utils.ActivityTracker
import com.comm.utils.NetworkStateManager
import com.kingja.loadsir.core.LoadSir
import com.ralsadex.raltavel.loadsir.EmptyCallback
import com.ralsadex.raltavel.loadsir.ErrorCallback
import com.ralsadex.raltavel.loadsir.HttpErrorCallback
import com.ralsadex.raltavel.loadsir.LoadingCallback
import app.common.LocaleHelper
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.utils.ScreenUtils

abstract class BaseApplication : Application(), ViewModelStoreOwner {
    /**
     * Created on first access; it holds every view model obtained from appViewModelProvider for
     * the life of the process.
     */
    private val mAppViewModelStore: ViewModelStore by lazy {
        ViewModelStore()
    }

    /**
     * AndroidViewModelFactory passes this Application to the constructors of AndroidViewModel
     * subclasses.
     */
    val appViewModelProvider: ViewModelProvider by lazy {
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(this))
    }

    override val viewModelStore: ViewModelStore
        get() = mAppViewModelStore

    @MainThread
    fun <T : ViewModel?> cleanViewModel(modelClass: Class<T>) {
        // Anonymous and local classes have no canonical name, so nothing is removed for them.
        val canonicalName: String = modelClass.getCanonicalName() ?: return
        // This is the key ViewModelProvider uses for get(modelClass) without an explicit key, so
        // view models stored under a custom key are not affected.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
        try {
            // The store's private map is looked up as mMap first and as map otherwise; if neither
            // exists, the exception is printed and the store is unchanged.
            val field = try {
                mAppViewModelStore.javaClass.getDeclaredField("mMap")
            } catch (e: NoSuchFieldException) {
                mAppViewModelStore.javaClass.getDeclaredField("map")
            }
            field.isAccessible = true
            val viewModels = field[mAppViewModelStore] as HashMap<String, ViewModel>
            // Only the store's reference is dropped, so the next provider get for this class
            // creates a fresh instance.
            viewModels.remove(key)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    open val isDebugRuntime: Boolean
        get() = try {
            val info = this.applicationInfo
            // True when the FLAG_DEBUGGABLE bit is set; any exception while reading the flags
            // yields false.
            info.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        } catch (e: java.lang.Exception) {
            false
        }

    private var mLocaleContext: Context? = null

    private fun getLocaleResources(): Resources {
        val locale = LocaleHelper.getLocale(this)
        val systemLocale = LocaleHelper.getSystemLocale(mLocaleContext)
        var resources: Resources? = null
        // The locale context is rebuilt when none exists yet or when its language differs from the
        // one LocaleHelper wants, for example a saved "fr" against a context still in "en";
        // otherwise the cached context is reused.
        if (mLocaleContext == null || systemLocale?.language != locale.language) {
            val configuration: Configuration = super.getResources().configuration
            // From API 24 a separate configuration context carries the locale; below that, the
            // shared Resources are updated in place and the base context serves as the locale
            // context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(locale)
                mLocaleContext = createConfigurationContext(configuration)
            } else {
                configuration.locale = locale
                val dm = super.getResources().displayMetrics
                super.getResources().updateConfiguration(configuration, dm)
                mLocaleContext = baseContext
            }
        }
        if (mLocaleContext != null) {
            resources = mLocaleContext!!.resources
        }
        // Falls back to the unwrapped resources when no locale context is available.
        if (resources == null) {
            return super.getResources()
        }
        return resources
    }

    /**
     * 初始化[LoadSir]
     */
    private fun initLoadSir() {
        // Registers the four state callbacks as LoadSir's global defaults for later registrations
        // in the app.
        LoadSir.beginBuilder()
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .addCallback(HttpErrorCallback())
            .addCallback(LoadingCallback())
            .commit()
    }

    companion object {
        private const val DEFAULT_KEY = "androidx.lifecycle.ViewModelProvider.DefaultKey"
        private lateinit var app: BaseApplication

        private val applicationByReflect: Application?
            /**
             * 反射获取Application
             */
            get() {
                try {
                    // Asks android.app.ActivityThread for the process Application; any reflection
                    // failure returns null.
                    val activityThreadClass = Class.forName("android.app.ActivityThread")
                    val activityThread = activityThreadClass.getMethod("currentActivityThread")
                        .invoke(null as Any?)
                    val app = activityThreadClass.getMethod("getApplication")
                        .invoke(activityThread)
                    return app as Application
                } catch (e: Exception) {
                    return null
                }
            }

        @JvmStatic
        val instance: BaseApplication
            @JvmName("instance")
            get() {
                // This path runs only if instance is read before attachBaseContext; if the
                // reflected Application is not a BaseApplication, app stays unset and reading it
                // throws UninitializedPropertyAccessException.
                if (!::app.isInitialized) {
                    val application = applicationByReflect
                    if (application is BaseApplication) {
                        app = application
                    }
                }
                return app
            }

        /**
         * Same as [instance], for callers that use the getter form.
         */
        @JvmStatic
        fun getInstance(): BaseApplication = instance
    }

    /**
     * Bound to the main looper, so the delayed AutoSize runnable runs on the UI thread.
     */
    private var mHandler = Handler(Looper.getMainLooper())
    private var mAutoSizeRunnable: Runnable? = null
    override fun attachBaseContext(base: Context) {
        // The base context is replaced by a locale-adjusted one before super is called, and the
        // result is cached for getLocaleResources.
        mLocaleContext = LocaleHelper.updateContextLocale(base)
        super.attachBaseContext(mLocaleContext)
        // Assigned here rather than in onCreate, so instance already works during early startup.
        app = this
    }

    override fun getResources(): Resources {
        return getLocaleResources()
    }

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        initLoadSir()
        // The network state manager receives process lifecycle events as the app moves between
        // foreground and background.
        ProcessLifecycleOwner.get().lifecycle.addObserver(NetworkStateManager.getInstance())
        registerComponentCallbacks(object : ComponentCallbacks {

            override fun onConfigurationChanged(newConfig: Configuration) {
                // Cancels any pending update, so a burst of changes triggers a single recompute
                // 500 ms after the last one.
                if (mAutoSizeRunnable != null) {
                    mHandler.removeCallbacks(mAutoSizeRunnable!!)
                }
                mAutoSizeRunnable = Runnable {
                    val screenSize = ScreenUtils.getScreenSize(this@BaseApplication)
                    // The two screenSize entries become width and height in portrait and are
                    // swapped in landscape.
                    if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        AutoSizeConfig.getInstance().setScreenWidth(screenSize[0])
                        AutoSizeConfig.getInstance().setScreenHeight(screenSize[1])
                    } else {
                        AutoSizeConfig.getInstance().setScreenWidth(screenSize[1])
                        AutoSizeConfig.getInstance().setScreenHeight(screenSize[0])
                    }
                    val topActivity = ActivityTracker.getTopActivity()
                    // Reapplies AutoSize density to the topmost tracked activity so it uses the
                    // new dimensions.
                    if (topActivity is Activity) {
                        AutoSize.autoConvertDensityOfGlobal((topActivity as Activity))
                    }
                }
                mHandler.postDelayed(mAutoSizeRunnable!!, 500L)
            }

            override fun onLowMemory() {}
        })
    }


}
