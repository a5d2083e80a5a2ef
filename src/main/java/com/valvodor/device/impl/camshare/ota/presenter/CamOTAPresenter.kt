/*
 * Drives a camera firmware upgrade screen. The model reports upgrade status codes through
 * onStatusChanged, and this class routes them to abstract hooks that a subclass implements.
 * Handler messages deliver cancel results and a timeout for the signal query. Before an upgrade,
 * checkWifiSignal asks the model for Wi-Fi strength and reaches confirm either directly or after a
 * warning dialog. countDownLatch, which is assigned outside this class, gates the timeout: while
 * its count is above zero, the timeout counts it down and calls confirm itself.
 */
package com.valvodor.device.impl.camshare.ota.presenter

import android.content.Context
import android.os.Message

import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.camshare.ota.model.CamOTABaseModel
import com.valvodor.device.impl.camshare.ota.view.CamOtaUpdateView
import com.valvodor.device.impl.camshare.ota.view.CamOtaView
import com.tuya.sdk.log.R
import com.tuya.smart.android.common.utils.L
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.sdk.api.ITuyaDataCallback
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.tuya.smart.utils.ActivityStackUtil

import java.util.concurrent.CountDownLatch

abstract class CamOTAPresenter(context: Context, devId: String, view: CamOtaUpdateView) : BasePresenter(),
    CamOtaView.IOTAControlModel {
    private val TAG = CamOTAPresenter::class.java.simpleName
    protected var mContext: Context = context
    protected var mDevId: String = devId
    protected var iView: CamOtaUpdateView = view
    /**
     * getModel runs while this base constructor runs, so an override executes before the
     * subclass's own properties are initialised.
     */
    protected var mModel: CamOTABaseModel? = getModel(context, devId, view)
    /**
     * While this stays null, the timeout branch in handleMessage does nothing, because the missing
     * count falls back to 0.
     */
    protected var countDownLatch: CountDownLatch? = null
    /**
     * These values are used as msg.what codes; handleMessage matches the query code by its literal
     * 100.
     */
    companion object {
        const val OTA_CANCEL_FAILED = 18
        const val OTA_CANCEL_SUCCESS = 19
        const val OTA_QUERY_RSSI = 100
    }

    abstract fun getModel(context: Context, devId: String, view: CamOtaUpdateView): CamOTABaseModel

    /**
     * Codes 0 to 3 map to start, progress, failed and success, and 5 maps to waiting for the
     * device to wake. Any other code is only logged.
     */
    override fun onStatusChanged(otaStatus: Int, otaType: Int, devId: String, obj: Any?) {
        when (otaStatus) {
            0 -> {
                otaStart(otaType, devId, obj);
            }
            1 -> {
                otaProgress(otaType, devId, obj)
            }
            2 -> {
                otaFailed(otaType, devId, obj)
            }
            3 -> {
                otaSuccess(otaType, devId, obj)
            }
            //摄像头升级：等待设备唤醒
            5 -> {
                Logger.d(TAG, "摄像头升级：otaWaitWaking")
                otaWaitWaking(otaType, devId, obj)
            }
            // Status 4 is logged and reaches no hook.
            4 -> {
                Logger.d(TAG, "摄像头升级：4")
            }
            else -> {
                Logger.d(TAG, "摄像头升级：错误-otaStatus= $otaStatus")
            }
        }
    }

    abstract fun otaStart(otaType: Int, devId: String?, obj: Any?)

    abstract fun otaProgress(otaType: Int, devId: String?, obj: Any?)

    abstract fun otaWaitWaking(otaType: Int, devId: String?, obj: Any?)

    abstract fun otaFailed(otaType: Int, devId: String?, obj: Any?)

    abstract fun otaSuccess(otaType: Int, devId: String?, obj: Any?)


    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            //信号查询未返回时直接继续升级
            100 -> {
                L.d(TAG, "OTA_QUERY_RSSI")
                // Example: a latch with count 1 is counted down to 0 and the upgrade goes on. A
                // second timeout message then sees 0 and is ignored, so confirm runs once per open
                // latch.
                if(countDownLatch?.count?:0 > 0){
                    L.d(TAG, "not received signal")
                    countDownLatch?.countDown()
                    iView.hideLoadingView()
                    confirm()
                }
            }
            //处理摄像头升级取消响应结果
            CamOTAPresenter.OTA_CANCEL_FAILED -> {
                // This cast requires the sender to put a Result in msg.obj; its error text is
                // shown with only a confirm button.
                val result = msg.obj as Result<Any>
                iView.showDialog("", result.error, "", mContext.getString(R.string.Confirm), object : BooleanConfirmAndCancelListener {
                    override fun onConfirm(data: Any): Boolean {
                        return true;
                    }

                    override fun onCancel(data: Any): Boolean {
                        return false;
                    }
                })
            }
            CamOTAPresenter.OTA_CANCEL_SUCCESS -> {
                iView.refreshPage()
            }
        }
        // Every branch falls through to here, so this method always reports the message as not
        // handled.
        return super.handleMessage(msg)
    }

    fun checkWifiSignal() {
        mModel!!.queryWifiSignal(object : ITuyaDataCallback<Boolean> {
            override fun onSuccess(result: Boolean?) {
                //result为null时不强制限制wifi信号强度
                if (result == null || (result && moduleCheckSupport())) {
                    iView.hideLoadingView()
                    confirm()
                } else {
                    iView.showDialog("", mContext.getString(com.tuya.smart.bleota.R.string.ota_wifi_signal_weak_tips), mContext.getString(com.tuya.smart.bleota.R.string.ota_I_know), mContext.getString(com.tuya.smart.bleota.R.string.ota_still_update), object : BooleanConfirmAndCancelListener {
                        override fun onConfirm(data: Any): Boolean {
                            iView.hideLoadingView()
                            confirm()
                            return true;
                        }

                        // Declining puts the screen back in its idle state with the upgrade button
                        // visible, and confirm is not called.
                        override fun onCancel(data: Any): Boolean {
                            iView.hideLoadingView()
                            iView.showOperationButton()
                            iView.setOperationButtonText(mContext.getString(cn.valvodor.milebex.R.string.ota_upgrade))
                            return true;
                        }
                    })
                }
            }

            // A failed query never starts the upgrade. It restores the button and shows the error
            // message.
            override fun onError(errorCode: String, errorMessage: String) {
                //信号检查失败，仅做提示
                iView.hideLoadingView()
                iView.showOperationButton()
                iView.setOperationButtonText(mContext.getString(cn.valvodor.milebex.R.string.ota_upgrade))
                //弹出一个提示，需要点一个确定或取消
                iView.showDialog("", errorMessage, "", mContext.getString(com.tuya.smart.bleota.R.string.ota_I_know), object : BooleanConfirmAndCancelListener {
                    override fun onConfirm(data: Any): Boolean {
                        return true;
                    }

                    override fun onCancel(data: Any): Boolean {
                        return true
                    }
                })
            }

        })
    }

    /**
     * This hook is reached once the signal check allows the upgrade to go on, and it does nothing
     * here.
     */
    open fun confirm() {

    }

    fun moduleCheckSupport(): Boolean {
        return true
    }

    /**
     * Compares against the foreground activity's fully qualified class name. With no foreground
     * activity, the result is false.
     */
    fun isForeground(context: Context, className: String): Boolean {
        var isForeground = false
        if (ActivityStackUtil.getForeActivity()?.javaClass?.name == className) isForeground = true
        return isForeground
    }

    /**
     * Clearing the latch after the handler is destroyed keeps any later timeout check at count 0.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownLatch = null
    }

}
