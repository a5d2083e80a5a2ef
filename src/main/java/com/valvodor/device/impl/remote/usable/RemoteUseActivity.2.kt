package com.valvodor.device.impl.remote.usable

/**
 * Request code for starting a screen for a result; it must differ from other request codes handled
 * by the same activity.
 */
const val REMOTE_EDIT_REQ = 10010
