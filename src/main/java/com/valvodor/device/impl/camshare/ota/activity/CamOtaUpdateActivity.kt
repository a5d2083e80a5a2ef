/*
 * Runs a camera firmware-update screen. initPresenter creates a CamOTANormalPresenter and asks it
 * for OTA info at once, and the presenter reports back through the view methods. Each confirmation
 * dialog is tracked in dismissDialogMap until it is dismissed. A dialog built while the activity
 * is not in the foreground is hidden at once and parked in dialogMap, then shown again on the next
 * onResume. The operation button starts or cancels an upgrade depending on mOTAStatus, and the
 * methods that use the presenter with !! need initPresenter to have run first.
 */
package com.valvodor.device.impl.camshare.ota.activity

import android.app.Dialog
import android.text.TextUtils
import cn.valvodor.milebex.R
import com.valvodor.common.util.FakeProgressUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.impl.camshare.ota.presenter.CamOTANormalPresenter
import com.valvodor.device.impl.camshare.ota.view.CamOtaUpdateView
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils
import com.tuya.sdk.log.R as LogR
import com.tuya.smart.bleota.R as OtaR
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

@Route(path = RoutePath.deviceCamOtaNormal)
class CamOtaUpdateActivity : CamBaseOtaUpdateActivity() {
    /**
     * Null until initPresenter runs; isForceUpdate, isControl, the upgrade dialog,
     * dismissAllDialog and onDestroy all dereference it with !!.
     */
    var otaNormalPresenter: CamOTANormalPresenter? = null
    /**
     * Holds dialogs that were hidden because the activity was in the background. The key is the
     * creation time in milliseconds, so two dialogs parked in the same millisecond share a key and
     * only the later one is kept.
     */
    var dialogMap = HashMap<String, Dialog>()
    /**
     * Holds the dialogs that are currently open. Each dialog's dismiss listener removes its own
     * entry.
     */
    protected var dismissDialogMap = HashMap<String, Dialog>()
    /**
     * Stays true only until the first onResume; every later resume closes the tracked dialogs and
     * recreates the activity.
     */
    private var isFirstRequest = true

    override fun initPresenter() {
        super.initPresenter()
        otaNormalPresenter = CamOTANormalPresenter(this, cameraId, this as CamOtaUpdateView)
        // The presenter asks for OTA info right after it is constructed.
        otaNormalPresenter!!.checkOTAInfo()
    }

    /**
     * Shows a single-button notice. Confirming asks the presenter for OTA info again, and onCancel
     * returns false.
     */
    override fun showDialog(title: String, tips: String) {
        val activity = this
        // The dialog work is posted to the UI thread, so this method can be called from any
        // thread.
        runOnUiThread(Runnable {
            if (!activity.isFinishing) {
                val dialog = FamilyDialogUtils.showConfirmAndCancelDialog(
                    activity, title, tips,
                    activity.getString(OtaR.string.ota_I_know), "", false,
                    object : BooleanConfirmAndCancelListener {
                        override fun onConfirm(o: Any): Boolean {
                            if (otaNormalPresenter != null)
                                otaNormalPresenter!!.checkOTAInfo()
                            return true
                        }

                        override fun onCancel(o: Any): Boolean {
                            return false
                        }
                    })
                // The listener does not know the timestamp key, so it finds the key by searching
                // the map's values; findKey returns "" when no entry matches.
                dialog.setOnDismissListener { dialog1 ->
                    if (dismissDialogMap.containsValue(dialog)) {
                        val key = findKey(dismissDialogMap, dialog)
                        if (!TextUtils.isEmpty(key)) {
                            dismissDialogMap.remove(key)
                        }
                    }
                }
                dismissDialogMap[System.currentTimeMillis().toString() + ""] = dialog
                val nameKey = activity.javaClass.name
                var isForeGround: Boolean? = null
                try {
                    // Looking up the activity's own class by name gives back the same name. A
                    // ClassNotFoundException is caught and ignored, and the dialog then stays
                    // open.
                    val mainClass = Class.forName(nameKey)
                    if (otaNormalPresenter != null) {
                        isForeGround = otaNormalPresenter!!.isForeground(activity, mainClass.name)
                    }
                    // isForeGround stays null when there is no presenter, and null does not count
                    // as background, so the dialog stays visible.
                    if (isForeGround == false) {
                        // dismiss fires the listener above, which drops the dialog from
                        // dismissDialogMap; the dialog is then parked for handleDialog to show
                        // again.
                        dialog.dismiss()
                        dialogMap[System.currentTimeMillis().toString() + ""] = dialog //存放etAlertDialog
                    }
                } catch (e: ClassNotFoundException) {
                }
            }
        })
    }

    override fun showDialog(
        title: String,
        tips: String,
        listener: BooleanConfirmAndCancelListener
    ) {
        val i = getString(OtaR.string.ota_I_know)
        val s = ""
        showDialog(title, tips, s, i, listener)
    }

