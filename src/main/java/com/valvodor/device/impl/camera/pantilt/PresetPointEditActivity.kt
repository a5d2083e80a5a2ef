/*
 * Shows a live camera preview and lets the user steer the pan-tilt head with four direction pads,
 * then save the current position as a numbered preset point. setup builds the top bar, obtains the
 * P2P camera and the PTZ instance for cameraId, and wires the pads and the retry button. onResume
 * connects and starts the preview, and onPause stops it, removes the P2P listener and disconnects,
 * so each visit to the screen gets a fresh session. setLoadingState switches the preview area
 * between loading (0), failed with retry (1) and playing (2). Saving publishes command "199" with
 * the point index through the inherited publishCommand and closes the screen on success.
 */
package com.valvodor.device.impl.camera.pantilt

import android.graphics.Typeface
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.ActivityPresetPointEditBinding
import com.valvodor.device.impl.camera.TuYaInitializer
import com.valvodor.device.impl.camera.ui.TuyaCameraBaseActivity
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback
import com.tuya.smart.sdk.api.IResultCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.devicePanTiltPresetPointEdit)
class PresetPointEditActivity : TuyaCameraBaseActivity<ActivityPresetPointEditBinding>() {
    /**
     * Stays null when TuyaIPCSdk.getCameraInstance() returns null in setup; then startPlayCam
     * returns early and stopPreview skips every step.
     */
    private var mCameraP2P: ITuyaSmartCameraP2P<Any>? = null
    /**
     * Falls back to 1 when the "pointIndex" extra is missing. It is used both in the title and, as
     * a string, as the value of the save command.
     */
    private var pointIndex = 0 // 点位index
    /**
     * PTZ handle for cameraId; it may be null, so every use goes through ?. and the pads then
     * highlight without sending anything.
     */
    private var tuyaIPCPTZ:com.tuya.smart.android.camera.sdk.api.ITuyaIPCPTZ? = null
    override val TAG ="PresetPointEditActivity"
    override fun setup() {
        super.setup()

        pointIndex = intent.getIntExtra("pointIndex", 1)

        // Title bar: centered title, back icon on the left, save text on the right
        val layoutTopbar = binding.layoutTopbar
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        // For example, index 3 gives the preset point name string followed by " 3".
        titleView.text = (getString(R.string.pan_tilt_preset_point_name) + " " + pointIndex)
        // Caps the title at 60% of the screen width, e.g. 1080 px gives 648 px, with one line
        // ellipsized at the end.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        layoutTopbar.setCenterView(titleView)

        val backIco = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backIco.layoutParams = backParams
        backIco.setImageResource(R.mipmap.common_back_black)
        backIco.setOnClickListener {
            onBackPressed()
        }
        backIco.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        layoutTopbar.addLeftView(backIco, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = getString(R.string.save_button_text)
        rightTextView.visibility = View.VISIBLE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener {
            // On success the activity finishes without further feedback. On error it stays open
            // and shows error_try_again, so the user can press save again.
            publishCommand("199",pointIndex.toString(),object:IResultCallback{
                override fun onSuccess() {
                    finish()
                }

                override fun onError(code: String?, error: String?) {
                    showMessage(getString(R.string.error_try_again))
                }
            })
        }
        layoutTopbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // Only the bar background and translucent status bar are inside the try; an exception is
        // printed and setup carries on with the remaining steps.
        try {
            layoutTopbar.setBackgroundColor(ContextCompat.getColor(this@PresetPointEditActivity, R.color.white))
            QMUIStatusBarHelper.translucent( this@PresetPointEditActivity, ContextCompat.getColor(this@PresetPointEditActivity, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        QMUIStatusBarHelper.setStatusBarLightMode(this@PresetPointEditActivity)
        QMUITopBarWrapper(backIco, titleView, rightTextView, layoutTopbar)

        // 初始化TuyaCameraView
        if (TuyaIPCSdk.getCameraInstance() != null) {
            mCameraP2P = TuYaInitializer.getCameraP2P(cameraId)
        }
        // When the video view is created, it is handed to the P2P object to render into. With a
        // null mCameraP2P the view is created but nothing is drawn into it.
        binding.tcvCamera.setViewCallback(object : AbsVideoViewCallback() {
            override fun onCreated(view: Any) {
                super.onCreated(view)
                mCameraP2P?.generateCameraView(view)
            }
        })
        binding.tcvCamera.createVideoView(cameraId)
        // The registered listener only forwards to the base implementation; stopPreview removes it
        // again on pause.
        mCameraP2P?.registerP2PCameraListener(object : AbsP2pCameraListener() {
            override fun onSessionStatusChanged(camera: Any, sessionId: Int, sessionStatus: Int) {
                super.onSessionStatusChanged(camera, sessionId, sessionStatus)
            }
        })



        tuyaIPCPTZ = TuyaIPCSdk.getPTZInstance(cameraId)
        // Called with a data point code; only "ptz_control" is inspected. When its current value
        // reads "8", the cam_reached_end toast is shown for 1000 ms, posted through runOnUiThread.
        tuyaIPCPTZ?.addPTZListener { s ->
            if (s == "ptz_control") {
                val value = tuyaIPCPTZ?.getCurrentValue("ptz_control", String::class.java)
                Logger.d("DirectTouchListener", "DirectTouchListener=$value")
                if (value == "8") {
                    runOnUiThread { TipUtil.showToast(this, R.string.cam_reached_end, 1000) }
                }
            }
        }

        // Pad direction codes are top "0", bottom "4", left "6", right "2". updateDirectionSelect
        // relies on the same codes to pick the highlight, so both places must change together.
        binding.ivDirectionTop.setOnTouchListener(DirectTouchListener("0", tuyaIPCPTZ, this))
        binding.ivDirectionBottom.setOnTouchListener(DirectTouchListener("4", tuyaIPCPTZ, this))
        binding.ivDirectionLeft.setOnTouchListener(DirectTouchListener("6", tuyaIPCPTZ, this))
        binding.ivDirectionRight.setOnTouchListener(DirectTouchListener("2", tuyaIPCPTZ, this))

        // Retry runs the same connect-and-preview path as onResume.
        binding.ivCamRetry.setOnClickListener { startPlayCam() }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause: every resume reconnects and restarts the preview that onPause tore
        // down.
        startPlayCam()
    }

    private fun startPlayCam() {
        // Without a P2P object the loading views are left as they were and no connection is tried.
        if (mCameraP2P == null){
            return;
        }
        // Shows the spinner before any network call, so a quick failure can replace it with state
        // 1.
        setLoadingState(0);
        // Used only on the connect path below: a successful connect then starts the preview, and
        // either failure shows state 1 with a toast.
        var connectCallBack =object :OperationDelegateCallBack{
            override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                mCameraP2P!!.startPreview(object : OperationDelegateCallBack{
                    override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                       // Loading-state changes from SDK callbacks are posted through runOnUiThread
                       // because they touch views.
                       runOnUiThread{
                           setLoadingState(2);
                       }
                    }

                    override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                        Log.e(TAG,"开启预览失败");
                        runOnUiThread{
                            setLoadingState(1);
                            TipUtil.showToast(this@PresetPointEditActivity,R.string.something_wrong);
                        }
                    }
                })
            }

            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
               Log.e(TAG,"连接摄像头失败");
                runOnUiThread{
                    setLoadingState(1);
                    TipUtil.showToast(this@PresetPointEditActivity,R.string.something_wrong);
                }
            }
        }
        // While isConnecting is true, connect is skipped and the preview is started directly.
        // Otherwise connect runs first and starts the preview from its success callback.
        if (mCameraP2P!!.isConnecting){
            mCameraP2P!!.startPreview(object : OperationDelegateCallBack{
                override fun onSuccess(sessionId: Int, requestId: Int, data: String) {
                    runOnUiThread{
                        setLoadingState(2);
                    }
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Log.e(TAG,"开启预览失败");
                    runOnUiThread{
                        setLoadingState(1);
                        TipUtil.showToast(this@PresetPointEditActivity,R.string.something_wrong);
                    }
                }
            })
        }else {
            mCameraP2P!!.connect(cameraId, connectCallBack);
        }


    }

