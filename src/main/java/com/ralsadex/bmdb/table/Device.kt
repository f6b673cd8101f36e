/*
 * Device is one row of the Room table tb_device, and it can also be passed between Android
 * components as a Parcelable. Scalar fields map to their own columns. The nested identifiers,
 * electronicParams and groupInfo values are stored as Gson JSON text through the nested converter
 * classes. writeToParcel and the Parcel constructor must handle the same fields in the same order,
 * with the nested values sent as JSON strings. tcpStatus is not stored in the database but is
 * carried in parcels and copies, and isDeviceOnline depends on it together with gatewayOnline.
 */
package com.ralsadex.bmdb.table

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import androidx.room.TypeConverters
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.ralsadex.raltavel.bean.Bean
import com.ralsadex.liblog.TLog
import java.io.Serializable

@Entity(tableName ="tb_device")
@Keep
class Device() : Bean(), Parcelable
{
    // Primary key of the table. It is never null: it starts as an empty string, and the Parcel
    // constructor turns a null read into an empty string.
    @PrimaryKey
    @ColumnInfo(name = "deviceId") var deviceId: String = ""

    @SerializedName("isPowerButton")
    @ColumnInfo(name = "isPowerButton") var isPowerButton: Boolean = true

    @ColumnInfo(name = "product_key") var productKey: String? = null

    @ColumnInfo(name = "parent_id") var parentDeviceId: String? = null

    @ColumnInfo(name = "icon") var icon: String? = null

    @ColumnInfo(name = "device_name") var deviceName: String? = null

    @ColumnInfo(name = "deviceModel") var deviceModel: String? = null


    // Stored as an Int, not a Boolean. Only the value 1 counts as online in isDeviceOnline; any
    // other number, such as 0 or 2, does not.
    @SerializedName("isGatewayOnline")
    @ColumnInfo(name = "isGatewayOnline") var gatewayOnline:Int = 0

    @ColumnInfo(name = "nick_name")var nickName: String? = null

   @ColumnInfo(name = "firmware_version") var firmwareVersion: String? = null

    @ColumnInfo(name = "new_firmware_version_available") var newFirmwareVersionAvailable: String? = null

    @ColumnInfo(name = "ota_firmware_version") var otaFirmwareVersion: String? = null

    @ColumnInfo(name = "show_name") var showName: String? = null

    // Because of @Ignore, Room neither saves nor loads this field, so a Device read from the
    // database has a null tcpStatus until something sets it. It still travels through Parcel and
    // copyFormOther.
    @Ignore
    var tcpStatus: String? = null

    @ColumnInfo(name = "category") var category:String? = null

    @ColumnInfo(name = "isMaster") var isMaster:Boolean = false

    // Parsed from the JSON key isOnline and stored as an Int; isDeviceOnline does not read it.
    @SerializedName("isOnline")
    @ColumnInfo(name = "isOnline") var online:Int = 0

    @ColumnInfo(name = "parent_product_key") var parentProductKey: String? = null

    // It has no @ColumnInfo, so Room stores it in a column named after the field itself.
    var overdueShutDown: Boolean = false

    // Saved in a single text column as a JSON array by IdentifiersConverter.
    @ColumnInfo(name = "device_identifier")
    @TypeConverters(value = [(IdentifiersConverter::class)])
    var identifiers: List<Identifiers>? = null

    @ColumnInfo(name = "device_electronic_params")
    @TypeConverters(value = [(ElectronParamsConverter::class)])
    var electronicParams: ElectronicParams? = null

    @ColumnInfo(name = "group_info_column")
    @TypeConverters(value = [(GroupInfoConverter::class)])
    var groupInfo: GroupInfo? = null

    // Returns nickName when it is non-empty and deviceName otherwise; TextUtils.isEmpty treats
    // null and "" the same. Example: nickName "" with deviceName "Lamp" gives "Lamp".
    val rawShowName: String?
        get() = if (TextUtils.isEmpty(nickName)) deviceName else nickName

    // True if the gateway flag is 1 or tcpStatus is exactly "tcpOnline". Example: gatewayOnline 0
    // with tcpStatus "tcpOnline" gives true, while gatewayOnline 0 with tcpStatus null gives
    // false.
    val isDeviceOnline
        get() = gatewayOnline == 1 || isDeviceKeepAlive()


    private fun isDeviceKeepAlive():Boolean{
        return TextUtils.equals(tcpStatus,"tcpOnline");
    }

    // Leaves out category, parentProductKey, isPowerButton and the three JSON-backed fields.
    override fun toString():String {
        return "Device{" +
                "deviceId = " + deviceId + " " +
                ", productKey = " + productKey + " " +
                ", parentDeviceId = " + parentDeviceId + " " +
                ", icon = " + icon + " " +
                ", deviceName = " + deviceName + " " +
                ", deviceModel = " + deviceModel + " " +
                ", gatewayOnline = " + gatewayOnline + " " +
                ", nickName = " + nickName + " " +
                ", firmwareVersion = " + firmwareVersion + " " +
                ", newFirmwareVersionAvailable = " + newFirmwareVersionAvailable + " " +
                ", otaFirmwareVersion = " + otaFirmwareVersion + " " +
                ", showName = " + showName + " " +
                ", tcpStatus = " + tcpStatus + " " +
                ", isMaster = " + isMaster + " " +
                ", isOnline = " + online + " " +
                ", overdueShutDown = " + overdueShutDown +
                " }"
    }



