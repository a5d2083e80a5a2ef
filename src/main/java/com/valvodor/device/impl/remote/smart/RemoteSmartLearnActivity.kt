/*
 * Runs the smart infrared matching screen, which starts a learn session on the parent hub, waits
 * for a captured signal and sends those bytes to the server for matching codes. The screen moves
 * through state 1 start, 2 waiting and 3 fail, all set by showSmartState, which also drives the
 * countdown. Hub replies arrive through MQTT listeners and the server answer through
 * RemoteSmartLearnVM.smartResultLD. A match puts the updated RemoteTransferData into memory and
 * opens the key test page.
 */
package com.valvodor.device.impl.remote.smart

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityRemoteSmartLearnBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.remote.bean.RemoteTransferData
import com.valvodor.device.impl.remote.bean.SmartLearningReq
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment
import com.valvodor.device.impl.remote.fragment.course.RemoteCourseFragmentMain
import com.valvodor.device.impl.remote.room.BasicRemoteItem
import com.valvodor.device.impl.remote.select.RemotePairLearnActivity
import com.valvodor.device.impl.remote.tool.MqttPubUtil
import com.valvodor.device.impl.remote.tool.RemoteTool
import com.valvodor.device.impl.remote.tool.RemoteUtil

import java.util.Locale

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.apache.commons.lang3.ArrayUtils

//开始学习匹配成功
const val STATE_START = 1

//等待学习匹配结果
const val STATE_WAITING = 2

//学习匹配失败
const val STATE_FAIL = 3

/**
 * Reached through ARouter at RoutePath.remoteSmartLearn; setup casts the inherited device to
 * PhysicalDevice, so the screen needs a physical hub.
 */
@Route(path = RoutePath.remoteSmartLearn)
class RemoteSmartLearnActivity : DeviceOperateActivity<ActivityRemoteSmartLearnBinding>() {

    private lateinit var remoteTransferData: RemoteTransferData
    /**
     * Chooses the two-step start in startMatch and a 60-second rather than 15-second wait.
     */
    private var isCanSendLight = false
    private lateinit var parentHub: PhysicalDevice

    private var mBranchName: String? = null
    /**
     * Items passed to the test page: first copied from the transfer data, then replaced by the
     * server's matches on success.
     */
    private var mList: ArrayList<BasicRemoteItem> = arrayListOf()
    /**
     * Current screen state (1, 2 or 3, as in the STATE_ constants); smartListener and the help
     * icon both read it.
     */
    private var state = 1
    private lateinit var topbarWrapper: QMUITopBarWrapper
    /**
     * Wait length in seconds; it must be set before the lazy timer is first touched, because the
     * timer reads it only once.
     */
    private var time = 60

    private val smartMatchVM: RemoteSmartLearnVM by viewModels()

