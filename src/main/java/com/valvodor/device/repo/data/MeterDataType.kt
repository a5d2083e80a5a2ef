/*
 * Maps meter data kinds Ble, Net and Completed to codes 0, 1, 2.
 */
package com.valvodor.device.repo.data

enum class MeterDataType(val code: Int) {
    Ble(0),
    Net(1),
    Completed(2),
}
