/*
 * Error kinds for device service calls, each carrying an integer code.
 */
package com.valvodor.devicemodel.core.request

enum class WoDeviceServiceError(val code: Int) {
    UnsupportedServiceId(101),
    /**
     * Shares code 101 with UnsupportedServiceId, so the code alone can't tell these two apart and
     * the enum constant must be compared instead.
     */
    UnsupportedPropertyId(101),
    UnAuthorized(102),
    DeviceNotExisted(103),
    Timeout(104),
    NoChannelAvailable(105),
    BleConnectFailed(106),
    UnsupportedOperation(107),
    UnknownError(108),
    RequestError(1001),
    StatusCodeError(1002),
    KeyParamsEmpty(1003),
    NoStatusCode(1004),
    NotLogin(2001),
    NoGroupId(2002),
    NotInPairMode(3001),
    AlreadyBound(3002),
    BleCmdError(4001),
    BleTimeOut(4002),
    DmPropertyError(5001),
    DmServiceError(5002),
    DmPropertyUpdateError(5003)
}
