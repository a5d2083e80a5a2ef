/*
 * Acts as a reflection property reference to KvsCloudViewModel.State.eventList, whose getter
 * returns a Camera2kEventResp; get() casts the receiver to State and reads the field.
 */
package com.valvodor.device.impl.kvs.ui

import com.valvodor.device.impl.kvs.viewmodel.KvsCloudViewModel
import kotlin.jvm.internal.PropertyReference1Impl

object EventListReference : PropertyReference1Impl(
    KvsCloudViewModel.State::class.java,
    "eventList",
    "getEventList()Lcom/valvodor/device/impl/kvs/dto/device/Camera2kEventResp;",
    0
) {

    override fun get(receiver: Any?): Any? = (receiver as KvsCloudViewModel.State).eventList
}
