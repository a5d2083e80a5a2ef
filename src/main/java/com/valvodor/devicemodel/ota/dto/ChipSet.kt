/*
 * Maps the service UUID strings found on a device to one of the chip-set codes listed here. get
 * checks the UUID lists in a fixed order (Nordic, Realtek, Telink, then FreqChip) and returns the
 * first chip whose list shares any UUID with the input.
 */
package com.valvodor.devicemodel.ota.dto

object ChipSet {

    const val UNKNOWN = 0
    const val NORDIC = 1
    const val TELINK = 2
    const val REALTEK = 3
    const val NORDIC_52833 = 4
    const val FREQ_CHIP = 5

    val nordicUUID =
        listOf("00001530-1212-efde-1523-785feabcd123", "cba20d00-224d-11e6-9fb8-0002a5d5c51b")

    val realtekUUID =
        listOf("00021530-1212-efde-1523-785feabcd123", "cda20d00-224d-11e6-9fb8-0002a5d5c51b")

    val telinkUUID =
        listOf("00031530-1212-efde-1523-785feabcd123")

    val freqUUID =
        listOf("00041530-1212-efde-1523-785feabcd123")

    fun get(uuidList: List<String>): Int {
        // With no match, or with an empty list, the result stays NORDIC; a list holding only the
        // Telink UUID returns TELINK (2).
        var chipSet = NORDIC
        if (uuidList.intersect(nordicUUID).isNotEmpty()) {
            return chipSet
        }
        if (uuidList.intersect(realtekUUID).isNotEmpty()) {
            chipSet = REALTEK
            return chipSet
        }
        if (uuidList.intersect(telinkUUID).isNotEmpty()) {
            chipSet = TELINK
            return chipSet
        }
        if (uuidList.intersect(freqUUID).isNotEmpty()) {
            chipSet = FREQ_CHIP
            return chipSet
        }
        return chipSet
    }
}
