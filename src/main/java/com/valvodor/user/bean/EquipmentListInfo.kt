/*
 * Wraps one list of LoginDeviceBean; as a var, the list reference can be replaced after
 * construction.
 */
package com.valvodor.user.bean

data class EquipmentListInfo(
    var equipmentList: List<LoginDeviceBean>
)
