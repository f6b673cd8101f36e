package pushsdk

import android.content.Context
import android.os.Build
import android.util.Log
import app.log2.HmsPushChecker
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import com.hihonor.push.sdk.HonorPushClient
import com.huawei.hms.push.HmsMessaging
import com.vivo.push.PushClient
import com.xiaomi.mipush.sdk.MiPushClient
import hmspush.HmsPushHolder
import honorpush.HonorPushHolder
import mipush.MiPushHolder
import vivopush.VivoPushHolder

/**
 * The app's one entry to the phone makers' push services: [start] registers with the service of
 * the phone's maker (Huawei HMS, Honor, Xiaomi, vivo, OPPO) and hands the token it gets to the
 * [RegistrationListener]. Phones of other makers get their messages over MQTT only.
 * Credentials: A Xiaomi (app id, app key), B OPPO (app key, app secret), C vivo (app id, api key,
 * app secret); HMS and Honor read theirs from the app's manifest.
 */
class PushSdk private constructor() {

    private var debug = false
    private var xiaomiAppId = ""
    private var xiaomiAppKey = ""
    private var oppoAppKey = ""
    private var oppoAppSecret = ""
    private var vivoAppId = ""
    private var vivoApiKey = ""
    private var vivoAppSecret = ""
    private var registrationListener: RegistrationListener? = null

    /** The maker whose service this phone registered with; empty before [start] and after [unregister]. */
    @Volatile
    private var supplier = ""

    fun setDebug(debug: Boolean): PushSdk = apply { this.debug = debug }

    fun setCredentialsA(appId: String, appKey: String): PushSdk = apply {
        xiaomiAppId = appId
        xiaomiAppKey = appKey
    }

    fun setCredentialsB(appKey: String, appSecret: String): PushSdk = apply {
        oppoAppKey = appKey
        oppoAppSecret = appSecret
    }

    fun setCredentialsC(appId: String, apiKey: String, appSecret: String): PushSdk = apply {
        vivoAppId = appId
        vivoApiKey = apiKey
        vivoAppSecret = appSecret
    }

    fun setRegistrationListener(listener: RegistrationListener): PushSdk = apply {
        registrationListener = listener
    }

    /** SUPPLIER_*, or empty when the phone's maker has no push service here. */
    fun getSupplier(): String = supplier

    /** Registers with the maker's push service; the token comes back through its holder. */
    fun start(context: Context) {
        val app = context.applicationContext
        supplier = supplierOf(Build.MANUFACTURER)
        if (debug) Log.i(TAG, "start: supplier = $supplier")
        val tokenListener = PushHolder.TokenListener { token -> onToken(token) }
        when (supplier) {
            SUPPLIER_HUAWEI -> {
                HmsPushHolder.getInstance().pushListener = tokenListener
                HmsMessaging.getInstance(app).setAutoInitEnabled(true)
            }
            SUPPLIER_HONOR -> {
                HonorPushHolder.getInstance().pushListener = tokenListener
                HonorPushClient.getInstance().init(app, true)
            }
            SUPPLIER_XIAOMI -> {
                MiPushHolder.getInstance().pushListener = tokenListener
                MiPushClient.registerPush(app, xiaomiAppId, xiaomiAppKey)
            }
            SUPPLIER_VIVO -> {
                VivoPushHolder.getInstance().pushListener = tokenListener
                PushClient.getInstance(app).turnOnPush()
            }
            SUPPLIER_OPPO -> HeytapPushManager.register(app, oppoAppKey, oppoAppSecret,
                ICallBackResultService { responseCode, registerId ->
                    if (responseCode == 0) onToken(registerId)
                })
        }
    }

    /** Stops handing on tokens; the server forgets this phone through the app's own logout call. */
    fun unregister() {
        for (holder in listOf(HmsPushHolder.getInstance(), HonorPushHolder.getInstance(),
            MiPushHolder.getInstance(), VivoPushHolder.getInstance())) {
            holder.pushListener = null
        }
        supplier = ""
    }

    private fun onToken(token: String?) {
        if (debug) Log.i(TAG, "token from $supplier: $token")
        if (!token.isNullOrEmpty() && supplier.isNotEmpty()) {
            registrationListener?.onRegistered(token)
        }
    }

    companion object {
        private const val TAG = "PushSdk"
        const val SUPPLIER_HUAWEI = "HUAWEI"
        const val SUPPLIER_HONOR = "HONOR"
        const val SUPPLIER_XIAOMI = "XIAOMI"
        const val SUPPLIER_VIVO = "VIVO"
        const val SUPPLIER_OPPO = "OPPO"

        private val INSTANCE = PushSdk()

        @JvmStatic
        fun get(): PushSdk = INSTANCE

        /** The push service a phone of this maker has (HMS only where HmsPushChecker says so). */
        @JvmStatic
        fun supplierOf(manufacturer: String?): String {
            val maker = manufacturer?.uppercase() ?: ""
            return when {
                maker == "HUAWEI" && HmsPushChecker.isSupported() -> SUPPLIER_HUAWEI
                maker == "HONOR" -> SUPPLIER_HONOR
                maker == "XIAOMI" || maker == "REDMI" -> SUPPLIER_XIAOMI
                maker == "VIVO" -> SUPPLIER_VIVO
                maker == "OPPO" || maker == "ONEPLUS" || maker == "REALME" -> SUPPLIER_OPPO
                else -> ""
            }
        }
    }
}
