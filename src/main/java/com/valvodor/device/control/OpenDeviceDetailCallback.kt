/*
 * Reacts to each state of a Resource: finished states open the device's control page, and loading
 * states show or hide a loading indicator.
 */
package com.valvodor.device.control

import android.app.Activity
import android.content.Context

import com.valvodor.common.net.wrapper.Resource
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.ui.BaseActivity
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.impl.vacuum.ui.VacuumUtil

internal class OpenDeviceDetailCallback(
    private val vacuumUtil: VacuumUtil,
    private val context: Context,
    private val device: IDevice,
) : ((Resource<out Any>) -> Unit) {
    override fun invoke(it: Resource<out Any>) {
        // SUCCESS and ERROR both open the same control page, so the page opens whatever the
        // outcome.
        if (it.status == Status.SUCCESS) {
            val res = it.data
            val mes = it.message
            vacuumUtil.goToControlPage(context, device.devType, device.uniqueId())
        }
        if (it.status == Status.ERROR) {
            val mes = it.message
            val code = it.code
            val res = it.data
            vacuumUtil.goToControlPage(context, device.devType, device.uniqueId())
        }
        // The indicator is shown or hidden only when the context is a BaseActivity; other contexts
        // get none.
        if (it.status == Status.LOADING_START) {
            if (context is BaseActivity<*>) context.showLoading(context as Activity)
        } else if (it.status == Status.LOADING_END) {
            if (context is BaseActivity<*>) context.hideLoading()
        }
    }
}
