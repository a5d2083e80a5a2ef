/*
 * Builds a scene action that replays an air-conditioner remote state, backed by an AIR instance in
 * mIR and by the string fields mode, temp, wind and power. initData groups the remote item's key
 * map by mode into codeMap and derives the mode list from it. initView restores any saved state
 * and draws the screen. Every button press goes through onViewClicked, which changes mIR, then
 * updateStatus snaps the state to options the key map supports and the widgets are redrawn. The
 * toolbar action writes the state into a comma-separated Value, sends it and finishes the
 * activity.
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
import androidx.fragment.app.FragmentActivity
import cn.valvodor.milebex.R
import com.valvodor.connector.util.MeterUtil
import com.valvodor.device.abs.type.KeyMap
import com.valvodor.device.databinding.ViewAirSceneContentBinding
import com.valvodor.device.impl.remote.bean.AIR
import com.valvodor.device.impl.remote.bean.ETIR
import com.valvodor.device.impl.remote.bean.IR
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment
import com.valvodor.device.impl.remote.tool.RemoteAirUtil
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.scenepro.bean.Value
import java.util.SortedSet
import java.util.TreeSet

@Route(path = RoutePath.Scene3.scene3ActionRemoteAIR3)
class Scene3Air3ActionActivity : Scene3BaseRemoteActivity<ViewAirSceneContentBinding>() {

    /**
     * Sorts numeric strings by integer value and puts non-numeric strings ahead of them, ordered
     * among themselves as plain strings; for example "16", "autowin" and "9" sort as "autowin",
     * "9", "16".
     */
    private val air3TempAndWindComparator =
        Comparator<String> { s, t1 ->
            if (s == t1) return@Comparator (0)
            try {
                Integer.parseInt(s)
            } catch (e: Exception) {
                // Here s is non-numeric: it comes first when t1 is numeric, and two non-numeric
                // strings fall back to string order.
                return@Comparator (if (t1.toIntOrNull() == null) s.compareTo(t1) else -1)
            }
            try {
                Integer.parseInt(t1)
            } catch (e: Exception) {
                // s is numeric and t1 is not, so s sorts after t1, mirroring the case above.
                return@Comparator (1)
            }
            // Both are numbers, so "9" precedes "16", which plain string comparison would reverse.
            Integer.parseInt(s).compareTo(Integer.parseInt(t1))
        }

    /**
     * Maps a mode name to three sorted sets: index 0 holds temperatures, 1 wind speeds and 2 wind
     * directions.
     */
    private var codeMap: HashMap<String, ArrayList<SortedSet<String>>>? = null
    private var modeList: ArrayList<String>? = null
    private var tempList: ArrayList<String>? = null
    private var windList: ArrayList<String>? = null
    private var directList: ArrayList<String>? = null
    private var mIR: IR? = null
    /**
     * Index into modeList, not a mode code.
     */
    var mode = 0
    /**
     * temp and wind hold key-map strings such as "26" or "autowin"; power holds POWER_ON or
     * POWER_OFF.
     */
    var temp: String? = null
    var wind: String? = null
    var power: String? = null
    private var mIndexOfUnit = 0

    override fun init() {
        mIndexOfUnit = MeterUtil.getUnit()
        initData()
    }

    override fun binding(): ViewAirSceneContentBinding {
        return ViewAirSceneContentBinding.inflate(layoutInflater)
    }

    override fun addAllViewToList() {
    }

    /**
     * The order matters: codeMap must be filled before getModeList reads its keys, and modeList
     * must exist before initView calls updateStatus, which indexes it.
     */
    private fun initData() {
        mIR = ETIR.Builder(1)
        codeMap = HashMap()
        // Requires mRemoteItem to be set before init runs.
        getCodeMap(ArrayList(mRemoteItem!!.keyMap))
        modeList = getModeList()
        initView()
        setAllViewActivated()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        val inflater = menuInflater
        inflater.inflate(R.menu.activity_scene_toolbar_menu, menu)
        for (i in 0 until menu.size()) {
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_WITH_TEXT)
        }
        return true
    }

    /**
     * For menu_right_top this saves "temperature,mode,wind,power" plus ",direction" when the
     * current mode has directions; for example 26, mode 2, wind 3, on and direction 1 give
     * "26,2,3,on,1". The local named temp holds the mode and the local named mode holds the
     * direction suffix.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_right_top) {
            val temp = (mIR as AIR?)!!.GetMode()
            val windRate = (mIR as AIR?)!!.GetWindRate()
            val mode = if (isHasDirect) "," + (mIR as AIR?)!!.GetWindDir() else ""
            setValue(
                Value(
                    "1",
                    2,
                    "" + (mIR as AIR?)!!.mTemperature + "," +
                            temp + "," + windRate + "," + (if ((mIR as AIR?)!!.GetPower().toInt() == 1) POWER_ON else POWER_OFF) + mode
                )
            )
        }
        // Runs for any selected item, so every menu item sends the action data and closes the
        // screen.
        actionData?.sendToRN()
        finish()
        return super.onOptionsItemSelected(item)
    }

    private fun setAllViewActivated() {
        binding.ivPowerOn.isActivated = true
        binding.ivPowerOff.isActivated = true
        binding.ivTempLess.isActivated = true
        binding.ivTempPlus.isActivated = true
        binding.ivAirMode.isActivated = true
        binding.ivWindSpeed.isActivated = true
        binding.ivWindDirected.isActivated = true
    }

    /**
     * Restores a saved state from detail.value.index2 into mIR; when there is no detail, mIR keeps
     * the values it was built with.
     */
    private fun initView() {
        binding.saveTipText.visibility = View.GONE
        if (isFinishing || isDestroyed) {
            return
        }
        val detail = actionData?.detail
        if (detail != null) {
            val string = detail.value?.index2.toString()
            if (!TextUtils.isEmpty(string)) {
                val split = string.split(",")
                // Fields are read in the same order onOptionsItemSelected writes them, with the
                // direction taken only when a fifth field exists.
                if (split.size > 2) {
                    (mIR as AIR?)!!.mTemperature = split[0].toInt()
                    (mIR as AIR?)!!.SetMode(split[1].toByte())
                    (mIR as AIR?)!!.SetWindRate(split[2].toByte())
                    if (split[3] == POWER_ON) {
                        (mIR as AIR?)!!.SetPower(1.toByte())
                    } else {
                        (mIR as AIR?)!!.SetPower(0.toByte())
                    }
                    if (split.size > 4) {
                        (mIR as AIR?)!!.SetWindDir(split[4].toByte())
                    }
                } else {
                    (mIR as AIR?)!!.SetTemp(25.toByte())
                }
            } else {
                (mIR as AIR?)!!.SetTemp(25.toByte())
            }
        }
        // updateStatus must run first because it fills the option lists that setWindDirection and
        // the temperature steps depend on.
        updateStatus()
        setModeState()
        setWindRateState()
        setWindDirection()
        updateTemp()
        initClickListener()
    }

    /**
     * Maps the numeric mode in mIR to its name and finds its index in modeList; a mode the key map
     * lacks gives -1, which is reset to 0. It then loads that mode's option lists, snaps wind and
     * temperature to supported values and writes them back to mIR. For example, temperature 31
     * under a mode whose set is 16 to 30 becomes "16".
     */
    fun updateStatus() {
        mode = modeList!!.indexOf(generalMode2Air3Mode(
            (mIR as AIR?)!!.mMode
        ))
        if (mode < 0) {
            mode = 0
        }
        if (modeList != null && modeList!!.size > 0) {
            val mode_str = modeList!![mode]
            tempList = getTempList(mode_str)
            windList = getWindList(mode_str)
            directList = getDirectList(mode_str)
            wind = generalWindSpeed2Air3WindSpeed(
                (mIR as AIR?)!!.mWindRate
            )
            temp = generalTemp2Air3Temp(
                (mIR as AIR?)!!.mTemperature
            )
        }
        // Writing back keeps mIR consistent with what the string fields show.
        power = if ((mIR as AIR?)!!.mPower.toInt() == 1) POWER_ON else POWER_OFF
        (mIR as AIR?)!!.mTemperature = air3Temp2GeneralTemp(temp)
        (mIR as AIR?)!!.mWindRate = air3WindSpeed2GeneralWindSpeed(wind)
        if (modeList != null && modeList!!.size > 0) {
            (mIR as AIR?)!!.mMode = air3Mode2GeneralMode(modeList!![mode])
        }
    }

    /**
     * The power buttons always respond; temperature, mode, wind and direction controls do nothing
     * while power is off. Menu callbacks update the icons first, then pass the chosen view to
     * onViewClicked, which reads its tag.
     */
    private fun initClickListener() {
        binding.ivPowerOn.setOnClickListener { v -> onViewClicked(binding.ivPowerOn) }
        binding.ivPowerOff.setOnClickListener { v -> onViewClicked(binding.ivPowerOff) }
        binding.ivTempLess.setOnClickListener { v ->
            if (power != POWER_OFF) {
                onViewClicked(binding.ivTempLess)
            }
        }
        binding.ivTempPlus.setOnClickListener { v ->
            if (power != POWER_OFF) {
                onViewClicked(binding.ivTempPlus)
            }
        }
        binding.ivAirMode.setOnClickListener { v ->
            if (power == POWER_OFF) {
                return@setOnClickListener
            }
            RemoteMenuFragment.showFragment(
                this as FragmentActivity,
                0,
                2,
                modeList
            ) { _, view ->
                val modeById = RemoteAirUtil.getAirModeTypeById(view.id)
                RemoteAirUtil.setAriMode(
                    modeById,
                    binding.ivAirMode as ImageView,
                    binding.ivAirModes as ImageView,
                    binding.tvAirMode as TextView
                )
                onViewClicked(view)
            }
        }
        binding.ivWindSpeed.setOnClickListener { v ->
            if (power == POWER_OFF) {
                return@setOnClickListener
            }
            RemoteMenuFragment.showFragment(
                this as FragmentActivity,
                1,
                2,
                windList
            ) { _, view ->
                val type = RemoteAirUtil.getWindRateById(view.id)
                RemoteAirUtil.setWindRate(
                    type,
                    binding.ivWindSpeed as ImageView,
                    binding.ivWindSpeeds as ImageView,
                    binding.tvWindSpeed as TextView
                )
                onViewClicked(view)
            }
        }
        binding.ivWindDirected.setOnClickListener { v ->
            if (power == POWER_OFF) {
                return@setOnClickListener
            }
            RemoteMenuFragment.showFragment(
                this as FragmentActivity,
                2,
                2,
                directList
            ) { _, view ->
                val type = RemoteAirUtil.getWindDirectedById(view.id)
                RemoteAirUtil.setWindDirection(
                    type,
                    binding.ivWindDirected as ImageView,
                    binding.ivWindDirections as ImageView,
                    binding.tvWindDirected as TextView
                )
                onViewClicked(view)
            }
        }
    }

    /**
     * Groups the key map entries ("temp,mode,wind,power[,direction]") by mode into
     * sorted sets of temperatures, wind speeds and wind directions.
     */
    private fun getCodeMap(keyMaps: ArrayList<KeyMap>) {
        for (k in keyMaps) {
            // Entries whose first field is "off" are skipped, so they never add a mode or a value.
            if (getTempFromKeyMapString(k.key) == POWER_OFF) {
                continue
            }
            val mode = getModeFromKeyMapString(k.key)
            var collects = codeMap!![mode]
            // The first entry for a mode creates the three sets, all sharing the comparator, so
            // duplicate values across keys collapse into one.
            if (collects == null || collects.size < 1) {
                collects = ArrayList()
                collects.add(TreeSet(air3TempAndWindComparator))
                collects.add(TreeSet(air3TempAndWindComparator))
                collects.add(TreeSet(air3TempAndWindComparator))
            }
            collects[0].add(getTempFromKeyMapString(k.key))
            collects[1].add(getWindFromKeyMapString(k.key))
            // Keys with only four fields add an empty direction; getDirectList filters it out.
            collects[2].add(getDirectFromKeyMapString(k.key))
            codeMap!!.remove(mode)
            codeMap!![mode] = collects
        }
    }


    private fun getTempList(key: String): ArrayList<String> {
        val tempList = ArrayList<String>()
        if (codeMap!!.containsKey(key)) {
            val tabs = codeMap!![key]
            for (t in tabs!![0]) {
                tempList.add(t)
            }
        }
        return tempList
    }

    private fun getWindList(key: String): ArrayList<String> {
        val windList = ArrayList<String>()
        if (codeMap!!.containsKey(key)) {
            val tabs = codeMap!![key]
            for (w in tabs!![1]) {
                windList.add(w)
            }
        }
        return windList
    }

    private fun getDirectList(key: String): ArrayList<String> {
        val directList = ArrayList<String>()
        if (codeMap!!.containsKey(key)) {
            val tabs = codeMap!![key]
            for (d in tabs!![2]) {
                // Dropping the empty strings means a mode without direction codes yields an empty
                // list, which makes isHasDirect false.
                if (!TextUtils.isEmpty(d)) {
                    directList.add(d)
                }
            }
        }
        return directList
    }

    /**
     * The order follows HashMap key iteration, so the mode menu order is not the order of the key
     * map.
     */
    private fun getModeList(): ArrayList<String> {
        val modeList = ArrayList<String>()
        for (key in codeMap!!.keys) {
            modeList.add(key)
        }
        return modeList
    }

    /**
     * These field readers assume the key has enough comma-separated parts; a shorter key throws on
     * indexing.
     */
    private fun getModeFromKeyMapString(key: String): String {
        return key.split(",").toTypedArray()[1]
    }

    private fun getPowerFromKeyMapString(key: String): String {
        return key.split(",").toTypedArray()[3]
    }

    private fun getTempFromKeyMapString(key: String): String {
        return key.split(",").toTypedArray()[0]
    }

    private fun getWindFromKeyMapString(key: String): String {
        return key.split(",").toTypedArray()[2]
    }

    /**
     * Direction is optional, so a key with fewer than five parts yields an empty string instead of
     * failing.
     */
    private fun getDirectFromKeyMapString(key: String): String {
        val split = key.split(",").toTypedArray()
        return if (split.size >= 5) split[4] else ""
    }

    private fun setModeState() {
        val modeType = (mIR as AIR?)!!.mMode
        RemoteAirUtil.setAriMode(
            modeType,
            binding.ivAirMode as ImageView,
            binding.ivAirModes as ImageView,
            binding.tvAirMode as TextView
        )
    }

    private fun setWindRateState() {
        val windRate = (mIR as AIR?)!!.GetWindRate()
        RemoteAirUtil.setWindRate(
            windRate.toInt(),
            binding.ivWindSpeed as ImageView,
            binding.ivWindSpeeds as ImageView,
            binding.tvWindSpeed as TextView
        )
    }

    /**
     * The direction button is set according to isHasDirect together with a no-signal string
     * resource, and its icon is only redrawn when the current mode offers directions.
     */
    private fun setWindDirection() {
        binding.ivWindDirected.setEnabled(isHasDirect,
            R.string.device_remote_no_signal_data
        )
        if (!isHasDirect) {
            return
        }
        val windDirection = (mIR as AIR?)!!.mWindDirection
        RemoteAirUtil.setWindDirection(
            windDirection,
            binding.ivWindDirected as ImageView,
            binding.ivWindDirections as ImageView,
            binding.tvWindDirected as TextView
        )
    }

    private fun updateTemp() {
        binding.tvTempValue.text = getTempTextByMode()
    }

    /**
     * Shows "--" while power is off, whatever temperature mIR holds.
     */
    private fun getTempTextByMode(): String {
        val uint8 = (mIR as AIR?)!!.mTemperature
        return if (power == POWER_OFF) {
            "--"
        } else RemoteAirUtil.getTempText(uint8)
    }


    /**
     * Null or unrecognised wind strings map to 1, the same code as automatic wind.
     */
    private fun air3WindSpeed2GeneralWindSpeed(windSpeed: String?): Int {
        if (windSpeed == null) {
            return 1
        }
        return when (windSpeed) {
            AUTO_WIND -> 1
            SMALL_WIND -> 2
            MIDDLE_WIND -> 3
            LARGE_WIND -> 4
            FOUR_WIND -> 5
            FIVE_WIND -> 6
            else -> 1
        }
    }

    /**
     * Unrecognised mode names map to 1, the automatic mode code.
     */
    private fun air3Mode2GeneralMode(mode: String): Int {
        return when (mode) {
            AUTO_MODE -> 1
            COOL_MODE -> 2
            DRY_MODE -> 3
            WIND_MODE -> 4
            HEAT_MODE -> 5
            HUMIDIFIER_MODE -> 6
            else -> 1
        }
    }

    /**
     * A temperature the current mode does not list falls back to the first entry, which is the
     * lowest number given the comparator.
     */
    private fun generalTemp2Air3Temp(temp: Int): String {
        return if (tempList!!.contains("" + temp)) {
            "" + temp
        } else tempList!![0]
    }

    /**
     * A null or non-numeric temperature is logged and returned as -1.
     */
    private fun air3Temp2GeneralTemp(temp: String?): Int {
        return try {
            Integer.valueOf(temp)
        } catch (e: Exception) {
            e.printStackTrace()
            WoUtils.logInstalBugAndFirebase("Remote codeType3 Temperature Error: $temp")
            -1
        }
    }

    /**
     * Codes outside 1 to 6 leave an empty string, and any unsupported speed falls back to the
     * first entry of windList.
     */
    private fun generalWindSpeed2Air3WindSpeed(windSpeed: Int): String {
        var tempWind = ""
        when (windSpeed) {
            1 -> tempWind = AUTO_WIND
            2 -> tempWind = SMALL_WIND
            3 -> tempWind = MIDDLE_WIND
            4 -> tempWind = LARGE_WIND
            5 -> tempWind = FOUR_WIND
            6 -> tempWind = FIVE_WIND
            else -> {}
        }
        return if (windList!!.contains(tempWind)) tempWind else windList!![0]
    }

    /**
     * Codes outside 1 to 6 return an empty string, which updateStatus cannot find in modeList and
     * so resets to index 0.
     */
    private fun generalMode2Air3Mode(mode: Int): String {
        var tempMode = ""
        when (mode) {
            1 -> tempMode = AUTO_MODE
            2 -> tempMode = COOL_MODE
            3 -> tempMode = DRY_MODE
            4 -> tempMode = WIND_MODE
            5 -> tempMode = HEAT_MODE
            6 -> tempMode = HUMIDIFIER_MODE
            else -> {}
        }
        return tempMode
    }

    /**
     * The view tag is parsed with Integer.decode, so both decimal and hexadecimal tags work. Tag 2
     * turns power on, 4 off, 3 sets the mode, 5 the wind rate, 7 the direction, and 11 and 13 step
     * the temperature up and down. Every tag, known or not, ends with a full status update and
     * redraw.
     */
    fun onViewClicked(mView: View) {
        val tag = Integer.decode(mView.tag as String)
        when (tag) {
            2 -> {
                (mIR as AIR?)!!.setPowerOn()
                power = POWER_ON
            }
            7 -> {
                val wDirect = RemoteAirUtil.getWindDirectedById(mView.id)
                (mIR as AIR?)!!.SetWindDir(wDirect.toByte())
            }
            5 -> {
                val wRate = RemoteAirUtil.getWindRateById(mView.id)
                (mIR as AIR?)!!.SetWindRate(wRate.toByte())
            }
            3 -> {
                val mode = RemoteAirUtil.getAirModeTypeById(mView.id)
                (mIR as AIR?)!!.SetMode(mode.toByte())
                // updateStatus recomputes this index and resets it to 0 when the new mode is not
                // in modeList.
                this.mode = modeList!!.indexOf(generalMode2Air3Mode(
                    (mIR as AIR?)!!.mMode
                ))
            }
            11 -> {
                if (power != POWER_OFF) {
                    (mIR as AIR?)!!.mTemperature = air3Temp2GeneralTemp(getNextTemp(1))
                    temp = getNextTemp(1)
                }
            }
            4 -> {
                (mIR as AIR?)!!.setPowerOff()
                power = POWER_OFF
            }
            13 -> {
                if (power != POWER_OFF) {
                    (mIR as AIR?)!!.mTemperature = air3Temp2GeneralTemp(getNextTemp(-1))
                    temp = getNextTemp(-1)
                }
            }
            else -> {}
        }
        updateStatus()
        setModeState()
        setWindRateState()
        setWindDirection()
        updateTemp()
    }

    /**
     * Passing 1 steps up and clamps at the last entry; any other value steps down and clamps at
     * the first. With ["16","17","18"], "18" stays "18" going up and "17" becomes "18"; going
     * down, "17" gives (1+3-1)%3=0, which is "16", and "16" stays "16". A temp missing from the
     * list (index -1) yields the first entry in either direction.
     */
    private fun getNextTemp(mode: Int): String {
        return if (mode == 1) {
            var nextIndex = tempList!!.indexOf(temp)
            if (nextIndex >= tempList!!.size - 1) {
                nextIndex = tempList!!.size - 1
            } else {
                nextIndex = (tempList!!.indexOf(temp) + 1) % tempList!!.size
            }
            tempList!![nextIndex]
        } else {
            if (tempList!!.indexOf(temp) < 1) {
                if (tempList!!.size > 0) {
                    return tempList!![0]
                }
            }
            var nextIndex = tempList!!.indexOf(temp)
            nextIndex = nextIndex + tempList!!.size - 1
            tempList!![nextIndex % tempList!!.size]
        }
    }

    /**
     * True only when the current mode offers at least one wind direction; it changes whenever
     * updateStatus reloads directList.
     */
    val isHasDirect: Boolean
        get() = directList != null && directList!!.size > 0

    /**
     * The wind constants are the exact strings used in key maps; "autowin" is the only non-numeric
     * one, so the comparator sorts it first in wind lists.
     */
    companion object {
        private const val AUTO_MODE = "auto"
        private const val COOL_MODE = "cool"
        private const val DRY_MODE = "dry"
        private const val WIND_MODE = "wind"
        private const val HEAT_MODE = "heat"
        private const val HUMIDIFIER_MODE = "humidifier"
        private const val SMALL_WIND = "1"
        private const val AUTO_WIND = "autowin"
        private const val MIDDLE_WIND = "2"
        private const val LARGE_WIND = "3"
        private const val FOUR_WIND = "4"
        private const val FIVE_WIND = "5"
        private const val POWER_ON = "on"
        private const val POWER_OFF = "off"
        private const val SPECIIAL_MODE_201 = "weak"
        private const val SPECIIAL_MODE_202 = "standard"
        private const val SPECIIAL_MODE_203 = "strong"
        private const val TAG = "UnionSceneNewAir3ActionActivity"
    }
}
