/*
 * Opens a URL by its scheme prefix: homesecure links go to the router in route.nav, while tel,
 * mailto and sms links start system activities. URLs with any other prefix are ignored, and prefix
 * matching is case-sensitive.
 */
package app.util2

import android.content.Context
import android.content.Intent
import android.net.Uri

object UrlRouter {

    fun openUrl(context: Context, url: String) {
        when {
            // 应用内部协议，交给路由处理
            url.startsWith("homesecure:") -> {
                // Fully qualified because that router has the same simple name as this object.
                route.nav.UrlRouter.navigate(url)
            }
            url.startsWith("tel:") -> {
                val intent = Intent()
                val u = Uri.parse(url)
                intent.data = u
                // NEW_TASK is needed when the context is not an Activity, which callers may pass
                // here.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                context.startActivity(intent)
            }
            url.startsWith("mailto:") -> {
                val intent = Intent()
                val u = Uri.parse(url)
                intent.action = Intent.ACTION_SENDTO
                intent.data = u
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                // The chooser is the intent that is actually started, so it needs its own NEW_TASK
                // flag.
                context.startActivity(Intent.createChooser(intent, "Send Email").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            url.startsWith("sms:") -> {
                val intent = Intent()
                val u = Uri.parse(url)
                intent.action = Intent.ACTION_SENDTO

                intent.data = u
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
                context.startActivity(intent)
            }
        }
    }
}
