/*
 * Keeps the curtain device being calibrated and sends calibration commands to it.
 * setCurCaliCurtain must be called first, because both command methods read the lateinit device
 * and throw if it is unset. startConfirmMaster sends the start action over BLE and emits one
 * result through a coroutine LiveData. sendConfirmMasterCmd runs two set-mode actions one after
 * another in viewModelScope, shows a loading state around them and posts one combined outcome.
 */
package com.valvodor.device.impl.curtain.ui.activity.calibration.cali2.direction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.valvodor.common.net.wrapper.Resource
import com.valvodor.common.viewmodel.BaseViewModel
import com.valvodor.device.control.CmdConnectType
import com.valvodor.device.impl.curtain.device.CalibrationGroupSetModeOneAction
import com.valvodor.device.impl.curtain.device.CalibrationGroupSetModeTwoAction
import com.valvodor.device.impl.curtain.device.CalibrationStartAction
import com.valvodor.device.impl.curtain.device.WoCurtainDevice

import kotlinx.coroutines.launch

class CurtainCaliViewModel : BaseViewModel() {

    private lateinit var woCurtainDevice: WoCurtainDevice

    fun setCurCaliCurtain(device: WoCurtainDevice) {
        woCurtainDevice = device
    }

    /**
     * The mode argument is 1 for auto and 2 otherwise. Success is emitted only when the action
     * exists and its first value is true. A missing action or a false result emits an error with
     * an empty message. The block runs once the result has an active observer.
     */
    fun startConfirmMaster(isAuto: Boolean): LiveData<Resource<Pair<Boolean,Int?>>> {
        return liveData {
            val res = woCurtainDevice.getAction(CalibrationStartAction::class.java)?.invokeSync(
                CmdConnectType.CMD_BLE,
                null,
                0f,
                if (isAuto) {
                    1
                } else {
                    2
                },
                false,
                ""
            )

            if(res != null && res.first == true){
                emit(Resource.success(res))
            }else{
                emit(Resource.error(""))
            }
        }
    }

    fun sendConfirmMasterCmd(isLeft:Boolean): LiveData<Resource<Boolean>> {
        val res = MutableLiveData<Resource<Boolean>>()

        viewModelScope.launch {
            showLoadingState()

            val setModeOneAction = woCurtainDevice.getAction(CalibrationGroupSetModeOneAction::class.java)
            val setModeTwoAction = woCurtainDevice.getAction(CalibrationGroupSetModeTwoAction::class.java)

            // If either lookup returned null, the !! throws inside the coroutine. The second
            // action runs after the first returns, even if the first failed.
            val resOne = setModeOneAction!!.invokeSync(null, null, 0f, 0, isLeft, "")
            val resTwo = setModeTwoAction!!.invokeSync(null, null, 0f, 0, isLeft, "")
            // Both first values must be true; for example, true and false posts an error.
            if (resOne.first == true && resTwo.first == true){
                res.postValue(Resource.success(true))
            }else{
                res.postValue(Resource.error())
            }
            // This line is reached only if nothing above throws.
            hideLoadingState()
        }

        return res
    }

}
