/*
 * Pairs a groupID with a queryType string, both required and mutable.
 */
package com.valvodor.connector.dto

data class FamilySomeInfo(
        var groupID: String,
        var queryType: String
)
