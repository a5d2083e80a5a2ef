/*
 * Robolectric tests of remotes driven through a hub: the smart-learn view model, hub timers posted
 * with HttpUtils and picked on the timer pages, copying a remote between hubs, and keys sent from
 * the remote pages, the home card's dialog and the learning pages. Most page tests begin with
 * homeWithHub, which signs up, saves the hub with its MQTT topics, posts its remotes, fetches the
 * home, then binds MqttService and waits for the broker. The link is closed in finally. A key
 * counts as sent when the hex of a frame CloudStandIn recorded for the hub contains the expected
 * bytes, in most tests 0x30, 0x00, the code's first byte and the key's two bytes at its index.
 */
package com.valvodor.device.impl.remote

import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.valvodor.common.manager.mqtt.MqttServiceManager
import com.valvodor.common.service.MqttService
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.dto.DeviceDetail
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.remote.bean.RemoteTransferData
import com.valvodor.device.impl.remote.learn.RemoteCustomLearnActivity
import com.valvodor.device.impl.remote.learn.RemoteCustomAIRLearnActivity
import com.valvodor.device.impl.remote.learn.AirLearnStep
import com.valvodor.device.impl.remote.usable.RemoteUseActivity
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.control.DeviceController
import org.robolectric.Shadows.shadowOf
import standin.cloud.CloudStandIn
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.valvodor.milebex.R
import com.valvodor.common.util.HexUtil
import com.valvodor.device.impl.remote.bean.HttpPostRemoteBean
import com.valvodor.device.impl.remote.bean.HubTimerItem
import com.valvodor.device.impl.remote.bean.SmartLearningReq
import com.valvodor.device.impl.remote.bean.SmartLearningResp
import com.valvodor.device.impl.remote.data.RemoteRepo
import com.valvodor.device.impl.remote.data.legacy.HttpUtils
import com.valvodor.device.impl.remote.interfaces.HttpCallBack
import com.valvodor.device.impl.remote.smart.RemoteSmartLearnActivity
import com.valvodor.device.impl.remote.smart.RemoteSmartLearnVM
import com.valvodor.device.impl.remote.smart.RemoteSmartTestActivity
import com.valvodor.device.impl.remote.add.AddRemoteBaseInfoActivity
import com.valvodor.device.impl.remote.add.RemotePairStartActivity
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.protocol.mqtt.manager.MqttDeviceStatusManager
import standin.pointARouterAt
import com.valvodor.device.impl.remote.timer.HubTimerListActivity
import com.valvodor.device.impl.remote.timer.HubTimerDetailActivity
import com.valvodor.device.impl.remote.timer.HubTimerChoseActionActivity
import com.valvodor.device.impl.remote.timer.HubTimerDelayActivity
import com.valvodor.device.impl.remote.timer.adapter.KeyDetailExtensiveRecyclerViewAdapter
import com.valvodor.device.impl.remote.learn.RemoteRearrangeActivity
import com.valvodor.device.impl.remote.timer.HubTimerRemoteListActivity
import com.valvodor.device.impl.remote.viewmodel.CopyRemoteViewModel
import com.valvodor.milebex.App
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.ble.idleUntil
import standin.cloud.signUpAndIn
import standin.fingerTap
import com.valvodor.device.impl.remote.view.RemoteButton
import androidx.core.view.allViews
import standin.fingerTapAfterAMoment

