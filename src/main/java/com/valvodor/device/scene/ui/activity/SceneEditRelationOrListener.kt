/*
 * Zero-argument callback that passes the fixed relation value "or" to the wrapped handler.
 */
package com.valvodor.device.scene.ui.activity

internal class SceneEditRelationOrListener(private val onAction:(String) -> Unit) : Function0<Unit> {

    override fun invoke() {
        onAction("or")
    }
}
