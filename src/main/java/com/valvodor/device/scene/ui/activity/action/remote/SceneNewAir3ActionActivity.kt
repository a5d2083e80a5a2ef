/*
 * Lets the user set the full state of an air conditioner remote for a scene action and saves it as
 * one comma-separated command. On start, the remote's key map strings are grouped by mode into
 * sorted sets of temperatures, wind speeds and wind directions, and any saved parameter is loaded
 * into an AIR state object. Clicks go through onViewClicked, which changes that object and calls
 * updateStatus to rebuild the option lists for the current mode and move temperature and wind onto
 * values that mode supports before the views are redrawn. The toolbar action turns the state into
 * a command and sends it to the NFC writer or back to the caller.
 */
package com.valvodor.device.scene.ui.activity.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View

import cn.valvodor.milebex.R
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.util.MeterUtil
import com.valvodor.device.abs.type.KeyMap
import com.valvodor.device.databinding.ViewAirSceneContentBinding
import com.valvodor.device.impl.nfc.ui.NFCWriteActivity
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.device.impl.remote.bean.AIR
import com.valvodor.device.impl.remote.bean.ETIR
import com.valvodor.device.impl.remote.bean.IR
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment
import com.valvodor.device.impl.remote.tool.RemoteAirUtil
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.device.scene.data.ActionsItem
import com.valvodor.device.scene.data.Value

import java.util.ArrayList
import java.util.Comparator
import java.util.HashMap
import java.util.SortedSet
import java.util.TreeSet

/**
 * Opened through ARouter by this route path.
 */
@Route(path = RoutePath.sceneActionRemoteAIR3)
class SceneNewAir3ActionActivity : SceneNewBaseRemoteActivity<ViewAirSceneContentBinding>() {

    /**
     * Orders the temperature, wind and direction values: numbers compare as numbers, and text that
     * is not a number sorts before any number. For example, "9" comes before "16", and "autowin"
     * comes before "1".
     */
    private val air3TempAndWindComparator = Comparator { s1: String, s2: String ->
        if (s1 == s2) {
            return@Comparator 0
        }

        // When s1 is not a number, it sorts after s2 only if s2 is also text, by plain string
        // order; otherwise it comes first.
        val integer1: Int? = try {
            s1.toInt()
        } catch (e: Exception) {
            return@Comparator if (s2.toIntOrNull() == null) s1.compareTo(s2) else -1
        }

        // Reached only when s1 is a number, so a non-numeric s2 sorts before it.
        val integer2: Int? = try {
            s2.toInt()
        } catch (e: Exception) {
            return@Comparator 1
        }
        return@Comparator integer1!!.compareTo(integer2!!)
    }

    /**
     * Option lists for the mode at index mode, taken from codeMap by updateStatus; modeList holds
     * codeMap's keys in HashMap order.
     */
    private var modeList: ArrayList<String>? = null
    private var tempList: ArrayList<String>? = null
    private var windList: ArrayList<String>? = null
    private var directList: ArrayList<String>? = null
    /**
     * Maps a mode string to three sorted sets: index 0 holds temperatures, 1 holds wind speeds and
     * 2 holds wind directions.
     */
    private var codeMap: HashMap<String, ArrayList<SortedSet<String>>>? = null

    /**
     * Index into modeList, not a general mode number; updateStatus resets it to 0 when the current
     * mode is not listed.
     */
    var mode = 0
    /**
     * Power, temperature and wind as key map strings ("on"/"off", "24", "autowin"), kept in step
     * with mIR by updateStatus.
     */
    var power: String? = null
    var temp: String? = null
    var wind: String? = null

    private var mIndexOfUnit = 0
    /**
     * Every use below casts this to AIR.
     */
    protected var mIR: IR? = null

    override fun binding(): ViewAirSceneContentBinding {
        return ViewAirSceneContentBinding.inflate(layoutInflater)
    }

    override fun addAllViewToList() {
    }

    override fun init() {
        mIndexOfUnit = MeterUtil.getUnit()
        initData()
    }

