/*
 * Pairs an action name with the list of items it carries.
 */
package com.valvodor.device.impl.remote.bean

data class RemoteActionReq(val action: String, val items: List<RemoteActionItem>)
