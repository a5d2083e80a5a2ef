/*
 * Suspends while the activity resets its first found curtain and returns whether it succeeded. It
 * throws if no curtain has been found.
 */
package com.valvodor.device.impl.curtain.ui.activity

internal class AddCurtainDeviceFoundedResetCurtain1(
    private val activity: AddCurtainActivity
) {
    suspend fun invoke(): Boolean {
        val curtain = activity.mFoundCurtain1!!
        return activity.resetCurtain(curtain, true, false)
    }
}
