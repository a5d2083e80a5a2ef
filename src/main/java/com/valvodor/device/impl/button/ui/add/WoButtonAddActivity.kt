/*
 * Add screen for a button: tapping next scans for a pairable button, connects it and routes to the
 * save page with its MAC. The memory flag "isFromAddIndexPage" is set on init when ADD_TYPE is the
 * button code. onDestroy clears the flag unless the save page was reached, so the flag lasts only
 * into that route.
 */
package com.valvodor.device.impl.button.ui.add

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View

import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.valvodor.common.ui.ToolbarActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.IDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.control.DeviceScanner
import com.valvodor.device.databinding.ActivityAddButtonBinding
import com.valvodor.device.protocol.DeviceUtil

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onEmpty
import kotlinx.coroutines.flow.onStart

/**
 * 添加页
 */
@Route(path = RoutePath.buttonAdd)
class WoButtonAddActivity : ToolbarActivity<ActivityAddButtonBinding>() {
    // 标记是否路由到保存页面
    private var willRoutedToSavePage = false
    override fun onInit() {
        // 从添加首页进入时记录标记
        val intent = intent
        val type = intent?.extras?.getString("ADD_TYPE")
        if(type == DeviceType.WoButton.code){
            ARouterUtil.putMemData("isFromAddIndexPage",true)
        }
        binding.vNextButton.clNextPart.setOnClickListener {
            scanDevice()
        }
    }

    private fun scanDevice() {
        // The progress bar shows and the next button is disabled while scanning; onCompletion
        // restores both whether the flow ends normally, empty or with an error.
        DeviceScanner.findPairDevice(includeTypes = arrayOf(DeviceType.WoButton))
            .onStart {
                binding.vNextButton.pbNextButton.visibility = View.VISIBLE
                binding.vNextButton.clNextPart.isEnabled = false
            }
            .onEach { device ->
                DeviceController.connect(device)
                toNextPage(device)
            }.onEmpty { // 0个
                // Finding no device gets the same toast as a failed connection.
                onError()
            }.catch {
                // 连接失败
                onError()
            }.onCompletion {
                binding.vNextButton.pbNextButton.visibility = View.GONE
                binding.vNextButton.clNextPart.isEnabled = true
            }.launchIn(this.lifecycleScope)
    }

    private fun onError() {
        TipUtil.showToast(this, R.string.failed_connect_try_later)
    }

    private fun toNextPage(device : IDevice ){
        val hasAdded = DeviceUtil.checkDeviceAdded(this, device.uniqueId())
        // An already added device does not navigate, so the page stays open and the scan can be
        // run again.
        if (hasAdded) return
        // The device's uniqueId goes through revivificationMac, and the result becomes the
        // deviceMac extra that the save page reads.
        ARouterUtil.navigation(this, "/device/button/save", "deviceMac", DeviceController.revivificationMac(device.uniqueId()))
        // Set before finish, so onDestroy keeps the flag for the save page.
        willRoutedToSavePage = true
        finish()
    }
    override fun onDestroy() {
        if (!willRoutedToSavePage){
            // 没有去save页面时清除标记
            ARouterUtil.clearMemData("isFromAddIndexPage")
        }
        super.onDestroy()
    }

    override fun pageTitle(): Int {
        return R.string.text_add_button
    }
}
