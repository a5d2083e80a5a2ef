/*
 * Classifies an unbind-status reply by exact status string and turns it into an error message
 * resource.
 */
package com.valvodor.user.ui.feedback.data

import cn.valvodor.milebex.R
import com.valvodor.common.ext.resIdToString

/**
 * Response for querying unbind status
 */
data class QueryUnbindStatusResp(
  val unBindStatus: String?,
  val requestID:String?,
  val errorCode: Int?,
) {
  /**
   * A null status makes all three checks false.
   */
  fun isUnbinding():Boolean{
    return unBindStatus == "unbinding"
  }
  fun isFailed():Boolean{
    return unBindStatus == "failed"
  }
  fun isSuccess():Boolean{
    return unBindStatus == "success"
  }
  fun getErrorText():String{
    // An unbinding status wins over any error code, giving note2.
    if(isUnbinding()){
      return resIdToString(R.string.device_unbind_failed_note2)
    }else {
      // Only 1001 and 1003 leave the note2 default; a null code also gives note2.
      return when (errorCode) {
        1001 -> resIdToString(R.string.device_unbind_failed_note1)
        1002 -> resIdToString(R.string.device_unbind_failed_note2)
        1003 -> resIdToString(R.string.device_unbind_failed_note3)
        else -> resIdToString(R.string.device_unbind_failed_note2)
      }
    }
  }
}
