/*
 * Wraps one camera message with a selection flag that starts unselected.
 */
package com.valvodor.device.impl.camshare.bean

import com.tuya.smart.ipc.messagecenter.bean.CameraMessageBean

class CamMessageListBean {
    var isSelect = false
    var camTyMessageBean = CameraMessageBean()
}
