/*
 * Shows a bottom panel for picking a colour-temperature preset and returns the choice to the
 * screen that opened it. The starting preset and the saved presets list are read from ARouterUtil
 * in-memory data. The confirmed preset is written back under the same "PARAMETER_KEY".
 * SceneProTools.isScenePro() picks one of two seek-bar layouts; the same choice is made in
 * initCollectView and setResultOK. Seek-bar changes rebuild currPresetBean and push it into
 * lumpUtils. Tapping a saved preset moves the active seek bar. Cancel, confirm and back all leave
 * through the slide-out animation, which calls finish().
 */
package com.valvodor.device.impl.bulb.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import cn.valvodor.milebex.R
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DialogUtils
import com.valvodor.common.util.getStatusBarHeight
import com.valvodor.common.util.setupSystemBar
import com.valvodor.device.databinding.ActivityWhiteActionCheckBinding
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.bulb.utlis.BulbCollectLumpUtils
import com.valvodor.device.impl.striplight.view.ColorSeekBar
import com.valvodor.device.impl.striplight.view.ColorSeekBarV2
import com.valvodor.scenepro.utlis.SceneProTools

@Route(path = RoutePath.deviceBulbWhiteActionCheck)
class BulbWhiteActionCheckActivity : BaseActivity<ActivityWhiteActionCheckBinding>() {

    /**
     * Assigned only in initCollectView; the seek-bar end listeners set in initView call it, so
     * they rely on setup having run initCollectView first.
     */
    lateinit var lumpUtils: BulbCollectLumpUtils

    private var currPresetBean:BulbPresetBean? = null
    private lateinit var presetList:List<BulbPresetBean>

    override fun onSetupSystemBar() {
        setupSystemBar(com.tuya.ota.R.color.transparent, true, false, R.color.background, true, false, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window transition is off and only the panel's own
        // slide-in from the bottom is seen.
        window.setWindowAnimations(0)
        super.onCreate(savedInstanceState)
        DialogUtils.startBottomInAnim(binding.maskView, binding.contentLayout) {
            // nothing to do once the panel has slid in
        }
    }

    /**
     * Back is not passed to super; the activity finishes only after the slide-out animation ends.
     */
    override fun onBackPressed() {
        DialogUtils.startBottomOutAnim(binding.maskView, binding.contentLayout){
            finish()
        }
    }

    override fun setup() {
        initView()
        // Reads the preset handed in by the caller; it may be null when nothing is preselected.
        currPresetBean = ARouterUtil.retrieveMemData("PARAMETER_KEY") as BulbPresetBean?
        presetList = ARouterUtil.retrieveMemData("WHITE_CHECK_DATA_KEY") as List<BulbPresetBean>
        // Must come after both reads, since the collect view is built from presetList and
        // currPresetBean.
        initCollectView()
    }

    private fun initCollectView() {
        if(!SceneProTools.isScenePro())
        {
            binding.seekBarLL.visibility = View.VISIBLE
            binding.seekBarLLPro.visibility = View.GONE
            currPresetBean?.let {
                // The seek bar position is cw minus 2700, so a preset with cw 4600 puts the bar at
                // 1900.
                binding.cwSeekBar.colorBarPosition = it.cw - 2700
            }

            // The callback passes -1 as the position when no saved preset applies, and then the
            // seek bar is left unchanged.
            lumpUtils = BulbCollectLumpUtils(
                this,
                binding.collectLump.collectLayout,
                presetList,
                currPresetBean,
                true, R.string.bulb_check_white_empty_tip
            ) { position, clickedBean ->
                if (position != -1) {
                    // 更新颜色
                    currPresetBean = clickedBean
                    binding.cwSeekBar.colorBarPosition = currPresetBean!!.cw - 2700
                }
            }
        }
        else{
            binding.seekBarLL.visibility = View.GONE
            binding.seekBarLLPro.visibility = View.VISIBLE
            // The end icons are tinted with the first and last colour seeds of the V2 bar, so they
            // match both ends of its gradient.
            binding.layoutVg.leftIv.setColor(binding.layoutVg.cwSeekBarV2.getmColorSeeds()[0])
            binding.layoutVg.rightIv.setColor(binding.layoutVg.cwSeekBarV2.getmColorSeeds().let { it[it.size - 1] })
            currPresetBean?.let {
                binding.layoutVg.cwSeekBarV2.colorBarPosition = it.cw - 2700
            }

            lumpUtils = BulbCollectLumpUtils(
                this,
                binding.collectLump.collectLayout,
                presetList,
                currPresetBean,
                true, R.string.bulb_check_white_empty_tip
            ) { position, clickedBean ->
                if (position != -1) {
                    // 更新颜色
                    currPresetBean = clickedBean
                    binding.layoutVg.cwSeekBarV2.colorBarPosition = currPresetBean!!.cw - 2700
                }
            }
        }


    }

    fun initView(){
        // Pushes the panel below the status bar, because the system bar is set up transparent in
        // onSetupSystemBar.
        val marginLayoutParams = binding.contentLayout.layoutParams as FrameLayout.LayoutParams
        marginLayoutParams.topMargin = getStatusBarHeight(this)
        binding.btnCancel.setOnClickListener {
            onBackPressed()
        }
        binding.btnConfirm.setOnClickListener {
           setResultOK()
        }
        binding.cwSeekBar.setOnColorChangeListener(object : ColorSeekBar.OnColorChangeListener {
            override fun onColorChangeListener(colorBarPosition: Int, alphaBarPosition: Int, color: Int) {

            }

            // Only the end of a drag builds a new preset; the values seen during the drag are
            // ignored.
            override fun onColorChangeEndListener(
                mColorBarPosition: Int,
                mAlphaBarPosition: Int,
                color: Int
            ) {
                // 选择色温改变
                currPresetBean = BulbPresetBean(100, mColorBarPosition + 2700).apply {
                    showColor = binding.cwSeekBar.color
                }
                lumpUtils.refreshData(currPresetBean)
            }
        })
        binding.layoutVg.cwSeekBarV2.setOnColorChangeListener(object :
            ColorSeekBarV2.OnColorChangeListenerV2 {
            override fun onColorChangeListener(colorBarPosition: Int, alphaBarPosition: Int, color: Int) {

            }

            override fun onColorChangeEndListener(mColorBarPosition: Int, mAlphaBarPosition: Int, color: Int) {
                // 选择色温改变
                currPresetBean = BulbPresetBean(100, mColorBarPosition + 2700).apply {
                    showColor = binding.layoutVg.cwSeekBarV2.color
                }
                lumpUtils.refreshData(currPresetBean)
            }
        })

        binding.vTemLine.setBackgroundColor(resources.getColor(R.color.cc4_10))

    }

    /**
     * The result is always rebuilt from the visible seek bar, not from a tapped preset, so it
     * matches what the user sees. The value is stored under the same key setup reads, and
     * RESULT_OK tells the caller to fetch it.
     */
    private fun setResultOK() {
        if (SceneProTools.isScenePro()){
            currPresetBean = BulbPresetBean(100, binding.layoutVg.cwSeekBarV2.colorBarPosition + 2700).apply {
                showColor = binding.layoutVg.cwSeekBarV2.color
            }
        }else{
            currPresetBean = BulbPresetBean(100, binding.cwSeekBar.colorBarPosition + 2700).apply {
                showColor = binding.cwSeekBar.color
            }
        }

        ARouterUtil.putMemData("PARAMETER_KEY", currPresetBean!!)
        setResult(RESULT_OK)
        // Closes through the slide-out animation instead of calling finish() directly.
        onBackPressed()
    }


}