    @SuppressLint("SetTextI18n")
    override fun setup() {
        super.setup()
        initTopBar()
        // Prefers the intent extra and falls back to the in-memory copy under "curRemoteData"; the
        // cast fails if neither source holds a RemoteTransferData.
        remoteTransferData =
            intent.getParcelableExtra("remoteTransferData")
                ?: ARouterUtil.retrieveMemData("curRemoteData") as RemoteTransferData
        remoteTransferData.remoteList?.let {
            mList.clear()
            mList.addAll(it)
        }
        // An empty name, or the literal text "null" in any letter case, falls back to a name
        // derived from the remote type. enterExaminationView writes this value back.
        mBranchName =
            if (TextUtils.isEmpty(remoteTransferData.remoteBranchName) || "null" == remoteTransferData.remoteBranchName?.lowercase(
                    Locale.getDefault()
                )
            ) {
                RemoteUtil.getRemoteNameByType(remoteTransferData.remoteType)
            } else {
                remoteTransferData.remoteBranchName
            }
        parentHub = device as PhysicalDevice

        // Sets both the wait length and the waiting text; remoteType 1 picks one string pair and
        // every other type picks the other.
        isCanSendLight = RemoteUtil.isCanSendLight(parentHub)
        if (isCanSendLight) {
            time = 60
            if (remoteTransferData.remoteType == 1) {
                binding.tvWaitingText.text = getString(R.string.remote_smart_waiting_text)
            } else {
                binding.tvWaitingText.text = getString(R.string.remote_tv_smart_waiting_text)
            }
        } else {
            time = 15
            if (remoteTransferData.remoteType == 1) {
                binding.tvWaitingText.text = getString(R.string.remote_smart_waiting_text_old)
            } else {
                binding.tvWaitingText.text = getString(R.string.remote_tv_smart_waiting_text_old)
            }
        }
        var fileName = "gif_smart_learn_waiting.pag"
        var iconId = R.mipmap.icon_smart_learn_prepare
        // Hub2 and ceiling hub types get their own waiting animation and start icon; any other
        // type keeps the defaults set above.
        when (remoteTransferData.remoteHubType) {
            DeviceType.WoHub2.code -> {
                fileName = "gif_smart_learn_waiting_hub2.pag"
                iconId = R.mipmap.icon_smart_learn_prepare_hub2
            }

            in DeviceType.ceilingTypes -> {
                fileName = "gif_smart_learn_waiting_ceiling.pag"
                iconId = R.mipmap.icon_smart_learn_prepare_ceiling
            }
        }
        with(binding.ivWaiting) {
            setRepeatCount(-1)
            setPath("assets://pag/$fileName")
            play()
        }
        binding.ivStart.setImageResource(iconId)
        binding.tvStartText.text = R.string.remote_smart_start_text.resIdToString()

        // Null is what the view model posts for any failure or empty match, so it shows the fail
        // state. Otherwise the server's matches replace mList and the session id is stored before
        // moving on. Both branches close the loading window opened in getMatchData.
        smartMatchVM.smartResultLD.observe(this) { it ->
            dismissLoadingWindow()
            if (it == null) {
                showSmartState(3)
            } else {
                mList.clear()
                mList.addAll(smartMatchVM.getBasicRemoteItemList(it.matchResult!!))
                remoteTransferData.sessionID = it.sessionID
                onAutoLearSuccess()
            }
        }
        initListener()
        // Runs after initTopBar, the transfer-data load and the choice of time. showSmartState
        // touches topbarWrapper, creates the lazy timer from time and uses remotePubTopic.
        showSmartState(1)
    }

    private fun initListener() {
        binding.tvStart.clickWithTrigger {
            RemoteUtil.traceRemoteAddEvent("ir_smart_paring_start")
            RemoteUtil.setTraceRemoteAddPassBy("Smart")
            startMatch()
        }
        binding.layoutFail.tvRematch.clickWithTrigger {
            RemoteUtil.traceRemoteAddEvent("ir_smart_paring_fail_retry")
            RemoteUtil.setTraceRemoteAddPassBy("Smart")
            startMatch()
        }
        binding.layoutFail.tvManualMatch.clickWithTrigger {
            RemoteUtil.traceRemoteAddEvent("ir_smart_paring_fail_other")
            RemoteUtil.setTraceRemoteAddPassBy("Fail")
            Intent(this, RemotePairLearnActivity::class.java).apply {
                putExtra("remoteTransferData", remoteTransferData)
                putExtra("deviceMac", parentHub.deviceMac)
                putExtra("addRemoteWithoutDevice", true)
                putExtra("navigateSmartLearnPageName", "RemoteSelectBrandFragment")
                startActivity(this)
            }
        }
    }

    /**
     * Each branch later closes the loading window opened here. With isCanSendLight, value 15 is
     * sent first. Only a reply whose third byte equals 26 moves to waiting and sends 16 with time
     * * 1000 (60000 for 60 s); any other reply or a failure shows fail. Without it, 9 is sent at
     * once and the waiting state follows a fixed 2-second delay.
     */
    private fun startMatch() {
        TipUtil.showLoading(this)
        if (isCanSendLight) {
            MqttPubUtil.sendRemoteMqtt(
                parentHub,
                remoteTransferData.remoteSn,
                RemoteUtil.getLearnCmd(parentHub),
                remoteTransferData.remoteType,
                15,
                listener = object : BaseRemoteFragment.OnSendRemoteListener {
                    override fun onSuccess(code: ByteArray) {
                        if (code.size > 2 && code[2].toInt() == 26) {
                            // Must come before the second send, because smartListener ignores
                            // every reply unless state is already 2.
                            showSmartState(2)
                            MqttPubUtil.sendRemoteMqtt(
                                parentHub,
                                remoteTransferData.remoteSn,
                                RemoteUtil.getLearnCmd(parentHub),
                                remoteTransferData.remoteType,
                                16,
                                time * 1000L,
                                listener = smartListener
                            )
                        } else {
                            showSmartState(3)
                        }
                        dismissLoadingWindow()
                    }

                    override fun fail(statusCode: Int, message: String) {
                        showSmartState(3)
                        dismissLoadingWindow()
                    }
                }
            )
        } else { //不能发送
            // In this branch, state becomes 2 only after the delay, so smartListener drops any
            // reply that arrives earlier.
            lifecycleScope.launch {
                delay(2000)
                dismissLoadingWindow()
                showSmartState(2)
            }
            MqttPubUtil.sendRemoteMqtt(
                parentHub,
                remoteTransferData.remoteSn,
                RemoteUtil.getLearnCmd(parentHub),
                remoteTransferData.remoteType,
                9,
                listener = smartListener
            )
        }
    }