    override fun onPause() {
        super.onPause()
        stopPreview()
    }


    /**
     * Teardown order is stop preview, remove the P2P listener, then disconnect. Results of both
     * calls are ignored, so a failed stop or disconnect leaves no trace.
     */
    private fun stopPreview() {
        if (mCameraP2P != null) {
            mCameraP2P!!.stopPreview(object : OperationDelegateCallBack {
                override fun onSuccess(i: Int, i1: Int, s: String?) {}
                override fun onFailure(i: Int, i1: Int, i2: Int) {}
            })
        }
        if (mCameraP2P != null) {
            mCameraP2P!!.removeOnP2PCameraListener()
        }
        if (mCameraP2P != null) {
            mCameraP2P!!.disconnect(object : OperationDelegateCallBack {
                override fun onSuccess(i: Int, i1: Int, s: String?) {}
                override fun onFailure(i: Int, i1: Int, i2: Int) {}
            })
        }
    }

    /**
     * 0 shows the spinner and loading text, 1 shows the retry button and failure text, 2 shows the
     * video and hides the overlay. Any other value changes nothing. State 2 only hides the
     * container, leaving its children as the previous state set them.
     */
    fun setLoadingState(loadState: Int) {
        when (loadState) {
            0 -> {
                binding.tcvCamera.visibility = View.INVISIBLE
                binding.llCamLoading.visibility = View.VISIBLE
                binding.pbCamLoading.visibility = View.VISIBLE
                binding.ivCamRetry.visibility = View.GONE
                binding.tvLoadingTip.visibility = View.VISIBLE
                binding.tvLoadingTip.text = DeviceApp.getInstance().getText(R.string.camera_status_loading)
            }

            1 -> {
                binding.tcvCamera.visibility = View.INVISIBLE
                binding.llCamLoading.visibility = View.VISIBLE
                binding.pbCamLoading.visibility = View.GONE
                binding.ivCamRetry.visibility = View.VISIBLE
                binding.tvLoadingTip.visibility = View.VISIBLE
                binding.tvLoadingTip.text = DeviceApp.getInstance().getString(R.string.cam_load_fail)
            }

            2 -> {
                 binding.tcvCamera.visibility = View.VISIBLE
                binding.llCamLoading.visibility = View.GONE
            }

            else -> {}
        }
    }



