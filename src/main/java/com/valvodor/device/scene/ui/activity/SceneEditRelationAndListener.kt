/*
 * Zero-argument callback that passes the fixed relation value "and" to the wrapped handler.
 */
package com.valvodor.device.scene.ui.activity

internal class SceneEditRelationAndListener(private val onAction:(String) -> Unit) : Function0<Unit> {

    override fun invoke() {
        onAction("and")
    }
}