    /**
     * 拷贝另外一个设备
     */
    fun copyFormOther(other: Device) {
        // Copies every field except deviceId, productKey and parentDeviceId, so this object keeps
        // its own key and parent links. identifiers, electronicParams and groupInfo are assigned
        // by reference, so both devices then share the same list and objects.
        icon = other.icon
        deviceName = other.deviceName
        deviceModel = other.deviceModel
        gatewayOnline = other.gatewayOnline
        nickName = other.nickName
        firmwareVersion = other.firmwareVersion
        newFirmwareVersionAvailable = other.newFirmwareVersionAvailable
        otaFirmwareVersion = other.otaFirmwareVersion
        showName = other.showName
        tcpStatus = other.tcpStatus
        identifiers = other.identifiers
        electronicParams = other.electronicParams
        groupInfo = other.groupInfo
        category = other.category
        isMaster = other.isMaster
        online = other.online
        parentProductKey = other.parentProductKey
        isPowerButton = other.isPowerButton
        overdueShutDown = other.overdueShutDown
    }

    // The write order here is the wire format. The Parcel constructor reads the values back in
    // exactly this order, and adding or moving a field in only one of the two shifts every later
    // read. Booleans are written as 1 or 0.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(deviceId)
        parcel.writeString(productKey)
        parcel.writeString(parentDeviceId)
        parcel.writeString(icon)
        parcel.writeString(deviceName)
        parcel.writeString(deviceModel)
        parcel.writeInt(gatewayOnline)
        parcel.writeString(nickName)
        parcel.writeString(firmwareVersion)
        parcel.writeString(newFirmwareVersionAvailable)
        parcel.writeString(otaFirmwareVersion)
        parcel.writeString(showName)
        parcel.writeString(tcpStatus)
        parcel.writeString(category)
        parcel.writeInt(if (isMaster) 1 else 0)
        parcel.writeInt(online)
        parcel.writeString(parentProductKey)
        parcel.writeInt(if (isPowerButton) 1 else 0)
        parcel.writeInt(if (overdueShutDown) 1 else 0)

        // list 和 bean - 使用 JSON 序列化
        if (identifiers != null) {
            // A nested value is written as a JSON string. When it is null or Gson throws, an empty
            // string is written instead, so each of the three slots is always present and the
            // reader takes it as absent.
            try {
                parcel.writeString(Gson().toJson(identifiers))
            } catch (e: Exception) {
                TLog.e("Device", "Error writing identifiers to parcel: $e")
                parcel.writeString("")
            }
        } else {
            parcel.writeString("")
        }

        if (electronicParams != null) {
            try {
                parcel.writeString(Gson().toJson(electronicParams))
            } catch (e: Exception) {
                TLog.e("Device", "Error writing electronicParams to parcel: $e")
                parcel.writeString("")
            }
        } else {
            parcel.writeString("")
        }

