/*
 * Edits the brightness and colour temperature of a ceiling-light scene action in a screen that
 * slides in from the bottom. setup looks up the device by MAC and takes a CeilingBean from
 * ARouterUtil's in-memory store under a shared key, or builds defaults of 50 and 2700. initView
 * then binds the brightness slider and the colour-temperature bar to that bean. Confirm shifts the
 * colour temperature away from any matching stored local scene, writes the bean back under the
 * same key, sets RESULT_OK and animates out, while cancel and back only animate out.
 */
package com.valvodor.scenepro.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.os.Bundle
import cn.valvodor.milebex.R
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.ui.RCTSlider
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DialogUtils
import com.valvodor.common.util.setupSystemBar
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.databinding.ActivityCeilingScene3CustomBinding
import com.valvodor.device.impl.bulb.bean.CeilingSceneBean
import com.valvodor.device.impl.ceilinglight.bean.CeilingBean
import com.valvodor.device.impl.ceilinglight.utils.CeilingCommonUtils
import com.valvodor.device.impl.striplight.view.ColorSeekBarV2
import com.valvodor.scenepro.utlis.SceneProTools

@Route(path = RoutePath.Scene3.scene3CeilingCustomAction)
class CeilingScene3ActionActivity : BaseActivity<ActivityCeilingScene3CustomBinding>() {
    lateinit var device: IDevice
    private lateinit var ceilingBean: CeilingBean

    override fun onSetupSystemBar() {
        setupSystemBar(com.tuya.ota.R.color.transparent, true, false, R.color.background, true, false, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Clearing the window animation before super leaves only the mask and content slide
        // animations from DialogUtils visible.
        window.setWindowAnimations(0)
        super.onCreate(savedInstanceState)
        DialogUtils.startBottomInAnim(binding.maskView, binding.contentLayout) {}
    }

    override fun onBackPressed() {
        // finish runs only after the out-animation completes, and setResultOK leaves through this
        // same path.
        DialogUtils.startBottomOutAnim(binding.maskView, binding.rootView) { finish() }
    }


    override fun setup() {
        device = SceneProTools.getDevice(intent.getStringExtra("deviceMac") ?: "")
        // If nothing is stored under the key, defaults of brightness 50 and 2700 K are used; a
        // stored object of another type would make the cast throw.
        ceilingBean = ARouterUtil.retrieveMemData("CEILING_SCENE_KEY") as CeilingBean? ?: CeilingBean(brightness = 50, cw = 2700)
        initView()
    }

    fun initView(){
        binding.rctSlider.setMaxSliderNum(99)
        // The slider holds brightness minus one, so brightness 50 sits at progress 49 and the
        // range 0..99 maps to 1..100.
        binding.rctSlider.setProgress(ceilingBean.brightness -1)
        binding.briText.text = "${ceilingBean.brightness}"
        binding.layoutVg.leftIv.setColor(binding.layoutVg.cwSeekBarV2.getmColorSeeds()[0])
        binding.layoutVg.rightIv.setColor(binding.layoutVg.cwSeekBarV2.getmColorSeeds()[binding.layoutVg.cwSeekBarV2.getmColorSeeds().size-1])
        // cw seekbar
        binding.layoutVg.cwSeekBarV2.colorBarPosition = ceilingBean.cw -2700
        binding.layoutVg.cwSeekBarV2.setOnColorChangeListener(object : ColorSeekBarV2.OnColorChangeListenerV2 {
            override fun onColorChangeListener(colorBarPosition: Int, alphaBarPosition: Int, color: Int) {
            }

            override fun onColorChangeEndListener(colorBarPosition: Int, alphaBarPosition: Int, color: Int) {
                // The bean changes only when a drag ends, not during the drag.
                ceilingBean.cw = colorBarPosition + 2700
            }
        })
        binding.layoutVg.leftIv.setColor(binding.layoutVg.cwSeekBarV2.getmColorSeeds()[0])
        binding.layoutVg.rightIv.setColor(binding.layoutVg.cwSeekBarV2.getmColorSeeds()[binding.layoutVg.cwSeekBarV2.getmColorSeeds().size-1])

        binding.btnCancel.setOnClickListener { onBackPressed() }
        binding.btnConfirm.setOnClickListener {
            setResultOK()
        }


        binding.rctSlider.setOnProgressListener(object : RCTSlider.OnProgressChangeListener{
            override fun onProgressChanged(slider: RCTSlider, progress: Int) {
                // Progress 0 is stored as brightness 1, so brightness never reaches 0 through the
                // slider.
                ceilingBean.brightness = progress+1
                binding.briText.text = "${ceilingBean.brightness}"
            }
            override fun onProgressChanging(slider: RCTSlider, progress: Int) {

            }
        })
    }
    // Shifts the colour temperature by one step until it no longer matches a stored local scene
    fun staggerScene(){
        val list = CeilingCommonUtils.getLocalSceneData()
        // Matches by == on CeilingSceneBean, so the result depends on that class's equals.
        val temp = list.filter { it == CeilingSceneBean(brightness = ceilingBean.brightness, colorTemperature = ceilingBean.cw) }
        if (temp.isNotEmpty()){
            // Values below 4600 step up and others step down; for example, a matching 3000 becomes
            // 3001, which the recursive call then checks again.
            ceilingBean.cw = if (ceilingBean.cw < 4600) ceilingBean.cw+1 else ceilingBean.cw-1
            staggerScene()
        }
    }

    private fun setResultOK() {
        // Staggering runs before the bean is stored, so the saved value differs from every local
        // scene.
        staggerScene()
        ARouterUtil.putMemData("CEILING_SCENE_KEY", ceilingBean)
        setResult(RESULT_OK)
        onBackPressed()
    }
}
