/*
 * Runs the LAN device-add screen as three numbered steps: fetch a connect code and open a socket
 * to the scanned device, send the code to the device, then poll the server until the device is
 * online and pass its token to the device service. Each step is started from the previous step's
 * callback. The code fetch calls connectSocket. The socket listener's success starts the device
 * exchange, and that exchange's result starts the polling. The IBindPage callbacks move bindState
 * between 5, 6 and 7. Every failure path ends in showConnectFailure, and onDestroyView tears
 * everything down and reports the final bindState.
 */
package com.qihoo.lan.model.presenter

import android.os.Handler
import android.view.View
import com.q360.common.module.FCConst
import com.q360.common.module.LogPrinter
import com.q360.common.module.api.ITaskCallback
import com.q360.common.module.api.bean.DeviceConfInfo2
import com.q360.common.module.api.bean.FCDeviceConResInfo
import com.q360.common.module.api.bean.TokenInfo
import com.q360.common.module.locator.ServiceHub
import com.q360.common.module.parser.JsonSocketParser
import com.q360.common.module.services.BindPageAdapter
import com.q360.common.module.services.IBindPage
import com.q360.common.module.socket.ApiCallback
import com.q360.common.module.socket.DeviceResult
import com.q360.common.module.step.widget.StepController
import com.q360.common.module.step.widget.StepControllerImpl
import com.q360.common.module.ui.step.StepItem
import com.q360.common.module.ui.step.StepState
import com.q360.fastconnect.R
import com.q360.middle.viper.core.presenter.BasePresenter
import com.qihoo.lan.model.viewmodle.LanConnectViewModel
import com.qihoo.lan.ui.LanConnectActivity
import com.qihoo.lan.ui.databinding.ActivityLanConnectBinding
import com.qihoo.middle.lib.connection.SocketActionListener
import com.qihoo.middle.lib.core.client.info.ConnectionInfo
import com.qihoo.middle.lib.io.read.OriginalData
import com.qihoo.middle.lib.io.send.data.PulseSendable
import com.qihoo.middle.lib.io.send.data.Sendable
import java.nio.charset.Charset

/**
 * 局域网设备接入页面，展示连接与绑定的进度
 */
class LanConnectPresenter : BasePresenter<LanConnectViewModel, ActivityLanConnectBinding>(), IBindPage {

    // 5: 绑定中, 6: 绑定成功, 7: 绑定失败
    @Volatile
    private var bindState = 0
    /**
     * Must be attached in onViewReady before any updateStatus call, and is released in
     * onDestroyView.
     */
    private val stepController: StepController = StepControllerImpl()
    private var deviceConfInfo: DeviceConfInfo2? = null
    /**
     * Set only when the code fetch succeeds. startSocketConnect and requestBinding are reached
     * only after that, so it is initialized by the time they read it.
     */
    lateinit var code: String
    /**
     * Receives every socket body that is read. onViewReady turns the header off, so bodies are
     * parsed as headerless.
     */
    val responseCache = JsonSocketParser()

    /**
     * Passed unchanged to the repository's connect. It is null if the launching intent lacked the
     * extra.
     */
    private var scanResult: String? = null

    public override fun createViewModel(): LanConnectViewModel {
        return LanConnectViewModel()
    }

    /**
     * Marks step 1 as in progress, then starts the callback chain with the code fetch.
     */
    private fun start() {
        updateStatus(1, context.getString(R.string.fc_wifi_step_1_ing), StepState.ING.ordinal)

        requestConnectCode()
    }

    override fun onViewReady() {
        super.onViewReady()
        stepController.attach(activityContext, binding.containerConnectIng)
        scanResult = activityContext!!.intent.getStringExtra("extra_lan_scan_result_wrap")
        deviceConfInfo = activityContext!!.intent.getParcelableExtra("extra_prepare_bind_config_info")
        // Set before the socket opens, because the listener feeds read bodies into this parser.
        responseCache.setHasHeader(false)

        viewModel.updateTitle(getContext().getString(R.string.fc_lan_active_add_device_txt))

        binding.containerConnectIng.visibility = View.VISIBLE
        binding.btnNext.visibility = View.GONE
        binding.btnNext.setOnClickListener { onFinishView() }
        binding.baseConnectFailure.rootLayout.visibility = View.GONE
        binding.baseConnectFailure.bindFailHelp.visibility = View.GONE
        binding.baseConnectFailure.uploadLog.visibility = View.GONE
        binding.baseConnectFailure.feedback.visibility = View.GONE

        binding.animationViewFCConnectNet.imageAssetsFolder = "lanactive"
        binding.animationViewFCConnectNet.setAnimation("fc_lan_active.json")
        binding.animationViewFCConnectNet.loop(true)
        // The looping animation keeps playing until either the failure or the success handler
        // cancels it.
        activityContext!!.runOnUiThread {
            binding.animationViewFCConnectNet.playAnimation()
        }
        start()

    }

