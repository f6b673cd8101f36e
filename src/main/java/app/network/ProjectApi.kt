package app.network

import com.velraria.bean.DeviceOverViewInfo
import com.velraria.bean.UserRegisterBean
import com.ralsadex.raltavel.bean.ProjectInfo
import com.ralsadex.bmnetwork.bean.IotBaseBean
import kotlinx.coroutines.flow.Flow
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 项目相关 API（网络层）
 */
interface ProjectApi {
    
    /**
     * 保存当前项目
     * @param projectId 项目 ID
     */
    @POST("/ac-commerce/app/project/current/save")
    fun saveCurrentProject(@Header("projectId") projectId: String): Flow<IotBaseBean<Any>>
    
    /**
     * 获取设备概览
     * @param projectId 项目 ID
     */
    @GET("/ac-commerce/app/device/overview")
    fun getDeviceOverview(@Header("projectId") projectId: String): Flow<IotBaseBean<DeviceOverViewInfo>>

    /**
     * 检查用户注册信息
     */
    @POST("/ac-commerce/app/user/checkUserRegister")
    fun checkUserRegister(): Flow<IotBaseBean<UserRegisterBean>>

    /**
     * 根据项目 ID 获取项目详细信息
     */
    @GET("/ac-commerce/app/project/load")
    fun getProjectInfoById(@Header("projectId") projectId: String): Flow<IotBaseBean<ProjectInfo>>
}