    /**
     * While a pad is held the camera moves in that pad's direction. ACTION_UP and ACTION_CANCEL
     * both clear the highlight and send ptz_stop.
     */
    open class DirectTouchListener(
        var direction: String,
        var tuyaIPCPTZ: com.tuya.smart.android.camera.sdk.api.ITuyaIPCPTZ?,
        var curActivity: PresetPointEditActivity
    ) : View.OnTouchListener {
        /**
         * Returning true for every event consumes the gesture, so this view keeps getting the
         * later UP or CANCEL that sends ptz_stop. ACTION_MOVE and other actions fall through with
         * no effect. Each DOWN sends one ptz_control with this pad's direction.
         */
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    updateDirectionSelect()
                    tuyaIPCPTZ?.publishDps("ptz_control", direction, null)
                }

                MotionEvent.ACTION_UP -> {
                    updateDirectionSelect(false)
                    tuyaIPCPTZ?.publishDps("ptz_stop", true, null)
                }

                MotionEvent.ACTION_CANCEL -> {
                    updateDirectionSelect(false)
                    tuyaIPCPTZ?.publishDps("ptz_stop", true, null)
                }
            }
            return true
        }

        /**
         * With isShow true, only the highlight matching this listener's direction becomes visible
         * and the other three are hidden. With false, all four are hidden.
         */
        private fun updateDirectionSelect(isShow: Boolean = true) {
            curActivity.binding.ivTopSelect.visibility = if (direction == "0" && isShow) View.VISIBLE else View.GONE
            curActivity.binding.ivBottomSelect.visibility = if (direction == "4" && isShow) View.VISIBLE else View.GONE
            curActivity.binding.ivLeftSelect.visibility = if (direction == "6" && isShow) View.VISIBLE else View.GONE
            curActivity.binding.ivRightSelect.visibility = if (direction == "2" && isShow) View.VISIBLE else View.GONE
        }
    }

    override fun needGetHomeDetail(): Boolean {
        return false
    }
}
