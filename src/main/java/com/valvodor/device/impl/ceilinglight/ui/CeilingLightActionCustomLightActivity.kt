/*
 * Shows a bottom sheet for picking a ceiling light's brightness and colour temperature, looking up
 * the device by the "deviceMac" extra and reading a CeilingBean from ARouterUtil memory data.
 * setup fills device and ceilingBean, then hands the bean to CeilingSeekBarUtils, which is given
 * the seek bars and preview layout. On confirm, the colour temperature is nudged until the pair
 * matches no locally stored scene, and the bean is stored back under the same key with RESULT_OK.
 */
package com.valvodor.device.impl.ceilinglight.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.os.Bundle
import androidx.core.view.isVisible
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DialogUtils
import com.valvodor.common.util.setupSystemBar
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityCeilingActionEditBinding
import com.valvodor.device.impl.bulb.bean.CeilingSceneBean
import com.valvodor.device.impl.ceilinglight.bean.CeilingBean
import com.valvodor.device.impl.ceilinglight.utils.CeilingCommonUtils
import com.valvodor.device.impl.ceilinglight.utils.CeilingSeekBarUtils
import com.valvodor.device.impl.plugmini.bean.WoCeilingDevice
import com.valvodor.device.protocol.DeviceUtil

@Route(path = RoutePath.deviceCeilingActionCustomLight)
class CeilingLightActionCustomLightActivity : BaseActivity<ActivityCeilingActionEditBinding>() {

    lateinit var device: IDevice
    private lateinit var ceilingBean: CeilingBean
    private var seekBarUtils: CeilingSeekBarUtils? = null

    private var canPreView: Boolean = false

    override fun onSetupSystemBar() {
        setupSystemBar(
            this,
            com.tuya.ota.R.color.transparent,
            true,
            false,
            cn.valvodor.milebex.R.color.background,
            true,
            false,
            false,
            0
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window animations are cleared before super so only the custom bottom-in slide is seen.
        window.setWindowAnimations(0)
        super.onCreate(savedInstanceState)
        DialogUtils.startBottomInAnim(binding.maskView, binding.contentLayout) { }
    }

    override fun onBackPressed() {
        DialogUtils.startBottomOutAnim(binding.maskView, binding.rootView) { finish() }
    }


    override fun setup() {
        // Throws if no device is found for the given MAC.
        device = DeviceUtil.getDevice(intent.getStringExtra("deviceMac"))!!
        canPreView = intent.getBooleanExtra("CEILING_PREVIEW_KEY", false)
        // Falls back to brightness 50 and cw 2700 when no bean was passed.
        ceilingBean = ARouterUtil.retrieveMemData("CEILING_SCENE_KEY") as CeilingBean?
            ?: CeilingBean(brightness = 50, cw = 2700)

        binding.lightSetting.line.isVisible = false
        binding.lightSetting.lightItem.isVisible = false

        seekBarUtils = CeilingSeekBarUtils(
            WoCeilingDevice(device as PhysicalDevice),
            ceilingBean,
            binding.lightSetting.briSeekBar,
            binding.lightSetting.briText,
            binding.lightSetting.cwSeekBar,
            binding.lightSetting.preLayout.previewLayout
        )

        binding.lightSetting.preLayout.previewLayout.isVisible = canPreView

        initView()
    }


    fun initView() {

        binding.btnCancel.setOnClickListener {
            onBackPressed()
        }

        binding.btnConfirm.setOnClickListener {
            setResultOK()
        }
    }

    /**
     * 场景错开
     */
    fun staggerScene() {
        // Compares against every stored scene using CeilingSceneBean equality on brightness and
        // colour temperature.
        val list = CeilingCommonUtils.getLocalSceneData().filter {
            it == CeilingSceneBean(brightness = ceilingBean.brightness, colorTemperature = ceilingBean.cw)
        }
        if (list.isNotEmpty()) {
            // Steps by one kelvin and repeats: a clash at 2700 becomes 2701, and a clash at 4600
            // becomes 4599.
            ceilingBean.cw = if (ceilingBean.cw < 4600) ceilingBean.cw + 1 else ceilingBean.cw - 1
            staggerScene()
        }
    }


    private fun setResultOK() {
        // Staggering runs before storing so the caller receives the adjusted cw.
        staggerScene()
        ARouterUtil.putMemData("CEILING_SCENE_KEY", ceilingBean)
        setResult(RESULT_OK)
        // Closes through onBackPressed so the slide-out animation plays before finish.
        onBackPressed()
    }


}
