package com.valvodor.device.impl.remote.bean

/**
 * Request body of devicestatus getstatus: the IDs (remote IDs or simplified device MACs) whose
 * stored status is read back.
 */
data class RemoteStatusBean(
    var items: List<String?>
)
