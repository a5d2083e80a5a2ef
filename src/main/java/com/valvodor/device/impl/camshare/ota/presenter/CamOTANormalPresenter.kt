/*
 * Runs a firmware-update screen. checkOTAInfo asks the model for upgrade info, keeps it in
 * upgradeInfoBeanList and picks one of four screens: updating, waiting for wake-up, new version
 * available, or already latest. The model then reports back through the ota* callbacks and
 * onStatusChanged. These update the view and the shared fields currentOTAType, currentProgress and
 * isUpdating. A failure or timeout destroys the model and builds a fresh one with its listeners.
 * Most helpers read upgradeInfoBeanList with !!, so checkOTAInfo must have delivered a list before
 * they run.
 */
package com.valvodor.device.impl.camshare.ota.presenter

import android.content.Context
import android.os.Message
import android.text.TextUtils
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.UserUtil
import com.valvodor.device.impl.camshare.ota.model.CamOTABaseModel
import com.valvodor.device.impl.camshare.ota.model.CamOTANormalModel
import com.valvodor.device.impl.camshare.ota.view.CamOtaUpdateView
import com.valvodor.device.impl.camshare.ota.view.CamOtaView
import com.tuya.smart.activator.ui.kit.utils.getString
import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.android.mvp.bean.Result
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.panel.firmware.utils.FirmwareUtils
import com.tuya.smart.panel.newota.model.OTANormalModel
import com.tuya.smart.panel.newota.view.IUpdateInfoParse
import com.tuya.smart.panel.ota.bean.OTAProgressBean
import com.tuya.smart.panel.ota.enums.OTACheckStatusEnum
import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener

/**
 * Builds its model in init, so the model exists as soon as the presenter does.
 */
