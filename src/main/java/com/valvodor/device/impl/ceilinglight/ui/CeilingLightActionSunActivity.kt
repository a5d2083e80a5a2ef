/*
 * A bottom-sheet screen for picking one of a ceiling light's preset scenes, previewing it on the
 * light when allowed, and handing the choice back to the caller. setup finds the device by its MAC
 * extra, reads the preview flag and any earlier brightness and colour temperature from ARouter
 * memory data, then loadSceneData observes the presets from the view model and fills a four-column
 * grid. The current pick lives in sceneBean, and membership in presetList decides whether preview
 * and confirm act. Confirm writes the pick back under the same memory key before the exit
 * animation runs.
 */
package com.valvodor.device.impl.ceilinglight.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DialogUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.getStatusBarHeight
import com.valvodor.common.util.onClick
import com.valvodor.common.util.setupSystemBar
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.databinding.ActivityCeilingActionSunBinding
import com.valvodor.device.impl.bulb.bean.CeilingSceneBean
import com.valvodor.device.impl.ceilinglight.adapter.CeilingSceneRecyclerViewAdapter
import com.valvodor.device.impl.ceilinglight.bean.CeilingBean
import com.valvodor.device.impl.ceilinglight.repo.CeilingViewModel
import com.valvodor.device.impl.ceilinglight.utils.CeilingCmdEngine
import com.valvodor.device.impl.ceilinglight.utils.CeilingCommonUtils
import com.valvodor.device.protocol.DeviceUtil

@Route(path = RoutePath.deviceCeilingActionSun)
class CeilingLightActionSunActivity : BaseActivity<ActivityCeilingActionSunBinding>() {

    private val ceilingModel by viewModels<CeilingViewModel>()

    lateinit var device: IDevice

    val loading: LoadingWindow by lazy {
        TipUtil.showLoading(
                this,
                R.string.net_requesting
        )
    }

    /**
     * Set from the intent; when false the bottom layout stays hidden even if presets load.
     */
    private var canPreView = false

    lateinit var sceneAdapter: CeilingSceneRecyclerViewAdapter

    var presetList = mutableListOf<CeilingSceneBean>()
    /**
     * Current selection. presetList.contains compares with equals, so the starting bean counts as
     * selected only if some preset equals it.
     */
    private lateinit var sceneBean: CeilingSceneBean

    override fun onSetupSystemBar() {
        // 自定义状态栏 修饰符 沉淀
        setupSystemBar(
                com.tuya.ota.R.color.transparent,
                true,
                false,
                R.color.background,
                true,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 去掉系统默认动画
        window.setWindowAnimations(0)
        super.onCreate(savedInstanceState)
        DialogUtils.startBottomInAnim(binding.maskView, binding.contentLayout) {

        }
    }

    override fun onBackPressed() {
        // Cancel and setResultOK both route through here, so every exit plays the slide-out before
        // finish.
        DialogUtils.startBottomOutAnim(binding.maskView, binding.contentLayout) {
            // 退出动画完成后再 销毁
            finish()
        }
    }

    override fun setup() {
        // Throws if no device is found for the MAC extra.
        device = DeviceUtil.getDevice(intent.getStringExtra("deviceMac"))!!

        canPreView = intent.getBooleanExtra("CEILING_PREVIEW_KEY", false)

        // With nothing stored, the screen starts from brightness 50 and colour temperature 4600.
        val sceneBean:CeilingBean = ARouterUtil.retrieveMemData("CEILING_SCENE_KEY") as CeilingBean? ?: CeilingBean(brightness = 50, cw = 4600)

        this@CeilingLightActionSunActivity.sceneBean = CeilingSceneBean(
            brightness = sceneBean.brightness,
            colorTemperature = sceneBean.cw
        )
        initView()
        loadSceneData()
    }

    private fun loadSceneData() {
        val qeq = CeilingCommonUtils.getColorSceneLightNetQeq(device.uniqueId())
        // Each emission clears and refills the list and rebuilds the adapter; a null second value
        // throws.
        ceilingModel.getCeilingScenePreset(qeq).observe(this) { pair ->

            presetList.clear()
            presetList.addAll(pair.second!!)

            // With no presets only the empty text is shown; grid and bottom layout stay hidden.
            if (presetList.size > 0) {
                if (canPreView) {
                    binding.bottomLayout.visibility = View.VISIBLE
                }
                binding.recyclerview.visibility = View.VISIBLE
                initSceneRecyclerView()
            } else {
                binding.emptyText.visibility = View.VISIBLE
            }
        }
    }

    private fun initSceneRecyclerView() {

        sceneAdapter = CeilingSceneRecyclerViewAdapter(
                this,
                true,
                presetList,
                object : CeilingSceneRecyclerViewAdapter.ClickCallBack {
                    override fun clickBeanCallBack(bean: CeilingSceneBean) {
                        sceneBean = bean
                        // Moves the highlight to the tapped preset, then preview state is
                        // refreshed to match.
                        sceneAdapter.checkBean(sceneBean)
                        freshPreViewLayout()

                    }

                    override fun longClickBeanCallBack(bean: CeilingSceneBean) {

                    }

                }
        )
        // Called after checkBean(sceneBean) has marked the incoming selection, if any preset
        // equals it.
        sceneAdapter.setShowMore(true)
        sceneAdapter.checkBean(sceneBean)
        binding.recyclerview.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerview.adapter = sceneAdapter
        freshPreViewLayout()
    }

    @SuppressLint("ResourceAsColor")
    fun freshPreViewLayout() {
        // Preview is enabled only when the selection is a preset; the save button is dimmed to 0.3
        // alpha otherwise.
        binding.previewLayout.previewLayout.isEnabled = presetList.contains(sceneBean)
        binding.previewLayout.saveBto.alpha =
            if (binding.previewLayout.previewLayout.isEnabled) 1f else 0.3f
    }

    fun initView() {
        (binding.contentLayout.layoutParams as FrameLayout.LayoutParams).topMargin =
                getStatusBarHeight(this)

        binding.btnCancel.setOnClickListener { onBackPressed() }
        binding.btnConfirm.setOnClickListener {
            // A starting bean that matches no preset cannot be confirmed until the user taps one.
            if (!presetList.contains(sceneBean)) {
                TipUtil.showToast(this, R.string.widget_select_sense)
            } else {
                setResultOK()
            }
        }

        binding.previewLayout.previewLayout.onClick {
            if (!presetList.contains(sceneBean)) {
                TipUtil.showToast(this, R.string.widget_select_sense)
            } else {
                // Sends the selected scene's colour temperature and brightness to the light
                // without leaving the screen.
                CeilingCmdEngine.sendCmd(
                    CeilingBean(cw = sceneBean.colorTemperature,brightness = sceneBean.brightness),
                    false, true
                )
            }
        }
    }

    private fun setResultOK() {
        // Stored under the key setup reads, so reopening this screen starts from the confirmed
        // scene.
        ARouterUtil.putMemData("CEILING_SCENE_KEY", CeilingBean(cw = sceneBean.colorTemperature, brightness = sceneBean.brightness))
        // Set before onBackPressed, so the result is in place when finish runs after the
        // animation.
        setResult(Activity.RESULT_OK)
        onBackPressed()
    }


}
