package service

import android.content.Context
import com.ralsadex.raltavel.frame.BaseApplication
import elrevan.utils.CommonApiViewModel

/**
 * 模块间通信入口：取应用级 ViewModelStore 中唯一的 [CommonApiViewModel]，以及按接口类注册在其中的服务
 */
object ServiceRegistry {

    @JvmStatic
    val instance: ServiceRegistry
        get() = this

    /**
     * The context only leads to the application; without one the running BaseApplication is used.
     * Null when the application is not a BaseApplication, so nothing can be registered or found.
     */
    @JvmStatic
    @JvmOverloads
    fun getViewModel(context: Context? = null): CommonApiViewModel? {
        val app = context?.applicationContext as? BaseApplication
            ?: try {
                BaseApplication.instance
            } catch (e: Exception) {
                null
            }
            ?: return null
        return app.appViewModelProvider[CommonApiViewModel::class.java]
    }

    @JvmStatic
    fun getCommonApiViewModel(context: Context?): CommonApiViewModel? = getViewModel(context)

    @JvmStatic
    fun commonApiViewModel(): CommonApiViewModel? = getViewModel()

    /**
     * 取按接口类注册的服务，未注册时为 null
     */
    @JvmStatic
    fun <T> getService(context: Context?, type: Class<T>): T? = getViewModel(context)?.getCommonApi(type)

    @JvmStatic
    fun <T> findService(context: Context?, type: Class<T>): T? = getService(context, type)

    @JvmStatic
    fun <T> find(context: Context?, type: Class<T>): T? = getService(context, type)
}
