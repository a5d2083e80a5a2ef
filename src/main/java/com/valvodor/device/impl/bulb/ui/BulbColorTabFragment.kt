/*
 * A bulb control tab for colour mode that fills a colour list, keeps favourite colours, and sends
 * the picked colour to the device. initBaseView wires the list adapter, shows the locally cached
 * colour list at once, and then asks the network for fresh colours and favourites, which replace
 * what is shown. Each pick from the list or a drag updates currPresetBean through setColorBean
 * before sendColorChangeCommand sends it. checkTab reads the device run values and syncs the
 * slider, preview and selection only when the bulb mode is 2. The brightness overrides also write
 * mode 2 back to the device.
 */
package com.valvodor.device.impl.bulb.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.valvodor.common.logger.Logger
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.FragmentTabBulbColorBinding
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.striplight.adapter.LightColorAdapter
import com.valvodor.device.impl.striplight.bean.StripModeColorInfo
import com.valvodor.device.impl.striplight.data.SceneColorLump
import com.valvodor.device.impl.striplight.utils.LightStripTool

class BulbColorTabFragment : BulbBaseTabFragment<FragmentTabBulbColorBinding>() {
    private var colorListAdapter: LightColorAdapter? = null
    private val deviceViewModel: DeviceViewModel by viewModels()
    /**
     * One list instance is given to the adapter. It is filled from the cache first and later
     * refilled from the network, so updates clear and re-add items instead of replacing the
     * reference.
     */
    private val colorDataList: MutableList<SceneColorLump> = ArrayList()


