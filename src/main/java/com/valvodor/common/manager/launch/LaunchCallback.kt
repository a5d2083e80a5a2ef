/*
 * Receives one notification when the launch task it was registered on finishes.
 */
package com.valvodor.common.manager.launch

interface LaunchCallback {

    fun onCompleted()
}
