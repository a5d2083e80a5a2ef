/*
 * Wraps one page of message entries with its paging counters.
 */
package com.valvodor.milebex.msg.data

data class MsgResp(
    val pageNum : Int,
    val pageSize : Int,
    val total : Int,
    val data : MutableList<MsgItemBean>
)
