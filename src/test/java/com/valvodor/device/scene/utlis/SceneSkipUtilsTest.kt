/*
 * Checks that SceneSkipUtils opens the right editor for a scene row: action rows are routed by the
 * device type in their value, and condition rows by their target. A bare themed AppCompatActivity
 * launches the editors, and its Robolectric shadow queues every intent it starts. Each
 * nextStartedActivity read takes one intent off that queue, so each start must be read before the
 * next one. The bot row also checks the request code, the MAC extra and the row kept in
 * ARouterUtil's memory store.
 */
package com.valvodor.device.scene.utlis

import androidx.appcompat.app.AppCompatActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.ConditionsItem
import com.valvodor.device.scene.ui.activity.action.SceneBotActionActivity
import com.valvodor.device.scene.ui.activity.action.SceneVacuumActionActivity
import com.valvodor.device.scene.ui.activity.condition.SceneIOSensorConditionActivity
import com.valvodor.device.scene.ui.activity.condition.SceneTimerConditionActivity
import com.valvodor.milebex.App
import cn.valvodor.milebex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A classic scene's rows open the editor of their device's kind, which reads the row back from memory. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SceneSkipUtilsTest {
    /**
     * Every call in a test launches from this one activity, so its shadow's queue holds their
     * intents in order.
     */
    private val editor = Robolectric.buildActivity(AppCompatActivity::class.java).create().get().apply { setTheme(R.style.AppTheme) }

    /**
     * Each row gets the same colon-less 12-digit device ID; value!! needs ActionsItem() to come
     * with a value.
     */
    private fun action(type: String) = ActionsItem().apply { value!!.deviceType = type; value!!.deviceID = "C1D2E3F4A5B6" }

    @Test
    fun actionRowOpensItsDeviceEditor() {
        // a device kind without an action editor opens nothing
        SceneSkipUtils.stickActionActivity(editor, action("no-such-type"))
        // Null means the unknown kind started nothing, so the queue is empty before the bot row is
        // tried.
        assertNull(shadowOf(editor).nextStartedActivity)
        val bot = action(DeviceType.WoHand.code)
        SceneSkipUtils.stickActionActivity(editor, bot)
        // The bot editor is started for a result, so it is read from the for-result queue along
        // with its request code.
        val opened = shadowOf(editor).nextStartedActivityForResult
        assertEquals(SceneBotActionActivity::class.java.name, opened.intent.component!!.className)
        assertEquals(102, opened.requestCode)
        // The ID gets a colon after every two digits: C1D2E3F4A5B6 becomes C1:D2:E3:F4:A5:B6.
        assertEquals("C1:D2:E3:F4:A5:B6", opened.intent.getStringExtra("deviceMac"))
        // assertSame requires the very row object to be stored, not an equal one.
        assertSame(bot, ARouterUtil.retrieveMemData("actionEntity"))

        SceneSkipUtils.stickActionActivity(editor, action(DeviceType.WoVacuumS1Mini.code))
        assertEquals(SceneVacuumActionActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
    }

    @Test
    fun conditionRowOpensItsTriggerEditor() {
        // A target of "timer" is not a device kind and needs no device ID.
        SceneSkipUtils.stickConditionActivity(editor, ConditionsItem().apply { target = "timer" })
        assertEquals(SceneTimerConditionActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
        // A meter's target is its device type code, and with a device ID it opens the IO sensor
        // editor.
        SceneSkipUtils.stickConditionActivity(editor, ConditionsItem().apply { target = DeviceType.WoMeter.code; deviceID = "C1D2E3F4A5B6" })
        assertEquals(SceneIOSensorConditionActivity::class.java.name, shadowOf(editor).nextStartedActivity.component!!.className)
    }
}
