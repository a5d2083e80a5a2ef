/*
 * Collects every static String path that starts with "/" from RoutePath and its nested classes,
 * then asks ARouter to complete each path into a destination. Paths with no registered route are
 * gathered as unowned and only printed, except for a fixed list that must be owned. A routed path
 * must lead to an activity declared in the manifest, a provider ARouter can create, or a fragment.
 * Both lists are filled before anything is asserted, so a failure reports every offending path at
 * once.
 */
package com.valvodor.connector.route

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.template.IProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.valvodor.common.util.ARouterUtil
import java.lang.reflect.Modifier
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Walks RoutePath through the route tables as ARouterUtil.init registers them: each path that a
 * class of the build owns resolves to a screen declared in the manifest, a fragment or a service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoutePathTest {

    @Test
    fun routedPathsReachTheirClasses() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Registers the route tables into ARouter; build and completion below find nothing without
        // this call.
        ARouterUtil.init(false, app)
        val unowned = ArrayList<String>()
        val unreachable = ArrayList<String>()
        for (path in routePaths(RoutePath::class.java)) {
            val postcard = ARouter.getInstance().build(path)
            try {
                // Fills in the postcard's destination, and its provider for service routes, or
                // throws NoRouteFoundException when no table holds the path.
                LogisticsCenter.completion(postcard)
            } catch (e: NoRouteFoundException) {
                unowned += path
                continue
            }
            val destination = postcard.destination
            val reachable = when {
                Activity::class.java.isAssignableFrom(destination) ->
                    runCatching { app.packageManager.getActivityInfo(ComponentName(app, destination), 0) }.isSuccess
                // Completion stores the created provider on the postcard; isInstance is false if
                // that provider is null.
                IProvider::class.java.isAssignableFrom(destination) -> destination.isInstance(postcard.provider)
                else -> Fragment::class.java.isAssignableFrom(destination)
            }
            if (!reachable) unreachable += "$path -> ${destination.name}"
        }
        assertEquals("routed but not startable (activity missing from the manifest, or no screen/service)",
            emptyList<String>(), unreachable)
        // Unowned paths are reported but do not fail the test; only the needed list below is
        // enforced.
        println("RoutePath paths that no class of the build owns (${unowned.size}): $unowned")
        // the shell's screens, the services that other modules look up by path, and screens that code opens by a literal path
        val needed = listOf(
            RoutePath.appMainPage, RoutePath.appService, RoutePath.spaceDataService, RoutePath.userService,
            RoutePath.deviceService, RoutePath.userLogin, RoutePath.homeRoom, RoutePath.homeLight, RoutePath.homeScene,
            RoutePath.homeCamera, RoutePath.climateSelect, RoutePath.helpAndFeedback, RoutePath.contactUs,
            RoutePath.Scene3.scene3Guide, RoutePath.spaceFamilyList, RoutePath.sceneSearchLocation, RoutePath.sceneGeofenceMap
        )
        assertEquals(emptyList<String>(), needed.filter { it in unowned })
    }

    /**
     * Reads static String fields, private ones included after isAccessible, with get(null), then
     * recurses into nested classes. A field whose value is null would throw at the cast.
     */
    private fun routePaths(holder: Class<*>): List<String> =
        holder.declaredFields.filter { Modifier.isStatic(it.modifiers) && it.type == String::class.java }
            .map { it.isAccessible = true; it.get(null) as String }.filter { it.startsWith("/") } +
            holder.declaredClasses.flatMap { routePaths(it) }
}
