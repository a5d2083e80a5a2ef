/*
 * Runs classic scenes through SceneViewModel against the signed-in account. The first test
 * creates, lists, runs, logs and deletes a manual scene. The second binds a scene to a remote key
 * through DeviceRepo. Each test first calls signUpAndIn, whose return value is used as the scene's
 * groupID. The view model answers with LiveData, which `await` reads by observing it and idling
 * the main looper until a value arrives.
 */
package com.valvodor.device.scene

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.data.SceneDeleteRepo
import com.valvodor.device.scene.data.SceneLogRepp
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.data.RemoteGetScenesInfo
import com.valvodor.device.repo.data.RemoteSetSceneInfo
import com.valvodor.milebex.App
import kotlinx.coroutines.runBlocking
import com.valvodor.scenepro.utlis.HomeSceneUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.cloud.signUpAndIn

/** Classic (v1) scenes of an account that is not on ScenePro, kept by the cloud stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class ClassicSceneTest {

    /** The first value the LiveData delivers, waiting for the network call behind it. */
    private fun <T> LiveData<T>.await(accept: (T) -> Boolean = { true }): T {
        // NONE marks "nothing delivered yet", so a delivered null still counts as an answer.
        var value: Any? = NONE
        // Only the first value that passes `accept` is kept; later emissions are ignored. The
        // observer is never removed.
        observeForever { if (value === NONE && accept(it)) value = it }
        // Up to 200 rounds with a 25 ms sleep each, about five seconds plus the time spent idling,
        // before giving up.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            @Suppress("UNCHECKED_CAST")
            if (value !== NONE) return value as T
            Thread.sleep(25)
        }
        throw AssertionError("no answer")
    }

    @Test
    fun manualSceneIsCreatedListedRunLoggedAndDeleted() {
        // The returned home id groups the scene and filters the run records later.
        val home = signUpAndIn()
        val viewModel = SceneViewModel()
        val scene = Scene().apply {
            type = "manual"
            name = "Movie night"
            groupID = home
            enable = true
            // One delay action, which names no device.
            actions = mutableListOf(ActionsItem().apply { actionType = "delay"; name = "delay"; index = 0 })
        }
        assertTrue(viewModel.crateScene(scene).await().isSuccessBiz)

        // The list is read from the network only. Earlier emissions whose data is still null are
        // skipped.
        val listed = viewModel.getSceneList(fromDb = false, fromNet = true).await { it.data != null }.data!!
        // `single` fails if the account holds anything other than exactly this scene.
        val saved = listed.single() as Scene
        assertEquals("Movie night", saved.name)

        // "run now" from the scene list: the cloud runs it and keeps a record of the run
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var ran: Boolean? = null
        HomeSceneUtils.executeScene(activity, viewModel, saved.itemID) { ran = it }
        // This polls the same way as `await`, but for the callback; if `ran` is still null after
        // the loop, the assertion below fails.
        repeat(200) { if (ran == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) } }
        assertEquals(true, ran)
        // Long.MAX_VALUE fills the first field of the query; the records list is the second
        // element of the pair returned.
        val records = viewModel.getSceneRecords(SceneLogRepp(Long.MAX_VALUE, home)).await()
        assertEquals(saved.itemID, records.second.single().deviceID)

        // Deletion takes a list of scene ids; after it, the network list must be empty.
        assertTrue(viewModel.deleteScene(SceneDeleteRepo(arrayListOf(saved.itemID))).await())
        assertTrue(viewModel.getSceneList(fromDb = false, fromNet = true).await { it.data != null }.data!!.isEmpty())
    }

    @Test
    fun sceneBoundToARemoteKeyIsListedWithIt() {
        val home = signUpAndIn()
        val viewModel = SceneViewModel()
        viewModel.crateScene(Scene().apply { type = "manual"; name = "Lights off"; groupID = home }).await()
        val scene = viewModel.getSceneList(fromDb = false, fromNet = true).await { it.data != null }.data!!.single() as Scene
        runBlocking {
            // Both DeviceRepo calls suspend, hence runBlocking. The scene is bound to the key
            // "remote-1" with trigger "power".
            assertTrue(DeviceRepo.setRemoteScene(RemoteSetSceneInfo("remote-1", scene.itemID, "power")).isSuccessBiz())
            // The bound entry carries the scene's details, so the name can be checked without
            // listing scenes again.
            val bound = DeviceRepo.getRemoteScenes(RemoteGetScenesInfo("remote-1", groupID = home)).body!!.single()
            assertEquals("Lights off", bound.sceneDetail!!.name)
            assertEquals("power", bound.triggerType)
        }
    }

    private companion object {
        /**
         * A private object, so no value the LiveData delivers can be identical to it.
         */
        val NONE = Any()
    }
}
