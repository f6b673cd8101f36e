package api

import com.ralsadex.bmiot_device_search.beans.ManualNetwork
import com.ralsadex.bmnetwork.bean.IotBaseBean
import com.ralsadex.bmqrcode.bean.BindRequestResult
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The IoT backend's device set-up calls made with coroutines: a product's set-up guide, a
 * device's name, and binding the device a QR code names.
 */
interface DeviceApi {

    /** The set-up guide of a product; body: productKey. */
    @POST("/ac-commerce/app/network/thing/get_manual_network")
    fun queryProduct(@Body params: Map<String, String>): Flow<IotBaseBean<ManualNetwork>>

    /** Renames a device; body: deviceId, nickName, isDefault. */
    @POST("/ac-commerce/app/device/set_device_info")
    fun modifyDevName(@Body params: Map<String, String>): Flow<IotBaseBean<Any>>

    /** Binds the device whose QR code carried this IMEI to the user's project; body: IMEI. */
    @POST("/ac-commerce/app/network/thing/bind_by_imei")
    fun bindByImei(@Body params: Map<String, String>): Flow<BindRequestResult?>
}