    companion object {
        @JvmStatic
        fun newInstance(type: Int): BulbColorTabFragment {
            val bundle = Bundle()
            bundle.putInt(PARAMS_KEY, type)
            return BulbColorTabFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun initBaseView() {
        // This is the starting preset before device state is known; checkTab replaces it when the
        // device already reports mode 2.
        currPresetBean = BulbPresetBean(100, 255, 0, 0)
        bulbImage = binding.commomLayout.bulbImage
        alphaView = binding.commomLayout.alphaView
        groupLayout = binding.commomLayout.groupLayout
        collectImage = binding.commomLayout.collectImage
        brightnessSeekBar = binding.commomLayout.brightnessSeekBar
        brightnessLevelText = binding.commomLayout.brightnessLevelText
        collectLayout = binding.commomLayout.collectLump.collectLayout
        collectLayout.visibility = View.GONE
        modeType = requireArguments().getInt(PARAMS_KEY)
        // The callback's type argument picks the handling: type 0 subtracts 0x1000000 from the
        // colour before storing it, type 1 is a throttled drag update, and type 2 stores the
        // colour unchanged.
        colorListAdapter = LightColorAdapter(activity, { color, _, type ->
            if (activity != null) {
                when (type) {
                    0 -> {
                        setColorBean(color - 0x1000000)
                        sendColorChangeCommand(currPresetBean)
                    }

                    1 -> {
                        // 拖动过程中限制发送频率
                        if (System.currentTimeMillis() - curColorSeekBarTime > 200L) {
                            curColorSeekBarTime = System.currentTimeMillis()
                            setColorBean(color)
                            sendColorChangeCommand(currPresetBean)
                        }
                    }

                    2 -> {
                        setColorBean(color)
                        sendColorChangeCommand(currPresetBean)
                    }
                }
            }
        }, 16646144, "Strip_Control")
        colorListAdapter?.setNotNeedMap(true)

        // The favourite button only follows the like state while the device reports mode 2.
        colorListAdapter?.setLikeColorCallback { _, isLike ->
            val runIntValue = bulbDevice.getRunIntValue(RunDataType.WO_BULB_MODE)
            if (runIntValue == 2) updateFavButton(isLike)
        }

        colorListAdapter?.setShowWhite(false)
        binding.rvBulbColorList.layoutManager = LinearLayoutManager(activity)
        binding.rvBulbColorList.adapter = colorListAdapter
        (binding.rvBulbColorList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        setLikeColor()
        // The cached list is shown right away so the view has data while the network request below
        // is pending.
        val colorInfo = LightStripTool.getStripColorList()
        if (colorInfo != null) {
            colorDataList.clear()
            colorDataList.addAll(colorInfo)
            colorListAdapter?.setColorData(colorDataList)
        }
        // 获取颜色列表和收藏列表
        getBulbColorList()
        getFavoriteData()
    }

    /**
     * This holds the time of the last throttled send; it starts at 0, so the first drag event
     * always passes the 200 ms check.
     */
    private var curColorSeekBarTime: Long = 0


    override fun updateFavouriteView() {
        setLikeColor()
    }

    /**
     * The red, green and blue channels are split out for the preset, while showColor keeps the
     * full int, including any high bits.
     */
    private fun setColorBean(show: Int) {
        currPresetBean.colorRed = Color.red(show)
        currPresetBean.colorGreen = Color.green(show)
        currPresetBean.colorBlue = Color.blue(show)
        currPresetBean.showColor = show
        Logger.d("setColorBean", "setColorBean=$show")
    }

    /**
     * 获取灯泡颜色列表
     */
    private fun getBulbColorList() {
        val modeColorNetNeq = StripModeColorInfo()
        modeColorNetNeq.action = "get"
        modeColorNetNeq.sceneType = "color"
        modeColorNetNeq.deviceMac = DeviceController.simplifyMac(bulbDevice.uniqueId(), true)
        val liveData = deviceViewModel.getStripColorInfo(modeColorNetNeq)
        // An empty response leaves the cached list on screen; a non-empty one replaces it and is
        // saved for the next start.
        liveData.observe(this) { stripColorInfo ->
            if (stripColorInfo.isNotEmpty()) {
                colorDataList.clear()
                colorDataList.addAll(stripColorInfo)
                colorListAdapter?.setColorData(colorDataList)
                LightStripTool.saveStripColorList(colorDataList)
            }
        }
    }

    /**
     * 获取灯泡收藏列表(颜色）
     */
    private fun getFavoriteData() {
        val liveData = bulbViewModel.getBulbColorPreset(BulbCommonUtils.getBulbPresetNetQeq(bulbDevice.uniqueId(), TYPE_COLOR))
        liveData.observe(this) {
            // The first value is a success flag; if it is false, the favourites and presetList
            // stay unchanged.
            if (it.first) {
                val netList = BulbCommonUtils.transNetPresetBean(it.second, TYPE_COLOR)
                val colorList = SceneColorLump()
                // With no entries, colorList.color is never set, and an empty SceneColorLump is
                // passed to the adapter.
                if (netList.size > 0) {
                    val colorIntArray = IntArray(netList.size) { i ->
                        netList[i].showColor - -0x1000000
                    }
                    colorList.color = colorIntArray
                }

                presetList.clear()
                // presetList is rebuilt from the same response with modeType instead of
                // TYPE_COLOR, so it can differ from the colours given to the adapter above.
                val netListDiy  = BulbCommonUtils.transNetPresetBean(it.second, modeType)
                presetList.addAll(netListDiy)
                colorListAdapter?.setLikeColorData(colorList)
            }
        }
    }

    fun checkTab() {
        val runIntValue = bulbDevice.getRunIntValue(RunDataType.WO_BULB_MODE)
        // Mode 2 is the value that changeBrightPreset and checkPreset write for colour mode.
        if (runIntValue == 2) {
            // 彩光模式
            val bright = bulbDevice.getRunIntValue(RunDataType.WO_BULB_AL)
            val color = bulbDevice.getRunIntValue(RunDataType.WO_BULB_COLOR)
            brightnessSeekBar.progress = bright
            brightnessLevelText.text = brightnessSeekBar.progress.toString() + "%"
            currPresetBean = BulbPresetBean(bright, Color.red(color), Color.green(color), Color.blue(color))
            currPresetBean.showColor = color - 0x1000000
            showBulbImage()
            // Here 255 is passed as the adapter's mode index together with the device colour.
            setSelectColor(255, color)
            notifyCollectView(currPresetBean)
        }else {
            // In other modes the current preset is kept, which on first display is the default
            // from initBaseView.
            notifyCollectView(currPresetBean)
        }
        // The listener is attached after progress is set, so that programmatic change does not
        // reach lightLevelListener.
        brightnessSeekBar.setOnSeekBarChangeListener(lightLevelListener)
    }

    override fun changeBrightPreset(progress: Int): BulbPresetBean {
        bulbDevice.setRunIntValue(RunDataType.WO_BULB_AL, progress)
        bulbDevice.setRunIntValue(RunDataType.WO_BULB_MODE, 2)  //彩光模式
        // al is read back from the device after the write, not taken from progress directly.
        currPresetBean.al = bulbDevice.getRunIntValue(RunDataType.WO_BULB_AL)
        return currPresetBean
    }

    override fun checkPreset(bulbPreset: BulbPresetBean) {
        bulbDevice.setRunIntValue(RunDataType.WO_BULB_AL, bulbPreset.al)
        bulbDevice.setRunIntValue(RunDataType.WO_BULB_MODE, 2)  //彩光模式
    }

    fun setSelectColor(colorModeIndex: Int, curColor: Int) {
        colorListAdapter?.setSelectColor(colorModeIndex, curColor)
    }

    fun setLikeColor() {
        val likeColor = LightStripTool.getLightLikeColor()
        if (likeColor != null) {
            // A stored entry with no colour array leaves presetList and the adapter untouched.
            if (likeColor.color == null) return
            val presetList = java.util.ArrayList<BulbPresetBean>()
            for (i in likeColor.color.indices) {
                val bulbPreset = BulbPresetBean()
                bulbPreset.colorRed = Color.red(likeColor.color[i])
                bulbPreset.colorGreen = Color.green(likeColor.color[i])
                bulbPreset.colorBlue = Color.blue(likeColor.color[i])
                // Each preset gets only colour channels and showColor; its brightness keeps the
                // BulbPresetBean default.
                bulbPreset.showColor = likeColor.color[i] - 0x1000000
                presetList.add(bulbPreset)
            }
            // The local list has the same name as the field, so this.presetList is needed; the
            // field is only replaced after the whole list is built.
            this.presetList.clear()
            this.presetList.addAll(presetList)
            colorListAdapter?.setLikeColorData(likeColor)
        }
    }
}