    /**
     * Sends the captured bytes as a hex string, together with the remote type, the remote serial
     * and a flag. The flag is "2" when the hub can send time codes and "1" otherwise. The answer
     * comes back through smartResultLD.
     */
    private fun getMatchData(type: Int, d2: ByteArray) {
        TipUtil.showLoading(this, R.string.remote_matching)
        var isSendTimeCode = "1"
        if (RemoteTool.canDeviceSendTimeCode(parentHub)) {
            isSendTimeCode = "2"
        }
        val dataStr = HexUtil.bytesToHex(d2)
        val devType = type.toString()
        smartMatchVM.getMatchData(
            SmartLearningReq(
                "fetchSmartResult",
                dataStr,
                devType,
                isSendTimeCode,
                remoteTransferData.remoteSn
            )
        )
    }

    /**
     * Handles the hub's reply to the learn command. It acts only while the screen is waiting and
     * not finishing, so late replies after a timeout, back press or failure change nothing.
     */
    private val smartListener = object : BaseRemoteFragment.OnSendRemoteListener {
        override fun onSuccess(decode: ByteArray) {
            if (state == 2 && !isFinishing) {
                Logger.d("startPaireSmartLearn:decode=${decode.getOrNull(3)}")
                // A valid reply has at least four bytes, and its fourth byte equals 1.
                if (decode.size < 4 || decode[3].toInt() != 1) {//失败
                    Logger.d("error:${decode.getOrNull(3)}")
                    showSmartState(3)
                } else {
                    // Drops the first four bytes and the last byte; for example, a 10-byte reply
                    // leaves indices 4 to 8, which is five bytes.
                    val bs = ArrayUtils.subarray(decode, 4, decode.size - 1)
                    if (RemoteTool.canDeviceSendTimeCode(parentHub)) {
                        getMatchData(remoteTransferData.remoteType, bs)
                    } else {
                        // For hubs without time-code support, the payload's first byte is removed
                        // and the new first byte is set to 0. Continuing the example, five bytes
                        // become four, starting with 0.
                        val noSignBs = ByteArray(bs.size - 1)
                        System.arraycopy(bs, 1, noSignBs, 0, bs.size - 1)
                        noSignBs[0] = 0
                        getMatchData(remoteTransferData.remoteType, noSignBs)
                    }
                }
            }
        }

        // Failures are always logged but change the screen only while it is still waiting.
        override fun fail(statusCode: Int, message: String) {
            Logger.d("startPaireSmartLearn:statusCode=$statusCode")
            Logger.d("startPaireSmartLearn:measage=$message")
            if (state == 2 && !isFinishing) {
                showSmartState(3)
            }
        }
    }

