/*
 * Runs a step-by-step flow that learns a custom remote's on and off codes through the hub over
 * MQTT, with a test step after each learn step, and then saves the result as a remote. The view
 * model's LiveData drives the flow: airStepLD stacks one fragment per step, and learnStateLD
 * switches between the normal, learning and fail layouts and runs a countdown. tagLD starts a
 * capture, testKeyLD replays a captured code, and saveKeyLD and saveSchemeLD turn captures into
 * key entries and pass the finished remote on. Captured bytes go into bufferMap under "ON" or
 * "OFF" and then into keyDetailList when saved. Back navigation undoes them one step at a time.
 */
package com.valvodor.device.impl.remote.learn

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.abs.type.KeyDetail
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.databinding.ActivityRemoteCustomAirLearnBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.remote.bean.CustomLearnData
import com.valvodor.device.impl.remote.bean.RemoteTransferData
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment
import com.valvodor.device.impl.remote.fragment.course.RemoteAirCourseHelpFragment
import com.valvodor.device.impl.remote.tool.MqttPubUtil
import com.valvodor.device.impl.remote.tool.RemoteTool
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.impl.remote.view.IosMenuChooseDialog
import cn.valvodor.milebex.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.properties.Delegates
import org.apache.commons.lang3.ArrayUtils

/**
 * Hosts the learning screen and builds its top bar in code. Flow state lives in RemoteAirLearnVM,
 * and this activity reacts to changes in its LiveData values.
 */