    /**
     * Order matters: codeMap must be filled before getModeList reads its keys, and initView needs
     * modeList to work out the per-mode lists.
     */
    private fun initData() {
        mIR = ETIR.Builder(1)
        codeMap = HashMap()
        getCodeMap(ArrayList(mRemoteItem!!.keyMap))
        modeList = getModeList()
        initView()
        setAllViewActivated()
    }

    /**
     * Shows every toolbar menu item as an action with its text.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        menuInflater.inflate(R.menu.activity_scene_toolbar_menu, menu)
        val menuSize: Int = menu.size()
        for (i in 0 until menuSize) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_WITH_TEXT or MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        return true
    }

    /**
     * Builds "temp,mode,wind,power" and adds a fifth direction field only when the current mode
     * has direction codes. For example, 26 °C, mode 2, wind 1, on, direction 1 gives
     * "26,2,1,on,1". Mode and wind are the general numbers, which is what initView parses back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_right_top) {
            var code: String? = ""
            val mode = "${(mIR as AIR).GetMode()}"
            val wind = "${(mIR as AIR).GetWindRate()}"
            val temp = "${(mIR as AIR).mTemperature}"
            if (isHasDirect()) {
                val direct = "," + (mIR as AIR).GetWindDir().toInt()
                code = "$temp,$mode,$wind,${if (((mIR as AIR).GetPower() == (1).toByte())) POWER_ON else POWER_OFF}$direct"
            } else {
                code = "$temp,$mode,$wind,${if (((mIR as AIR).GetPower() == (1).toByte())) POWER_ON else POWER_OFF}"
            }
            val value = Value().apply {
                deviceID = action!!.value!!.deviceID
                deviceType = "remote"
                deviceCmd = "setAll"
                cmdType = "command"
                parameter = code
            }
            action!!.value = value
            action!!.actionType = "remoteAction_arc"
            action!!.name = action!!.name
            action!!.index = action!!.index
            // Each save gets a new action ID.
            action!!.actionID = ActionsItem.generateActionId()!!
            // NFC-sourced actions go to the NFC writer and this screen stays open; otherwise the
            // action is left in ARouter memory data under "actionEntity" and the screen closes
            // with RESULT_OK.
            if (action!!.isFromNFC) {
                NFCWriteActivity.startNfcWriteActivity(this, NfcPayloadHelp.createSecondActionEntity(action))
            } else {
                ARouterUtil.putMemData("actionEntity", action!!)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setAllViewActivated() {
        binding!!.ivPowerOn.isActivated = true
        binding!!.ivPowerOff.isActivated = true
        binding!!.ivTempLess.isActivated = true
        binding!!.ivTempPlus.isActivated = true
        binding!!.ivAirMode.isActivated = true
        binding!!.ivWindSpeed.isActivated = true
        binding!!.ivWindDirected.isActivated = true
    }

    private fun initView() {
        // Avoids touching views once the activity is finishing or destroyed.
        if (isFinishing || isDestroyed) {
            return
        }
        // With no action, mIR keeps its initial state and only the normalising in updateStatus
        // applies.
        if (action != null) {
            val deviceCmd = action!!.value!!.parameter
            if (!TextUtils.isEmpty(deviceCmd)) {
                val commandParameter = deviceCmd!!.split(",")
                // Fields 0 to 3 are temperature, mode, wind and power, in that order; a fifth is the
                // wind direction.
                if (commandParameter.size > 2) {
                    (mIR as AIR).mTemperature = Integer.parseInt(commandParameter[0])
                    (mIR as AIR).SetMode(java.lang.Byte.parseByte(commandParameter[1]))
                    (mIR as AIR).SetWindRate(java.lang.Byte.parseByte(commandParameter[2]))
                    // The power field is compared with the literal "on"; any other text counts as
                    // off.
                    if (commandParameter[3] == POWER_ON) {
                        (mIR as AIR).SetPower(1)
                    } else {
                        (mIR as AIR).SetPower(0)
                    }
                    if (commandParameter.size > 4) {
                        (mIR as AIR).SetWindDir(java.lang.Byte.parseByte(commandParameter[4]))
                    }
                } else {
                    (mIR as AIR).SetTemp(25)
                }
            } else {
                (mIR as AIR).SetTemp(25)
            }
        }
        // updateStatus must run first, because the render steps read the normalised mIR, power and
        // directList.
        updateStatus()
        setModeState()
        setWindRateState()
        setWindDirection()
        updateTemp()
        initClickListener()
    }

    /**
     * Turns mIR into key map terms, picks the lists for its mode, and writes the adjusted values
     * back so mIR only holds values this remote supports. For example, wind rate 6 ("5") in a mode
     * whose winds are ["autowin","1","2"] becomes "autowin" and then rate 1.
     */
    fun updateStatus() {
        mode = modeList!!.indexOf(generalMode2Air3Mode((mIR as AIR).mMode))
        if (mode < 0) {
            mode = 0
        }
        if (modeList != null && modeList!!.size > 0) {
            tempList = getTempList(modeList!![mode])
            windList = getWindList(modeList!![mode])
            directList = getDirectList(modeList!![mode])
            wind = generalWindSpeed2Air3WindSpeed((mIR as AIR).mWindRate)
            temp = generalTemp2Air3Temp((mIR as AIR).mTemperature)
        }

        // Power is read from mIR, so the temperature text and the off-guards on clicks follow the
        // last power button pressed.
        power = if ((mIR as AIR).mPower.toInt() == 1) POWER_ON else POWER_OFF
        (mIR as AIR).mTemperature = air3Temp2GeneralTemp(temp)
        (mIR as AIR).mWindRate = air3WindSpeed2GeneralWindSpeed(wind)
        if (modeList != null && modeList!!.size > 0) {
            (mIR as AIR).mMode = air3Mode2GeneralMode(modeList!![mode])
        }
    }

