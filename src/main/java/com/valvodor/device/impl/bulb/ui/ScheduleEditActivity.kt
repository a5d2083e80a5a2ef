/*
 * Lets the user edit or create one schedule for a device found by the "deviceMac" intent extra.
 * The schedule bean from the intent is handed to a list adapter that renders and collects the
 * edits. On save, the device type picks the path: bulb and ceiling types go to the backend through
 * the view model's create or update call, US/JP plugs through a plug-mini action, and the plain
 * plug through an MQTT command. Success returns the edited bean with RESULT_OK and finishes.
 * Preset selection goes out to another screen under request code 111 and comes back through
 * onActivityResult.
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
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.service.MqttService
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.getGson
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityScheduleEditBinding
import com.valvodor.device.impl.bulb.adapter.ScheduleEditRecyclerViewAdapter
import com.valvodor.device.impl.bulb.bean.BulbTimeBean
import com.valvodor.device.impl.bulb.repo.BulbViewModel
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.plug.utils.PlugDataUtils
import com.valvodor.device.impl.plugmini.action.PlugMiniSchduleSetAction
import com.valvodor.device.impl.plugmini.bean.WoPlugMiniDevice
import com.valvodor.device.protocol.DeviceUtil

@Route(path = RoutePath.deviceBulbScheduleEdit)
class ScheduleEditActivity : BaseActivity<ActivityScheduleEditBinding>(), ScheduleEditRecyclerViewAdapter.ScheduleCallBack {
    /**
     * Activity-scoped view model whose createSchedule and updateSchedule return LiveData of a
     * Boolean success flag.
     */
    private val bulbRepoService: BulbViewModel by viewModels()
    /**
     * Read from the "SCHEDULE_KEY" extra in setup. Bulb and plug saves replace it with the
     * adapter's result, while ceiling saves upload it without reassigning the field.
     */
    private lateinit var bulbTimeBean: BulbTimeBean

    //是否新增的类型
    private var isAdd = false
    lateinit var device: IDevice
    lateinit var adapter: ScheduleEditRecyclerViewAdapter
    lateinit var loading: LoadingWindow
    val recyclerView: RecyclerView
        get() = binding.recyclerview

    //保存是哪一条定时触发态
    //定时列表item位置
    private var index = 0

    //定时的数量
    private var totalIndex = 0

    //当前选中的preset信号
    private var presetParameter: String? = null
    override fun binding()= ActivityScheduleEditBinding.inflate(layoutInflater)

    /**
     * The device lookup runs first. If it fails, the method logs the cached device keys and
     * returns before the top bar, save button, intent extras or list are set up.
     */
    override fun setup() {
        val deviceMacAddress = intent.getStringExtra("deviceMac")
        device = try {
            // The !! turns a null lookup into the NullPointerException caught below. Any other
            // exception from the lookup is not caught here.
            DeviceUtil.getDevice(deviceMacAddress)!!
        } catch (e: NullPointerException) {
            Logger.e("严重错误，设备信息丢失.设备Mac:$deviceMacAddress   缓存设备列表:${DeviceUtil.getCacheDevices().keys.toTypedArray().joinToString(separator = ",", prefix = "[", postfix = "]")}")
            return
        }

        //标题栏：居中标题、左侧返回按钮、隐藏的右侧文字按钮
        val appbar = binding.appbar
        val titleView = TextView(this)
        // The size unit is pixels, so the value from resIdToDimens is used as a pixel size.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.string_schedule)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of screen width, for example 648 px on a 1080 px screen. Longer
        // titles are cut with an ellipsis on a single line.
        titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        appbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener {
            onBackPressed()
        }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        appbar.addLeftView(backButton, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        // The right text button is empty, hidden and has a no-op click. It is still built and
        // passed to the wrapper below along with the back button and title.
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        appbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // If the white background or translucent status bar call throws, the exception is only
        // printed, so light status bar mode below is still applied.
        try {
            appbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, appbar)


        // Only the click is registered here. The bean, flags and adapter are assigned afterwards
        // in this same method.
        binding.saveLayout.saveBto.onClick {
            sendSaveMethod()
        }
        // The schedule extra is required, and !! throws if it is missing. The add flag, item index
        // and schedule count fall back to false, 0 and 0.
        bulbTimeBean = intent.getParcelableExtra("SCHEDULE_KEY")!!
        isAdd = intent.getBooleanExtra("ADD_TYPE", false)
        index = intent.getIntExtra("SCHEDULE_INDEX_KEY", 0)
        totalIndex = intent.getIntExtra("SCHEDULE_TOTAL_KEY", 0)
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        // The activity is passed as the ScheduleCallBack, so preset clicks in the list come back
        // to bulbPresetClick.
        adapter = ScheduleEditRecyclerViewAdapter(this, device, bulbTimeBean, this)
        // The starting preset comes from the first action's parameter, so an empty actions list
        // throws here.
        presetParameter = BulbCommonUtils.getPresetParameter(bulbTimeBean.actions[0].value.parameter)
        binding.recyclerview.adapter = adapter
    }


    //保存需要执行对应设备的协议触发
    fun sendSaveMethod() {
        // Device types that match none of these branches make the save button do nothing.
        if (device.devType == DeviceType.WoBulb.code) {
            bulbTimeBean = adapter.getSaveBulbDevice(presetParameter)
            upScheduleBean()

        } else if (DeviceType.ceilingTypes.contains(device.devType)) {
            // The ceiling upload starts only when the adapter reports true.
            if (adapter.initSaveCeilingDevice()) {
                upScheduleBean()
            }
        } else if (device.devType == DeviceType.WoPlugUS.code || device.devType == DeviceType.WoPlugJP.code) {
            bulbTimeBean = adapter.savePTwoDevice
            sendPlugMiniSaveScheduleCommand()
        } else if (device.devType == DeviceType.WoPlug.code) {
            bulbTimeBean = adapter.savePTwoDevice
            writePlugSchdule()
        }
    }

    //写入定时到开关
    private fun writePlugSchdule() {
        loading = TipUtil.showLoading(this@ScheduleEditActivity)
        // The plug command is built from the literal "1", the schedule count, this item's index
        // and the bean. It is wrapped with the MQTT session ID as a "WC" "timer set" command. Both
        // builders are forced non-null.
        val addScheduleCommand = PlugDataUtils.addScheduleCommand("1", totalIndex, index, bulbTimeBean)!!
        val comString: String = PlugDataUtils.formatTcpCommand(MqttService.getSessionID(), "WC", "timer set", addScheduleCommand)!!
        // The callback closes the loading window first, then either returns the result or shows a
        // retry toast.
        DeviceController.sendMqttCmd(device, comString.toByteArray(), "WC") {
            loading.dismiss()
            if (it.success) {
                setResultOk()
            } else {
                TipUtil.showToast(this, R.string.error_try_again)
            }
        }
    }

    private fun sendPlugMiniSaveScheduleCommand() {
        loading = TipUtil.showLoading(this@ScheduleEditActivity)
        // The device is cast to PhysicalDevice and wrapped to get the schedule-set action, forced
        // non-null. The item index and the bean as Gson JSON are the meaningful arguments.
        WoPlugMiniDevice(device as PhysicalDevice).getAction(PlugMiniSchduleSetAction::class.java)!!
            .invoke(null, null, 0F, index, false, getGson().toJson(bulbTimeBean)) { success: Boolean, _: Int ->
                loading.dismiss()
                if (success) {
                    setResultOk()
                } else {
                    TipUtil.showToast(this, com.tuya.ota.R.string.fail)
                }
            }
    }

    //请求后台接口新增或者修改定时
    fun upScheduleBean() {
        loading = TipUtil.showLoading(this@ScheduleEditActivity)
        // isAdd selects create versus update. Both observe with this activity as lifecycle owner
        // and treat true as success.
        if (isAdd) {
            bulbRepoService.createSchedule(bulbTimeBean).observe(this) {
                loading.dismiss()
                if (it) {
                    setResultOk()
                } else {
                    TipUtil.showToast(this, com.tuya.ota.R.string.fail)
                }
            }
        } else {
            bulbRepoService.updateSchedule(bulbTimeBean).observe(this) {
                loading.dismiss()
                if (it) {
                    setResultOk()
                } else {
                    TipUtil.showToast(this, com.tuya.ota.R.string.fail)
                }
            }
        }
    }

    /**
     * Returns the bean under the same "SCHEDULE_KEY" it arrived with, so the caller can read it
     * back the same way.
     */
    private fun setResultOk() {
        val intent = Intent()
        intent.putExtra("SCHEDULE_KEY", bulbTimeBean)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun bulbPresetClick() {
        // Request code 111 is matched in onActivityResult. The current preset parameter and the
        // device's unique id are passed to the checking screen.
        ARouterUtil.navigation(this, "/device/deviceBulbActionCheck", 111) {
            it.extras.putString("ACTION_CHECK_KEY", "presetType")
            it.extras.putString("PARAMETER_KEY", presetParameter)
            it.extras.putString("deviceMac", device.uniqueId())
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A returned parameter like "3;xyz" gives preset id 3, and one with no ";" gives 0. A null
        // intent or a non-numeric prefix throws here.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            presetParameter = data!!.getStringExtra("PARAMETER_KEY")
            var typePresetID =
                if (presetParameter!!.contains(";")) Integer.parseInt(presetParameter!!.split(";".toRegex())
                        .toTypedArray()[0]) else 0
            adapter.setBulbSelectType(typePresetID)
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // Results for request code 100 are handed to the adapter's checkUtils to handle.
            adapter.checkUtils.onActivityResult(requestCode, resultCode, data)
        }
    }


}
