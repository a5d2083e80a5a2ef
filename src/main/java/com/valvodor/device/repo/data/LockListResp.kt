/*
 * Response wrapping a device list, defaulting to empty when none is passed.
 */
package com.valvodor.device.repo.data

import com.valvodor.connector.dto.device.SeverDevice

data class LockListResp(val lockList: List<SeverDevice> = emptyList())