    private fun initClickListener() {
        binding!!.ivPowerOn.setOnClickListener { onViewClicked(binding!!.ivPowerOn) }
        binding!!.ivPowerOff.setOnClickListener { onViewClicked(binding!!.ivPowerOff) }
        // While power is "off", the temperature buttons and the three menus ignore taps; the power
        // buttons always respond.
        binding!!.ivTempLess.setOnClickListener { if (power != POWER_OFF) onViewClicked(binding!!.ivTempLess) }
        binding!!.ivTempPlus.setOnClickListener { if (power != POWER_OFF) onViewClicked(binding!!.ivTempPlus) }
        binding!!.ivAirMode.setOnClickListener {
            if (power == POWER_OFF) return@setOnClickListener
            // The chosen menu item's view updates the icon and label here, then goes to
            // onViewClicked, which reads its tag and id to change mIR.
            RemoteMenuFragment.showFragment(this, 0, 2, modeList) { _, v ->
                RemoteAirUtil.setAriMode(RemoteAirUtil.getAirModeTypeById(v.id), binding!!.ivAirMode, binding!!.ivAirModes, binding!!.tvAirMode)
                onViewClicked(v)
            }
        }
        binding!!.ivWindSpeed.setOnClickListener {
            if (power == POWER_OFF) return@setOnClickListener
            RemoteMenuFragment.showFragment(this, 1, 2, windList) { _, v ->
                RemoteAirUtil.setWindRate(RemoteAirUtil.getWindRateById(v.id), binding!!.ivWindSpeed, binding!!.ivWindSpeeds, binding!!.tvWindSpeed)
                onViewClicked(v)
            }
        }
        binding!!.ivWindDirected.setOnClickListener {
            if (power == POWER_OFF) return@setOnClickListener
            RemoteMenuFragment.showFragment(this, 2, 2, directList) { _, v ->
                RemoteAirUtil.setWindDirection(RemoteAirUtil.getWindDirectedById(v.id), binding!!.ivWindDirected, binding!!.ivWindDirections, binding!!.tvWindDirected)
                onViewClicked(v)
            }
        }
    }

