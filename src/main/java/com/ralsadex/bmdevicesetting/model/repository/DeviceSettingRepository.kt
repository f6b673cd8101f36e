/*
 * Wraps the device-group, migration, project and unbind calls as Kotlin Flows. Each public method
 * builds a request (a map, a JSON body or a request bean), creates the matching service from
 * IotApi.shared and passes the call through applySchedulers. The result is then mapped down to the
 * response's data field, cast to the type the caller expects. Unbind calls that are not given a
 * user id take it from the MQTT info cached in MMKV, through getUserId. No state is kept between
 * calls, so each returned flow stands on its own.
 */
package com.ralsadex.bmdevicesetting.model.repository

import androidx.collection.ArrayMap
import com.blankj.utilcode.util.GsonUtils
import com.dranelix.bean.DeviceGroupBean
import com.velraria.bean.DeviceUnbindListItem
import com.velraria.bean.DeviceUnbindListRequest
import com.velraria.bean.DeviceUnbindRequest
import com.velraria.bean.MqttGateWay
import com.velraria.bean.UnbindDeviceBean
import com.ralsadex.raltavel.bean.ProjectPageData
import com.ralsadex.bmdevicesetting.model.bean.MigrateDeviceBean
import com.ralsadex.bmdevicesetting.model.bean.MigrateResultBean
import com.ralsadex.bmmqtt.bean.MqttInfo
import com.ralsadex.libmmkv.MmkvCache
import l8.IotApi
import service.DeviceUnbindService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class DeviceSettingRepository {

    fun getGroupList(projectId: String, isSelectedMode: Boolean): Flow<DeviceGroupBean?> {
        return with(IotApi.shared) {
            createService(DeviceSettingService::class.java)
                .getGroupList(projectId)
                .let { applySchedulers(it) }
                .map {
                    // Walks up to three levels (groups, their children, and the children's
                    // children) and sets canSelected on each node to isSelectedMode, so every node
                    // the walk reaches carries the same flag. Nodes below the third level keep
                    // whatever value the response gave them. A null data field passes through as
                    // null.
                    val apply2 = it?.data as DeviceGroupBean?
                    apply2?.groups?.forEach { bean ->
                        bean.canSelected = isSelectedMode
                        bean.children?.forEach {
                            it.canSelected = isSelectedMode
                            it.children?.forEach { child ->
                                child.canSelected = isSelectedMode
                            }
                        }
                    }
                    apply2
                }
        }
    }

    fun deleteGroup(projectId: String, groupIds: List<Long>): Flow<Any?> {
        val arrayMap = mutableMapOf<String, Any>().apply {
            // All ids travel in one list under "groupIds", so a single request deletes several
            // groups at once.
            this["groupIds"] = groupIds
        }
        return with(IotApi.shared) {
            createService(DeviceSettingService::class.java)
                .deleteGroups(projectId, arrayMap)
                .let { applySchedulers(it) }
                .map {
                    it?.data
                }
        }
    }

    fun addDeviceGroup(projectId: String, groupName: String, parentId: Long?): Flow<Any?> {
        val arrayMap = ArrayMap<String, Any>().apply {
            this["groupName"] = groupName
            // parentId is added only when it is non-null, so a call without a parent sends a body
            // that has just "groupName" and no null entry.
            parentId?.let {
                this["parentId"] = it
            }
        }
        return with(IotApi.shared) {
            createService(DeviceSettingService::class.java)
                .addGroup(projectId, arrayMap)
                .let { applySchedulers(it) }
                .map {
                    it?.data
                }
        }
    }

    fun editGroupName(
        projectId: String,
        groupId: Long,
        parentId: Long,
        newGroupName: String,
    ): Flow<Any?> {
        // Unlike addDeviceGroup, this always sends parentId together with the group id and the new
        // name.
        val map =  mutableMapOf<String, Any>().apply {
            this["groupName"] = newGroupName
            this["groupId"] = groupId
            this["parentId"] = parentId
        }
        return with(IotApi.shared) {
            createService(DeviceSettingService::class.java)
                .editGroupName(projectId, map)
                .let { applySchedulers(it) }
                .map {
                    it?.data
                }
        }
    }

    /**
     * 查询未绑定设备
     */
    fun getUnbindList(projectId: String): Flow<List<MqttGateWay>?> {
        return with(IotApi.shared) {
            createService(DeviceUnbindService::class.java)
                .getUnbindList(projectId)
                .let { applySchedulers(it) }
                .map {
                    // Only the devices list is passed on; if data is null, the flow emits null.
                    val bean = it.data as UnbindDeviceBean?
                    bean?.devices
                }
        }
    }

    /**
     * 获取可迁移设备列表
     */
    fun getMigrateDevice(): Flow<List<MigrateDeviceBean>?> {
        return with(IotApi.shared) {
            createService(DeviceSettingService::class.java)
                .getDeviceFromTclPlus()
                .let { applySchedulers(it) }
                .map {
                    // Unwraps the result bean and emits just its device list, or null when the
                    // response carries no data.
                    val bean = it?.data as MigrateResultBean?
                    bean?.devices
                }
        }
    }

    /**
     * 未绑定设备绑定到指定的项目下
     */
    fun migrateDevice(deviceIds: List<String>, projectId: String): Flow<Any?> {
        val arrayMap = mutableMapOf<String, Any>().apply {
            // The device ids go in the body, while projectId is passed to the service as a
            // separate argument.
            this["deviceIds"] = deviceIds
        }
        return with(IotApi.shared) {
            createService(DeviceSettingService::class.java)
                .migrateDevice(arrayMap, projectId)
                .let { applySchedulers(it) }
                .map {
                    it?.data
                }
        }
    }

    fun getProjectList(body: Map<String, Any?>): Flow<ProjectPageData?> {
        return with(IotApi.shared) {
            createService(DeviceSettingService::class.java)
                .getProjectList(body)
                .let { applySchedulers(it) }
                .map {
                    // The caller's body map is forwarded unchanged, and the flow emits the paged
                    // project data.
                    it?.data as ProjectPageData?
                }
        }
    }

    fun unBindDevice(deviceIdList: List<MqttGateWay>): Flow<Any?> {
        // The user id is read once and then repeated in every entry of the array.
        val userId = getUserId()
        val json = JSONObject().apply {
            try {
                val array = JSONArray()
                // Builds {"deviceInfos":[{"userId":u,"deviceId":d}, ...]}, with one entry per
                // gateway in list order. For example, gateways "a" and "b" give two entries that
                // share the same userId.
                for (i in deviceIdList.indices) {
                    val item = JSONObject().apply {
                        put("userId", userId)
                        put("deviceId", deviceIdList[i].deviceId)
                    }
                    array.put(item)
                }
                put("deviceInfos", array)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
        // The JSON is sent as the raw request body, with a UTF-8 JSON media type.
        val requestBody = json.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        return with(IotApi.shared) {
            createService(DeviceUnbindService::class.java)
                .unbindDevices(requestBody)
                .let { applySchedulers(it) }
                .map {
                    it?.data
                }
        }
    }
    /**
     * 获取解绑设备列表
     */
    fun getDeviceUnbindList(projectId: String? = null,
                            userId: String? = null): Flow<List<DeviceUnbindListItem>?> {
        // An explicit userId takes precedence; otherwise the cached MQTT user id is used.
        val realUserId =  userId ?: getUserId()
        // A non-numeric or null projectId becomes a null project id in the request. For example,
        // "12" becomes 12L and "abc" becomes null.
        val projectIdLong = projectId?.toLongOrNull()
        val bean = DeviceUnbindListRequest(projectIdLong, realUserId)
        return with(IotApi.shared) {
            createService(DeviceUnbindService::class.java)
                .getDeviceUnbindList(bean)
                .let { applySchedulers(it) }
                .map {
                    it.data as List<DeviceUnbindListItem>?
                }
        }
    }

    /**
     * 设备解绑
     */
    fun deviceUnbind(deviceIds: List<String>, projectId: Long? = null,
                                      userId: String? = null
    ): Flow<Any?> {
        // Same fallback as getDeviceUnbindList: the caller's userId if given, otherwise the cached
        // one.
        val realUserId = userId ?: getUserId()
        val bean = DeviceUnbindRequest(deviceIds, projectId, realUserId)
        return with(IotApi.shared) {
            createService(DeviceUnbindService::class.java)
                .deviceUnbind(bean)
                .let { applySchedulers(it) }
                .map {
                    it.data
                }
        }
    }

    /**
     * Reads the "mqtt_info" JSON string from the "iot_rn_info" MMKV store and parses it into
     * MqttInfo. If the stored userId is null, or parsing throws, the method returns the initial
     * empty string instead of failing.
     */
    private fun getUserId(): String {
        var userId = ""
        val mmkv = MmkvCache.getMmkv("iot_rn_info")
        try {
            val mqttInfo: MqttInfo = GsonUtils.fromJson(mmkv.getString("mqtt_info"), MqttInfo::class.java)
            mqttInfo.userId?.let {
                userId = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return userId
    }
}