/** Remote jobs: a remote's key sent through the hub (65), smart learn (66), learn a custom button through the hub (67), a hub's timers (68), copy a remote to another hub (69). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class RemoteJobsTest {
    /**
     * A getter, so each use asks ApplicationProvider for the application of the running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<App>()

    @Test
    fun smartLearnFindsTheLibraryRemoteThatSentTheLearntKey() {
        signUpAndIn()
        val model = RemoteSmartLearnVM()
        var answers = 0
        var result: SmartLearningResp? = null
        // The answer count tells "no answer yet" apart from an answer of null, which the second
        // request expects.
        model.smartResultLD.observeForever { result = it; answers++ }
        // one key of the library's TV "tv11": its device byte, the key's two bytes and the code's last four
        model.getMatchData(SmartLearningReq("fetchSmartResult", "184F58DE30D7A6", "2", "1", "SN66"))
        idleUntil("the match") { answers == 1 }
        val tv11 = "184f5813e20a3e2bf6e9b0154dd18e10a78d07eb1f1e9e9ebaec9309856930c8112c1c3008adc9e1fd86cea110c2faf338aa3492a31d5174e6b29dbd38de30d7a6"
        // Codes are compared as lowercase hex, the case tv11 is written in.
        val codes = model.getBasicRemoteItemList(result!!.matchResult!!).map { HexUtil.bytesToHex(it.code).lowercase() }
        assertTrue(codes.contains(tv11))

        // a signal no remote of that kind sends matches nothing
        model.getMatchData(SmartLearningReq("fetchSmartResult", "0102030405", "2", "1", "SN66"))
        // The second answer is null, so waiting on the count rather than on result is what lets
        // this wait end.
        idleUntil("no match") { answers == 2 }
        assertNull(result)
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun savedTimerIsListedForItsHub() {
        signUpAndIn()
        var posted: String? = null
        val action = com.valvodor.device.impl.remote.deviceroom.TimerDetail().apply { name = "Hall TV"; des = "Power" }
        // utcTime is 8 × 3600 = 28,800 seconds; repeatDay 1 and 3 are Monday and Wednesday,
        // counting day 0 as Sunday, as the assertion below reads them.
        val timer = HubTimerItem().apply { hubMac = "C6:C5:C4:C3:C2:A1"; sn = "SN68"; utcTime = 8 * 3600; able = true; repeatDay = listOf(1, 3); timerDetailList = arrayListOf(action) }
        // The callback only records success, or the failure's code and message, and idleUntil
        // waits for either before the result is asserted.
        HttpUtils.postTimerByHub(timer, object : HttpCallBack<String> {
            override fun success(data: String?) { posted = "ok" }
            override fun fail(code: Int, msg: String?, throwable: Throwable?) { posted = "fail $code $msg" }
            override fun start() {}
        })
        idleUntil("the saved timer") { posted != null }
        assertEquals("ok", posted)

        // a finger on its row opens it; its repeat days read Sun to Sat under Repeat, Monday and Wednesday on
        val detail = openTimer()
        val days = dayIds.map { detail.requireViewById<android.widget.ToggleButton>(it) }
        assertEquals(listOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"), days.map { it.text.toString() })
        assertEquals(listOf(false, true, false, true, false, false, false), days.map { it.isChecked })
        val title = detail.requireViewById<View>(R.id.repeat_title)
        // A view's top as a y coordinate in the window.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        // Every toggle has to start at or below the bottom of the Repeat title.
        assertTrue(days.all { top(it) >= top(title) + title.height })
        // its action reads in its Action row
        val picked = detail.requireViewById<TextView>(R.id.tvActionContent)
        assertTrue(picked.text == "Hall TV Power" && picked.parent == detail.requireViewById(R.id.actionLayout))
        // a finger adds Friday and the timer is saved; opened again, it reads Monday, Wednesday and Friday
        days[5].requestRectangleOnScreen(android.graphics.Rect(0, 0, days[5].width, days[5].height), true)
        days[5].fingerTap()
        detail.requireViewById<View>(R.id.menu_confirm).fingerTap()
        idleUntil("the saved timer") { detail.isFinishing }
        // Reopening reads the days from the saved timer, now with index 5, Friday, also on.
        assertEquals(listOf(false, true, false, true, false, true, false), openTimer().let { page -> dayIds.map { page.requireViewById<android.widget.ToggleButton>(it).isChecked } })
    }

    /**
     * Toggle ids in display order, index 0 for Sunday through 6 for Saturday.
     */
    private val dayIds = listOf(R.id.day0, R.id.day1, R.id.day2, R.id.day3, R.id.day4, R.id.day5, R.id.day6)

    /** The hub's timer list as a user opens it, and a finger on its first row: the timer's page. */
    private fun openTimer(): android.app.Activity {
        // The list page takes the hub MAC without colons and the SN; visible() lays it out so its
        // rows get views.
        val page = Robolectric.buildActivity(HubTimerListActivity::class.java, Intent(app, HubTimerListActivity::class.java)
            .putExtra("hubMac", "C6C5C4C3C2A1").putExtra("mSn", "SN68")).setup().visible()
        val list = page.get().requireViewById<RecyclerView>(R.id.rvHubList)
        idleUntil("the timer list") { list.getChildAt(0) != null }
        // Exactly one timer is expected for this hub, the one posted above.
        assertEquals(1, list.adapter!!.itemCount)
        list.getChildAt(0).fingerTap()
        val opened = shadowOf(page.get()).nextStartedActivity
        assertEquals(HubTimerDetailActivity::class.java.name, opened.component!!.className)
        // The list page is destroyed before the recorded detail intent is built.
        page.pause().stop().destroy()
        return Robolectric.buildActivity(HubTimerDetailActivity::class.java, opened).setup().visible().get()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun timerActionListsTheRemotesKeys() {
        val hub = "C6C5C4C3C2F1"
        // A library remote whose code is 64 bytes holding the values 0 through 63, base64-encoded.
        homeWithHub(hub, HttpPostRemoteBean().apply { remoteName = "Hall TV"; type = 2; sn = "SN68"; code = java.util.Base64.getEncoder().encodeToString(ByteArray(64) { it.toByte() }) })
        // Closes the broker link homeWithHub opened; these checks read only the intents the pages
        // start.
        MqttServiceManager.disconnect()
        // the timer page's Action row opens the hub's remotes with these extras
        val remotes = Robolectric.buildActivity(HubTimerRemoteListActivity::class.java, Intent(app, HubTimerRemoteListActivity::class.java)
            .putExtra("mSn", "SN68").putExtra("hubMac", hub)).setup().visible().get()
        val list = remotes.requireViewById<RecyclerView>(R.id.rvTimerRemoteList)
        idleUntil("the hub's remote") { list.getChildAt(0) != null }
        list.getChildAt(0).fingerTap()
        val next = shadowOf(remotes).nextStartedActivity
        val chose = Robolectric.buildActivity(HubTimerChoseActionActivity::class.java, next).setup().get()
        val power = chose.requireViewById<View>(R.id.text_tv_power)
        // Power must be enabled for the TV's key to be picked.
        assertTrue(power.isEnabled)
        power.performClick()
        val delay = shadowOf(chose).nextStartedActivity
        assertEquals(HubTimerDelayActivity::class.java.name, delay.component!!.className)
        // getIntExtra gives 0 when the extra is missing, so 11 shows that the TV's Power key index
        // was passed on.
        assertEquals(11, delay.getIntExtra("keyIndex", 0))
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun timerActionTakesASetTopBoxsMute() {
        val hub = "C6C5C4C3C2F4"
        homeWithHub(hub, HttpPostRemoteBean().apply { remoteName = "Cable box"; type = 4; sn = "SN71"; code = java.util.Base64.getEncoder().encodeToString(ByteArray(64) { it.toByte() }) })
        MqttServiceManager.disconnect()
        val remotes = Robolectric.buildActivity(HubTimerRemoteListActivity::class.java, Intent(app, HubTimerRemoteListActivity::class.java)
            .putExtra("mSn", "SN71").putExtra("hubMac", hub)).setup().visible().get()
        val list = remotes.requireViewById<RecyclerView>(R.id.rvTimerRemoteList)
        idleUntil("the hub's remote") { list.getChildAt(0) != null }
        list.getChildAt(0).fingerTap()
        val chose = Robolectric.buildActivity(HubTimerChoseActionActivity::class.java, shadowOf(remotes).nextStartedActivity).setup().get()
        // the box's Mute (the code's key at 45) goes on to the timer's delay
        chose.requireViewById<View>(R.id.text_stb_mute).performClick()
        // The intent may be null, so its class is checked with safe calls before keyIndex is read
        // with a forced one.
        val delay = shadowOf(chose).nextStartedActivity
        assertEquals(HubTimerDelayActivity::class.java.name, delay?.component?.className)
        assertEquals(45, delay!!.getIntExtra("keyIndex", 0))
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun timerActionTakesALightsBrighterUnderItsName() {
        val hub = "C6C5C4C3C2F5"
        homeWithHub(hub, HttpPostRemoteBean().apply { remoteName = "Ceiling lamp"; type = 14; sn = "SN72"; code = java.util.Base64.getEncoder().encodeToString(ByteArray(64) { it.toByte() }) })
        MqttServiceManager.disconnect()
        val remotes = Robolectric.buildActivity(HubTimerRemoteListActivity::class.java, Intent(app, HubTimerRemoteListActivity::class.java)
            .putExtra("mSn", "SN72").putExtra("hubMac", hub)).setup().visible().get()
        val list = remotes.requireViewById<RecyclerView>(R.id.rvTimerRemoteList)
        idleUntil("the hub's remote") { list.getChildAt(0) != null }
        list.getChildAt(0).fingerTap()
        val chose = Robolectric.buildActivity(HubTimerChoseActionActivity::class.java, shadowOf(remotes).nextStartedActivity).setup().get()
        // the lamp's Brighter (the code's key at 5) goes on to the timer's delay under its own name
        chose.requireViewById<View>(R.id.brightness_add_iv).performClick()
        val delay = shadowOf(chose).nextStartedActivity!!
        assertEquals(5, delay.getIntExtra("keyIndex", 0))
        assertEquals(app.getString(R.string.LGT_BRIGHTER), delay.getStringExtra("keyDes"))
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun timerActionTakesADiyRemotesKey() {
        val hub = "C6C5C4C3C2F2"
        val code = java.util.Base64.getEncoder().encodeToString(ByteArray(64) { it.toByte() })
        // A remote of type 9 carries its learnt keys in keyDetail, here one key named Dim that
        // uses the same code.
        homeWithHub(hub, HttpPostRemoteBean().apply { remoteName = "Lamp"; type = 9; sn = "SN69"; this.code = code; keyDetail = listOf(com.valvodor.device.abs.type.KeyDetail(code, "Dim")) })
        MqttServiceManager.disconnect()
        val remotes = Robolectric.buildActivity(HubTimerRemoteListActivity::class.java, Intent(app, HubTimerRemoteListActivity::class.java)
            .putExtra("mSn", "SN69").putExtra("hubMac", hub)).setup().visible()
        val list = remotes.get().requireViewById<RecyclerView>(R.id.rvTimerRemoteList)
        idleUntil("the hub's remote") { list.getChildAt(0) != null }
        list.getChildAt(0).fingerTap()
        // a finger on its learnt key goes on to the timer's delay
        val chose = Robolectric.buildActivity(HubTimerChoseActionActivity::class.java, shadowOf(remotes.get()).nextStartedActivity).setup().visible()
        val keys = chose.get().requireViewById<RecyclerView>(R.id.recycler)
        // The key list binds after layout, so the test waits for the first row.
        idleUntil("the remote's key") { keys.getChildAt(0) != null }
        keys.getChildAt(0).fingerTap()
        assertEquals(HubTimerDelayActivity::class.java.name, shadowOf(chose.get()).nextStartedActivity.component!!.className)
        chose.pause().stop().destroy()
        remotes.pause().stop().destroy()
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun timerTakesALibraryAndALearntAirConditionersKeys() {
        val hub = "C6C5C4C3C2F3"
        fun code(bytes: ByteArray) = java.util.Base64.getEncoder().encodeToString(bytes)
        // Two remotes on one hub. One is a library AC. The other is a learnt AC of type 15 whose
        // code is "no_data" and whose keys carry their settings in the names "ON,25,5,4" and
        // "OFF".
        homeWithHub(hub, HttpPostRemoteBean().apply { remoteName = "Den AC"; type = 1; sn = "SN70"; code = code(HexUtil.hexToBytes("e38213ac5d03c6b0f82ed4e448fda99107a49d4da42db5b86ff2037b9298e8980263254ec0b61925")) },
            HttpPostRemoteBean().apply { remoteName = "Study AC"; type = 15; sn = "SN70"; code = "no_data"
                keyDetail = listOf(com.valvodor.device.abs.type.KeyDetail(code(ByteArray(24) { 0x40 }), "ON,25,5,4", "key", "1", true), com.valvodor.device.abs.type.KeyDetail(code(ByteArray(24) { 0x70 }), "OFF", "key", "1", true)) })
        MqttServiceManager.disconnect()
        val list = Robolectric.buildActivity(HubTimerListActivity::class.java, Intent(app, HubTimerListActivity::class.java)
            .putExtra("hubMac", hub).putExtra("mSn", "SN70")).setup().visible().get()
        list.requireViewById<View>(R.id.btAddHubTime).fingerTap()
        val toDetail = shadowOf(list).nextStartedActivity
        val detail = Robolectric.buildActivity(HubTimerDetailActivity::class.java, toDetail).setup().visible().get()
        // the library AC's Power on and Confirm, then the learnt AC's On: each page hands the action back to its opener
        for ((name, key) in listOf("Den AC" to R.id.power_on_tv, "Study AC" to R.id.study_on_tv)) {
            detail.requireViewById<View>(R.id.actionLayout).fingerTap()
            val toRemotes = shadowOf(detail).nextStartedActivity
            val remotes = Robolectric.buildActivity(HubTimerRemoteListActivity::class.java, toRemotes).setup().visible().get()
            val rows = remotes.requireViewById<RecyclerView>(R.id.rvTimerRemoteList)
            // Both of the hub's remotes must be listed before the row is found by its name.
            idleUntil("the hub's remotes") { rows.childCount == 2 }
            rows.allViews.first { it.id == R.id.remote_name_tv && (it as TextView).text == name }.fingerTap()
            val toChose = shadowOf(remotes).nextStartedActivity
            val chose = Robolectric.buildActivity(HubTimerChoseActionActivity::class.java, toChose).setup().visible().get()
            // the learnt key's words: learnt as Heat, fan High (the AC's codes count from 1)
            if (key == R.id.study_on_tv) assertEquals(listOf("Mode: Heat", "Mode: High"), listOf(R.id.mode_des_tv, R.id.rate_des_tv).map { chose.requireViewById<TextView>(it).text.toString() })
            chose.requireViewById<View>(key).fingerTap()
            // For the library AC, the Confirm after the key is what starts the delay page; the
            // learnt AC's key starts it straight away.
            if (key == R.id.power_on_tv) chose.requireViewById<View>(R.id.menu_confirm).fingerTap()
            val toDelay = shadowOf(chose).nextStartedActivity
            assertEquals(HubTimerDelayActivity::class.java.name, toDelay?.component?.className)
            val delay = Robolectric.buildActivity(HubTimerDelayActivity::class.java, toDelay).setup().visible().get()
            delay.requireViewById<View>(R.id.menu_confirm).fingerTap()
            // Robolectric records setResult without delivering it, so each result is handed to its
            // page's opener innermost first. The chooser gets the delay page's result before its
            // own result is read for the remote list, and so on up to the detail page.
            for ((opener, page, opened) in listOf(Triple(chose, delay, toDelay), Triple(remotes, chose, toChose), Triple(detail, remotes, toRemotes)))
                shadowOf(opener).receiveResult(opened, shadowOf(page).resultCode, shadowOf(page).resultIntent)
        }
        val actions = detail.requireViewById<TextView>(R.id.tvActionContent).text.lines()
        // There are two action lines: the library AC's, starting "Den AC on/", and the learnt
        // AC's, under its key name.
        assertTrue(actions.size == 2 && actions[0].startsWith("Den AC on/") && actions[1] == "Study AC ON,25,5,4")
        detail.requireViewById<View>(R.id.menu_confirm).fingerTap()
        idleUntil("the saved timer") { detail.isFinishing }
        // The detail page's result is handed to the list, which then shows the new timer's row.
        shadowOf(list).receiveResult(toDetail, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
        idleUntil("the timer's row") { list.requireViewById<RecyclerView>(R.id.rvHubList).getChildAt(0) != null }
        // The row counts two remotes and two actions.
        assertEquals("2 remotes,2 actions", list.requireViewById<TextView>(R.id.remote_number_tv).text.toString())
    }

    @Test
    fun remoteIsCopiedToAnotherHubUnderACopyName() = runBlocking {
        signUpAndIn()
        RemoteRepo().postZipRemote(HttpPostRemoteBean().apply {
            remoteName = "Living TV"; parentHubMac = "C6C5C4C3C2B1"; type = 2; code = "no_data"; sn = "SN69"
        })
        val model = CopyRemoteViewModel()
        // only remotes of other hubs can be copied to this one
        assertTrue(model.showCopyListDialog("C6C5C4C3C2B1").first().isEmpty())
        val candidates = model.showCopyListDialog("C6C5C4C3C2B2").first()
        assertEquals(listOf("Living TV"), candidates.map { it.deviceName })

        assertTrue(model.copyRemotes("C6C5C4C3C2B2", candidates).first())
        // single fails unless exactly one remote now sits under the second hub.
        val copy = RemoteRepo().getAllRemotes().body.Items.single { it.parentHubMac == "C6C5C4C3C2B2" }
        assertEquals("Living TV" + app.getString(R.string.sw_remote_s_copy), copy.remoteName)
    }

    /** A hub in a new home (with the remotes saved on the cloud before it is fetched), and the app joined to the broker. */
    private fun homeWithHub(hub: String, vararg remotes: HttpPostRemoteBean) {
        // Any link left by an earlier test is closed before the home is built.
        MqttServiceManager.disconnect()
        android.provider.Settings.Secure.putString(app.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "0123456789abcdef")
        val home = signUpAndIn()
        runBlocking {
            // The hub is saved as a WoLinkMini device in the new home.
            DeviceRepo.saveDevices(listOf(DeviceInfo(deviceMac = hub, deviceName = "Hub", groupID = home, deviceDetail = DeviceDetail(deviceType = DeviceType.WoLinkMini.code))))
            // The hub's detail gets its publish and subscribe topics, switchlink/<MAC>/app_to_link
            // and switchlink/<MAC>/link_to_app; the learning tests below give remotePubTopic the
            // first of these.
            DeviceRepo.updateDeviceV3Json(JSONArray().fluentAdd(JSONObject().fluentPut("device_mac", hub).fluentPut("device_detail", JSONObject()
                .fluentPut("device_type", DeviceType.WoLinkMini.code).fluentPut("pubtopic", "switchlink/$hub/app_to_link").fluentPut("subtopic", "switchlink/$hub/link_to_app"))))
            // as the app saves a remote: under its hub's MAC with colons
            remotes.forEach { RemoteRepo().postZipRemote(it.apply { groupID = home; parentHubMac = DeviceController.revivificationMac(hub, true) }) }
            // Fetching loads the hub and its remotes into the local store, which the tests then
            // read with loadRemoteWithParentHubMac.
            DeviceRepo.fetchDeviceInCurFamilyV3(false)
        }
        val intent = Intent(app, MqttService::class.java)
        // Robolectric creates the service, and its binder is handed to MqttServiceManager in the
        // same way bindService would on connecting.
        val service = Robolectric.buildService(MqttService::class.java, intent).create().get()
        MqttServiceManager.onServiceConnected(ComponentName(app, MqttService::class.java), service.onBind(intent))
        MqttDeviceStatusManager.init() // as the app does on sign-in: its devices' status (the hub on line)
        // The lambda gives the manager the broker certificate from DeviceRepo.
        MqttServiceManager.init { DeviceRepo.getMqttCert() }
        // Returns only once the service reports a broker connection.
        idleUntil("the broker") { MqttService.isConnected }
    }

    @Test
    fun tvKeyReachesTheHubAsItsCode() {
        val hub = "C6C5C4C3C2E1"
        val tv11 = HexUtil.hexToBytes("184f5813e20a3e2bf6e9b0154dd18e10a78d07eb1f1e9e9ebaec9309856930c8112c1c3008adc9e1fd86cea110c2faf338aa3492a31d5174e6b29dbd38de30d7a6")
        homeWithHub(hub, HttpPostRemoteBean().apply {
            // the app keeps a remote under its hub's MAC as sn, the hub's topic
            remoteName = "Den TV"; type = 2; sn = hub; code = java.util.Base64.getEncoder().encodeToString(tv11)
        })
        try {
            // The remote is looked up under the hub's colon MAC, the form it was saved under.
            val remote = DeviceRepo.loadRemoteWithParentHubMac(DeviceController.revivificationMac(hub, true)).single()
            val page = Robolectric.buildActivity(RemoteUseActivity::class.java,
                Intent(app, RemoteUseActivity::class.java).putExtra("remoteID", remote.remoteID)).setup().get()
            // Pending main-looper work runs so the page has loaded the remote before its key is
            // pressed.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            page.requireViewById<View>(R.id.iv_TVPowerOnOff).performClick()
            // the library code's power key (its two bytes at 11), after the code's device byte
            val key = HexUtil.bytesToHex(byteArrayOf(0x30, 0, tv11[0], tv11[11], tv11[12]))
            // A frame may hold more bytes around the key, so its hex is searched for the expected
            // bytes rather than compared whole.
            idleUntil("the power code at the hub") { CloudStandIn.shared().irSent(hub).any { HexUtil.bytesToHex(it).contains(key) } }
        } finally {
            // The broker link is dropped even when an assertion failed, so later tests start
            // without it.
            MqttServiceManager.disconnect()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun tvRemoteKeysReadTheirWordsAndMuteIsSentByAFinger() {
        val hub = "C6C5C4C3C2E7"
        val tv11 = HexUtil.hexToBytes("184f5813e20a3e2bf6e9b0154dd18e10a78d07eb1f1e9e9ebaec9309856930c8112c1c3008adc9e1fd86cea110c2faf338aa3492a31d5174e6b29dbd38de30d7a6")
        homeWithHub(hub, HttpPostRemoteBean().apply { remoteName = "Den TV"; type = 2; sn = hub; code = java.util.Base64.getEncoder().encodeToString(tv11) })
        try {
            val remote = DeviceRepo.loadRemoteWithParentHubMac(DeviceController.revivificationMac(hub, true)).single()
            // a user opens the remote once its hub shows on line
            idleUntil("the hub on line") { DeviceUtil.getDevice(hub)?.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) == true }
            val page = Robolectric.buildActivity(RemoteUseActivity::class.java,
                Intent(app, RemoteUseActivity::class.java).putExtra("remoteID", remote.remoteID)).setup().visible().get()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // each key reads its word under it, Power and Mute side by side in the first row
            val row = page.requireViewById<android.view.ViewGroup>(R.id.line1)
            // Each child of the first row is a group whose second child holds the key's word.
            val words = (0 until row.childCount).map { ((row.getChildAt(it) as android.view.ViewGroup).getChildAt(1) as android.widget.TextView).text.toString() }
            assertEquals(listOf("Mute", "Power", "Menu", "Channel -", "Channel +"), words)
            val mute = page.requireViewById<View>(R.id.iv_TVMute)
            // At xhdpi, 96 px is 48 dp, the minimum size each touch target is held to here.
            assertTrue(mute.width >= 96 && mute.height >= 96)
            // a finger on Mute sends the library code's mute key (its two bytes at 13)
            mute.fingerTap()
            // Mute's two bytes follow Power's: indexes 13 and 14 after 11 and 12.
            val key = HexUtil.bytesToHex(byteArrayOf(0x30, 0, tv11[0], tv11[13], tv11[14]))
            idleUntil("the mute code at the hub") { CloudStandIn.shared().irSent(hub).any { HexUtil.bytesToHex(it).contains(key) } }
        } finally {
            MqttServiceManager.disconnect()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun customButtonIsLearntFromARemoteAndNamed() {
        val hub = "C6C5C4C3C2D1"
        homeWithHub(hub)
        try {
            val remote = RemoteTransferData().apply {
                remoteType = 9; remoteSn = hub; remoteName = "Box"; remoteHubAddress = hub
                remoteHubType = DeviceType.WoLinkMini.code; remotePubTopic = "switchlink/$hub/app_to_link"
            }
            val page = Robolectric.buildActivity(RemoteCustomLearnActivity::class.java,
                Intent(app, RemoteCustomLearnActivity::class.java).putExtra("remoteTransferData", remote)).setup().visible().get()
            // the add button, its tip beside it, takes a finger
            val add = page.requireViewById<View>(R.id.ivAddOtherButton)
            val tip = page.requireViewById<View>(R.id.tvAddOtherTip)
            // The tip must be shown to the right of the add button and overlap it vertically.
            assertTrue(add.width >= 96 && add.height >= 96 && tip.isShown && tip.left >= add.right && tip.top < add.bottom && tip.bottom > add.top)
            add.fingerTap()
            // the hub waits for a key; a TV remote's power key is pressed in front of it
            idleUntil("the hub learning") { CloudStandIn.shared().irKeyPressed(hub, "tv11", 1) }
            val learn = page.supportFragmentManager.findFragmentByTag("fragment_custom_study")!!.requireView()
            // The wait sign goes invisible once the hub has answered with the learnt signal.
            idleUntil("the learnt key") { learn.requireViewById<View>(R.id.clWaitSign).visibility == View.INVISIBLE }
            assertEquals(View.INVISIBLE, learn.requireViewById<View>(R.id.clResultSign).visibility) // not the failure view
            val test = learn.requireViewById<View>(R.id.iv_testButton)
            assertTrue(test.width >= 96 && test.height >= 96)
            test.fingerTap()
            // Saving the learnt key opens the rename fragment, which is found below by its tag
            // after the looper has run.
            learn.requireViewById<View>(R.id.tvSaveButton).fingerTap()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val rename = page.supportFragmentManager.findFragmentByTag("fragment_expand_rename")!!.requireView()
            rename.requireViewById<EditText>(R.id.etExpandButtonName).setText("Swing")
            rename.requireViewById<View>(R.id.tvExpandSaveButton).performClick()
            // The renamed key is the only one in the extra-button list.
            assertEquals(1, page.requireViewById<RecyclerView>(R.id.rvExtensiveButton).adapter!!.itemCount)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val key = page.requireViewById<RecyclerView>(R.id.rvExtensiveButton).getChildAt(0).requireViewById<View>(R.id.iv_extensive_button)
            assertTrue(key.width >= 96 && key.height >= 96)
            // the key was tried on the hub with the learnt signal
            val signal = byteArrayOf(0x18, 0x4f, 0x58, 0xde.toByte(), 0x30, 0xd7.toByte(), 0xa6.toByte())
            idleUntil("the tried key") { CloudStandIn.shared().irSent(hub).any { HexUtil.bytesToHex(it).contains(HexUtil.bytesToHex(signal)) } }
        } finally {
            MqttServiceManager.disconnect()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun tvLearnPageKeysAllStandAboveSave() {
        val hub = "C6C5C4C3C2D3"
        homeWithHub(hub)
        try {
            val remote = RemoteTransferData().apply {
                remoteType = 2; remoteSn = hub; remoteName = "Den TV"; remoteHubAddress = hub
                remoteHubType = DeviceType.WoLinkMini.code; remotePubTopic = "switchlink/$hub/app_to_link"
            }
            val page = Robolectric.buildActivity(RemoteCustomLearnActivity::class.java,
                Intent(app, RemoteCustomLearnActivity::class.java).putExtra("remoteTransferData", remote)).setup().visible().get()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // Save rests hidden until something is learnt; the add keys stand under the key list
            assertEquals(View.GONE, page.requireViewById<View>(R.id.saveButtonLayout).visibility)
            // The top of the add-expand button is the line every key must end above.
            val saveTop = IntArray(2).also { page.requireViewById<View>(R.id.ivAddExpandButton).getLocationInWindow(it) }[1]
            // Only RemoteButtons with a tag count as keys, and there must be more than 40 of them.
            val keys = page.requireViewById<android.view.ViewGroup>(R.id.fragmentContainer).allViews.filter { it is RemoteButton && it.tag != null }.toList()
            assertTrue(keys.size > 40)
            // each key is scrolled to and then stands whole above them
            for (key in keys) {
                // Scrolls the key into view; the idle lets the scroll settle before the key's
                // visible rect is measured.
                key.requestRectangleOnScreen(android.graphics.Rect(0, 0, key.width, key.height), true)
                shadowOf(android.os.Looper.getMainLooper()).idle()
                val shown = android.graphics.Rect()
                // The visible rect must be as tall as the key, so no part of it is cut off, and
                // must end at or above that line.
                assertTrue(key.getGlobalVisibleRect(shown) && shown.height() == key.height && shown.bottom <= saveTop)
            }
        } finally {
            MqttServiceManager.disconnect()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun tvQuickDialogKeysReadWhatTheySend() {
        val hub = "C6C5C4C3C2EA"
        val tv11 = HexUtil.hexToBytes("184f5813e20a3e2bf6e9b0154dd18e10a78d07eb1f1e9e9ebaec9309856930c8112c1c3008adc9e1fd86cea110c2faf338aa3492a31d5174e6b29dbd38de30d7a6")
        homeWithHub(hub, HttpPostRemoteBean().apply { remoteName = "Den TV"; type = 2; sn = hub; code = java.util.Base64.getEncoder().encodeToString(tv11) })
        try {
            val remote = DeviceRepo.loadRemoteWithParentHubMac(DeviceController.revivificationMac(hub, true)).single()
            idleUntil("the hub on line") { DeviceUtil.getDevice(hub)?.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) == true }
            standin.cloud.phoneOnline()
            val home = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().visible().get()
            // A RemoteImp for a device card holding this remote's ID opens the remote's quick
            // dialog on clickCard.
            com.valvodor.milebex.index.ui.homepro.listener.cardcallback.RemoteImp(home,
                com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem("device", remote.remoteID)).clickCard()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            // A key's word is the view right after the key in its parent.
            fun word(key: View) = (key.parent as android.view.ViewGroup).let { (it.getChildAt(it.indexOfChild(key) + 1) as android.widget.TextView).text.toString() }
            assertEquals(listOf("Volume +", "Volume -", "Channel -", "Channel +"), listOf(R.id.ivUp, R.id.ivDown, R.id.ivPrevious, R.id.ivNext).map { word(dialog.requireViewById(it)) })
            // a finger on Volume + sends the library code's key at 9
            dialog.requireViewById<View>(R.id.ivUp).fingerTap()
            val key = HexUtil.bytesToHex(byteArrayOf(0x30, 0, tv11[0], tv11[9], tv11[10]))
            idleUntil("volume up at the hub") { CloudStandIn.shared().irSent(hub).any { HexUtil.bytesToHex(it).contains(key) } }
        } finally {
            MqttServiceManager.disconnect()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun setTopBoxDirectionKeysAreSentByAFinger() {
        val hub = "C6C5C4C3C2E9"
        val code = HexUtil.hexToBytes("184f5813e20a3e2bf6e9b0154dd18e10a78d07eb1f1e9e9ebaec9309856930c8112c1c3008adc9e1fd86cea110c2faf338aa3492a31d5174e6b29dbd38de30d7a6")
        homeWithHub(hub, HttpPostRemoteBean().apply { remoteName = "Cable box"; type = 4; sn = hub; this.code = java.util.Base64.getEncoder().encodeToString(code) })
        try {
            val remote = DeviceRepo.loadRemoteWithParentHubMac(DeviceController.revivificationMac(hub, true)).single()
            idleUntil("the hub on line") { DeviceUtil.getDevice(hub)?.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) == true }
            val page = Robolectric.buildActivity(RemoteUseActivity::class.java,
                Intent(app, RemoteUseActivity::class.java).putExtra("remoteID", remote.remoteID)).setup().visible().get()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // Left, Right, Up, OK and Down: each sends the code's key at its tag
            for ((id, tag) in listOf(R.id.iv_Left to 29, R.id.iv_Right to 33, R.id.iv_Top to 27, R.id.iv_Center to 31, R.id.iv_Bottom to 35)) {
                val key = page.requireViewById<View>(id)
                key.requestRectangleOnScreen(android.graphics.Rect(0, 0, key.width, key.height), true)
                // The delayed tap keeps taps spaced out, so each one is taken separately.
                key.fingerTapAfterAMoment()
                val sent = HexUtil.bytesToHex(byteArrayOf(0x30, 0, code[0], code[tag], code[tag + 1]))
                idleUntil("key $tag at the hub") { CloudStandIn.shared().irSent(hub).any { HexUtil.bytesToHex(it).contains(sent) } }
            }
        } finally {
            MqttServiceManager.disconnect()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun airConditionerWithoutAKeyMapTurnsOnAndChangesTemperature() {
        val hub = "C6C5C4C3C2E2"
        val ac11 = HexUtil.hexToBytes("e38213ac5d03c6b0f82ed4e448fda99107a49d4da42db5b86ff2037b9298e8980263254ec0b61925")
        homeWithHub(hub, HttpPostRemoteBean().apply {
            remoteName = "Den AC"; type = 1; sn = hub; code = java.util.Base64.getEncoder().encodeToString(ac11)
        })
        try {
            val remote = DeviceRepo.loadRemoteWithParentHubMac(DeviceController.revivificationMac(hub, true)).single()
            val page = Robolectric.buildActivity(RemoteUseActivity::class.java,
                Intent(app, RemoteUseActivity::class.java).putExtra("remoteID", remote.remoteID)).setup().visible().get()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // the code's state frame: 30 01, the code from its third byte, the state (temperature, wind, ..., power) written over it
            fun frames() = CloudStandIn.shared().irSent(hub).map { HexUtil.bytesToHex(it).lowercase() }
                .mapNotNull { f -> f.indexOf("3001" + HexUtil.bytesToHex(ac11.copyOfRange(0, 2)).lowercase()).takeIf { it >= 0 }?.let { f.substring(it) } }
            // frames() turns each recorded frame into lowercase hex, cuts it from the first "3001"
            // followed by the code's first two bytes, and drops frames without that.
            page.requireViewById<View>(R.id.iv_PowerOn).performClick()
            // Offsets count hex characters, two per byte: characters 16 to 18 are byte 8 of the
            // frame, which must read 01 once the AC is on.
            idleUntil("on at the hub") { frames().any { it.substring(16, 18) == "01" } }
            // Characters 8 to 10 are byte 4, the temperature, parsed in base 16; after Temp + the
            // last frame must carry one more.
            val temperature = frames().last().substring(8, 10).toInt(16)
            page.requireViewById<View>(R.id.iv_TempPlus).performClick()
            idleUntil("a degree warmer at the hub") { frames().last().substring(8, 10).toInt(16) == temperature + 1 }
            // each direction picked from the Direction menu is the one sent and read
            for ((pick, direction) in listOf(R.id.ivRemote2 to 2, R.id.ivRemote1 to 1, R.id.ivRemote3 to 3)) {
                page.requireViewById<View>(R.id.iv_wind_directed).fingerTapAfterAMoment()
                org.robolectric.shadows.ShadowDialog.getLatestDialog().requireViewById<View>(pick).fingerTapAfterAMoment()
                // Characters 12 to 14 are byte 6, which must equal the picked direction and match
                // the page's direction text.
                idleUntil("direction $direction at the hub") { frames().last().substring(12, 14).toInt(16) == direction }
                assertEquals(com.valvodor.device.impl.remote.tool.RemoteAirUtil.getWindDirectedText(direction), page.requireViewById<TextView>(R.id.tv_wind_directed).text.toString())
            }
        } finally {
            MqttServiceManager.disconnect()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun learntAirConditionersOnAndOffReachTheHubAndItsEditPageOpensItsPanel() {
        val hub = "C6C5C4C3C2EC"
        // Two 24-byte codes whose bytes count up from 0x40 and from 0x70, so each code's hex
        // differs from the other's when searched for.
        val on = ByteArray(24) { (0x40 + it).toByte() }
        val off = ByteArray(24) { (0x70 + it).toByte() }
        // as the guided AC learning saves them
        fun learnt(code: ByteArray, name: String) = com.valvodor.device.abs.type.KeyDetail(java.util.Base64.getEncoder().encodeToString(code), name, "key", "1", true)
        homeWithHub(hub, HttpPostRemoteBean().apply { remoteName = "Study AC"; type = 15; sn = hub; code = "no_data"; keyDetail = listOf(learnt(on, "ON"), learnt(off, "OFF")) })
        try {
            val remote = DeviceRepo.loadRemoteWithParentHubMac(DeviceController.revivificationMac(hub, true)).single()
            idleUntil("the hub on line") { DeviceUtil.getDevice(hub)?.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) == true }
            val page = Robolectric.buildActivity(RemoteUseActivity::class.java,
                Intent(app, RemoteUseActivity::class.java).putExtra("remoteID", remote.remoteID)).setup().visible().get()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            for ((key, code) in listOf(R.id.ivCustomizeAirPowerOn to on, R.id.ivCustomizeAirPowerOff to off)) {
                page.requireViewById<View>(key).fingerTapAfterAMoment()
                // Each key's whole learnt code must appear in a frame the hub received.
                idleUntil("the learnt code at the hub") { CloudStandIn.shared().irSent(hub).any { HexUtil.bytesToHex(it).contains(HexUtil.bytesToHex(code)) } }
            }
            val edit = Robolectric.buildActivity(com.valvodor.device.impl.remote.learn.RemoteEditActivity::class.java,
                Intent(app, com.valvodor.device.impl.remote.learn.RemoteEditActivity::class.java).putExtra("remoteID", remote.remoteID)).setup().visible().get()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            edit.requireViewById<View>(R.id.ivCustomizeAirPowerOn).fingerTapAfterAMoment()
            assertTrue(edit.supportFragmentManager.findFragmentByTag("fragment_edit_name")!!.isVisible)
        } finally {
            MqttServiceManager.disconnect()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun airConditionerModeMenuAndQuickDialogShowEachWordWithItsKey() {
        val hub = "C6C5C4C3C2EB"
        val ac11 = HexUtil.hexToBytes("e38213ac5d03c6b0f82ed4e448fda99107a49d4da42db5b86ff2037b9298e8980263254ec0b61925")
        homeWithHub(hub, HttpPostRemoteBean().apply { remoteName = "Den AC"; type = 1; sn = hub; code = java.util.Base64.getEncoder().encodeToString(ac11) })
        try {
            val remote = DeviceRepo.loadRemoteWithParentHubMac(DeviceController.revivificationMac(hub, true)).single()
            idleUntil("the hub on line") { DeviceUtil.getDevice(hub)?.getRunBoolValue(RunDataType.WO_IOT_CONNECTED) == true }
            standin.cloud.phoneOnline()
            val page = Robolectric.buildActivity(RemoteUseActivity::class.java,
                Intent(app, RemoteUseActivity::class.java).putExtra("remoteID", remote.remoteID)).setup().visible().get()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            page.requireViewById<View>(R.id.iv_PowerOn).fingerTap()
            // Home's quick dialog shows On and Off each beside a key it shows
            val home = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java).setup().visible().get()
            fun quickDialogWordsStandByTheirKeys(mode: String) {
                com.valvodor.milebex.index.ui.homepro.listener.cardcallback.RemoteImp(home,
                    com.valvodor.milebex.index.ui.homepro.bean.HomeViewCardItem("device", remote.remoteID)).clickCard()
                shadowOf(android.os.Looper.getMainLooper()).idle()
                val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
                // Only views on screen count, so hidden views in the dialog are left out.
                val all = dialog.window!!.decorView.allViews.filter { it.isShown }.toList()
                val keys = all.filter { it is RemoteButton }
                val words = all.filter { it is TextView && it.text.toString() in listOf("On", "Off") }
                // A view's vertical middle in window coordinates.
                fun middle(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height / 2
                // Exactly two keys must be shown, one for On and one for Off.
                assertEquals(mode, 2, keys.size)
                // The keys and the words, each taken in layout order, must have the same middles,
                // so each word sits level with its key.
                assertEquals(mode, keys.map { middle(it) }, words.map { middle(it) })
                dialog.dismiss()
            }
            quickDialogWordsStandByTheirKeys("cool")
            // the Mode menu shows the six modes, each word under its key, and a tap beside them closes it
            page.requireViewById<View>(R.id.iv_air_mode).fingerTapAfterAMoment()
            val menu = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            val shown = menu.window!!.decorView.allViews.filter { it.isShown }.toList()
            // The six mode words are the only TextViews shown.
            assertEquals(listOf("Cool", "Heat", "Dry", "Auto", "Fan", "Humidify"), shown.filterIsInstance<TextView>().map { it.text.toString() })
            val keys = shown.filter { it is RemoteButton }
            assertEquals(6, keys.size)
            for (key in keys) {
                val word = (key.parent as android.view.ViewGroup).let { it.getChildAt(it.indexOfChild(key) + 1) }
                // Each word is its key's next sibling; it starts where the key ends and overlaps
                // the key horizontally.
                assertTrue(word.isShown && word.top == key.bottom && word.left < key.right && word.right > key.left)
            }
            // A tap 10 px below the top of the menu's root, away from the keys, must close the
            // dialog.
            menu.requireViewById<View>(R.id.rlRemoteMenu).let { it.fingerTap(it.width / 2f, 10f) }
            assertTrue(!menu.isShowing)
            page.requireViewById<View>(R.id.iv_air_mode).fingerTapAfterAMoment()
            // The third key is Dry, in the order the words above read.
            org.robolectric.shadows.ShadowDialog.getLatestDialog().requireViewById<View>(R.id.ivRemote3).fingerTap()
            idleUntil("Dry on the key page") { page.requireViewById<TextView>(R.id.tv_air_mode).text == "Dry" }
            // After the mode change the quick dialog must again show On and Off beside their keys.
            quickDialogWordsStandByTheirKeys("dry")
        } finally {
            MqttServiceManager.disconnect()
        }
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp-xhdpi")
    fun guidedAcLearningSavesItsOnKeyAtTheTemperatureItsTempKeysSet() {
        val hub = "C6C5C4C3C2EE"
        homeWithHub(hub)
        pointARouterAt(app)
        try {
            // an air conditioner added to the hub, learnt key by key (Custom)
            val hubDevice = DeviceUtil.getPhysicalDevice(hub)
            val remote = RemoteTransferData().apply {
                // The SN is the middle part of the pub topic:
                // "switchlink/C6C5C4C3C2EE/app_to_link" splits around "/" to give C6C5C4C3C2EE.
                remoteHubAddress = hub; remoteSn = hubDevice.pubTopic.split("/")[1]; userName = hubDevice.userName
                remoteHubType = hubDevice.deviceType; remoteType = 1; remoteName = "AC"; remotePubTopic = hubDevice.pubTopic
            }
            val start = Robolectric.buildActivity(RemotePairStartActivity::class.java, Intent(app, RemotePairStartActivity::class.java)
                .putExtra("remoteTransferData", remote).putExtra("deviceMac", hub)).setup().visible().get()
            start.requireViewById<View>(R.id.layoutCustom).fingerTapAfterAMoment()
            val page = Robolectric.buildActivity(RemoteCustomAIRLearnActivity::class.java, shadowOf(start).nextStartedActivity).setup().visible().get()
            // Runs pending work, finds the step's fragment by the step's name and taps each key
            // with a pause between taps.
            fun tap(step: AirLearnStep, vararg keys: Int) {
                shadowOf(android.os.Looper.getMainLooper()).idle()
                val view = page.supportFragmentManager.findFragmentByTag(step.name)!!.requireView()
                keys.forEach { view.requireViewById<View>(it).fingerTapAfterAMoment() }
            }
            // the hub waits for the key; the AC's own remote is pressed in front of it, and the page moves on to try it
            fun learnt(next: AirLearnStep) {
                // The learning view must be shown while the hub takes the ac11 key.
                idleUntil("the hub learning") { page.requireViewById<View>(R.id.layoutLearning).isShown && CloudStandIn.shared().irKeyPressed(hub, "ac11", 0) }
                // The next step's fragment appearing marks the key as learnt.
                idleUntil("the learnt key") { page.supportFragmentManager.findFragmentByTag(next.name) != null }
            }
            tap(AirLearnStep.SET_PHYSICAL_STEP, R.id.tvOk)
            // Temp + twice, Temp - once: 25 °C, 27, 26
            tap(AirLearnStep.SET_VIRTUAL_STEP, R.id.ivTempPlus, R.id.ivTempPlus, R.id.ivTempMinus)
            tap(AirLearnStep.SET_VIRTUAL_STEP, R.id.tvOk)
            tap(AirLearnStep.LEARN_TURNOFF_STEP, R.id.ivTurnOff)
            learnt(AirLearnStep.TEST_TURNOFF_STEP)
            tap(AirLearnStep.TEST_TURNOFF_STEP, R.id.ivTurnOff, R.id.tvOk)
            tap(AirLearnStep.LEARN_TURNON_STEP, R.id.ivTurnOn)
            learnt(AirLearnStep.TEST_TURNON_STEP)
            tap(AirLearnStep.TEST_TURNON_STEP, R.id.ivTurnOn, R.id.tvOk)
            tap(AirLearnStep.LEARN_FINISH_STEP, R.id.tvOk)
            val save = Robolectric.buildActivity(AddRemoteBaseInfoActivity::class.java, shadowOf(page).nextStartedActivity).setup().visible().get()
            save.requireViewById<EditText>(R.id.etDeviceName).setText("Den AC")
            save.requireViewById<View>(R.id.tvSaveDevice).fingerTap()
            // Saving posts the remote; the local store is polled until it lists one under the hub.
            idleUntil("the saved remote") { DeviceRepo.loadRemoteWithParentHubMac(DeviceController.revivificationMac(hub, true)).isNotEmpty() }
            val keys = DeviceRepo.loadRemoteWithParentHubMac(DeviceController.revivificationMac(hub, true)).single().keyDetail.map { it.keyName }
            // OFF comes first because it was learnt first; the on key's name carries 26, the
            // temperature set with the Temp keys.
            assertEquals(listOf("OFF", "ON,26,2,1"), keys)
        } finally {
            MqttServiceManager.disconnect()
        }
    }

    @Test
    fun tvRemoteIsFoundBySmartLearningOnAHubMiniAndItsKeysWork() {
        val hub = "C6C5C4C3C2E3"
        homeWithHub(hub) // a Hub Mini whose firmware sends no time codes
        pointARouterAt(app)
        try {
            // a TV added to the hub, as the hub's add-remote list starts it, matched automatically
            val hubDevice = DeviceUtil.getPhysicalDevice(hub)
            val remote = RemoteTransferData().apply {
                remoteHubAddress = hub; remoteSn = hubDevice.pubTopic.split("/")[1]; userName = hubDevice.userName
                remoteHubType = hubDevice.deviceType; remoteType = 2; remoteName = "TV"; remotePubTopic = hubDevice.pubTopic
            }
            val start = Robolectric.buildActivity(RemotePairStartActivity::class.java, Intent(app, RemotePairStartActivity::class.java)
                .putExtra("remoteTransferData", remote).putExtra("deviceMac", hub)).setup().get()
            // layoutAuto starts smart learning, not the key-by-key steps of the test above.
            start.requireViewById<View>(R.id.layoutAuto).performClick()
            val page = Robolectric.buildActivity(RemoteSmartLearnActivity::class.java, shadowOf(start).nextStartedActivity).setup().get()
            Thread.sleep(650) // taps closer than 600 ms apart are taken as one
            page.requireViewById<View>(R.id.tvStart).performClick()
            // the hub waits for a key; a key of the TV's remote is pressed in front of it
            idleUntil("the hub learning") { page.requireViewById<View>(R.id.groupWaiting).visibility == View.VISIBLE && CloudStandIn.shared().irKeyPressed(hub, "tv11", 1) }
            var next: Intent? = null
            // nextStartedActivity removes what it returns, so the intent is kept as soon as it is
            // found.
            idleUntil("the match") { shadowOf(page).nextStartedActivity?.also { next = it } != null }
            // the remote found is saved from the test page, and its power key reaches the hub as the library's code
            val test = Robolectric.buildActivity(RemoteSmartTestActivity::class.java, next).setup().visible().get()
            // The test page is ready once one of its fragments has a view holding the Responsive
            // button.
            idleUntil("the found remote's page") { test.supportFragmentManager.fragments.any { it.view?.findViewById<View>(R.id.tvResponsive) != null } }
            // its try-key has the hub send the library's power code (the cloud knows the match's session)
            val tv11 = HexUtil.hexToBytes("184f5813e20a3e2bf6e9b0154dd18e10a78d07eb1f1e9e9ebaec9309856930c8112c1c3008adc9e1fd86cea110c2faf338aa3492a31d5174e6b29dbd38de30d7a6")
            // Unlike the other TV tests, the expected bytes leave out the code's first byte.
            val key = HexUtil.bytesToHex(byteArrayOf(0x30, 0, tv11[11], tv11[12])) // its key map's power key (at 11)
            Thread.sleep(650)
            test.supportFragmentManager.fragments.firstNotNullOf { it.view?.findViewById<View>(R.id.ivSwitch) }.performClick()
            idleUntil("the tried power code at the hub") { CloudStandIn.shared().irSent(hub).any { HexUtil.bytesToHex(it).contains(key) } }
            // The frames sent so far are counted, so that the final check looks only at frames
            // sent after this try.
            val tried = CloudStandIn.shared().irSent(hub).size
            Thread.sleep(650)
            test.supportFragmentManager.fragments.firstNotNullOf { it.view?.findViewById<View>(R.id.tvResponsive) }.performClick()
            val save = Robolectric.buildActivity(AddRemoteBaseInfoActivity::class.java, shadowOf(test).nextStartedActivity).setup().get()
            // saved without a name, the page tells why it stays
            save.requireViewById<EditText>(R.id.etDeviceName).setText("")
            save.requireViewById<View>(R.id.tvSaveDevice).performClick()
            idleUntil("the name refused") { shadowOf(app).latestPopupWindow?.contentView?.findViewById<TextView>(R.id.toastText)?.text == "Enter a name." }
            save.requireViewById<EditText>(R.id.etDeviceName).setText("Den TV")
            save.requireViewById<View>(R.id.tvSaveDevice).performClick()
            idleUntil("the saved remote's page") { shadowOf(save).nextStartedActivity?.also { next = it } != null }
            val use = Robolectric.buildActivity(RemoteUseActivity::class.java, next).setup().get()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            use.requireViewById<View>(R.id.iv_TVPowerOnOff).performClick()
            // Frames up to that count are skipped, so the match must come from the saved remote's
            // page.
            idleUntil("the power code at the hub") { CloudStandIn.shared().irSent(hub).drop(tried).any { HexUtil.bytesToHex(it).contains(key) } }
        } finally {
            MqttServiceManager.disconnect()
        }
    }

    @Test
    fun renamingATimerKeyRefreshesItsRow() {
        // An adapter with one key, k1, named Old; writing k1 again must refresh its row.
        val adapter = KeyDetailExtensiveRecyclerViewAdapter(app, mutableListOf("k1"), mutableListOf("Old"), null, null)
        var refreshed = false
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { refreshed = true }
        })
        // Setting a key that already exists updates it in place, and the adapter has to report the
        // change to its observers.
        adapter.insertOrSetItem("k1", "New")
        assertTrue(refreshed)
    }

    @Test
    fun rearrangeHelperOpensTheScreenWithTheButtons() {
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // Two button ids and two names travel to the rearrange page through the recorded intent,
        // and its list shows one row for each button.
        RemoteRearrangeActivity.startCurActivity(home, null, null, arrayListOf("a", "b"), arrayListOf("A", "B"))
        val page = Robolectric.buildActivity(RemoteRearrangeActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        assertEquals(2, page.findViewById<RecyclerView>(R.id.rvExpandRearrange).adapter!!.itemCount)
    }
}
