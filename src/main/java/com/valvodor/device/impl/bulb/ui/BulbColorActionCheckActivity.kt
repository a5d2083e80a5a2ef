/*
 * Shows a bottom sheet where the user picks a bulb color from a color list or from a row of preset
 * lumps, then hands the choice back to the caller. setup reads the starting preset and the preset
 * list from ARouterUtil memory data, then builds the color list before the lump row, so
 * colorListAdapter exists before any lump callback runs. Picking a list color rebuilds
 * currPresetBean and refreshes the lumps, and picking a lump moves the list highlight. The cached
 * local colors are shown first and are replaced once the device's list arrives through
 * DeviceViewModel.
 */
package com.valvodor.device.impl.bulb.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DialogUtils
import com.valvodor.common.util.getStatusBarHeight
import com.valvodor.common.util.setupSystemBar
import com.valvodor.device.databinding.ActivityColorActionCheckBinding
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.bulb.utlis.BulbCollectLumpUtils
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.striplight.adapter.LightColorAdapter
import com.valvodor.device.impl.striplight.bean.StripModeColorInfo
import com.valvodor.device.impl.striplight.data.SceneColorLump
import com.valvodor.device.impl.striplight.utils.LightStripTool
import com.valvodor.device.impl.striplight.view.AllColorBarView

@Route(path = RoutePath.deviceBulbColorActionCheck)
class BulbColorActionCheckActivity :
    BaseActivity<ActivityColorActionCheckBinding>() {

    private val deviceViewModel by viewModels<DeviceViewModel>()

    /**
     * The selection returned on confirm; setup gives it a value, falling back to
     * BulbPresetBean(255, 255, 0, 0) when no preset was stored.
     */
    private var currPresetBean: BulbPresetBean? = null
    private lateinit var presetList: List<BulbPresetBean>
    private lateinit var colorListAdapter: LightColorAdapter

    /**
     * One list is handed to the adapter, and it is cleared and refilled in place on every update.
     */
    private val colorDataList = mutableListOf<SceneColorLump>()

    lateinit var lumpUtils: BulbCollectLumpUtils

    override fun onSetupSystemBar() {
        setupSystemBar(
            com.tuya.ota.R.color.transparent,
            true,
            false,
            R.color.background,
            true,
            isFullScreen = false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window animations are turned off so that only the slide-in of contentLayout over
        // maskView is seen.
        window.setWindowAnimations(0)
        super.onCreate(savedInstanceState)
        DialogUtils.startBottomInAnim(binding.maskView, binding.contentLayout) {}
    }

    override fun onBackPressed() {
        // Back plays the slide-out and finishes only when it ends; confirm also closes through
        // this path.
        DialogUtils.startBottomOutAnim(binding.maskView, binding.contentLayout) { finish() }
    }

    override fun setup() {
        currPresetBean = ARouterUtil.retrieveMemData<BulbPresetBean?>("PARAMETER_KEY")
            ?: BulbPresetBean(255, 255, 0, 0)

        // The caller must have stored this list, or the !! throws.
        presetList = ARouterUtil.retrieveMemData<List<BulbPresetBean>?>("COLOR_CHECK_DATA_KEY")!!
        initView()
        initCollectView()
    }

    private fun initCollectView() {
        lumpUtils = BulbCollectLumpUtils(
            this,
            binding.collectLump.collectLayout,
            presetList,
            currPresetBean,
            true,
            R.string.bulb_check_color_empty_tip,
            { position, presetBean ->
                if (position != -1) {
                    // Callbacks with position -1 leave the selection as it is.
                    currPresetBean = presetBean
                    // Subtracting 0xff000000L drops the alpha byte, so 0xFFFF0000 becomes
                    // 0x00FF0000, the RRGGBB form the adapter highlights.
                    val colorInt = (currPresetBean!!.showColor - 0xff000000L).toInt()
                    colorListAdapter.setCurSelectItemColor(colorInt)
                }
            }
        )
    }

    fun initView() {
        val margins = binding.contentLayout.layoutParams as FrameLayout.LayoutParams
        // Pushes the sheet below the status bar.
        margins.topMargin = getStatusBarHeight(this)
        binding.btnCancel.setOnClickListener {
            onBackPressed()
        }
        binding.btnConfirm.setOnClickListener {
            setResultOK()
        }

        val colorChangeListener = AllColorBarView.OnColorChangeListener { color, colorIndex, finished ->
            when (finished) {
                // RRGGBB 减去 0x1000000 后溢出为 FFRRGGBB
                0 -> setColorBean(color - 0x1000000)
                // Values of finished other than 0 and 1 are ignored.
                1 -> setColorBean(color)
            }
        }

        colorListAdapter =
            LightColorAdapter(this, colorChangeListener, currPresetBean?.let { (it.showColor - 0xff000000L).toInt() /* AARRGGBB. 变成 RRGGBB */ }
                ?: 0xFF0000, "Scene_Add_Manual")

        // color change不允许增加favourite color
        colorListAdapter.setShowFavorite(false)
        // 展示白光
        colorListAdapter.setShowWhite(true)
        binding.rvBulbColorList.layoutManager = LinearLayoutManager(this)
        binding.rvBulbColorList.adapter = colorListAdapter

        // 展示当前已有的新增的本地颜色
        LightStripTool.getStripColorList()?.let {
            colorDataList.clear()
            colorDataList.addAll(it)
            colorListAdapter.setColorData(colorDataList)
        }
        // 获取最新的本地颜色
        getBulbColorList()
    }

    /**
     * Splits the color into channels with 100 as the first argument, so 0xFF00FF00 gives (100, 0,
     * 255, 0), and keeps the full value in showColor.
     */
    private fun setColorBean(color: Int) {
        currPresetBean = BulbPresetBean(
            100,
            Color.red(color),
            Color.green(color),
            Color.blue(color),
        )
        currPresetBean!!.showColor = color
        // Re-marks the lumps against the new color.
        lumpUtils.refreshData(currPresetBean)
    }

    private fun getBulbColorList() {
        val bulbColorInfo = StripModeColorInfo()
        bulbColorInfo.action = "get"
        bulbColorInfo.sceneType = "color"
        // The deviceMac extra is required, or the !! throws.
        bulbColorInfo.deviceMac = intent.getStringExtra("deviceMac")!!
        val bulbStripColorList = deviceViewModel.getStripColorInfo(bulbColorInfo)
        bulbStripColorList.observe(this) { colorList ->
            if (colorList!!.isEmpty()) {
                // An empty reply keeps the cached colors on screen.
                return@observe
            }
            colorDataList.clear()
            colorDataList.addAll(colorList)
            // 更新最新的本地颜色列表
            colorListAdapter.setColorData(colorDataList)

            // The cache feeds the first display the next time this screen opens.
            LightStripTool.saveStripColorList(colorDataList)
        }
    }

    private fun setResultOK() {
        // The caller reads the result under the same key it used to pass the starting preset.
        ARouterUtil.putMemData("PARAMETER_KEY", currPresetBean!!)
        setResult(Activity.RESULT_OK)
        onBackPressed()
    }
}