    override fun showDialog(
        title: String,
        tips: String,
        cancel: String,
        confirm: String,
        listener: BooleanConfirmAndCancelListener
    ) {
        val activity = this
        runOnUiThread(Runnable {
            // Unlike the two-argument overload, this one also skips the dialog once the activity
            // is destroyed.
            if (!activity.isFinishing && !activity.isDestroyed) {
                val dialog = FamilyDialogUtils.showConfirmAndCancelDialog(
                    activity, title, tips,
                     confirm, cancel, false,  listener
                )
                dialog.setOnDismissListener { dialog1 ->
                    if (dismissDialogMap.containsValue(dialog)) {
                        val key = findKey(dismissDialogMap, dialog)
                        if (!TextUtils.isEmpty(key)) {
                            dismissDialogMap.remove(key)
                        }
                    }
                }
                dismissDialogMap[System.currentTimeMillis().toString() + ""] = dialog
                val nameKey = activity.javaClass.name
                var isForeGround: Boolean? = null
                try {
                    val mainClass = Class.forName(nameKey)
                    if (otaNormalPresenter != null) {
                        isForeGround = otaNormalPresenter!!.isForeground(activity, mainClass.name)
                    }
                    if (isForeGround == false) {
                        dialog.dismiss()
                        dialogMap[System.currentTimeMillis().toString() + ""] = dialog //存放etAlertDialog
                    }
                } catch (e: ClassNotFoundException) {
                }
            }
        })
    }

    override fun setOTAStatus(status: Int) {
        mOTAStatus = status
    }

    override fun isForceUpdate(): Boolean {
       return  otaNormalPresenter!!.isForceUpdate
    }

    override fun isControl(): Boolean {
        return  otaNormalPresenter!!.canControl()
    }

    override fun isUpdating(): Boolean {
        // Status 1 is the only value treated as updating, and it decides what the operation button
        // does.
        return mOTAStatus == 1
    }

    override fun onOperationButtonClick() {
        // While updating, the operation button leads to the cancel-upgrade confirmation;
        // otherwise it leads to the upgrade confirmation.
        if (isUpdating()) onCancelButtonClick() else onUpgradeButtonClick()
    }

    private fun onUpgradeButtonClick() {
        val content: String
        // When the presenter cannot keep alive, the inactivity warning is shown; otherwise the
        // text depends on canControl.
        if (otaNormalPresenter!!.canKeepAlive() == false) {
            content = getString(OtaR.string.ota_update_inactivite_warning_txt)
        } else {
            if (otaNormalPresenter!!.canControl() == true) {
                content = getString(OtaR.string.ota_update_warning_text_can_control)
            } else {
                content = getString(OtaR.string.ota_update_warning_txt)
            }
        }
        showDialog(
            getString(R.string.ota_update_warning), content,
            getString(LogR.string.cancel),
            getString(R.string.ota_update_begin),
            object : BooleanConfirmAndCancelListener {
                override fun onCancel(p0: Any?): Boolean {
                    return true
                }

                override fun onConfirm(p0: Any?): Boolean {
                    startOTA()
                    return true
                }
            }
        )
    }

    override fun setOperationButtonText(operationButtonText: String) {
    }


    protected fun onCancelButtonClick() {
        showDialog(
            getString(OtaR.string.ota_update_confirm_cancel_title),
            getString(OtaR.string.ota_update_confirm_cancel_content),
            getString(LogR.string.cancel),
            getString(LogR.string.Confirm),
            object : BooleanConfirmAndCancelListener {
                override fun onCancel(p0: Any?): Boolean {
                    return true
                }

                override fun onConfirm(p0: Any?): Boolean {
                    otaNormalPresenter?.cancelUpgrade()
                    return true
                }
            }
        )
    }

    override fun startOTA() {
        // Cameras listed in DeviceType.oscCameras are woken before the presenter confirms the
        // upgrade.
        if (DeviceType.oscCameras.contains(deviceType)) {
            ShareCamUtil.startWakeCam(cameraId)
        }
        otaNormalPresenter?.confirm()
        // Each value reported by FakeProgressUtil is passed to setCurrentProgress.
        FakeProgressUtil.startFakeProgress {
            setCurrentProgress(it)
        }
    }

    override fun onStatusChanged(status: Int) {
        // Statuses 1 and 5 close the tracked dialogs, and only when the activity is in the
        // foreground.
        if (status == 1 || status == 5) {
            dismissAllDialog()
        }
    }

    /**
     * 关闭所有弹窗
     */
    private fun dismissAllDialog() {
        // Nothing is closed while the activity is in the background; those dialogs are handled
        // through dialogMap instead.
        if (otaNormalPresenter!!.isForeground(this, javaClass.name)&&dismissDialogMap.isNotEmpty()) {
            for ((_, value) in dismissDialogMap) {
                value.dismiss()
            }
        }
    }

    /**
     * Searches the map linearly by dialog equality and returns the first matching key, or "" if
     * none matches.
     */
    private fun findKey(map: Map<String, Dialog>, dialog: Dialog): String {
        for ((key, value) in map) {
            if (value == dialog) {
                return key
            }
        }
        return ""
    }

    override fun finishActivity() {
        // Only destroys the presenter; this method does not finish the activity itself.
        otaNormalPresenter!!.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Shows again any dialogs that were hidden while the activity was in the background.
        if (dialogMap.isNotEmpty()) {
            handleDialog()
        }
        if (isFirstRequest) {
            isFirstRequest = false
        } else {
            dismissAllDialog()
            // On every resume after the first, the open dialogs are closed and the activity is
            // rebuilt with recreate.
            recreate()
        }
    }

    /**
     * 弹升级窗
     */
    private fun handleDialog() {
        // Removing through the iterator empties dialogMap as it is walked, so each parked dialog
        // is shown once.
        val iterator = dialogMap.entries.iterator()
        while (iterator.hasNext()) {
            iterator.next().value.show()
            iterator.remove()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter when the activity is destroyed.
        otaNormalPresenter!!.onDestroy()
    }
}
