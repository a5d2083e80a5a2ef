package com.valvodor.device.impl.common.setting

// No-op callback used when choosing a hub.
internal object ChooseHubCallback : () -> Unit by {

}
