package app.network

import com.velraria.bean.AppInfoCallbackBean
import com.ralsadex.bmnetwork.bean.IotBaseBean
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 产品信息相关 API（网络层）
 */
interface ProductInfoApi {
    
    /**
     * 获取产品信息
     */
    @POST("/ac-commerce/app/device/thing/product_info")
    suspend fun fetchProductInfo(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): IotBaseBean<AppInfoCallbackBean>

    /**
     * 以 Flow 形式获取产品信息
     */
    @POST("/ac-commerce/app/device/thing/product_info")
    fun fetchProductInfoFlow(
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): Flow<IotBaseBean<AppInfoCallbackBean>>
}
