/*
 * Declares Retrofit calls that return Flows of IotBaseBean: one reads MQTT info from a URL the
 * caller supplies whole, the other posts device property changes.
 */
package app.network

import com.ralsadex.bmmqtt.bean.MqttInfo
import com.ralsadex.bmmqtt.bean.MqttPropertySetBean
import com.ralsadex.bmnetwork.bean.IotBaseBean
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url

interface MqttApi {
    /**
     * 获取 MQTT 信息
     */
    @GET
    fun getMqttInfo(@Url url: String): Flow<IotBaseBean<MqttInfo>>


    /**
     * The four identity values travel as HTTP headers, not in the body; the leading slash makes
     * Retrofit resolve the path from the base URL's host root.
     */
    @POST("/ac-commerce/app/device/property/set")
    fun setDeviceProperty(
        @Header("projectId") projectId: String,
        @Header("deviceId") deviceId: String,
        @Header("productKey") productKey: String,
        @Header("userId") userId: String,
        @Body body: MqttPropertySetBean
    ): Flow<IotBaseBean<Any>>
}