    private fun requestConnectCode() {
        viewModel.getRepository()
            .fetchConnectCode(object : ITaskCallback<String> {
                override fun success(code: String?) {
                    if (!isViewAlive()) {
                        return
                    }
                    // The socket is opened only once a non-null code has been stored.
                    if (code != null) {
                        this@LanConnectPresenter.code = code
                        connectSocket()
                    }

                }

                override fun failure(errcode: Int, errmsg: String?) {
                    if (!isViewAlive()) {
                        return
                    }
                    showConnectFailure(errcode, errmsg)
                }


            })
    }

    /**
     * Counts poll results where the device was not online. It is a field, so its value carries
     * across every poll on this page.
     */
    private var retryCount = 0
    private val handler = Handler()
    private val retryDelayMillis: Long = 5000L
    /**
     * With the 5000 ms delay, polling fails on the 37th not-online result, which is the first
     * query plus 36 delayed retries, about 180 seconds of waiting.
     */
    private val maxRetryCount = 36

    /**
     * Runs from the socket success callback. It marks step 2 in progress and hands the connect
     * code to the device through the view model.
     */
    private fun startSocketConnect() {
        updateStatus(2, context.getString(R.string.fc_wifi_step_2_ing), StepState.ING.ordinal)
        viewModel.connectDevice(code, object : ApiCallback {
            override fun onResult(result: DeviceResult<*>?) {
                if (isViewAlive()) {
                    // show bind status

                    updateStatus(2, context.getString(R.string.fc_wifi_step_2_success), StepState.SUCCESS.ordinal)

                    // The device exchange is finished here, so the repository's socket resources
                    // are released before server polling begins.
                    viewModel.getRepository()
                        .destroy()

                    requestBinding()
                }
            }

            // Whatever the device reports, this step always shows error 2001.
            override fun onFailure(errcode: Int, errmsg: String?) {
                showConnectFailure(2001, FCConst.ErrorMessages.getErrorMessage(activityContext, 2001))

            }

        })
    }

    /**
     * Each retry re-queries with this same callback object, so every poll shares the retryCount
     * and the found check.
     */
    private fun requestBinding() {
        updateStatus(3, context.getString(R.string.fc_device_binding_txt), StepState.ING.ordinal)
        viewModel.getRepository()
            .queryBindStatus(code, object : ITaskCallback<FCDeviceConResInfo> {
                override fun success(result: FCDeviceConResInfo?) {

                    if (!isViewAlive()) {
                        return
                    }
                    val fcDeviceConResInfo: FCDeviceConResInfo? = result
                    var found = false
                    if (fcDeviceConResInfo != null) {
                        val onlineInfo = fcDeviceConResInfo.getOnline()
                        // Status 1 means the device is online. Only then is the token handed over,
                        // and no further retry is posted.
                        if (onlineInfo != null && onlineInfo.getStatus() == 1) {
                            found = true

                            val activity = activityContext as LanConnectActivity
                            val bindPage = BindPageAdapter(activity)
                            ServiceHub.getDeviceService()
                                .deviceConnectDone(
                                    TokenInfo().apply {
                                        token = fcDeviceConResInfo.getOnline().getToken()
                                    },
                                    bindPage
                                )
                        }
                    }
                    if (!found) {
                        retryCount++

                        if (retryCount > maxRetryCount) {

                            // Raised once the retry limit is passed. The message for 101001 is
                            // looked up from FCConst.
                            showConnectFailure(
                                101001,
                                FCConst.ErrorMessages.getErrorMessage(activityContext, 101001)
                            )
                        } else {
                            // Posting through handler lets onDestroyView cancel a retry that is
                            // still pending.
                            handler.postDelayed({
                                viewModel
                                    .getRepository()
                                    .queryBindStatus(code, this)
                            }, retryDelayMillis)
                        }
                    }
                }

                // A query error ends polling at once, without using the retry budget.
                override fun failure(errcode: Int, errmsg: String?) {
                    showConnectFailure(errcode, errmsg)
                }

            })
    }


    /**
     * Removes the listener and drops queued retries and failure posts before destroying the
     * repository. It then reports bindState, which is still 0 if no binding callback or failure
     * ever set it.
     */
    override fun onDestroyView(fromTimeout: Boolean) {
        super.onDestroyView(fromTimeout)
        viewModel.getRepository().removeSocketListener(socketListener)
        handler.removeCallbacksAndMessages(null)
        viewModel.getRepository().destroy()
        stepController.onDestroy()
        ServiceHub.getDeviceService().bindPageFinished(bindState)

    }

