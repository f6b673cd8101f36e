package route.nav

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Group$$arouter`
import com.ralsadex.librouter.startup.TclRouterInitializer

private const val TAG = "RouteNavigator"

/**
 * <h2>路由</h2>
 * 页面跳转统一入口：[build] 得到 [RouteBuilder]（带重定向与屏蔽名单），底层为 ARouter。
 * 作为接口时，是注册在 CommonApiViewModel 中、供其它模块打开非设备 RN 页面的服务。
 */
interface RouteNavigator {

    fun navigateToNonDeviceRn(productKey: String, context: Context?, bundle: Bundle?)

    fun navigateByMessage(path: String?, context: Context?, bundle: Bundle?)

    companion object {
        @JvmField
        val INSTANCE: Companion = this

        @JvmField
        val instance: Companion = this

        @JvmField
        val navigator: Companion = this

        /**
         * 初始化ARouter并登记应用的路由表。TclRouterInitializer 先设置 mContext 再调用。
         */
        fun init() {
            val application = TclRouterInitializer.mContext.applicationContext as Application
            // ARouter finds its route tables by scanning the installed dex files, and its last init
            // step looks up its own interceptor service by path; ARouter's own group is therefore
            // loaded before init, and the app's groups are added afterwards.
            LogisticsCenter.addRouteGroupDynamic("arouter", `ARouter$$Group$$arouter`())
            ARouter.init(application)
            registerRoutes()
        }

        /**
         * 登记 [AppRoutes] 中的路由；尚未编入的类跳过
         */
        private fun registerRoutes() {
            val groups = LinkedHashMap<String, MutableMap<String, RouteMeta>>()
            for ((path, className) in AppRoutes.routes) {
                val destination = try {
                    Class.forName(className)
                } catch (e: ClassNotFoundException) {
                    Log.w(TAG, "route $path skipped: $className is not in this build")
                    continue
                }
                val group = path.substring(1, path.indexOf('/', 1))
                val isProvider = IProvider::class.java.isAssignableFrom(destination)
                val type = if (isProvider) RouteType.PROVIDER else RouteType.ACTIVITY
                val meta = RouteMeta.build(type, destination, path, group, null, -1, Int.MIN_VALUE)
                groups.getOrPut(group) { LinkedHashMap() }[path] = meta
                if (isProvider) registerProvider(destination, meta)
            }
            for (routes in groups.values) {
                ARouter.getInstance().addRouteGroup(IRouteGroup { atlas -> atlas.putAll(routes) })
            }
        }

        /**
         * A provider is also found by the service interfaces it implements
         * (ARouter.navigation(SerializationService::class.java)); ARouter keeps that index only in
         * its package-private Warehouse, which is filled here the way a generated table would.
         */
        private fun registerProvider(destination: Class<*>, meta: RouteMeta) {
            try {
                val field = Class.forName("com.alibaba.android.arouter.core.Warehouse")
                    .getDeclaredField("providersIndex")
                field.isAccessible = true
                @Suppress("UNCHECKED_CAST")
                val index = field.get(null) as MutableMap<String, RouteMeta>
                for (service in destination.interfaces) {
                    if (IProvider::class.java.isAssignableFrom(service) && service != IProvider::class.java) {
                        index[service.name] = meta
                    }
                }
            } catch (e: ReflectiveOperationException) {
                Log.e(TAG, "provider ${meta.path} not indexed", e)
            }
        }

        fun build(path: String): RouteBuilder = RouteBuilder().setPath(path)

        fun route(path: String): RouteBuilder = build(path)

        fun navigate(path: String): RouteBuilder = build(path)

        /**
         * 从某个 view 发起跳转，目标由 [RouteBuilder.to] 给出
         */
        fun from(view: View): RouteBuilder = RouteBuilder().from(view.context)

        /**
         * 注入 @Autowired 字段
         */
        fun inject(target: Any) {
            ARouter.getInstance().inject(target)
        }

        fun getRouter(): Companion = this

        fun <T> findService(service: Class<out T>): T? = ARouter.getInstance().navigation(service)
    }
}
