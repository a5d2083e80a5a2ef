/*
 * Lets the user set up an air-conditioner remote action for a scene, or for an NFC tag, and save
 * it back into the action being edited. setup reads the ActionsItem from ARouterUtil's memory
 * store, and initView loads its comma-separated parameter into the IR object held in mIR. Button
 * and menu clicks change that object through onViewClicked, which then redraws the mode, wind-rate
 * and temperature views. Saving from the toolbar menu turns the object's state back into a
 * parameter string. It then writes the action back to the store for the caller, or hands it to
 * NFCWriteActivity.
 */
package com.valvodor.device.scene.ui.activity.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.util.MeterUtil
import com.valvodor.device.databinding.ViewAirSceneContentBinding
import com.valvodor.device.impl.nfc.ui.NFCWriteActivity
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.impl.remote.bean.AIR
import com.valvodor.device.impl.remote.bean.ETIR
import com.valvodor.device.impl.remote.bean.IR
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment
import com.valvodor.device.impl.remote.tool.RemoteAirUtil
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.Value

/**
 * Reached through ARouter at RoutePath.sceneActionRemoteAIR; the caller must have put an
 * ActionsItem under "actionEntity" before routing here.
 */
@Route(path = RoutePath.sceneActionRemoteAIR)
class SceneNewAirActionActivity :
    BaseActivity<ViewAirSceneContentBinding>() {
    /**
     * Built in initView and cast to AIR at each use, so every read and write of the remote state
     * goes through this one object.
     */
    protected var mIR: IR? = null
    private var mIndexOfUnit = 0
    /**
     * The action being edited; it is read on entry and then rebuilt in place when the user saves.
     */
    var action: ActionsItem? = null
    /**
     * The action is fetched before initToolbar and initView because both dereference it with !!.
     */
    override fun setup() {
        action = ARouterUtil.retrieveMemData<ActionsItem>("actionEntity")
        initToolbar()
        initView()
    }

    override fun binding(): ViewAirSceneContentBinding =
        ViewAirSceneContentBinding.inflate(layoutInflater)

    /**
     * Takes the toolbar title from the action's name, which is why action must already be set.
     */
    fun initToolbar() {
        val toolbar = findViewById<View>(com.tuya.ota.R.id.toolbar) as Toolbar?
        val title = findViewById<View>(com.tuya.sdk.log.R.id.toolbar_title) as AppCompatTextView
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        title.text = action!!.name
        toolbar?.setNavigationOnClickListener { this@SceneNewAirActionActivity.onBackPressed() }
    }


    /**
     * Parses the saved parameter, draws the initial state, and wires the click listeners.
     */
    fun initView() {
        mIR = ETIR.Builder("1".toInt())
        mIndexOfUnit = MeterUtil.getUnit()
        if (action != null) {
            // Expects the action to carry a value; an empty or null parameter leaves only the
            // temperature set, to 25.
            val findCmd = action!!.value!!.parameter
            if (!TextUtils.isEmpty(findCmd)) {
                // Reads fields in the order temperature, mode, wind rate, power; for example
                // "26,1,2,on" sets temp 26, mode 1, rate 2, power 1.
                val strings = findCmd!!.split(",").toTypedArray()
                // At least three fields are required; with exactly three, getOrNull(3) is null and
                // power is set to 0.
                if (strings.size > 2) {
                    (mIR as AIR?)!!.SetTemp(strings[0].toByte())
                    (mIR as AIR?)!!.SetMode(strings[1].toByte())
                    (mIR as AIR?)!!.SetWindRate(strings[2].toByte())
                    if (strings.getOrNull(3) == "on") {
                        (mIR as AIR?)!!.SetPower(1.toByte())
                    } else {
                        (mIR as AIR?)!!.SetPower(0.toByte())
                    }
                } else {
                    (mIR as AIR?)!!.SetTemp(25.toByte())
                }
            } else {
                (mIR as AIR?)!!.SetTemp(25.toByte())
            }
        }
        // Activates every control and then redraws from the just-loaded state, before any click
        // can change it.
        setAllViewActivated()
        setModeState()
        setWindRateState()
        updateStem()

        // The on and off buttons work in any power state, while each other control checks the
        // power byte first.
        binding!!.apply {
            ivPowerOn.setOnClickListener {
                onViewClicked(ivPowerOn)
            }
            ivPowerOff.setOnClickListener {
                onViewClicked(ivPowerOff)
            }
            ivTempLess.setOnClickListener {
                // Temperature and menu clicks are dropped while the power byte is 0.
                if ((mIR as AIR?)!!.GetPower() == 0.toByte()) {
                    return@setOnClickListener
                }
                onViewClicked(ivTempLess)
            }
            ivTempPlus.setOnClickListener {
                if ((mIR as AIR?)!!.GetPower() == 0.toByte()) {
                    return@setOnClickListener
                }
                onViewClicked(ivTempPlus)
            }

            ivAirMode.setOnClickListener {
                if ((mIR as AIR?)!!.GetPower() == 0.toByte()) {
                    return@setOnClickListener
                }
                // The picked menu view is passed to onViewClicked, so it must carry a key-code tag
                // like the toolbar buttons do.
                RemoteMenuFragment.showFragment(
                    this@SceneNewAirActionActivity,
                    0,
                    1
                ) { _, view ->
                    RemoteAirUtil.setAriMode(
                        RemoteAirUtil.getAirModeTypeById(view.id),
                        ivAirMode, ivAirModes, tvAirMode
                    )
                    onViewClicked(view)
                }
            }
            ivWindSpeed.setOnClickListener {
                if ((mIR as AIR?)!!.GetPower() == 0.toByte()) {
                    return@setOnClickListener
                }
                RemoteMenuFragment.showFragment(
                    this@SceneNewAirActionActivity,
                    1,
                    1
                ) { _, view ->
                    RemoteAirUtil.setWindRate(
                        RemoteAirUtil.getWindRateById(view.id),
                        ivWindSpeed, ivWindSpeeds, tvWindSpeed
                    )
                    onViewClicked(view)
                }
            }
            ivWindDirected.setOnClickListener {
                if ((mIR as AIR?)!!.GetPower() == 0.toByte()) {
                    return@setOnClickListener
                }
                RemoteMenuFragment.showFragment(
                    this@SceneNewAirActionActivity,
                    2,
                    1
                ) { _, view ->
                    RemoteAirUtil.setWindDirection(
                        RemoteAirUtil.getWindDirectedById(view.id),
                        ivWindDirected, ivWindDirections, tvWindDirected
                    )
                    onViewClicked(view)
                }
            }
        }
    }

    /**
     * The menu is cleared first so that repeated calls do not stack duplicate items; each inflated
     * item is forced to show as an action with its text.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        val inflater = menuInflater
        inflater.inflate(cn.valvodor.milebex.R.menu.activity_scene_toolbar_menu, menu)
        val size = menu.size()
        for (i in 0 until size) {
            val menuItem = menu.getItem(i)
            menuItem.setShowAsAction(
                MenuItem.SHOW_AS_ACTION_ALWAYS or
                        MenuItem.SHOW_AS_ACTION_WITH_TEXT
            )
        }
        return true
    }

    /**
     * Only menu_right_top saves; any item still falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == cn.valvodor.milebex.R.id.menu_right_top) {
            val deviceCmd: String
            val deviceType: String = "remote"
            val cmdType: String = "command"
            val command: String = "setAll"
            // These fields are written in the same order that initView reads them, with the wind
            // direction added as a fifth field.
            val mode = (mIR as AIR?)!!.GetMode()
            val rate = (mIR as AIR?)!!.GetWindRate()
            val direction = "," + (mIR as AIR?)!!.GetWindDir()
            // For example, temp 26, mode 1, rate 2, power 1 and direction 3 give "26,1,2,on,3".
            deviceCmd =
                ("" + (mIR as AIR?)!!.mTemperature + ',' + mode + ',' + rate + ',' + (
                        if ((mIR as AIR?)!!.GetPower() == 1.toByte()) "on" else "off"
                        ) + direction)
            // A new Value replaces the old one; only the device ID is carried over.
            val value = Value()
            value.deviceID = action!!.value!!.deviceID
            value.deviceType = deviceType
            value.deviceCmd = command
            value.cmdType = cmdType
            value.parameter = deviceCmd
            action!!.value = value
            action!!.actionType = "remoteAction_arc"
            action!!.name = action!!.name
            action!!.index = action!!.index
            // A fresh action ID is generated on every save.
            action!!.actionID = ActionsItem.generateActionId()!!
            // In the NFC branch the action goes to the write screen and this activity stays open,
            // with no result set.
            if (action!!.isFromNFC) {
                NFCWriteActivity.startNfcWriteActivity(
                    this, NfcPayloadHelp.createSecondActionEntity(
                        action
                    )
                )
            } else {
                // Puts the action back under the same key that setup read, then reports RESULT_OK
                // to the caller.
                ARouterUtil.putMemData("actionEntity", action!!)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Marks all seven controls activated, whatever the power state.
     */
    private fun setAllViewActivated() {
        binding!!.apply {
            ivPowerOn.isActivated = true
            ivPowerOff.isActivated = true
            ivTempLess.isActivated = true
            ivTempPlus.isActivated = true
            ivAirMode.isActivated = true
            ivWindSpeed.isActivated = true
            ivWindDirected.isActivated = true
        }
    }

    /**
     * Draws the mode icons and label from the mode byte held in mIR.
     */
    private fun setModeState() {
        val mode = (mIR as AIR?)!!.GetMode()
        RemoteAirUtil.setAriMode(mode.toInt(), binding!!.ivAirMode, binding!!.ivAirModes, binding!!.tvAirMode)
    }

    private fun setWindRateState() {
        val mode = (mIR as AIR?)!!.GetWindRate()
        RemoteAirUtil.setWindRate(
            mode.toInt(),
            binding!!.ivWindSpeed,
            binding!!.ivWindSpeeds,
            binding!!.tvWindSpeed
        )
    }

    /**
     * The temperature text is built by RemoteAirUtil from the whole AIR object, not only from
     * mTemperature.
     */
    private fun updateStem() {
        binding!!.tvTempValue.text = RemoteAirUtil.getTempText((mIR as AIR?)!!)
    }

    /**
     * The tag is read with Integer.decode, so a hex form such as "0x07" gives the same key as "7".
     */
    fun onViewClicked(view: View) {
        // the view's tag holds the key code of the pressed button
        val irKey = Integer.decode(view.tag as String)
        // Keys 7, 3 and 5 take their new value from the clicked view's id, and keys 2 and 4 switch
        // power. Keys 13 and 11 are passed to SetAirKey as they are, and any other key changes
        // nothing.
        if (irKey == 7) {
            (mIR as AIR?)!!.SetWindDir(
                RemoteAirUtil.getWindDirectedById(view.id).toByte()
            )
        } else if (irKey == 2) {
            (mIR as AIR?)!!.setPowerOn()
        } else if (irKey == 3) {
            (mIR as AIR?)!!.SetMode(RemoteAirUtil.getAirModeTypeById(view.id).toByte())
        } else if (irKey == 4) {
            (mIR as AIR?)!!.setPowerOff()
        } else if (irKey == 5) {
            (mIR as AIR?)!!.SetWindRate(RemoteAirUtil.getWindRateById(view.id).toByte())
        } else if (irKey == 13) {
            (mIR as AIR?)!!.SetAirKey(13)
        } else if (irKey == 11) {
            (mIR as AIR?)!!.SetAirKey(11)
        }
        // The redraw runs for every key, including unknown ones, but it does not redraw the
        // wind-direction views.
        setModeState()
        setWindRateState()
        updateStem()
    }
}
