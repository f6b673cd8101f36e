package service

import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.velraria.bean.DeviceUnbindListItem
import com.velraria.bean.DeviceUnbindListRequest
import com.velraria.bean.DeviceUnbindRequest
import com.velraria.bean.TopicDevicesBean
import com.velraria.bean.UnbindDeviceBean
import kotlinx.coroutines.flow.Flow
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Device API of the IoT service for a project's devices as the MQTT layer sees them, and for
 * unbinding them from the user (device settings).
 */
interface DeviceUnbindService {

    /**
     * Every device of the project (gateways and their sub-devices) with its product key, for
     * subscribing to their MQTT topics.
     */
    @GET("/ac-commerce/app/device/topic/list")
    fun getTopicDevices(@Header("projectId") projectId: String): Flow<IotBaseBean<TopicDevicesBean>>

    /** The gateways of the project the user may unbind (with their sub-device counts). */
    @GET("/ac-commerce/app/device/unbind/list")
    fun getUnbindList(@Header("projectId") projectId: String): Flow<IotBaseBean<UnbindDeviceBean>>

    /** Unbinds gateways: {"deviceInfos": [{"userId", "deviceId"}, ...]}. */
    @POST("/ac-commerce/app/device/multiUnbind")
    fun unbindDevices(@Body body: RequestBody): Flow<IotBaseBean<Any?>>

    /** The user's devices of a project, gateways with their sub-devices, for the unbind screen. */
    @POST("/ac-commerce/app/device/unbind/device-list")
    fun getDeviceUnbindList(@Body request: DeviceUnbindListRequest): Flow<IotBaseBean<List<DeviceUnbindListItem>>>

    /** Unbinds the given devices of a project from the user. */
    @POST("/ac-commerce/app/device/unbind")
    fun deviceUnbind(@Body request: DeviceUnbindRequest): Flow<IotBaseBean<Any?>>
}
