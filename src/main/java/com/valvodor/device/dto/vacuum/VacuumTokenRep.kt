/*
 * Holds a token, its valid_time and a qid, defaulting to empty or zero.
 */
package com.valvodor.device.dto.vacuum

data class VacuumTokenRep(
        var token: String = "",
        var valid_time: Long = 0,
        var qid: Int = 0,
)
