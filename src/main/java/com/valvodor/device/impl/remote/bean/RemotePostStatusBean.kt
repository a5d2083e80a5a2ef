/*
 * Wraps a single RemoteItem in the field items for a status post.
 */
package com.valvodor.device.impl.remote.bean

data class RemotePostStatusBean(
    var items:RemoteItem
)
