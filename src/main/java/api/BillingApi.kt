package api

import com.ralsadex.bminvoice.model.BillingDetailData
import com.ralsadex.bminvoice.model.BillingListItem
import com.ralsadex.bminvoice.model.LatestBillingData
import com.ralsadex.bmnetwork.bean.IotBaseBean
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * The IoT backend's bills of a project (the electricity a tenant is billed for). Like the fault
 * service, every call names the project in a "projectId" header.
 */
interface BillingApi {

    /** The bills of one year and status; body: billingYear, billingStatus. */
    @POST("/ac-commerce/app/billing/list")
    fun getBillingList(
        @Header("projectId") projectId: String,
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): Flow<IotBaseBean<List<BillingListItem>>?>

    /** One bill with its device and shared usage; body: billingId. */
    @POST("/ac-commerce/app/billing/detail")
    fun getBillingDetail(
        @Header("projectId") projectId: String,
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): Flow<IotBaseBean<BillingDetailData>?>

    /** The newest bill, with the years bills exist for and the tenant type. */
    @GET("/ac-commerce/app/billing/latest")
    fun getLatestBilling(@Header("projectId") projectId: String): Flow<IotBaseBean<LatestBillingData>?>
}
