/*
 * Lets the user choose what a bulb should do when a preset, scene or sensor action fires, and
 * returns that choice to the caller as an encoded parameter string. setup reads the device and the
 * starting parameter from the intent, builds the top bar, and calls initListen to wire the
 * controls. initListen then decodes any existing parameter and preselects its mode. Each mode
 * button opens a picker screen: the preset lists go through ARouterUtil's memory store, and the
 * result comes back in onActivityResult under request codes 112, 113 or 114. saveMethod encodes
 * the current choice, and setResultOk adds the fade speed where needed and finishes.
 */
package com.valvodor.device.impl.bulb.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.Intent
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityBulbActionCheckBinding
import com.valvodor.device.impl.bulb.bean.BulbDynamicPresetBean
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.bulb.repo.BulbViewModel
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.bulb.utlis.CommonSingeWheelDialogUtil
import com.valvodor.device.impl.striplight.view.StripBrightnessViewUtil
import java.io.Serializable

@Route(path = RoutePath.deviceBulbActionCheck)
class BulbActionCheckActivity : BulbPresetBaseActivity<ActivityBulbActionCheckBinding>() {
    private val bulbViewModel: BulbViewModel by viewModels()
    /**
     * Set from the required ACTION_CHECK_KEY extra in setup; one of the companion constants, it
     * decides which controls are hidden and whether the fade speed is prefixed to the result.
     */
    var actionType = TYPE_SCENE

    private var brightness = 50
    var presetBean: BulbPresetBean? = null
    private var bulbSpeed = 0
    var dynamicBean: BulbDynamicPresetBean? = null
    /**
     * Index read from the dynamic parameter's prefix or returned by the dynamic picker; -1 means
     * none is known.
     */
    var dynamicIndex = -1
    /**
     * Mode button that was last confirmed, restored when a picker is cancelled so the radio group
     * does not stay on an unconfirmed mode.
     */
    var lastCheckId = -1
    /**
     * Preset lists cached after the first fetch, so later clicks open the picker without another
     * request; presetSyncSuccess replaces the white and color ones.
     */
    private var whiteList: List<BulbPresetBean>? = null
    private var colorList: List<BulbPresetBean>? = null
    private var dynamicList: List<BulbDynamicPresetBean>? = null
    private var presetParameter: String? = null

    override fun setup() {
        // Stops before anything reads device, since every later step uses it.
        if (!getDeviceFromExtra()) {
            finish()
            return
        }
        presetParameter = this.intent.getStringExtra("PARAMETER_KEY")
        bulbSpeed = this.intent.getIntExtra("PARAMETER_FADE_KEY", 0)
        // The non-null assertion makes a missing action type crash at startup rather than fall
        // back to TYPE_SCENE.
        actionType = this.intent.getStringExtra("ACTION_CHECK_KEY")!!

        val appbar: QMUITopBarLayout = binding.appbar
        val title = resources.getString(R.string.schedule_preset_text)

        // centered title
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        if (title != null) {
            titleView.text = title
        } else {
            titleView.text = ""
            titleView.visibility = View.GONE
        }
        // Caps the title at 60% of the screen width, so a long title ends in an ellipsis instead
        // of overlapping the side buttons.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        appbar.setCenterView(titleView)

        // back button
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        appbar.addLeftView(backButton, R.id.left_back_icon)

        // hidden right text
        val rightView = QMUIAlphaTextView(this)
        rightView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightView.text = ""
        rightView.visibility = View.GONE
        rightView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightView.gravity = Gravity.CENTER_VERTICAL
        rightView.setOnClickListener { }
        appbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)

