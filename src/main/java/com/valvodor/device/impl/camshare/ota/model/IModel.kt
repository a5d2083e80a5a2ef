/*
 * Lifecycle contract: onDestroy releases whatever the model holds.
 */
package com.valvodor.device.impl.camshare.ota.model

interface IModel {
    fun onDestroy()
}