open class CamOTANormalPresenter(context: Context, devId: String, view: CamOtaUpdateView) :
        CamOTAPresenter(context, devId, view) {

    private val TAG = CamOTANormalPresenter::class.java.simpleName

    /**
     * Null until checkOTAInfo receives info. The list is a new copy, but its beans are the same
     * objects the model delivered, so status edits here change those beans too.
     */
    protected var upgradeInfoBeanList: MutableList<UpgradeInfoBean>? = null

    protected var isUpdating = false

    /**
     * -1 means no matching entry was found by the lookup that set it.
     */
    protected var currentOTAType: Int = 0

    /**
     * 0 means no progress is known yet. This is what lets updatingUI, showWaitForWakingUI and
     * queryProgress fetch progress from the model.
     */
    @Volatile
    protected var currentProgress = 0

    /**
     * Message code handled in handleMessage and posted by checkUpdate.
     */
    private val handUpdateSuccess = 100

    init {
        // getModel is open, so a subclass's override runs here before the subclass's own fields
        // are set.
        mModel = getModel(context, devId, view)
        mModel?.initListener()
    }

    override fun getModel(context: Context, devId: String, view: CamOtaUpdateView): CamOTABaseModel {
        // The cast only succeeds if this presenter implements CamOtaView.IOTAControlModel;
        // otherwise it throws ClassCastException.
        return CamOTANormalModel(context, mHandler, devId, this as CamOtaView.IOTAControlModel)
    }
    /**
     * With isUpdated true, a list that still has updates skips the new-version branch and shows
     * the already-latest screen instead.
     */
    fun checkOTAInfo(isUpdated: Boolean = false) {
        mModel!!.checkOTAInfo(object : IUpdateInfoParse{
            override fun onError(errorCode: String, error: String) {
                // Errors go through status 10, so they get the same dialog as model errors.
                onStatusChanged(10, -1, mDevId, Result<Any>(errorCode, error))
            }

            override fun onReceivedInfo(list: MutableList<out UpgradeInfoBean>?) {
                upgradeInfoBeanList = list?.toMutableList()
                // The branch order matters: an entry that is updating wins over one waiting for
                // wake-up, which wins over an available update.
                if (FirmwareUtils.isHardwareUpdatingByList(list)) {
                    Logger.d(TAG, "CAM-OTA:正在更新中")
                    currentOTAType = updatingType
                    iView.hideLatestVersionUI()
                    iView.showUpdatingUI()
                    iView.updateIconUI(1)
                    // If no entry has status 2, the type is -1 and updatingUI skips the progress
                    // query.
                    updatingUI(currentOTAType)
                    showNewVersion(upgradeInfoBeanList?.toList())
                } else if (FirmwareUtils.hasHardwareWaitForWaking(list)) {
                    Logger.d(TAG, "CAM-OTA:正在等待被唤醒")
                    currentOTAType = getWaitForWaringType()
                    iView.hideLatestVersionUI()
                    iView.showUpdatingUI()
                    showWaitForWakingUI(currentOTAType)
                } else if (FirmwareUtils.hasHardwareUpdateByList(list) && !isUpdated) {
                    Logger.d(TAG, "CAM-OTA:有新版本")
                    iView.showLatestVersionUI(getLatestVersionTips(upgradeInfoBeanList?.toList()))
                    iView.hideUpdatingUI()
                    iView.showUpdateBtn()
                    showNewVersion(upgradeInfoBeanList?.toList())
                    iView.hideAlreadyNewVersionUI()
                    iView.refreshUpdatingView()
                } else {
                    Logger.d(TAG, "CAM-OTA:已经是最新版本")
                    iView.hideUpdatingUI()
                    iView.hideUpdateBtn()
                    iView.showLatestVersionUI(getLatestVersionTips(upgradeInfoBeanList?.toList()))
                    iView.showAlreadyNewVersionUI()
                }

                // Example: a current version "1.2.3" becomes the code 123. A version with anything
                // but digits and dots makes toInt throw NumberFormatException.
                if (UserUtil.isLogin() && upgradeInfoBeanList != null) {
                    val curVersion = getCurVersion(upgradeInfoBeanList?.toList()!!)
                    if (!TextUtils.isEmpty(curVersion)) {
                        val versionCode = curVersion.replace(".", "").toInt()
                        iView.updateVersion(versionCode)
                    }
                }
            }

        })
    }
    override fun onStatusChanged(otaStatus: Int, otaType: Int, devId: String, obj: Any?) {
        super.onStatusChanged(otaStatus, otaType, devId, obj)
        when (otaStatus) {
            10 -> {
                // Throws ClassCastException if a status-10 caller passes anything but a Result.
                obj as Result<*>
                Logger.d(TAG, "摄像头升级：错误-error= ${obj.error}")
                iView.showOperationButton()
                iView.setOperationButtonText(mContext.getString(R.string.ota_upgrade))
                // Both listener methods return true, so either button simply closes the dialog.
                iView.showDialog("", obj.error, "", mContext.getString(com.tuya.smart.bleota.R.string.ota_I_know),
                        object : BooleanConfirmAndCancelListener {
                            override fun onCancel(o: Any): Boolean = true

                            override fun onConfirm(o: Any): Boolean = true
                        })
            }
            11 -> {
                //超时
                Logger.d(TAG, "摄像头升级：超时")
                otaTimeOut()
            }
        }
    }

    /**
     * Same reset as otaFailed, but with the timeout message. isUpdating is cleared so the next
     * progress event rebuilds the updating UI.
     */
    fun otaTimeOut() {
        isUpdating = false
        iView.showFailUI(getString(com.tuya.smart.bleota.R.string.ota_upgrade_timeout))
        iView.setOTAStatus(2)
        createModel()
    }

    override fun otaStart(otaType: Int, devId: String?, obj: Any?) {
        Logger.d(TAG, "摄像头升级：开始-otaType= $otaType-devId = $devId-obj = $obj")
        // Takes the first entry with status 1. The type passed in by the caller is only logged.
        currentOTAType = getFirstNewVersionType(upgradeInfoBeanList)
        // Called without a type, so no progress query is made.
        updatingUI()
        iView.updateIconUI(1)
        iView.setOTAStatus(5)
    }

    override fun otaProgress(otaType: Int, devId: String?, obj: Any?) {
        // The model must pass an Int here, or the cast throws.
        currentProgress = obj as Int
        currentOTAType = otaType
        Logger.d(TAG, "摄像头升级：进度-otaType= $otaType-devId = $devId-Progress = $currentProgress")
        // Only the first progress event after a reset rebuilds the updating UI. Later events just
        // move the bar.
        if (!isUpdating && upgradeInfoBeanList != null) {
            updatingUI(otaType)
        }
        isUpdating = true
        iView.setOTAStatus(1)
        iView.setCurrentProgress(currentProgress)
        iView.onStatusChanged(1)
    }

    override fun otaFailed(otaType: Int, devId: String?, obj: Any?) {
        Logger.d(TAG, "摄像头升级：失败-otaType= $otaType-devId = $devId-obj = $obj")
        isUpdating = false
        iView.showFailUI(getString(R.string.firmware_upgrade_fail_wifi))
        iView.setOTAStatus(2)
        createModel()
    }

    /**
     * The old model is destroyed before its replacement is built, so two models never hold
     * listeners at once.
     */
    private fun createModel() {
        destroyModel()
        mModel = getModel(mContext, mDevId, iView)
        mModel!!.initListener()
    }

    /**
     * The bar goes to 100 even when the list is null or no version is found. In those cases
     * showSuccessUI is never called.
     */
    override fun otaSuccess(otaType: Int, devId: String?, obj: Any?) {
        Logger.d(TAG, "摄像头升级：成功-otaType= $otaType-devId = $devId-obj = $obj")
        iView.setOTAStatus(3)
        iView.setCurrentProgress(100)
        isUpdating = false
        upgradeInfoBeanList?.let {
            val newVersion = getNewVersion(it.toList(), false)
            if (!TextUtils.isEmpty(newVersion)) {
                val versionCode = newVersion.replace(".", "").toInt()
                iView.showSuccessUI(versionCode)
            }
        }
    }

    override fun otaWaitWaking(otaType: Int, devId: String?, obj: Any?) {
        currentOTAType = otaType
        checkIfNeedChangeToWaitingStatus(otaType)
        iView.setOTAStatus(5)
        // canKeepAlive looks only at the first entry, so the wake-up screen appears only when that
        // entry's devType is 1.
        if (!canKeepAlive()) {
            showWaitForWakingUI(otaType)
        }
        iView.onStatusChanged(5)
    }

    /**
     * Throws if no entry has this type. The list must already be loaded.
     */
    private fun checkIfNeedChangeToWaitingStatus(otaType: Int) {
        val infoBean = getInfoByType(otaType)!!
        // The lookup stops at the first bean of this type, but the rewrite below changes every
        // bean of that type.
        if (infoBean.upgradeStatus != OTACheckStatusEnum.WAIT_FOR_WAKING.type) {
            upgradeInfoBeanList!!.forEach { bean ->
                if (bean.type == otaType) {
                    bean.upgradeStatus = OTACheckStatusEnum.WAIT_FOR_WAKING.type
                }
            }
        }
    }

    /**
     * The success message shows the same UI as otaSuccess, and the message is still passed to
     * super afterwards.
     */
    override fun handleMessage(msg: Message): Boolean {
        return if (msg.what == handUpdateSuccess) {
            upgradeInfoBeanList?.let {
                val newVersion = getNewVersion(it.toList(), false)
                if (!TextUtils.isEmpty(newVersion)) {
                    val versionCode = newVersion.replace(".", "").toInt()
                    iView.showSuccessUI(versionCode)
                }
            }
            super.handleMessage(msg)
        } else super.handleMessage(msg)
    }

    /**
     * With an update pending, switches to the updating UI. Otherwise it reports success through
     * the handler after 100 ms.
     */
    private fun checkUpdate() {
        if (FirmwareUtils.hasHardwareUpdateByList(upgradeInfoBeanList)) {
            currentOTAType = getFirstNewVersionType(upgradeInfoBeanList)
            updatingUI()
        } else {
            mHandler.sendEmptyMessageDelayed(handUpdateSuccess, 100)
        }
    }

    /**
     * Removes only the first entry of the given type. A null or empty list is left alone.
     */
    private fun removeHasUpdated(otaType: Int) {
        upgradeInfoBeanList?.let {
            if (it.size != 0) {
                val iter = it.iterator()
                while (iter.hasNext()) {
                    val bean = iter.next()
                    if (bean.type == otaType) {
                        iter.remove()
                        break
                    }
                }
            }
        }
    }

    fun showNewVersion(list: List<UpgradeInfoBean>?) {
        list?.let {
            val newVersion = getNewVersion(it, false)
            // A list with no version at all shows just " V".
            iView.setNewVersion(" V$newVersion")
            showBaseUpdateDesc()
        }
    }

    private fun getNewVersion(list: List<UpgradeInfoBean>, isUpdating: Boolean): String {
        var newVersion = ""
        var fallbackVersion = ""
        // A status match wins over the catch-all; within each, the last match in list order
        // wins. An empty list gives "".
        list.forEach { infoBean ->
            if (infoBean.upgradeStatus == 1 && !isUpdating) {
                newVersion = infoBean.version
            } else if (infoBean.upgradeStatus == 2 && isUpdating) {
                newVersion = infoBean.version
            } else if (infoBean.version != null) {
                fallbackVersion = infoBean.version
            }
        }
        // Example with isUpdating false: entries [status 1 "2.0", status 0 "1.0"] give "2.0". With
        // [status 0 "1.0"] the fallback gives "1.0".
        return if (TextUtils.isEmpty(newVersion)) fallbackVersion else newVersion
    }

    /**
     * Returns the current version of the last entry, or "" for an empty list.
     */
    private fun getCurVersion(list: List<UpgradeInfoBean>): String {
        var version = ""
        list.forEach { infoBean ->
            version = infoBean.currentVersion
        }
        return version
    }


    fun updatingUI() {
        updatingUI(-1)
    }

    /**
     * Always resets the bar to 0. Progress is fetched only when a type is given and no progress
     * has been recorded yet.
     */
    fun updatingUI(otaType: Int) {
        showBaseUpdatingUI()
        iView.setCurrentProgress(0)
        if (otaType != -1 && currentProgress == 0) {
            queryProgress(otaType)
        }
    }

    /**
     * Uses the description of the first entry matching currentOTAType. If none matches, the
     * description is set to "".
     */
    protected fun showBaseUpdateDesc() {
        var desc: String = ""
        upgradeInfoBeanList!!.apply {
            for (info in this) {
                if (info.type == currentOTAType) {
                    desc = info.desc
                    info.upgradingDesc!!
                    break
                }
            }
        }
        iView.setDescription(desc)
    }

    protected fun showBaseUpdatingUI() {
        iView.showProgressBar()
        iView.hideOperationButton()
        iView.setOTAStatus(1)
    }

    /**
     * The description comes from currentOTAType, while the progress query uses the otaType
     * argument. Callers set the two to the same value first.
     */
    private fun showWaitForWakingUI(otaType: Int) {
        iView.showProgressBar()
        iView.showOperationButton()
        iView.setOperationButtonText(mContext.getString(com.tuya.sdk.log.R.string.cancel))
        var desc: String = ""
        upgradeInfoBeanList!!.apply {
            for (info in this) {
                if (info.type == currentOTAType) {
                    desc = info.waitingDesc
                    break
                }
            }
        }
        iView.setDescription(desc)
        iView.setOTAStatus(5)
        val info = getInfoByType(currentOTAType)
        if (info != null) {
            getTips(1, info)
        }
        iView.setCurrentProgress(0)
        if (otaType != -1 && currentProgress == 0) {
            queryProgress(otaType)
        }
    }


    /**
     * -1 when the list is null, empty or has no entry with status 1.
     */
    fun getFirstNewVersionType(list: List<UpgradeInfoBean>?): Int {
        if (list != null && !list.isEmpty()) {
            list.forEach { infoBean ->
                if (infoBean.upgradeStatus == 1) {
                    return infoBean.type
                }
            }
        }
        return -1
    }

    /**
     * Returns the version of the first entry whose status is 1, 2 or 5, in list order.
     */
    protected val singleVerion: String
        get() {
            for (infoBean in upgradeInfoBeanList!!) {
                if (infoBean.upgradeStatus == 1 || infoBean.upgradeStatus == 2 || infoBean.upgradeStatus == 5) {
                    return infoBean.version
                }
            }
            return ""
        }

    /**
     * Read by checkOTAInfo to pick the entry being updated. It throws if the list is still null.
     */
    val updatingType: Int
        get() {
            for (infoBean in upgradeInfoBeanList!!) {
                if (infoBean.upgradeStatus == 2) {
                    return infoBean.type
                }
            }
            return -1
        }

    /**
     * Models other than CamOTANormalModel get no query. On success the reply is used only if no
     * progress arrived in the meantime, so a late answer does not overwrite live progress.
     */
    private fun queryProgress(type: Int) {
        when (mModel) {
            is CamOTANormalModel -> {
                (mModel as CamOTANormalModel).queryOTAProgress(type, object : ITuyaResultCallback<OTAProgressBean> {
                    override fun onSuccess(result: OTAProgressBean) {
                        if (currentProgress == 0) {
                            iView.setCurrentProgress(result.progress)
                            currentProgress = result.progress
                        }
                    }

                    override fun onError(code: String, error: String) {
                        // A failed query shows the status-10 dialog. It then hides the operation
                        // button that the dialog path had just shown.
                        onStatusChanged(10, -1, mDevId, Result<Any>(code, error))
                        iView.hideOperationButton()
                    }
                })
            }
        }
    }


    /**
     * Does nothing if the model was destroyed and not rebuilt.
     */
    override fun confirm() {
        mModel?.startOTA()
    }

    open val isForceUpdate: Boolean
        get() = upgradeInfoBeanList?.let { FirmwareUtils.isHardwareForceByList(it) } ?: false

    /**
     * Joins the tips of every entry with status 1 or 2, in list order.
     */
    protected fun getUpdateTips(total: Int, list: List<UpgradeInfoBean>): String {
        val sb: StringBuilder = StringBuilder()
        for (infoBean in list) {
            if (infoBean.upgradeStatus == 1 || infoBean.upgradeStatus == 2) {
                sb.append(getTips(total, infoBean))
            }
        }
        return sb.toString()
    }

    /**
     * Example: total 2, typeDesc "X" and version "1.2" give "X " + new-version text + ":V1.2\n" +
     * desc + "\n". With a total of 1, the version is left out.
     */
    protected fun getTips(total: Int, upgradeInfoBean: UpgradeInfoBean): String {
        val ota: StringBuilder = StringBuilder()
        ota.append(upgradeInfoBean.typeDesc + " ")
        ota.append(mContext.getString(R.string.ota_new_version))
        ota.append(":")
        if (total > 1) {
            ota.append("V")
            ota.append(upgradeInfoBean.version)
        }
        ota.append("\n").append(upgradeInfoBean.desc).append("\n")
        return ota.toString()
    }

    /**
     * Returns the first entry of the given type, or null. It throws if the list was never loaded.
     */
    protected fun getInfoByType(type: Int): UpgradeInfoBean? {
        for (infoBean in upgradeInfoBeanList!!) {
            if (infoBean.type == type) {
                return infoBean
            }
        }
        return null
    }

    /**
     * When there is more than one entry, only the first entry's version is used: ["1.0", "2.0"]
     * gives "V1.0". An empty list gives "".
     */
    private fun getLatestVersionTips(list: List<UpgradeInfoBean>?): String {
        if (list == null) {
            return ""
        }
        val size = list.size
        val sb = StringBuilder()
        if (size > 1) {
            for (infoBean in list) {
                sb.append("V")
                sb.append(infoBean.currentVersion)
                return sb.toString()
            }
        } else if (size == 1) {
            sb.append("V")
            sb.append(list[0].currentVersion)
        }
        return sb.toString()
    }

    // Only the first entry decides
    fun canControl(): Boolean {
        if (upgradeInfoBeanList != null) {
            for (infoBean in upgradeInfoBeanList!!) {
                return infoBean.controlType != 0
            }
        }
        return false
    }

    /**
     * Only the first entry decides. The result is false for a null or empty list.
     */
    fun canKeepAlive(): Boolean {
        if (upgradeInfoBeanList != null) {
            for (infoBean in upgradeInfoBeanList!!) {
                return infoBean.devType != 1
            }
        }
        return false
    }

    /**
     * Acts only when the model is an OTANormalModel. It cancels the type of the first entry with
     * status 5, or -1 if there is none.
     */
    open fun cancelUpgrade() {
        when (val model: Any? = mModel) {
            is OTANormalModel -> {
                model.cancelFirmwareUpgrade(getWaitForWaringType())
            }
        }
    }

    private fun getWaitForWaringType(): Int {
        for (infoBean in upgradeInfoBeanList!!) {
            if (infoBean.upgradeStatus == 5) {
                return infoBean.type
            }
        }
        return -1
    }

    /**
     * Runs super first, then releases the model.
     */
    override fun onDestroy() {
        super.onDestroy()
        destroyModel()
    }

    /**
     * Both branches call onDestroy. Setting mModel to null afterwards makes a second call a no-op.
     */
    protected fun destroyModel() {
        mModel?.let {
            if (mModel is CamOTANormalModel) {
                (mModel as CamOTANormalModel).onDestroy()
            } else mModel?.onDestroy()
            mModel = null
        }
    }
}
