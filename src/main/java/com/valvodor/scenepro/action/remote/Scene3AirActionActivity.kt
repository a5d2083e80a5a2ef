/*
 * Lets the user choose an air-conditioner state (power, mode, fan speed, fan direction,
 * temperature) as a scene action for a remote device, then hands it back through the transfer
 * data. setup reads the SceneTransferData from the intent and finishes early when it or the device
 * ID is missing. initView then builds the IR state object, restores a previously saved
 * comma-separated value into it and draws the controls. Each control click passes through
 * onViewClicked, which updates mIR and redraws mode, fan speed and temperature from it. The
 * toolbar's right item turns mIR back into the action's Value, sends the data and finishes. mIR is
 * cast to AIR everywhere, so initView must create it before any handler or menu callback runs.
 */
package com.valvodor.scenepro.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import cn.valvodor.milebex.R
import com.valvodor.common.ui.BaseActivity
import com.valvodor.connector.util.MeterUtil
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.databinding.ViewAirSceneContentBinding
import com.valvodor.device.impl.remote.bean.AIR
import com.valvodor.device.impl.remote.bean.ETIR
import com.valvodor.device.impl.remote.bean.IR
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment
import com.valvodor.device.impl.remote.tool.RemoteAirUtil
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.scenepro.bean.Scene3Detail
import com.valvodor.scenepro.bean.SceneTransferData
import com.valvodor.scenepro.bean.Value
import com.valvodor.scenepro.utlis.SceneProTools

@Route(path = RoutePath.Scene3.scene3ActionRemoteAIR)
class Scene3AirActionActivity : BaseActivity<ViewAirSceneContentBinding>() {

    private var mRemoteItem: RemoteDevice? = null
    /**
     * Parsed in setup; its detail value is both the source of the restored state and the target
     * written on save.
     */
    private var actionData: SceneTransferData<Scene3Detail<Value>>? = null
    /**
     * Holds the current settings; it stays null until initView runs, and every use casts it to
     * AIR.
     */
    private var mIR: IR? = null
    private var deviceId: String? = null
    private var mIndexOfUnit: Int = 0 // 摄氏度/华氏度

    override fun binding() = ViewAirSceneContentBinding.inflate(layoutInflater)

    override fun setup() {
        // The lambda converts the raw value map of the pair into the Value type, so detail.value
        // can be read as Value below.
        actionData = SceneTransferData.fromIntent<Scene3Detail<Value>>(intent) { pair ->
            Scene3Detail.valueTypeFromMap(pair.second)
        }
        // Without transfer data there is nothing to edit: finish() runs and the also-block returns
        // from setup, so nothing below executes.
        actionData ?: finish().also { return; }
        deviceId = actionData?.data?.detail?.deviceID
        // A null or empty device ID also closes the screen before any view setup.
        if (deviceId.isNullOrEmpty()) {
            finish()
            return
        }
        mRemoteItem = DeviceRepo.loadOneRemoteDevice(deviceId!!)
        DeviceRepo.loadOneRemoteDevice(deviceId!!)

        // The toolbar and controls are only built once both checks above have passed.
        initToolbar()
        initView()
    }

    fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val title = findViewById<AppCompatTextView>(R.id.toolbar_title)
        setSupportActionBar(toolbar)
        // The non-null assertion relies on setSupportActionBar having just installed the toolbar;
        // the default title is hidden in favour of the custom title view.
        supportActionBar!!.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        title.setText(R.string.scene_add_action_hint)
        toolbar?.setNavigationOnClickListener {
            onBackPressed()
        }

    }

    fun initView() {
        binding.saveTipText.isVisible = false

        // mIR must exist before the restore below, since every branch casts it to AIR.
        mIR = ETIR.Builder("1".toInt())

        mIndexOfUnit = MeterUtil.getUnit()
        val detail = actionData?.detail
        if (detail != null) {
            // Only the first four fields are read back, e.g. "24,1,2,on,3" gives temperature 24,
            // mode 1, fan speed 2 and power on.
            val index =
                detail.value?.index2.toString() // 历史上保存的action值；格式：摄氏度1,模式2,风速3,on/off,风向4
            if (TextUtils.isEmpty(index)) {
                (mIR as AIR).SetTemp(25)
            } else {
                val s = index.split(",").toTypedArray()
                // At least three fields are needed to restore mode and fan speed; shorter values
                // only get temperature 25.
                if (s.size > 2) {
                    (mIR as AIR).SetTemp(s[0].toByte())
                    (mIR as AIR).SetMode(s[1].toByte())
                    (mIR as AIR).SetWindRate(s[2].toByte())
                    // getOrNull lets a three-field value pass; a missing field or anything other
                    // than "on" means power off.
                    if (s.getOrNull(3) == "on") {
                        (mIR as AIR).SetPower(1)
                    } else {
                        (mIR as AIR).SetPower(0)
                    }
                } else {
                    (mIR as AIR).SetTemp(25)
                }
            }
        }
        /**
         * 所有的View设为激活状态
         */
        setAllViewActivated()
        /**
         * 加载默认模式
         */
        setModeState()
        /**
         * 加载默认风速
         */
        setWindRateState()
        /**
         * 加载默认温度
         */
        updateStem()

        // The power buttons go straight to onViewClicked, whose tag lookup decides between on and
        // off.
        binding.ivPowerOn.setOnClickListener {
            onViewClicked(binding.ivPowerOn)
        }
        binding.ivPowerOff.setOnClickListener {
            onViewClicked(binding.ivPowerOff)
        }
        binding.ivTempLess.setOnClickListener {
            // While power reads 0 (off), temperature, mode, fan speed and direction clicks are
            // ignored.
            if ((mIR as AIR).GetPower() == 0.toByte()) {
                return@setOnClickListener
            }
            onViewClicked(binding.ivTempLess)
        }
        binding.ivTempPlus.setOnClickListener {
            if ((mIR as AIR).GetPower() == 0.toByte()) {
                return@setOnClickListener
            }
            onViewClicked(binding.ivTempPlus)
        }
        binding.ivAirMode.setOnClickListener {
            if ((mIR as AIR).GetPower() == 0.toByte()) {
                return@setOnClickListener
            }
            // Each menu gets its own first argument (0 here, 1 for fan speed, 2 for direction);
            // the callback receives the chosen item view v.
            RemoteMenuFragment.showFragment(
                this as FragmentActivity,
                0,
                1
            ) { _, v ->
                val type = RemoteAirUtil.getAirModeTypeById(v.id)
                // The mode icons and label change at once; onViewClicked then applies the choice
                // according to v's tag.
                RemoteAirUtil.setAriMode(type,
                    binding.ivAirMode as ImageView,
                    binding.ivAirModes as ImageView,
                    binding.tvAirMode as TextView)
                onViewClicked(v)
            }
        }
        binding.ivWindSpeed.setOnClickListener {
            if ((mIR as AIR).GetPower() == 0.toByte()) {
                return@setOnClickListener
            }
            RemoteMenuFragment.showFragment(
                this as FragmentActivity,
                1,
                1
            ) { _, v ->
                val windRate = RemoteAirUtil.getWindRateById(v.id)
                RemoteAirUtil.setWindRate(windRate.toInt(),
                    binding.ivWindSpeed as ImageView,
                    binding.ivWindSpeeds as ImageView,
                    binding.tvWindSpeed as TextView)
                onViewClicked(v)
            }
        }
        binding.ivWindDirected.setOnClickListener {
            if ((mIR as AIR).GetPower() == 0.toByte()) {
                return@setOnClickListener
            }
            RemoteMenuFragment.showFragment(
                this as FragmentActivity,
                2,
                1
            ) { _, v ->
                val widdDir = RemoteAirUtil.getWindDirectedById(v.id)
                // The direction views are updated only here, because onViewClicked's redraw covers
                // mode, fan speed and temperature but not direction.
                RemoteAirUtil.setWindDirection(
                    widdDir,
                    binding.ivWindDirected as ImageView,
                    binding.ivWindDirections as ImageView,
                    binding.tvWindDirected as TextView
                )
                onViewClicked(v)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Clearing first keeps items from being added twice if the menu is built again.
        menu.clear()
        menuInflater.inflate(R.menu.activity_scene_toolbar_menu, menu)
        var size = menu.size()
        // Counts down from size - 1 to 0, forcing every item to always show with its text.
        while (size-- > 0) {
            menu.getItem(size).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only this item writes a new value, e.g. temperature 24, mode 1, rate 2, power on,
        // direction 3 give "24,1,2,on,3".
        if (item.itemId == R.id.menu_right_top) {
            val mode = (mIR as AIR).GetMode()
            val windRate = (mIR as AIR).GetWindRate()
            val power = if ((mIR as AIR).GetPower() == 1.toByte()) "on" else "off"
            // The leading comma makes the direction the fifth field, after the on/off flag.
            val wind = "," + (mIR as AIR).GetWindDir().toInt().toString() + ""
            val index = ("" + (mIR as AIR).mTemperature + "," + mode + "," + windRate
                    + "," + power + wind)
            actionData?.detail?.value = Value("1", 2, index)
            actionData?.data?.optID = SceneProTools.getRemoteOptID(1)
        }
        // Runs for any item id, so other items send the data unchanged before the screen closes.
        actionData?.sendToRN()
        finish()
        return super.onOptionsItemSelected(item)
    }

    private fun setAllViewActivated() {
        // Every control is activated regardless of power; the click handlers enforce the power
        // check instead.
        binding.ivPowerOn.isActivated = true
        binding.ivPowerOff.isActivated = true
        binding.ivTempLess.isActivated = true
        binding.ivTempPlus.isActivated = true
        binding.ivAirMode.isActivated = true
        binding.ivWindSpeed.isActivated = true
        binding.ivWindDirected.isActivated = true
    }

    /**
     * 设置模式状态
     */
    private fun setModeState() {
        // The mode read from mIR drives both icons and the label through RemoteAirUtil.
        val mode = (mIR as AIR).GetMode()
        RemoteAirUtil.setAriMode(mode.toInt(),
            binding.ivAirMode as ImageView,
            binding.ivAirModes as ImageView,
            binding.tvAirMode as TextView)
    }

    /**
     * 设置风速状态
     */
    private fun setWindRateState() {
        val windRate = (mIR as AIR).GetWindRate()
        RemoteAirUtil.setWindRate(windRate.toInt(),
            binding.ivWindSpeed as ImageView,
            binding.ivWindSpeeds as ImageView,
            binding.tvWindSpeed as TextView)
    }

    /**
     * 设置温度
     */
    private fun updateStem() {
        // RemoteAirUtil builds the text from the whole AIR object rather than from a single
        // temperature value.
        binding.tvTempValue.text = RemoteAirUtil.getTempText((mIR as AIR))
    }

    fun onViewClicked(view: View) {
        // The view tag must be a String that Integer.decode accepts; 2 is power on, 3 mode, 4
        // power off, 5 fan speed and 7 direction.
        when (Integer.decode(view.tag as String)) {
            2 -> {
                val power: Byte = 1
                (mIR as AIR).setPowerOn()
            }
            3 -> {
                val mode = RemoteAirUtil.getAirModeTypeById(view.id)
                (mIR as AIR).SetMode(mode.toByte())
            }
            4 -> {
                val power: Byte = 0
                (mIR as AIR).setPowerOff()
            }
            5 -> {
                val rate = RemoteAirUtil.getWindRateById(view.id)
                (mIR as AIR).SetWindRate(rate.toByte())
            }
            7 -> {
                val wind = RemoteAirUtil.getWindDirectedById(view.id)
                (mIR as AIR).SetWindDir(wind.toByte())
            }
            // Tags 11 and 13 are passed straight to SetAirKey as key codes.
            11 -> (mIR as AIR).SetAirKey(11)
            13 -> (mIR as AIR).SetAirKey(13)
            else -> {}
        }
        // The redraw runs after every click, even for a tag that matched no case.
        setModeState()
        setWindRateState()
        updateStem()
    }


}
