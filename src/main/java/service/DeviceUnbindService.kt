package service

import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.velraria.bean.TopicDevicesBean
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Header

/**
 * Device API of the IoT service for a project's devices as the MQTT layer sees them.
 */
interface DeviceUnbindService {

    /**
     * Every device of the project (gateways and their sub-devices) with its product key, for
     * subscribing to their MQTT topics.
     */
    @GET("/ac-commerce/app/device/topic/list")
    fun getTopicDevices(@Header("projectId") projectId: String): Flow<IotBaseBean<TopicDevicesBean>>
}
