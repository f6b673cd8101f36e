/*
 * Declares account and login endpoints as Retrofit suspend calls, so each must be called from a
 * coroutine, and each returns its payload inside an ApiResp wrapper. Most post a typed body to a
 * path resolved against the client's base URL; findPassword sends a plain string map instead.
 */
package account.login

import com.obbebex.bean.AccountExistReq
import com.obbebex.bean.AccountRouteReq
import com.obbebex.bean.AccountRouteResponse
import com.obbebex.bean.CheckVerifyCodeReq
import com.obbebex.bean.CountryByIPResponse
import com.obbebex.bean.PasswordLoginReq
import com.obbebex.bean.PasswordLoginResponse
import com.obbebex.bean.QuickLoginReq
import com.obbebex.bean.QuickLoginResponse
import com.obbebex.bean.RegisterReq
import com.obbebex.bean.RegisterResponse
import com.obbebex.bean.SendVerifyCodeWithNetEaseReq
import com.ralsadex.bmnetwork.bean.ApiResp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface AccountApi {

    @POST("identify/account/exist")
    suspend fun checkAccountExist(@Body body: AccountExistReq): ApiResp<Boolean>

    @POST("identify/login")
    suspend fun loginWithPassword(
        @Body body: PasswordLoginReq
    ): ApiResp<PasswordLoginResponse>


    @POST("identify/password/find")
    suspend fun findPassword(
        @Body body: Map<String, String>
    ): ApiResp<Any?>

    /**
     * With no path on the GET, the address comes entirely from fullUrl, so an absolute URL here
     * bypasses the base URL.
     */
    @GET
    suspend fun getCountryByIp(@Url fullUrl: String): ApiResp<CountryByIPResponse>

    @POST("identify/common/sendVerifyCodeWithNetEase")
    suspend fun sendVerifyCode(
        @Body body: SendVerifyCodeWithNetEaseReq
    ): ApiResp<Any?>


    @POST("identify/common/checkVerifyCode")
    suspend fun checkVerifyCode(@Body body: CheckVerifyCodeReq): ApiResp<Any?>
    @POST("identify/register")
    suspend fun register(
        @Body body: RegisterReq
    ): ApiResp<RegisterResponse>


    @POST("identify/quickLogin")
    suspend fun quickLogin(
        @Body body: QuickLoginReq
    ): ApiResp<QuickLoginResponse>

    /**
     * Like getCountryByIp, the target comes from fullUrl at call time, while the body is a typed
     * route request.
     */
    @POST
    suspend fun route(
        @Url fullUrl: String,
        @Body body: AccountRouteReq
    ): ApiResp<AccountRouteResponse>
}