@Route(path = RoutePath.remoteCustomAIRLearn)
class RemoteCustomAIRLearnActivity :
    DeviceOperateActivity<ActivityRemoteCustomAirLearnBinding>() {
    /**
     * Built in setup from the transfer data and the hub. testCode passes it to
     * timeCodeErrorSolution, and the save step fills in its key list before passing it on.
     */
    private lateinit var mRemoteItem: RemoteDevice

    private val airLearnVM: RemoteAirLearnVM by viewModels()

    private lateinit var toolbarWrapper: QMUITopBarWrapper

    /**
     * The screen's device, cast to PhysicalDevice in setup; any other device type throws
     * ClassCastException there.
     */
    private lateinit var parentHub: PhysicalDevice
    /**
     * Taken from the intent extra, or else from in-memory route data. Later code dereferences it
     * with !!, so setup throws when both are absent.
     */
    private var remoteTransferData: RemoteTransferData? = null
    /**
     * Mirrors the step fragments added on top of each other, oldest first, so onBackPressed can
     * find the top fragment and the one below it.
     */
    private val fragmentList = arrayListOf<RemoteCustomAIRLearnFragment>()

    /**
     * Shown from the quit text once both tests are past. The first option leaves learning through
     * RemoteUtil, and the second posts to saveSchemeLD, whose observer packs up the remote and
     * navigates on.
     */
    private val menuDialog: IosMenuChooseDialog by lazy {
        IosMenuChooseDialog.Builder(this)
            .setCanCancelOutside(false)
            .setTitle(getString(cn.valvodor.milebex.R.string.remote_quit_test_tip))
            .setMenu1Text(getString(cn.valvodor.milebex.R.string.quit_title))
            .setMenu2Text(getString(cn.valvodor.milebex.R.string.Save_and_quit))
            .setMenu3Text(getString(cn.valvodor.milebex.R.string.remote_continue_learn))
            .setMenu1CickListener {
                RemoteUtil.quitRemoteLearn()
                it.dismiss()
            }.setMenu2CickListener {
                airLearnVM.saveSchemeLD.value = "SAVE"
                it.dismiss()
            }.build()
    }
    /**
     * Seconds a capture may take. With notNull, any read before setup assigns 15 throws; the lazy
     * timer reads it on first use.
     */
    private var time: Int by Delegates.notNull()

    /**
     * Tag, name and type of the capture in progress. tagLD sets the tag and name to the same value
     * and the type to "key", and learnListener copies all three into the stored CustomLearnData.
     */
    private var key = ""
    private var keyName = ""
    private var keyType = "key"
    /**
     * Chooses the two-message start in sendCustomStudyKey. As set here it stays false, so the
     * delayed single-message branch runs.
     */
    private var isCanSendLight = false

    /**
     * Latest captured code per slot, "ON" or "OFF"; a new capture in the same slot overwrites the
     * old one.
     */
    private val bufferMap = linkedMapOf<String, CustomLearnData>()
    /**
     * Saved key entries built from bufferMap by saveKeyLD and attached to mRemoteItem when the
     * remote is saved.
     */
    private val keyDetailList: ArrayList<KeyDetail> = arrayListOf()

    private var timeOutJob: Job? = null
    /**
     * Countdown shown while learning. With time at 15 it runs for 15100 ms and ticks once a
     * second, so the first tick reads 15 s rather than 14. On finish the state turns to FAIL. It
     * is created lazily so that it reads time after setup has set it.
     */
    private val timer by lazy {
        object : CountDownTimer(time * 1000L + 100, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                getBinding().tvWaitingSignal.text =
                    getString(cn.valvodor.milebex.R.string.remote_smart_waiting_signal) + " " + millisUntilFinished / 1000 + "s"
            }

            override fun onFinish() {
                Logger.i("airLearn timeOut")
                airLearnVM.learnStateLD.value = LearnState.FAIL
            }
        }
    }
    /**
     * Handles the hub's reply to a capture request. A reply counts only while the learning layout
     * is visible, so one that arrives after a timeout, a failure or a back press changes nothing.
     */
    private val learnListener = object : BaseRemoteFragment.OnSendRemoteListener {
        override fun onSuccess(code: ByteArray) {
            if (getBinding().layoutLearning.visibility != View.VISIBLE) return
            val bytesToHex: String
            // Byte 3 equal to 1 marks a learned code, and the payload runs from index 4 to the
            // end. For example, a 20-byte reply yields a 16-byte buffer. A reply shorter than 4
            // bytes is a failure.
            if (code.size >= 4 && code[3].toInt() == 1) {
                val curBuffer: ByteArray = ArrayUtils.subarray(code, 4, code.size)
                bytesToHex = HexUtil.bytesToHex(curBuffer)
                Logger.i("airLearn curBuffer=$bytesToHex")
                val keyData = CustomLearnData(curBuffer, key, keyName, keyType)

                // A learn step stores the code and moves on to its test step, while a test step
                // replaces the stored code and stays put. For example, a capture in
                // LEARN_TURNON_STEP sets bufferMap["ON"] and posts TEST_TURNON_STEP.
                var nextStep: AirLearnStep? = null
                when (airLearnVM.curStep) {
                    AirLearnStep.LEARN_TURNON_STEP -> {
                        bufferMap["ON"] = keyData
                        nextStep = AirLearnStep.TEST_TURNON_STEP
                    }

                    AirLearnStep.TEST_TURNON_STEP -> bufferMap["ON"] = keyData
                    AirLearnStep.LEARN_TURNOFF_STEP -> {
                        bufferMap["OFF"] = keyData
                        nextStep = AirLearnStep.TEST_TURNOFF_STEP
                    }

                    AirLearnStep.TEST_TURNOFF_STEP -> bufferMap["OFF"] = keyData
                    else -> {}
                }
                // NORMAL is set before the next step is posted. Its observer runs at once, hiding
                // the learning layout, stopping the timer and sending the cancel message; then the
                // new step's fragment goes on top.
                airLearnVM.learnStateLD.value = LearnState.NORMAL
                nextStep?.let {
                    airLearnVM.airStepLD.value = nextStep
                }
            } else {
                Logger.d("airLearn error:${code.getOrNull(3)}")
                airLearnVM.learnStateLD.value = LearnState.FAIL
            }
        }

        // A send failure also counts only while the learning layout is shown, and it switches the
        // screen to the fail layout.
        override fun fail(statusCode: Int, message: String) {
            if (getBinding().layoutLearning.visibility != View.VISIBLE) return
            Logger.d("airLearn fail statusCode:$statusCode message=$message")
            airLearnVM.learnStateLD.value = LearnState.FAIL
        }
    }

    /**
     * Builds the top bar by hand, then loads the data the flow needs. The observers are registered
     * last because their handlers use remoteTransferData, parentHub, mRemoteItem and time, which
     * must already be set.
     */
    override fun setup() {
        super.setup()
        val topbar = getBinding().topbar
        // title in the middle of the top bar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.remote_custom_learn)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width; longer text is cut to one line with an
        // ellipsis.
        titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        // back button on the left
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        // quit text on the right
        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.c1))
        rightText.text = getString(R.string.quit_title)
        rightText.visibility = View.VISIBLE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        // curStep is compared by enum order. Past TEST_TURNOFF_STEP both codes are learned, so the
        // menu with a save option appears; earlier steps get the plain quit dialog.
        rightText.setOnClickListener {
            if (airLearnVM.curStep > AirLearnStep.TEST_TURNOFF_STEP) {
                menuDialog.show()
            } else {
                RemoteUtil.showQuitLearnDialog(this)
            }
        }
        topbar.addRightView(rightText, R.id.top_bar_right_text, rightParams)
        // The colors are set inside try, so if applying them throws, the stack trace is printed
        // and setup continues.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        toolbarWrapper = QMUITopBarWrapper(backButton, titleView, rightText, topbar)
        remoteTransferData = intent.getParcelableExtra<RemoteTransferData>("remoteTransferData")
            ?: ARouterUtil.retrieveMemData("curRemoteData") as RemoteTransferData?
        parentHub = device as PhysicalDevice
        isCanSendLight = false
        time = 15
        mRemoteItem =
            RemoteUtil.createRemoteDeviceItem(remoteTransferData!!, parentHub)
        airLearnVM.remoteData = remoteTransferData!!
        RemoteUtil.setLearnWithClick(
            parentHub.deviceType,
            getBinding().ivWaiting,
            getBinding().spaceCeiling
        )
        initFail()
        initObserve()
    }

    /**
     * Fills the fail layout. Retry reposts tagLD's current value, which makes its observer send
     * the same capture request again.
     */
    private fun initFail() {
        getBinding().layoutFail.apply {
            root.setBackgroundResource(R.color.white)
            tvFailText.text = getString(R.string.remote_custom_learn_fail_title)
            tvFailTip.text = getString(R.string.remote_custom_learn_fail_content)
            tvRematch.text = getString(R.string.smartlearn_again1)
            tvManualMatch.text = getString(R.string.text_get_help)
            tvRematch.clickWithTrigger {
                airLearnVM.tagLD.value = airLearnVM.tagLD.value
            }
            tvManualMatch.clickWithTrigger {
                RemoteAirCourseHelpFragment.showFragment(this@RemoteCustomAIRLearnActivity, parentHub.deviceType)
            }
        }
    }

    private fun initObserve() {
        // Each new step adds its fragment over the current one instead of replacing it, so the
        // lower fragments stay for back navigation. The fragment gets the step's ordinal, and the
        // step's name is used as the tag.
        airLearnVM.airStepLD.observe(this) {
            val fragment = RemoteCustomAIRLearnFragment.getInstance(it.ordinal)
            fragmentList.add(fragment)
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    com.tuya.ota.R.anim.dialog_enter,
                    com.tuya.ota.R.anim.dialog_exit
                )
                .add(R.id.frameLayout, fragment, it.name)
                .commitAllowingStateLoss()
            // curStep changes only after the fragment is added, and setQuitShow then reads the new
            // value.
            airLearnVM.curStep = it
            setQuitShow()
        }
        // Any state change stops the countdown first. LEARNING restarts it with step-specific
        // text, and any other state tells the hub to stop learning. The quit text is hidden on
        // FAIL, shown while learning and otherwise follows the step.
        airLearnVM.learnStateLD.observe(this) {
            getBinding().layoutLearning.visibility =
                if (it == LearnState.LEARNING) View.VISIBLE else View.GONE
            getBinding().layoutFail.root.visibility =
                if (it == LearnState.FAIL) View.VISIBLE else View.GONE
            timer.cancel()
            if (it == LearnState.LEARNING) {
                setLearningText()
                timer.start()
            } else {
                RemoteUtil.sendCancelSmartLearn(remoteTransferData!!.remotePubTopic)
            }
            if (it == LearnState.FAIL) {
                toolbarWrapper.rightTextView.visibility = View.GONE
            } else if (getBinding().layoutLearning.visibility == View.VISIBLE) {
                toolbarWrapper.rightTextView.visibility = View.VISIBLE
            } else {
                setQuitShow()
            }
        }
        // The tag serves as both key and display name. Setting it, even to the same value, starts
        // a capture.
        airLearnVM.tagLD.observe(this) {
            key = it
            keyName = it
            keyType = "key"
            sendCustomStudyKey()
        }
        airLearnVM.testKeyLD.observe(this) {
            testCode(it)
        }
        // Turns the buffered code for the given slot into a KeyDetail, and the !! throws if that
        // slot was never captured. An entry whose name contains the slot and whose type matches is
        // reused, so saving the same slot twice updates one entry. A new entry gets code type "3"
        // when the hub can send time codes, and "1" otherwise.
        airLearnVM.saveKeyLD.observe(this) {
            val keyData = bufferMap[it]!!
            val existDetail = keyDetailList.firstOrNull { it1 ->
                it1.keyName.contains(it) && it1.keyType == keyData.keyType
            }
            val keyDetail = if (existDetail == null) {
                val key = KeyDetail()
                key.keyType = keyData.keyType
                key.codeType =
                    if (RemoteTool.canDeviceSendTimeCode(parentHub)) "3" else "1"
                keyDetailList.add(key)
                key
            } else {
                existDetail
            }
            keyDetail.apply {
                keyName = keyData.keyName
                byteCode = keyData.buffer
                study = true
            }
        }
        // Stores the transfer data and the finished remote in route memory, then opens the
        // add-info page with the hub address.
        airLearnVM.saveSchemeLD.observe(this) {
            remoteTransferData!!.enterRemoteType
            ARouterUtil.putMemData("curRemoteData", remoteTransferData!!)
            mRemoteItem.keyDetail = keyDetailList
            mRemoteItem.unLearnKeyEnable = true
            mRemoteItem.remoteVibration = true

            ARouterUtil.putMemData("remoteCustomModeItem", mRemoteItem)
            ARouterUtil.navigation(this, "/device/remoteAddInfo",
                "deviceMac", remoteTransferData!!.remoteHubAddress
            )
        }
    }

    /**
     * The quit text is hidden only on SET_PHYSICAL_STEP.
     */
    private fun setQuitShow() {
        toolbarWrapper.rightTextView.visibility =
            if (airLearnVM.curStep == AirLearnStep.SET_PHYSICAL_STEP) View.GONE else View.VISIBLE
    }

    /**
     * Replays a stored code, and a slot with no stored code sends nothing. The bytes first pass
     * through timeCodeErrorSolution with the hub and remote, and the result is published to the
     * hub.
     */
    private fun testCode(key: String) {
        val curBuffer = bufferMap[key]?.buffer
        if (curBuffer != null) {
            val remoteSn = remoteTransferData!!.remoteSn
            val launchCtrlWord: ByteArray = RemoteTool.timeCodeErrorSolution(parentHub, curBuffer, mRemoteItem)
            MqttPubUtil.sendRemoteMqtt(
                parentHub, remoteSn, launchCtrlWord, RemoteUtil.getCusRemoteType(remoteTransferData!!.remoteType), 10
            )
        }
    }

    /**
     * Off steps show the off title, text and image with the tip hidden. Every other step, on steps
     * included, uses the on versions with the tip shown. isCanSendLight chooses between the two
     * text variants.
     */
    private fun setLearningText() {
        when (airLearnVM.curStep) {
            AirLearnStep.LEARN_TURNOFF_STEP, AirLearnStep.TEST_TURNOFF_STEP -> {
                getBinding().tvTitle.text = getString(R.string.remote_air_learning_title1)
                getBinding().tvContent.text = if (isCanSendLight) {
                    getString(R.string.remote_air_learning_turnoff_content)
                } else {
                    getString(R.string.remote_air_learning_turnoff_content_old)
                }
                getBinding().ivClick.setImageResource(R.mipmap.icon_122122_light_off)
                getBinding().tvTip.visibility = View.GONE
            }

            else -> {
                getBinding().tvTitle.text = getString(R.string.remote_air_learning_title2)
                getBinding().tvContent.text = if (isCanSendLight) {
                    getString(R.string.remote_air_learning_turnon_content)
                } else {
                    getString(R.string.remote_air_learning_turnon_content_old)
                }
                getBinding().ivClick.setImageResource(R.mipmap.icon_122122_light_on)
                getBinding().tvTip.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Starts a capture behind a loading indicator. When isCanSendLight is true, LEARNING is set
     * only after a first message comes back with byte 2 equal to 26; a second request bound to
     * learnListener is then sent, and any other reply or a send failure means FAIL. Otherwise the
     * request goes out at once and LEARNING follows after 2 s.
     */
    private fun sendCustomStudyKey() {
        val cusType = RemoteUtil.getCusRemoteType(remoteTransferData!!.remoteType)
        TipUtil.showLoading(this, cn.valvodor.milebex.R.string.remote_air_learning)
        if (isCanSendLight) {
            val remoteSn = remoteTransferData!!.remoteSn
            val launchCtrlWord: ByteArray = RemoteUtil.getLearnCmd(parentHub)
            MqttPubUtil.sendRemoteMqtt(
                parentHub,
                remoteSn,
                launchCtrlWord,
                cusType,
                15,
                listener = object : BaseRemoteFragment.OnSendRemoteListener {
                    override fun onSuccess(code: ByteArray) {
                        if (code.size > 2 && code[2].toInt() == 26) { //发送成功
                            airLearnVM.learnStateLD.value = LearnState.LEARNING
                            val remoteSn2 = remoteTransferData!!.remoteSn
                            val launchCtrlWord2: ByteArray = RemoteUtil.getLearnCmd(parentHub)
                            // Passes time in milliseconds, which is 15000 with time at 15,
                            // matching the countdown's length.
                            MqttPubUtil.sendRemoteMqtt(
                                parentHub,
                                remoteSn2,
                                launchCtrlWord2,
                                cusType,
                                16,
                                time * 1000L,
                                listener = learnListener
                            )
                        } else {
                            airLearnVM.learnStateLD.value = LearnState.FAIL
                        }
                        // The loading indicator closes in both outcomes.
                        dismissLoadingWindow()
                    }

                    override fun fail(statusCode: Int, message: String) {
                        airLearnVM.learnStateLD.value = LearnState.FAIL
                        dismissLoadingWindow()
                    }
                })
        } else {
            // Dismissing the loading indicator comes first; then LEARNING, and with it the
            // countdown, starts 2 s after the request is published. The coroutine is cancelled
            // along with the activity's lifecycle.
            lifecycleScope.launch {
                delay(2000)
                dismissLoadingWindow()
                airLearnVM.learnStateLD.value = LearnState.LEARNING
            }
            val remoteSn = remoteTransferData!!.remoteSn
            val launchCtrlWord: ByteArray = RemoteUtil.getLearnCmd(parentHub)
            MqttPubUtil.sendRemoteMqtt(
                parentHub,
                remoteSn,
                launchCtrlWord,
                cusType,
                9,
                listener = learnListener)
        }
    }

    /**
     * Back first leaves a learning or failed state by setting NORMAL, which stops the timer and
     * sends the cancel to the hub. A null state also differs from NORMAL, so it takes the same
     * path. Next, back pops the top step fragment, undoing that step's data and restoring curStep
     * from the fragment below; with one fragment left it closes the screen normally.
     */
    override fun onBackPressed() {
        if (airLearnVM.learnStateLD.value != LearnState.NORMAL) {
            airLearnVM.learnStateLD.value = LearnState.NORMAL
        } else if (fragmentList.size > 1) {
            val curFragment = fragmentList.last()
            removeCacheData(curFragment.step)
            val preFragment = fragmentList[fragmentList.size - 2]
            // A fragment without a step leaves curStep unchanged.
            preFragment.step?.let {
                airLearnVM.curStep = AirLearnStep.values()[it]
                setQuitShow()
            }
            fragmentList.remove(curFragment)
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(
                    com.tuya.ota.R.anim.dialog_enter,
                    com.tuya.ota.R.anim.dialog_exit
                )
                .remove(curFragment)
                .commitAllowingStateLoss()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Undoes what the step being left produced. Leaving a test step drops the saved entry whose
     * name contains the slot, and leaving a learn step drops the buffer. For example, back from
     * TEST_TURNOFF_STEP removes the OFF KeyDetail but keeps bufferMap["OFF"], and a second back
     * from LEARN_TURNOFF_STEP removes that buffer too. Other steps and null change nothing.
     */
    private fun removeCacheData(stepOrdinal: Int?) {
        when {
            stepOrdinal == AirLearnStep.TEST_TURNOFF_STEP.ordinal -> {
                val existDetail = keyDetailList.firstOrNull { it1 ->
                    it1.keyName.contains("OFF")
                }
                if (existDetail != null) {
                    keyDetailList.remove(existDetail)
                }
            }

            stepOrdinal == AirLearnStep.LEARN_TURNOFF_STEP.ordinal -> {
                bufferMap.remove("OFF")
            }

            stepOrdinal == AirLearnStep.TEST_TURNON_STEP.ordinal -> {
                val existDetail = keyDetailList.firstOrNull { it1 ->
                    it1.keyName.contains("ON")
                }
                if (existDetail != null) {
                    keyDetailList.remove(existDetail)
                }
            }

            stepOrdinal == AirLearnStep.LEARN_TURNON_STEP.ordinal -> {
                bufferMap.remove("ON")
            }
        }
    }

    /**
     * Stops the countdown and tells the hub to stop learning before the activity is destroyed.
     */
    override fun onDestroy() {
        timer.cancel()
        RemoteUtil.sendCancelSmartLearn(remoteTransferData!!.remotePubTopic)
        super.onDestroy()
    }
}
