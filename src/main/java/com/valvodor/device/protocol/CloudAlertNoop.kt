/*
 * Supplies a CloudAlertAction whose invoke does nothing when called.
 */
package com.valvodor.device.protocol

/**
 * 云侧警告回调
 */
typealias CloudAlertAction = () -> Unit

object CloudAlertNoop: CloudAlertAction {

    override fun invoke() {

    }

}