    /**
     * Groups key strings of the form "temp,mode,wind,power[,direct]" by mode and skips keys whose
     * first field is "off". A key with no fifth field adds "" to the direction set. For example,
     * "24,cool,autowin,on" and "26,cool,2,on,1" give cool → [{24,26},{autowin,2},{"",1}].
     */
    private fun getCodeMap(keyMaps: ArrayList<KeyMap>) {
        for (i in keyMaps.indices) {
            val map = keyMaps[i]
            if (getTempFromKeyMapString(map.key) == POWER_OFF) continue
            val mode = getModeFromKeyMapString(map.key)
            var list: ArrayList<SortedSet<String>>? = codeMap!![mode]
            // An existing entry for the mode is reused so its sets keep growing; new sets share
            // the numeric-first comparator.
            if (list == null || list.size < 1) {
                list = ArrayList<SortedSet<String>>()
                //创建一个存储的列表，默认按照从小到大排序了
                list.add(TreeSet(air3TempAndWindComparator))  //存放温度
                list.add(TreeSet(air3TempAndWindComparator))  //存放风速
                list.add(TreeSet(air3TempAndWindComparator))  //存放风向
            }
            //获取温度
            list[0].add(getTempFromKeyMapString(map.key))
            //获取风速
            list[1].add(getWindFromKeyMapString(map.key))
            //获取风向
            list[2].add(getDirectFromKeyMapString(map.key))
            codeMap!!.remove(mode)
            //重新放入该模式下的记录
            codeMap!![mode] = list
        }
    }

    /**
     * Copies the mode's set in comparator order, so temperatures come out ascending; an unknown
     * mode gives an empty list.
     */
    private fun getTempList(key: String): ArrayList<String> {
        val temps = ArrayList<String>()
        if (codeMap!!.containsKey(key)) {
            val tempSet = codeMap!![key]!![0]
            for (temp in tempSet) {
                temps.add(temp.toString())
            }
        }
        return temps
    }

    private fun getWindList(key: String): ArrayList<String> {
        val winds = ArrayList<String>()
        if (codeMap!!.containsKey(key)) {
            val windSets = codeMap!![key]!![1]
            for (wind in windSets) {
                winds.add(wind.toString())
            }
        }
        return winds
    }

    /**
     * Drops the "" left by keys with no direction field, so a mode whose keys all lack it gets an
     * empty list and isHasDirect is false.
     */
    private fun getDirectList(key: String): ArrayList<String> {
        val directs = ArrayList<String>()
        if (codeMap!!.containsKey(key)) {
            val directSets = codeMap!![key]!![2]
            for (direct in directSets) {
                val d = direct.toString()
                if (!TextUtils.isEmpty(d)) {
                    directs.add(d)
                }
            }
        }
        return directs
    }


    /**
     * The order comes from the HashMap and is not sorted; mode indexes into this order.
     */
    private fun getModeList(): ArrayList<String> {
        val modesMap = codeMap!!.keys
        val modes = ArrayList<String>()
        for (c in modesMap) {
            modes.add(c.toString())
        }
        return modes
    }

    /**
     * Each of these getters splits on commas and picks a fixed field: 0 temperature, 1 mode, 2
     * wind, 3 power, 4 direction.
     */
    private fun getModeFromKeyMapString(a: String): String {
        val result = a.split(",")
        return result[1]
    }

    private fun getPowerFromKeyMapString(a: String): String {
        val result = a.split(",")
        return result[3]
    }

    private fun getTempFromKeyMapString(a: String): String {
        val result = a.split(",")
        return result[0]
    }

    private fun getWindFromKeyMapString(a: String): String {
        val result = a.split(",")
        return result[2]
    }

    /**
     * Keys with fewer than five fields have no direction and give "".
     */
    private fun getDirectFromKeyMapString(a: String): String {
        val result = a.split(",")
        return if (result.size >= 5) result[4] else ""
    }


    private fun setModeState() {
        val mode = (mIR as AIR).mMode
        RemoteAirUtil.setAriMode(mode, binding!!.ivAirMode, binding!!.ivAirModes, binding!!.tvAirMode)
    }

    private fun setWindRateState() {
        RemoteAirUtil.setWindRate((mIR as AIR).GetWindRate().toInt(), binding!!.ivWindSpeed, binding!!.ivWindSpeeds, binding!!.tvWindSpeed)
    }