    /**
     * Registered in connectSocket and removed in onDestroyView.
     */
    private val socketListener = object : SocketActionListener {
        override fun onSocketDisconnection(
            socket: ConnectionInfo?,
            tag: String?,
            e: Exception?
        ) {
            LogPrinter.d("LanActiveDevice", "onSocketDisconnection e ${ e?.message}")
        }

        override fun onSocketConnectionFailed(
            socket: ConnectionInfo?,
            tag: String?,
            e: Exception?
        ) {
            LogPrinter.d("LanActiveDevice", "onSocketConnectionFailed e ${e?.message}")
            // A failed socket open ends the flow with code 2004 while step 1 is still in progress.
            showConnectFailure(2004, FCConst.ErrorMessages.getErrorMessage(context, 2004))

        }

        override fun onPulseSend(
            socket: ConnectionInfo?,
            pulse: PulseSendable?,
        ) {
        }

        // Opening the socket completes step 1 and starts step 2 directly from this callback.
        override fun onSocketConnectionSuccess(
            socket: ConnectionInfo?,
            tag: String?,
        ) {
            updateStatus(1, context.getString(R.string.fc_wifi_step_1_success), StepState.SUCCESS.ordinal)
            startSocketConnect()
        }

        override fun onSocketWriteResponse(
            socket: ConnectionInfo?,
            tag: String?,
            packet: Sendable?,
        ) {
            LogPrinter.d("LanActiveDevice", "onSocketWriteResponse data ${packet!!.parse().toString(Charset.forName("utf-8"))}")

        }

        override fun onSocketReadResponse(
            socket: ConnectionInfo?,
            tag: String?,
            packet: OriginalData?,
        ) {
            LogPrinter.d("LanActiveDevice", "onSocketReadResponse data ${packet?.getBody()?.toList()}")
            packet?.getBody()?.let { responseCache.parse(it) }
        }

    }

    /**
     * This is the single failure path for every step, and it does nothing once the view is gone.
     */
    private fun showConnectFailure(
        errCode: Int,
        msg: String?
    ) {
        if (!isViewAlive()) {
            return
        }


        // Recorded so that onDestroyView reports 7 to the device service.
        bindState = 7

        viewModel.getRepository().destroy()

        // The UI changes are queued on the handler's looper because failures can arrive from
        // socket or network callbacks. After this, the next button reads "try again", and clicking
        // it closes the page through onFinishView.
        handler.post {
            binding.containerConnectIng.visibility = View.GONE
            binding.baseConnectFailure.rootLayout.visibility = View.VISIBLE


            binding.baseConnectFailure.bindErrorCode.text = errCode.toString()
            binding.baseConnectFailure.bindErrorLog.text = msg

            binding.baseConnectFailure.bindErrorMsg.text = getContext().getString(R.string.fc_lan_active_fail_tips)
            binding.baseConnectFailure.bindFailHelp.setText(R.string.fc_module_connect_fail_desc)
            binding.animationViewFCConnectNet.cancelAnimation()
            binding.btnNext.visibility = View.VISIBLE
            binding.btnNext.setText(R.string.fc_home_try_again)
            viewModel.updateTitle(getContext().getString(R.string.fc_lan_active_add_fail_txt))
        }
    }


    /**
     * Replaces the row for the given step number. The state argument is a StepState ordinal.
     */
    private fun updateStatus(step: Int, stepMsg: String?, state: Int) {
        stepController.updateStep(step, StepItem(step, stepMsg, state))
    }

    /**
     * Records state 5 when binding starts and leaves the screen unchanged.
     */
    override fun onShowBindingView() {
        bindState = 5
    }

    override fun onShowBindSuccessView() {
        showBindSuccess()
    }

    override fun onShowBindFailureView(errCode: Int, errMsg: String?) {
        showConnectFailure(errCode, errMsg)
    }

    override fun onFinishView() {
        activityContext?.finish()
    }

    private fun showBindSuccess() {
        if (!isViewAlive()) {
            return
        }

        // finishBindIfSuccess reads this value to decide whether to open the device page.
        bindState = 6
        updateStatus(3, context.getString(R.string.fc_bind_success_txt), StepState.SUCCESS.ordinal)
        binding.title.text = context.getString(R.string.fc_lan_active_add_success_txt)
        binding.btnNext.setText(R.string.fc_module_btn_connect_success)
        binding.btnNext.visibility = View.VISIBLE

        binding.animationViewFCConnectNet.cancelAnimation()

        viewModel.updateTitle(getContext().getString(R.string.fc_lan_active_add_success_txt))

    }

    /**
     * The listener is added before connect so that the connection result callbacks reach it.
     */
    private fun connectSocket() {
        viewModel.getRepository().addSocketListener(socketListener)
        viewModel.getRepository().connect(scanResult)
    }

    /**
     * Does nothing unless a bind has succeeded (state 6).
     */
    fun finishBindIfSuccess() {
        if (bindState == 6) {
            openDeviceBinding()
        }
    }


    private fun openDeviceBinding() {
        ServiceHub.getDeviceService().openPage(activityContext)
    }

}
