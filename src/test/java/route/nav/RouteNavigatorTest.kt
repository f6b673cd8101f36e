/*
 * Checks RouteNavigator on top of ARouter. Each test initialises the router, registers one route
 * group by hand that maps /p04test/screen to RouteTargetActivity, and starts a plain Activity to
 * navigate from. The tests read the started intent for the target class, the extras and the
 * requested path in "tcl_source_path_xxx". A PathRedirects entry makes the router look a path up
 * under its new name, and a NavigationBlocklist entry stops navigation, returning null.
 */
package route.nav

import android.app.Activity
import android.app.Application
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.ralsadex.librouter.startup.TclRouterInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

/**
 * An empty activity; the tests only read the intent that would start it.
 */
class RouteTargetActivity : Activity()

@RunWith(RobolectricTestRunner::class)
class RouteNavigatorTest {

    private lateinit var from: Activity

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as Application
        TclRouterInitializer().create(app)
        // Registered by hand so the route exists without generated route tables; the group
        // "p04test" matches the path's first segment, as ARouter groups routes.
        ARouter.getInstance().addRouteGroup(IRouteGroup { atlas ->
            atlas["/p04test/screen"] = RouteMeta.build(
                RouteType.ACTIVITY, RouteTargetActivity::class.java, "/p04test/screen", "p04test", null, -1, Int.MIN_VALUE
            )
        })
        from = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    @Test
    fun registeredRouteStartsItsActivityWithTheExtras() {
        RouteNavigator.build("/p04test/screen").withString("deviceId", "d1").withInt("pageIndex", 2).navigate(from)

        val intent = shadowOf(from).nextStartedActivity
        assertEquals(RouteTargetActivity::class.java.name, intent.component?.className)
        assertEquals("d1", intent.getStringExtra("deviceId"))
        assertEquals(2, intent.getIntExtra("pageIndex", 0))
        // The navigator adds the path that was requested as an extra.
        assertEquals("/p04test/screen", intent.getStringExtra("tcl_source_path_xxx"))
    }

    @Test
    fun redirectedPathIsLookedUpUnderItsNewPathAndKeepsTheRequestedOne() {
        var lookedUp: String? = null
        // The path is recorded in both onFound and onLost, so the check holds whether or not the
        // redirect target has a screen in this build.
        RouteNavigator.build("/iot/detail").navigate(from, object : NavCallback() {
            override fun onFound(postcard: Postcard) {
                lookedUp = postcard.path
            }

            override fun onLost(postcard: Postcard) {
                lookedUp = postcard.path
            }

            override fun onArrival(postcard: Postcard) {}
        })
        // PathRedirects already sends /iot/detail to /bmreact/detail.
        assertEquals("/bmreact/detail", lookedUp)

        // redirects is a shared mutable map, so the temporary entry is removed in finally.
        PathRedirects.redirects["/p04test/old"] = "/p04test/screen"
        try {
            RouteNavigator.route("/p04test/old").navigate(from)
            val intent = shadowOf(from).nextStartedActivity
            assertEquals(RouteTargetActivity::class.java.name, intent.component?.className)
            // The extra keeps the old path that was asked for, not the redirect target.
            assertEquals("/p04test/old", intent.getStringExtra("tcl_source_path_xxx"))
        } finally {
            PathRedirects.redirects.remove("/p04test/old")
        }
    }

    @Test
    fun blockedPathDoesNotNavigate() {
        // The blocklist is shared, so the path is removed again in finally.
        NavigationBlocklist.paths.add("/p04test/screen")
        try {
            // A blocked path returns null from navigate and starts nothing.
            assertNull(RouteNavigator.build("/p04test/screen").navigate(from))
            assertNull(shadowOf(from).nextStartedActivity)
        } finally {
            NavigationBlocklist.paths.remove("/p04test/screen")
        }
    }
}