    /**
     * Turns the direction control off, passing the no-signal-data string, when the current mode
     * has no direction codes; otherwise it shows mIR's direction.
     */
    private fun setWindDirection() {
        binding!!.ivWindDirected.setEnabled(isHasDirect(), R.string.device_remote_no_signal_data)
        if (!isHasDirect()) return
        RemoteAirUtil.setWindDirection((mIR as AIR).mWindDirection, binding!!.ivWindDirected, binding!!.ivWindDirections, binding!!.tvWindDirected)
    }

    private fun updateTemp() {
        binding!!.tvTempValue.text = tempTextByMode
    }

    /**
     * Shows "--" while power is "off", whatever temperature mIR holds.
     */
    private val tempTextByMode: String
        get() {
            val mTemperature = (mIR as AIR).mTemperature
            return if (power == POWER_OFF) {
                "--"
            } else RemoteAirUtil.getTempText(mTemperature)
        }


    /**
     * air3的风速转换为通用风速
     */
    private fun air3WindSpeed2GeneralWindSpeed(mMode: String?): Int {
        // Reverses generalWindSpeed2Air3WindSpeed: "autowin" is 1 and "1" to "5" are 2 to 6;
        // anything else, null included, becomes 1.
        return when (mMode) {
            "autowin" -> 1
            "1" -> 2
            "2" -> 3
            "3" -> 4
            "4" -> 5
            "5" -> 6
            else -> 1
        }
    }

    /**
     * Reverses generalMode2Air3Mode; any unknown mode string becomes 1, the same as "auto".
     */
    private fun air3Mode2GeneralMode(mMode: String): Int {
        return when (mMode) {
            HUMIDIFIER_MODE -> 6 //加湿
            "dry" -> 3 //干燥
            "auto" -> 1 //自动
            "cool" -> 2 //制冷
            "heat" -> 5 //制热
            "wind" -> 4 //送风
            else -> 1
        }
    }

    /**
     * 通用的温度转换为Air3的温度
     */
    private fun generalTemp2Air3Temp(temps: Int): String {
        // A temperature this mode does not list becomes the lowest one, not the nearest; 31 with a
        // list of "16" to "30" gives "16".
        return if (tempList!!.contains("" + temps)) { //温度可用
            "" + temps
        } else {
            tempList!![0]
        }
    }

    /**
     * Text that is not an integer is logged and gives -1.
     */
    private fun air3Temp2GeneralTemp(temps: String?): Int {
        return try {
            Integer.valueOf(temps)
        } catch (e: Exception) {
            e.printStackTrace()
            WoUtils.logInstalBugAndFirebase("Remote codeType3 Temperature Error: $temps")
            -1
        }
    }

    /**
     * Numbers outside 1 to 6 map to "", which is never in windList, so like any unsupported speed
     * they fall back to the mode's first, lowest wind value.
     */
    private fun generalWindSpeed2Air3WindSpeed(wind: Int): String {
        var windString = when (wind) {
            1 -> AUTO_WIND //自动风量
            2 -> SMALL_WIND
            3 -> MIDDLE_WIND
            4 -> LARGE_WIND
            5 -> FOUR_WIND
            6 -> FIVE_WIND
            else -> ""
        }
        //按照当前支持的风速调整
        if (!windList!!.contains(windString)) {
            //不可用的话，取当前模式支持的第一个风量
            windString = windList!![0]
        }
        return windString
    }