        // Colouring failures here are only logged, so the screen still opens with default colours.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, appbar)
        initListen()
    }

    /**
     * Encodes the choice as mode;index|preset: "0" for keep last state, "1;0|" for white, "2;0|"
     * for color and "3;<dynamicIndex>|" for dynamic. With no mode checked nothing happens, and
     * with no preset chosen a toast is shown instead.
     */
    private fun saveMethod() {
        when (binding.typeRG.checkedRadioButtonId) {
            R.id.lastRb -> {
                presetParameter = "0"
                setResultOk()
            }
            R.id.customRb -> {
                when (binding.modeRG.checkedRadioButtonId) {
                    R.id.whiteRb -> if (presetBean != null) {
                        // The chosen brightness is written into the shared bean in place before
                        // its presetParameter is read.
                        presetBean!!.al = brightness
                        presetParameter = "1;0|" + presetBean!!.presetParameter
                        setResultOk()
                    } else {
                        TipUtil.showToast(this@BulbActionCheckActivity, R.string.bulb_presets_text)
                    }
                    R.id.colorRb -> if (presetBean != null) {
                        presetBean!!.al = brightness
                        presetParameter = "2;0|" + presetBean!!.presetParameter
                        setResultOk()
                    } else {
                        TipUtil.showToast(this@BulbActionCheckActivity, R.string.bulb_presets_text)
                    }
                    R.id.dynamicRb -> if (dynamicBean != null) {
                        presetParameter = "3;" + dynamicIndex + "|" + dynamicBean!!.presetParameter
                        setResultOk()
                    } else {
                        TipUtil.showToast(this@BulbActionCheckActivity, R.string.bulb_presets_text)
                    }
                }
            }
        }
    }

    fun initListen() {
        // Preset actions have no fade setting and sensor actions cannot use dynamic presets.
        if (actionType == TYPE_PRESET) {
            binding.fadeLayout.visibility = View.GONE
        } else if (actionType == TYPE_SENSOR) {
            binding.dynamicRb.visibility = View.GONE
        }
        binding.fadeLayout.setOnSettingItemListener { showFadeRoteDailog() }
        binding.fadeLayout.setmRightTextView(BulbCommonUtils.getSpeedString(this, bulbSpeed))
        binding.brightnessLayout.setOnSettingItemListener {
            val stripBrightnessViewUtil = StripBrightnessViewUtil(this)
            stripBrightnessViewUtil.setBrightValue(brightness)
            stripBrightnessViewUtil.openSelectColorView(binding.brightnessLayout)
            // The picked percentage is stored and shown at once, but it only reaches a preset bean
            // when saving.
            stripBrightnessViewUtil.setSelectColorCallBack { value ->
                brightness = value
                binding.brightnessLayout.setmRightTextView("$value%")
            }
        }
        binding.typeRG.setOnCheckedChangeListener { _, checkId ->
            if (checkId == R.id.lastRb) {
                binding.customLayout.visibility = View.GONE
            } else {

                // Custom presets need wifiVersion 12 or above; on older firmware the group is
                // forced back to lastRb, which runs this listener again and hides the custom
                // layout. The cast fails if device is not a PhysicalDevice.
                if ((device as PhysicalDevice).wifiVersion < 12) {
                    binding.typeRG.check(R.id.lastRb)
                    val message = getString(R.string.bulb_twelve_version_tip)
                    TipUtil.showConfirmDialog(
                        this@BulbActionCheckActivity,
                        message,
                        getString(R.string.title_alert),
                        R.string.ptwo_got_it
                    )
                } else {
                    binding.customLayout.visibility = View.VISIBLE
                }
            }
        }
        // The mode buttons call modeChangeListener directly from their click handlers, so tapping
        // the already checked mode still opens its picker.
        binding.whiteRb.onClick {
            modeChangeListener.onCheckedChanged(binding.modeRG, R.id.whiteRb)
        }
        binding.colorRb.onClick {
            modeChangeListener.onCheckedChanged(binding.modeRG, R.id.colorRb)
        }
        binding.dynamicRb.onClick {
            modeChangeListener.onCheckedChanged(binding.modeRG, R.id.dynamicRb)
        }

        // The restore is posted to the seek bar's queue, so it runs after the views are attached
        // instead of during setup.
        binding.cwSeekBar!!.post {
            val preset: Any? = BulbCommonUtils.restorePresetFormParameter(
                presetParameter,
                this@BulbActionCheckActivity
            )
            if (preset != null) {
                var checkId = R.id.whiteRb
                if (preset is BulbPresetBean) {
                    presetBean = preset
                    checkId =
                        if (presetBean!!.cw > 0) R.id.whiteRb else R.id.colorRb
                    if (presetBean!!.al > 0) {
                        brightness = presetBean!!.al
                        binding.brightnessLayout.setmRightTextView("$brightness%")
                    } else {
                        binding.brightnessLayout.setmRightTextView("")
                    }
                } else if (preset is BulbDynamicPresetBean) {
                    dynamicBean = preset
                    checkId = R.id.dynamicRb
                    // The index is the last ';' field before '|'; for example "2;3;5|..." gives
                    // "2;3;5", then "5", so 5. A missing or non-numeric field gives -1.
                    dynamicIndex = presetParameter?.substringBefore('|')?.substringAfterLast(';')?.toIntOrNull() ?: -1
                }
                // Checking customRb runs the type listener, which can still switch back to lastRb
                // on old firmware.
                binding.typeRG.check(R.id.customRb)
                binding.modeRG.check(checkId)
                lastCheckId = checkId

                refreshCheckView()
            }
        }
        binding.saveLayout.saveBto.onClick {
            saveMethod()
        }
    }

    var modeChangeListener =
        RadioGroup.OnCheckedChangeListener { _, checkedId ->
            if (checkSyncDialog()) return@OnCheckedChangeListener
            if (checkedId == R.id.whiteRb) {
                checkWhiteRb()
            } else if (checkedId == R.id.colorRb) {
                checkColorRb()
            } else if (checkedId == R.id.dynamicRb) {
                checkDynamicRb()
            }
        }

    private fun checkWhiteRb() {
        if (whiteList != null) {
            startWhiteCheckRouter()
        } else {
            // Fetches the white presets once; on success they are cached and the picker opens, and
            // on failure only a toast is shown, so the next click tries again.
            loading.show()
            bulbViewModel.getBulbColorPreset(
                BulbCommonUtils.getBulbPresetNetQeq(
                    device.uniqueId(),
                    BulbBaseTabFragment.TYPE_WHITE
                )
            ).observe(this) {
                loading.dismiss()
                if (it.first) {
                    whiteList = BulbCommonUtils.transNetPresetBean(it.second, BulbBaseTabFragment.TYPE_WHITE)
                    startWhiteCheckRouter()
                } else TipUtil.showToast(this, R.string.error_try_again)
            }
        }
    }

    private fun startWhiteCheckRouter() {
        if (presetBean != null) {
            // The current bean is passed along so the picker can mark the current selection; the
            // picker hands its choice back under the same key.
            ARouterUtil.putMemData("PARAMETER_KEY", presetBean!!)
        }
        ARouterUtil.putMemData("WHITE_CHECK_DATA_KEY", whiteList!!)
        // Request code 112 must match the white branch in onActivityResult.
        ARouterUtil.navigation(
            this@BulbActionCheckActivity,
            "/device/deviceBulbWhiteActionCheck",
            112
        ) {
            it.extras.putString("deviceMac", device.uniqueId())
        }
    }

    private fun checkColorRb() {
        if (colorList != null) {
            startColorCheckRouter()
        } else {
            loading.show()
            bulbViewModel.getBulbColorPreset(
                BulbCommonUtils.getBulbPresetNetQeq(
                    device.uniqueId(),
                    BulbBaseTabFragment.TYPE_COLOR
                )
            ).observe(this) {
                loading.dismiss()
                if (it.first) {
                    colorList = BulbCommonUtils.transNetPresetBean(it.second, BulbBaseTabFragment.TYPE_COLOR)
                    startColorCheckRouter()
                } else TipUtil.showToast(this, R.string.error_try_again)
            }
        }
    }

    private fun startColorCheckRouter() {
        if (presetBean != null) {
            ARouterUtil.putMemData("PARAMETER_KEY", presetBean!!)
        }
        ARouterUtil.putMemData("COLOR_CHECK_DATA_KEY", colorList!!)
        ARouterUtil.navigation(
            this@BulbActionCheckActivity,
            "/device/deviceBulbColorActionCheck",
            113
        ) {
            it.extras.putString("deviceMac", device.uniqueId())
        }
    }

    private fun checkDynamicRb() {
        if (dynamicList != null) {
            startDynamicCheckRouter()
        } else {
            loading.show()
            // Runs getPresetNumber before getDynamicPreset, both from the base class, and then
            // opens the picker with the fetched list.
            lifecycleScope.launchWhenCreated {
                getPresetNumber()
                dynamicList = getDynamicPreset()
                loading.dismiss()
                startDynamicCheckRouter()
            }
        }
    }

    private fun startDynamicCheckRouter() {
        if (dynamicBean != null) {
            ARouterUtil.putMemData("PARAMETER_DYNAMIC_PRESET_KEY", dynamicBean!!)
        }
        ARouterUtil.putMemData("DYNAMIC_CHECK_DATA_KEY", dynamicList!!)
        ARouterUtil.navigation(
            this@BulbActionCheckActivity,
            "/device/deviceBulbDynamicActionCheck",
            114
        ) {
            it.extras.putString("deviceMac", device.uniqueId())
        }
    }

    private fun showFadeRoteDailog() {
        CommonSingeWheelDialogUtil.showFadeRoteDialog(
            this,
            getString(R.string.bulb_on_fade_tip),
            binding.fadeLayout.getmRightTextView(),
            BulbCommonUtils.getSpeedList(this)
        ) { s ->
            binding.fadeLayout.setmRightTextView(s)
            // The speed comes from the chosen label, so the stored speed and the shown text stay
            // in step.
            bulbSpeed = BulbCommonUtils.getFadeTime(binding.fadeLayout.getmRightTextView())
        }
    }

    private fun setResultOk() {
        val intent = Intent()
        // Scene and sensor results get the fade speed as a leading field; for example speed 2 and
        // "1;0|X" become "2;1;0|X". Preset results are returned unchanged.
        presetParameter =
            if (actionType == TYPE_SCENE || actionType == TYPE_SENSOR) "$bulbSpeed;$presetParameter" else presetParameter
        intent.putExtra("PARAMETER_KEY", presetParameter)
        if (actionType == TYPE_SENSOR) {
            // Sensor callers also get the chosen bean itself, which is null when the choice is
            // keep last state or dynamic.
            intent.putExtra("SENSOR_PRESET_KEY", presetBean as Serializable?)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun initWhiteShowColor(bulbPresetBean: BulbPresetBean) {
        // The seek bar is offset so that 2700 K is position 0; a cw of 4000 gives position 1300.
        // The bar's colour at that position becomes the bean's display colour.
        binding.cwSeekBar!!.setColorBarPosition(bulbPresetBean.cw - 2700)
        bulbPresetBean.showColor = binding.cwSeekBar.color
    }

    /**
     * Each successful picker result replaces the matching bean and confirms its mode. A cancel or
     * any other result puts the mode group back to lastCheckId, and a value of -1 clears the
     * selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 112 && resultCode == RESULT_OK) {
            presetBean =
                ARouterUtil.retrieveMemData("PARAMETER_KEY") as BulbPresetBean
            refreshCheckView()
            lastCheckId = R.id.whiteRb
        } else if (requestCode == 113 && resultCode == RESULT_OK) {
            presetBean =
                ARouterUtil.retrieveMemData("PARAMETER_KEY") as BulbPresetBean
            refreshCheckView()
            lastCheckId = R.id.colorRb
        } else if (requestCode == 114 && resultCode == RESULT_OK) {
            dynamicBean =
                ARouterUtil.retrieveMemData("PARAMETER_DYNAMIC_PRESET_KEY") as BulbDynamicPresetBean
            // A dynamic result must carry an intent, since data is asserted non-null here.
            dynamicIndex = data!!.getIntExtra("SCHEDULE_INDEX_KEY", -1)
            refreshCheckView()
            lastCheckId = R.id.dynamicRb
        } else {
            binding.modeRG.check(lastCheckId)
        }
    }

    /**
     * Shows the swatch for the checked mode only. The other swatches are INVISIBLE, so they keep
     * their space, and brightness is hidden for dynamic presets. presetBean must be set when white
     * or color is checked, and dynamicBean when dynamic is checked.
     */
    private fun refreshCheckView() {
        val modeId = binding.modeRG.checkedRadioButtonId
        if (modeId == R.id.whiteRb) {
            binding.brightnessLayout.isEnabled = (true)
            binding.brightnessLayout.visibility = View.VISIBLE
            binding.colorCircle.visibility = View.INVISIBLE
            binding.dynamicCircle.visibility = View.INVISIBLE
            binding.whiteCircle.visibility = View.VISIBLE
            setCheckImage(presetBean!!, binding.whiteCircle)
        } else if (modeId == R.id.colorRb) {
            binding.brightnessLayout.isEnabled = true
            binding.brightnessLayout.visibility = View.VISIBLE
            binding.whiteCircle.visibility = View.INVISIBLE
            binding.dynamicCircle.visibility = View.INVISIBLE
            binding.colorCircle.visibility = View.VISIBLE
            setCheckImage(presetBean!!, binding.colorCircle)
        } else if (modeId == R.id.dynamicRb) {
            binding.brightnessLayout.isEnabled = false
            binding.brightnessLayout.visibility = View.GONE
            binding.colorCircle.visibility = View.INVISIBLE
            binding.whiteCircle.visibility = View.INVISIBLE
            binding.dynamicCircle.visibility = View.VISIBLE
            setCheckImage(dynamicBean!!, binding.dynamicCircle)
        }
    }

    /**
     * A plain preset is drawn from its single display colour. A dynamic preset is drawn from all
     * of its colours through getAverageBitmap, both 32 dp in size.
     */
    fun setCheckImage(bean: Any, image: ImageView) {
        if (bean is BulbPresetBean) {
            val list = ArrayList<Int>()
            list.add(bean.showColor)
            val bitmap = BulbCommonUtils.getBulbBitmap(
                list,
                QMUIDisplayHelper.dp2px(this@BulbActionCheckActivity, 32)
            )
            image.setImageBitmap(bitmap)
        } else if (bean is BulbDynamicPresetBean) {
            val bitmap = BulbCommonUtils.getAverageBitmap(
                bean.getAllColor(),
                QMUIDisplayHelper.dp2px(this@BulbActionCheckActivity, 32)
            )
            image.setImageBitmap(bitmap)
        }
    }

    /**
     * After a sync, the cached white and color lists are rebuilt from the local presets, so the
     * next picker opens with the synced data without a network fetch.
     */
    override fun presetSyncSuccess() {
        super.presetSyncSuccess()
        whiteList = BulbCommonUtils.transNetPresetBean(
            BulbCommonUtils.getLocalPreset(true),
            BulbBaseTabFragment.TYPE_WHITE
        )
        colorList = BulbCommonUtils.transNetPresetBean(
            BulbCommonUtils.getLocalPreset(false),
            BulbBaseTabFragment.TYPE_COLOR
        )
    }

    /**
     * Values expected in the ACTION_CHECK_KEY extra.
     */
    companion object {
        const val TYPE_PRESET = "presetType"
        const val TYPE_SCENE = "sceneType"
        const val TYPE_SENSOR = "sensorType"
    }
}