        if (groupInfo != null) {
            try {
                parcel.writeString(Gson().toJson(groupInfo))
            } catch (e: Exception) {
                TLog.e("Device", "Error writing groupInfo to parcel: $e")
                parcel.writeString("")
            }
        } else {
            parcel.writeString("")
        }
    }

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
    // when it unparcels a Device.
    companion object CREATOR : Parcelable.Creator<Device> {
        override fun createFromParcel(parcel: Parcel): Device {
            return Device(parcel)
        }

        override fun newArray(size: Int): Array<Device?> {
            return arrayOfNulls(size)
        }
    }

    // Reads the fields in the order writeToParcel wrote them. All other properties keep the
    // defaults set by the primary constructor.
    constructor(parcel: Parcel) : this() {
        deviceId = parcel.readString() ?: ""
        productKey = parcel.readString()
        parentDeviceId = parcel.readString()
        icon = parcel.readString()
        deviceName = parcel.readString()
        deviceModel = parcel.readString()
        gatewayOnline = parcel.readInt()
        nickName = parcel.readString()
        firmwareVersion = parcel.readString()
        newFirmwareVersionAvailable= parcel.readString()
        otaFirmwareVersion = parcel.readString()
        showName= parcel.readString()
        tcpStatus= parcel.readString()
        category= parcel.readString()
        isMaster=parcel.readInt()==1
        online = parcel.readInt()
        parentProductKey= parcel.readString()
        isPowerButton= parcel.readInt()==1
        overdueShutDown= parcel.readInt()==1

        // An empty or null string leaves identifiers at its null default. Malformed JSON is logged
        // and also gives null, so a bad payload never stops the Device from being built.
        val identifiersJson = parcel.readString()
        if (!identifiersJson.isNullOrEmpty()) {
            try {
                // The TypeToken keeps the generic element type, so Gson builds Identifiers objects
                // and not plain maps.
                val type = object : TypeToken<List<Identifiers>>() {}.type
                identifiers = Gson().fromJson<List<Identifiers>>(identifiersJson, type)
            } catch (e: Exception) {
                TLog.e("Device", "Error parsing identifiers from parcel: $e")
                identifiers = null
            }
        }

        val electronicParamsJson = parcel.readString()
        if (!electronicParamsJson.isNullOrEmpty()) {
            try {
                val type = object : TypeToken<ElectronicParams>() {}.type
                electronicParams = Gson().fromJson<ElectronicParams>(electronicParamsJson, type)
            } catch (e: Exception) {
                TLog.e("Device", "Error parsing electronicParams from parcel: $e")
                electronicParams = null
            }
        }

        val groupInfoJson = parcel.readString()
        if (!groupInfoJson.isNullOrEmpty()) {
            try {
                val type = object : TypeToken<GroupInfo>() {}.type
                groupInfo = Gson().fromJson<GroupInfo>(groupInfoJson, type)
            } catch (e: Exception) {
                TLog.e("Device", "Error parsing groupInfo from parcel: $e")
                groupInfo = null
            }
        }
    }

    // Room calls objectToString when writing the column and stringToObject when reading it. Null
    // passes through as null, and a Gson failure is logged and gives null.
    class IdentifiersConverter {
        @TypeConverter
        fun objectToString(arrays: List<Identifiers>?): String? {
            var objectToString: String? = null
            try {
                // On success this returns from inside the try, so the local variable below is
                // returned only after an exception, and then it is still null.
                return arrays?.let { Gson().toJson(it) }
            }catch (e:Exception){
                TLog.e("IotFragment", "IdentifiersConverter exception e :$e")
            }
            return objectToString
        }

        @TypeConverter
        fun stringToObject(value: String?): List<Identifiers>? {
            if (value == null) {
                return null
            }
            var stringToObject: List<Identifiers>? = null
            try {
                // Because Identifiers.value is typed Any?, Gson rebuilds it with its default
                // types; for example a stored number 5 comes back as the Double 5.0.
                val type = object : TypeToken<List<Identifiers?>?>() {
                }.type
                stringToObject = Gson().fromJson(value, type)
            }catch (e: Exception){
                TLog.e("DeviceListBig", "IdentifiersConverter stringToObject ex :$e")
            }
            return stringToObject
        }
    }

    // The JSON key "status-81" contains a hyphen, so @SerializedName maps it onto the property
    // status_81.
    class ElectronicParams (
        var time: String? = null,
        @SerializedName("status-81")var status_81:String? = null
    ):Serializable

    // Follows the same pattern as IdentifiersConverter, for a single ElectronicParams object.
    class ElectronParamsConverter {
        @TypeConverter
        fun objectToString(arrays: ElectronicParams?): String? {
            var objectToString: String? = null
            try {
                return arrays?.let { Gson().toJson(it) }
            }catch (e:Exception){
                TLog.e("IotFragment", "ElectronParamsConverter exception e :$e")
            }
            return objectToString
        }

        @TypeConverter
        fun stringToObject(value: String?): ElectronicParams? {
            if (value == null) {
                return null
            }
            var stringToObject: ElectronicParams? = null
            try {
                val type = object : TypeToken<ElectronicParams?>() {
                }.type
                stringToObject = Gson().fromJson(value, type)
            }catch (e: Exception){
                TLog.e("DeviceListBig", "ElectronParamsConverter stringToObject ex :$e")
            }
            return stringToObject
        }
    }

    // time defaults to -1L when the constructor is given no value; toString prints only identifier
    // and value.
    class Identifiers (
        var identifier: String? = null,
        var time:Long? = -1L,
        var value:Any? = null
    ) :Serializable {
        override fun toString(): String {
            return "Identifiers{" +
                    "identifier='" + identifier + '\'' +
                    ", value=" + value +
                    '}'
        }
    }

    // groupable is an array whose entries may themselves be null.
    class GroupInfo : Serializable {
        var groupId: String? = null
        var groupName: String? = null
        var groupable:Array<String?>? = null

        constructor()

        constructor(groupId: String?, groupName: String?, groupable: Array<String?>) {
            this.groupId = groupId
            this.groupName = groupName
            this.groupable = groupable
        }
    }

    // Unlike the other converters, a failure in objectToString returns null without logging, and
    // stringToObject does not catch at all.
    class GroupInfoConverter{
        @TypeConverter
        fun objectToString(arrays: GroupInfo?): String? {
            var objectToString: String? = null
            try {
                return arrays?.let { Gson().toJson(it) }
            }catch (e:Exception){

            }
            return objectToString
        }

        @TypeConverter
        fun stringToObject(value: String?): GroupInfo? {
            if (value == null) {
                return null
            }
            // 使用 TypeToken 来指定正确的泛型类型
            val type = object : TypeToken<GroupInfo>() {}.type
            // Malformed JSON makes Gson throw here, and the exception reaches Room's read of the
            // row.
            return Gson().fromJson(value, type)
        }
    }

}