    fun onViewClicked(view: View) {
        // The view's string tag picks the action, and Integer.decode accepts hex or octal forms as
        // well as decimal. Tags not listed below change nothing but still refresh the views.
        val index = Integer.decode(view.tag as String)
        when (index) {
            2 -> {
                (mIR as AIR).setPowerOn()
                power = POWER_ON
            }
            4 -> {
                (mIR as AIR).setPowerOff()
                power = POWER_OFF
            }
            3 -> {
                val airMode: Byte = RemoteAirUtil.getAirModeTypeById(view.id).toByte()
                (mIR as AIR).SetMode(airMode);
                // Changing the mode moves the index; the updateStatus call below then swaps in
                // that mode's lists and adjusts temperature and wind to fit them.
                mode = modeList!!.indexOf(generalMode2Air3Mode((mIR as AIR).mMode))
            }
            5 -> {
                val wind = RemoteAirUtil.getWindRateById(view.id).toByte()
                (mIR as AIR).SetWindRate(wind);
            }
            7 -> {
                val direct = RemoteAirUtil.getWindDirectedById(view.id).toByte()
                (mIR as AIR).SetWindDir(direct);
            }
            // mTemperature has to be set as well as temp, because updateStatus rebuilds temp from
            // mTemperature and would otherwise undo the step.
            13 ->  //温度-
                if (power != POWER_OFF) {
                    (mIR as AIR).mTemperature = air3Temp2GeneralTemp(getNextTemp(-1))
                    temp = getNextTemp(-1)
                }
            11 ->  //温度+
                if (power != POWER_OFF) {
                    (mIR as AIR).mTemperature = air3Temp2GeneralTemp(getNextTemp(1))
                    temp = getNextTemp(1)
                }
        }
        updateStatus()
        setModeState()
        setWindRateState()
        setWindDirection()
        updateTemp()
    }

    /**
     * Steps through the current mode's tempList and stops at the ends instead of wrapping. With
     * ["16","17","18"], 17 goes up to 18, 18 stays at 18, and 16 going down stays at 16; a
     * temperature not in the list goes to the first entry either way.
     */
    private fun getNextTemp(t: Int): String {
        val next: String
        if (t == 1) {
            next = if (tempList!!.indexOf(temp) >= tempList!!.size - 1) {
                tempList!![tempList!!.size - 1]
            } else {
                tempList!![(tempList!!.indexOf(temp) + 1) % tempList!!.size]
            }
        } else {
            if (tempList!!.indexOf(temp) < 1 && tempList!!.size > 0) {
                return tempList!![0]
            }
            next = tempList!![(tempList!!.indexOf(temp) + tempList!!.size - 1) % tempList!!.size]
        }
        return next
    }

    /**
     * Reflects directList for the current mode, so it is only accurate after updateStatus has run.
     */
    fun isHasDirect(): Boolean {
        return directList != null && directList!!.size > 0
    }

    /**
     * Any number outside 1 to 6 gives "", which is not in modeList, so updateStatus falls back to
     * the first listed mode.
     */
    private fun generalMode2Air3Mode(mMode: Int): String {
        return when (mMode) {
            1 -> AUTO_MODE
            2 -> COOL_MODE //制冷
            3 -> DRY_MODE //干燥
            4 -> WIND_MODE //送风
            5 -> HEAT_MODE //制热
            6 -> HUMIDIFIER_MODE //加湿
            else -> ""
        }
    }

    /**
     * The mode and wind strings match the fields of the remote's key map strings, and
     * POWER_ON/POWER_OFF appear both there and in the saved parameter.
     */
    companion object {
        private const val TAG = "UnionSceneNewAir3ActionActivity"

        /**
         * 制冷模式
         */
        private const val COOL_MODE = "cool"

        /**
         * 制热模式
         */
        private const val HEAT_MODE = "heat"

        /**
         * 干燥模式
         */
        private const val DRY_MODE = "dry"
        private const val AUTO_MODE = "auto"
        private const val WIND_MODE = "wind"
        private const val HUMIDIFIER_MODE = "humidifier"


        /**
         * 风量
         */
        private const val AUTO_WIND = "autowin"
        /**
         * Wind speed values as they appear in key map strings; they map to the general rates 2 to
         * 6.
         */
        private const val SMALL_WIND = "1"
        private const val MIDDLE_WIND = "2"
        private const val LARGE_WIND = "3"
        private const val FOUR_WIND = "4"
        private const val FIVE_WIND = "5"

        private const val SPECIIAL_MODE_201 = "weak"

        private const val SPECIIAL_MODE_202 = "standard"

        //强劲 strong
        private const val SPECIIAL_MODE_203 = "strong"

        /**
         * 打开空调
         */
        private const val POWER_ON = "on"

        /**
         * 关闭空调
         */
        private const val POWER_OFF = "off"

    }
}
