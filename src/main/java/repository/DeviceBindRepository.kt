package repository

import api.DeviceApi
import com.ralsadex.bmqrcode.bean.BindRequestResult
import kotlinx.coroutines.flow.Flow
import l8.IotApi

/**
 * Binds a device found by scanning its QR code: the cloud looks the device up by the IMEI the code
 * carries and binds it to the user's current project.
 */
class DeviceBindRepository {

    fun bindDevice(imei: String): Flow<BindRequestResult?> =
        IotApi.applySchedulers(IotApi.createService(DeviceApi::class.java).bindByImei(mapOf("IMEI" to imei)))
}
