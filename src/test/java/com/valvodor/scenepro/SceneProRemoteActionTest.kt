package com.valvodor.scenepro

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.facebook.react.bridge.JavaOnlyMap
import com.google.gson.Gson
import com.valvodor.device.impl.remote.bean.HttpGetRespondBean
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.milebex.App
import com.valvodor.rn.nativeModule.WoRouterModule
import com.facebook.react.bridge.ReactApplicationContext
import com.valvodor.scenepro.action.Scene3CommonLightActionActivity
import com.valvodor.scenepro.action.remote.Scene3Air3ActionActivity
import com.valvodor.scenepro.action.remote.Scene3TVActionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.react.ReactNativeStandIn

/** The ScenePro page (RN) asks for an IR-remote key as an action: the native editor of that remote's kind opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SceneProRemoteActionTest {

    private fun remote(id: String, type: Int, codeType: String) =
        Gson().fromJson("""{"remoteID":"$id","remoteName":"$id","type":$type,"codeType":"$codeType","groupID":"home1"}""", HttpGetRespondBean.ItemsBean::class.java)

    private fun pick(deviceID: String) = JavaOnlyMap.of("data", JavaOnlyMap.of("data", JavaOnlyMap.of("deviceID", deviceID)))

    @Test
    fun remoteKindPicksItsKeyEditor() {
        DeviceRepo.saveDeviceToLocal(emptyList(), listOf(remote("r-tv", 2, ""), remote("r-air", 1, "3")), "home1", "user1")
        val context = ReactApplicationContext(ApplicationProvider.getApplicationContext<App>())
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        context.onHostResume(page)
        val router = WoRouterModule(context)

        router.navigation2Native("/scene/deviceAction/remote", pick("r-tv"))
        assertEquals(Scene3TVActionActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // an air conditioner learnt as code type 3 has its own editor
        router.navigation2Native("/scene/deviceAction/remote", pick("r-air"))
        assertEquals(Scene3Air3ActionActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        // a remote the phone does not hold opens nothing
        router.navigation2Native("/scene/deviceAction/remote", pick("r-gone"))
        assertNull(shadowOf(page).nextStartedActivity)
    }

    @Test
    fun lightKindsShareTheCommonLightEditor() {
        val context = ReactApplicationContext(ApplicationProvider.getApplicationContext<App>())
        val page = Robolectric.buildActivity(Activity::class.java).setup().get()
        context.onHostResume(page)
        WoRouterModule(context).navigation2Native("/scene/deviceAction/stripLight", JavaOnlyMap.of("deviceID", "C1D2E3F4A5B7"))
        val next = shadowOf(page).nextStartedActivity
        assertEquals(Scene3CommonLightActionActivity::class.java.name, next.component!!.className)
        assertEquals("C1D2E3F4A5B7", next.getStringExtra("deviceID"))
    }
}
