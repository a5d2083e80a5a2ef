/*
 * Response body of the has-read check consumed by MessageRepo.checkMsgHasRead.
 */
package com.valvodor.milebex.msg.data

data class HasReadResp(val hasRead: Boolean)
