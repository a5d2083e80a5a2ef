/*
 * Supplies property strings to refresh; the MAC list defaults to empty.
 */
package com.valvodor.device.dm

interface IProRefresh {
    fun refreshPros(): List<String>

    fun refreshMacs(): List<String> {
        return arrayListOf()
    }
}
