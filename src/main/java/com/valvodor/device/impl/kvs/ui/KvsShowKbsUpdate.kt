/*
 * Shows the given kbs text in both tvKbsShow and the camera view, keeping the two displays in
 * step.
 */
package com.valvodor.device.impl.kvs.ui

//更新kbs显示
internal fun KvsShowActivity.updateKbsText(kbsStr: String) {
    binding.tvKbsShow.text = kbsStr
    binding.vCameraVpView.setKbsShow(kbsStr)
}
