/*
 * Describes one plugin's update: its id, name, version, size, description, download URL and
 * upgrade type, with the companion holding four update-type codes.
 */
package com.valvodor.device.hotupdate.bean

//rn最终请求的数据类型
data class RnPlugChild    (
    val rnPluginID: Int,
    val rnPluginName: String,
    var upgradeType: Int,
    val rnPluginVersion: String,
    val size: String,
    var description: String,
    var downloadUrl: String
){
    companion object{
        //非强制更新信号
        const val UPDATE_TYPE_SILENCE = 0
        //非强制更新信号,并且延迟更新
        const val UPDATE_TYPE_SILENCE_DELAY = 1
        //强制更新信号
        const val UPDATE_TYPE_STRONG = 2
        //安静的强制更新信号
        const val UPDATE_TYPE_QUIET_STRONG = 3
    }
}
