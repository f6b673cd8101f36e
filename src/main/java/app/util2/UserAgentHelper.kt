package app.util2

import android.content.Context

/** What the app adds to its web views' user agent, so pages can tell they run inside it. */
object UserAgentHelper {

    /** " homesecure/<versionName> (Android)": the route name and version the bridge reports too. */
    fun getUserAgentSuffix(context: Context): String {
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        return " homesecure/$version (Android)"
    }
}
