/*
 * Holds read-only lists of device MACs, remote IDs and scene IDs, each empty by default.
 */
package com.valvodor.device.dto

data class DeleteDevices(
    val deviceMacList: List<String> = listOf(),
    val remoteIDList: List<String> = listOf(),
    val sceneIDList: List<String> = listOf()
)
