/*
 * A stateless singleton callback whose invocation does nothing.
 */
package com.valvodor.device.impl.curtain.ui.activity

internal object AddCurtainCurtain1AddFailedAction : () -> Unit {
    override fun invoke() {
        // 不做任何处理
    }
}