    /**
     * Runs time * 1000 + 100 ms and ticks every second. With time 60 it lasts 60100 ms, so the
     * first tick shows 60s instead of 59s. When it runs out, the fail state is shown.
     */
    private val timer by lazy {
        object : CountDownTimer(time * 1000L + 100, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvWaitingSignal.text =
                    "${getString(R.string.remote_smart_waiting_signal)} ${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                showSmartState(3)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showSmartState(state: Int) {
        this.state = state
        binding.groupStart.visibility = if (state == 1) View.VISIBLE else View.GONE
        binding.groupWaiting.visibility = if (state == 2) View.VISIBLE else View.GONE
        binding.layoutFail.root.visibility = if (state == 3) View.VISIBLE else View.GONE
        topbarWrapper.rightImageView?.visibility = if (state == 2) View.GONE else View.VISIBLE
        timer.cancel()
        if (state == 2) {
            timer.start()
        } else {
            RemoteUtil.sendCancelSmartLearn(remoteTransferData.remotePubTopic)
        }
    }

    /**
     * Builds the top bar by hand: a bold one-line title capped at 60% of the screen width, a back
     * button routed through onBackPressed, and a hidden right text view that later becomes the
     * help icon.
     */
    private fun initTopBar() {
        val topbar = binding.topbar
        val tvTitle = TextView(this@RemoteSmartLearnActivity).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            text = getString(R.string.remote_auto_pair_title)
            visibility = View.VISIBLE
            maxWidth = (getScreenWidth(this.context) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(
                ContextCompat.getColor(
                    this.context,
                    R.color.cc4
                )
            )
        }
        topbar.setCenterView(tvTitle)
        val imgBack = QMUIAlphaImageButton(this@RemoteSmartLearnActivity).apply {
            layoutParams =
                RelativeLayout.LayoutParams(context.dp2px(40), context.dp2px(40)).apply {
                    addRule(RelativeLayout.CENTER_VERTICAL)
                }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener { onBackPressed() }
            setPadding(
                context.dp2px(8), context.dp2px(8),
                context.dp2px(8), context.dp2px(8)
            )
        }
        topbar.addLeftView(imgBack, R.id.left_back_icon)

        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        ).apply {
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        val tvRight = QMUIAlphaTextView(this@RemoteSmartLearnActivity).apply {
            setTextColor(ContextCompat.getColor(context, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(
                QMUIDisplayHelper.dp2px(context, 8), 0,
                QMUIDisplayHelper.dp2px(context, 8), 0
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener {
            }
        }
        topbar.addRightView(tvRight, R.id.top_bar_right_text, rightParams)
        run {
            // Any exception while colouring the status bar is only printed, so the rest of the bar
            // is still built.
            try {
                binding.topbar
                    .setBackgroundColor(ContextCompat.getColor(this, R.color.white))
                QMUIStatusBarHelper.translucent(
                    this,
                    ContextCompat.getColor(
                        this,
                        R.color.white
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        topbarWrapper = QMUITopBarWrapper(
            imgBack,
            tvTitle,
            tvRight,
            binding.topbar
        )
        // Records a separate help event when tapped from the fail state, then opens the course
        // fragment for the device type.
        topbarWrapper.replaceRightText2Image(this, R.mipmap.ic_question) {
            RemoteUtil.traceRemoteAddEvent(
                if (state == 3) "ir_smart_paring_fail_help" else "ir_smart_paring_help"
            )
            RemoteCourseFragmentMain.showFragment(
                this@RemoteSmartLearnActivity,
                device!!.devType
            )
        }
    }

    /**
     * From waiting or fail, back returns to the start state, which stops the timer and sends the
     * cancel. Only from the start state does it close the screen.
     */
    override fun onBackPressed() {
        if (state != 1) {
            showSmartState(1)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Resets to start first, so the countdown stops and the cancel is sent before the test page
     * opens; 0 is passed as the enter type.
     */
    private fun onAutoLearSuccess() {
        RemoteUtil.setTraceRemoteAddPassBy("Smart")
        showSmartState(1)
        enterExaminationView(mList, 0)
    }

    /**
     * 跳转至按键测试页
     */
    private fun enterExaminationView(list: List<BasicRemoteItem>, isSmartLeanringTypeEnter: Int) {
        // The next page reads this shared object from memory under "curRemoteData". Navigation
        // passes the device's unique id as "deviceMac".
        remoteTransferData.remoteBranchName = mBranchName
        remoteTransferData.remoteList = list
        remoteTransferData.remoteItemType = 1
        remoteTransferData.enterRemoteType = isSmartLeanringTypeEnter
        ARouterUtil.putMemData("curRemoteData", remoteTransferData)
        ARouterUtil.navigation(
            this,
            "/device/remoteSmartTest",
            "deviceMac",
            device!!.uniqueId()
        )
    }

    /**
     * Stops the countdown and sends the cancel in every state, including when the screen closes
     * while still waiting.
     */
    override fun onDestroy() {
        timer.cancel()
        RemoteUtil.sendCancelSmartLearn(remoteTransferData.remotePubTopic)
        super.onDestroy()
    }

}
