/*
 * Callbacks through which an upgrade step reports its start, its combined progress, success and
 * failure.
 */
package com.valvodor.device.protocol.ota.unify

interface IFirmwareOtaCompatListener {

    /**
     * 初始化ota
     */
    fun init()
    /**
     * 固件升级成功
     */
    fun upgradeSuccess()

    /**
     * 固件升级失败
     */
    fun upgradeFail(message: String)

    /**
     * 固件升级中
     */
    fun upgrade(progress: Int)
}
