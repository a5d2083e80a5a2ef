/*
 * Carries the master and slave MAC strings for a lock group.
 */
package com.valvodor.devicemodel.core.bean

data class LockGroupKeyReq(val masterMac: String, val slaveMac: String)
