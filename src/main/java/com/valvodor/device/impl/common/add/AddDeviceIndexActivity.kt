package com.valvodor.device.impl.common.add

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.BLEStateMonitor
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.rn.RNConst
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.ActivityAddDeviceIndexBinding
import com.valvodor.device.dto.DeviceTypeItem
import com.valvodor.device.impl.common.view.DeviceIndexAdapter
import com.valvodor.device.impl.common.view.DeviceNumberAdapter
import com.valvodor.device.impl.common.view.TopDeviceNumberAdapter
import com.valvodor.device.impl.common.vm.AddDeviceIndexViewModel
import com.valvodor.device.impl.vacuum.ui.add.VacuumConnectHelper
import com.valvodor.device.repo.data.DeviceNumber
import com.valvodor.device.util.DeviceOperatorChecker
import com.valvodor.device.util.navigateToRN
import org.json.JSONObject

/**
 * 添加设备目录页：上方是附近扫描到的设备（按类型计数），下方是按分类列出的全部可添加设备。
 * 点击任一项进入该类型的添加流程。
 */
@Route(path = RoutePath.deviceAddIndex)
class AddDeviceIndexActivity : BaseActivity<ActivityAddDeviceIndexBinding>() {

    private val viewModel: AddDeviceIndexViewModel by viewModels()
    private val indexAdapter = DeviceIndexAdapter()
    private val numAdapter = DeviceNumberAdapter()
    private val topAdapter by lazy { TopDeviceNumberAdapter(getScreenWidth() / TOP_COUNT) }
    private var expanded = false
    private var vacuumConnectHelper: VacuumConnectHelper? = null

    override fun setup() {
        binding.rvDeviceIndex.layoutManager = LinearLayoutManager(this)
        binding.rvDeviceIndex.adapter = indexAdapter
        indexAdapter.setList(viewModel.getDeviceCategoryList())
        indexAdapter.onItemClick { toAddPage(it) }

        binding.topScannedList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.topScannedList.adapter = topAdapter
        binding.rvDeviceNum.layoutManager = GridLayoutManager(this, 3)
        binding.rvDeviceNum.adapter = numAdapter
        topAdapter.setListener { _, item -> toAddPage(item.device) }
        numAdapter.setListener { _, item -> toAddPage(item.device) }
        binding.btnShowMore.setOnClickListener {
            expanded = !expanded
            showScanned(viewModel.state.scannedList)
        }
        binding.progressLayout.visibility = View.GONE

        viewModel.observeState(this, AddDeviceIndexViewModel.State::scannedList) { showScanned(it) }
        viewModel.observeState(this, AddDeviceIndexViewModel.State::showEmpty) {
            binding.tvEmpty.visibility = if (it && viewModel.state.scannedList.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        // 蓝牙与权限就绪才扫描附近设备；分类列表不受影响
        if (BLEStateMonitor.isEnable() && DeviceOperatorChecker().checkPermission(this)) {
            viewModel.reset()
            viewModel.startScan()
        }
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopScan()
    }

    private fun showScanned(list: List<DeviceNumber>) {
        binding.scanLayout.visibility = View.VISIBLE
        binding.topScannedListLayout.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        if (list.isNotEmpty()) binding.tvEmpty.visibility = View.GONE
        // 收起时横向显示前几项，展开时以网格显示全部
        binding.btnShowMore.visibility = if (list.size > TOP_COUNT) View.VISIBLE else View.GONE
        binding.topScannedList.visibility = if (expanded) View.GONE else View.VISIBLE
        binding.rvDeviceNum.visibility = if (expanded) View.VISIBLE else View.GONE
        binding.ivDropDown.rotation = if (expanded) 180F else 0F
        binding.tvShowMore.setText(if (expanded) R.string.add_show_less else R.string.add_show_more)
        topAdapter.submitList(list.take(TOP_COUNT))
        numAdapter.submitList(list)
    }

    private fun toAddPage(item: DeviceTypeItem) {
        when {
            // 红外遥控需先选择所属Hub
            item.type == DeviceType.WoRemote -> ARouterUtil.navigation(
                this, RoutePath.deviceAddIR, "name", getString(item.name), "type", item.irType
            )
            // 添加页以 ADD_TYPE 区分同一流程下的型号（如 Meter / Meter Plus），摄像头页读 deviceType
            item.addDeviceRoutePath.isNotEmpty() -> ARouterUtil.navigation(
                this, item.addDeviceRoutePath, "ADD_TYPE", item.type.code, "deviceType", item.type.code
            )
            // 无原生添加页的类型由 RN 添加页添加：扫地机走它调用的 360 配网（SweeperBridgeModule.addSweeperDevice），其余（Fan 2、Lock Pro）进入 RN 添加页
            DeviceType.vacummRobot.contains(item.type.code) -> {
                vacuumConnectHelper?.onDestroy()
                vacuumConnectHelper = VacuumConnectHelper(this, item.type.code).apply { setUp(); startConnect() }
            }
            else -> ARouterUtil.navigateToRN(
                this, RNConst.WO_HOME_APP_ID, RNConst.WO_HOME_ROOT, JSONObject().put("deviceType", item.type.code)
            )
        }
    }

    override fun onDestroy() {
        vacuumConnectHelper?.onDestroy()
        super.onDestroy()
    }

    companion object {
        private const val TOP_COUNT = 5
    }
}
