/*
 * Declares what a camera firmware-update screen must offer to the code driving it: text setters,
 * progress control, show and hide pairs for the start, updating, success, failure, timeout and
 * latest-version states, button control, closing the screen and three dialog forms. The interface
 * holds no state, so what is visible depends only on the order in which an implementation receives
 * these calls.
 */
package com.valvodor.device.impl.camshare.ota.view

import com.tuya.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener

interface CamOtaUpdateView {

    fun setDescription(description: String)

    /**
     * Takes a nullable version, so implementations must cope with a missing value.
     */
    fun setNewVersion(newVersion: String?)

    fun setNotUpdateTipText(notUpdateTipText: String)

    fun onStatusChanged(status: Int)

    fun refreshUpdatingView()

    fun setOTAStatus(status:Int)

    fun hideAlreadyNewVersionUI()

    fun showSuccessUI(versionInt: Int)

    fun showTimeOutUI()

    fun showLoadingView()

    fun refreshPage()

    fun setOperationButtonText(operationButtonText: String)

    fun hideLoadingView()

    fun showUpdatingUI()

    fun setCurrentProgress(currentProgress:Int)

    fun hideProgressBar()

    fun showProgressBar()

    fun showFailUI(failTip:String)

    fun hideUpdatingUI()

    fun showLatestVersionUI(tip: String)

    fun showStartUI()

    fun hideLatestVersionUI()

    fun showAlreadyNewVersionUI()

    fun updateVersion(versionInt: Int)

    fun setShowNotUpdateTip()

    fun updateIconUI(updateStatus: Int)

    fun showDialog(title:String,tips:String)

    fun showOperationButton()

    fun hideOperationButton()

    fun setUpdateBtnUnClick()

    fun hideUpdateBtn()

    fun finishActivity()

    fun showUpdateBtn()

    fun showDialog(title:String, tips:String, listener: BooleanConfirmAndCancelListener)

    /**
     * Also takes the cancel and confirm button labels; the two shorter forms leave those labels to
     * the implementation.
     */
    fun showDialog(title:String, tips:String,cancel :String,confirm :String,listener: BooleanConfirmAndCancelListener)
}
