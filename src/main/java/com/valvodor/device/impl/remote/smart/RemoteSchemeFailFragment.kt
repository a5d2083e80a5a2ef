/*
 * Offers two ways forward after smart matching fails, using the transfer data held by the
 * activity-scoped RemoteSmartTestVM. Manual pairing stores that data in memory under
 * "curRemoteData" and opens RemotePairLearnActivity with the hub address. Custom learning hands
 * the data to RemoteUtil.gotoCustomLearn. The host activity must fill the view model before either
 * button is tapped.
 */
package com.valvodor.device.impl.remote.smart

import android.content.Intent
import androidx.fragment.app.activityViewModels
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.databinding.FragmentRemoteSchemeFailBinding
import com.valvodor.device.impl.remote.select.RemotePairLearnActivity
import com.valvodor.device.impl.remote.tool.RemoteUtil

class RemoteSchemeFailFragment : BaseFragment<FragmentRemoteSchemeFailBinding>() {
    /**
     * Scoped to the host activity, so this fragment reads the same transfer data as the activity
     * and its other fragments.
     */
    private val testVM: RemoteSmartTestVM by activityViewModels()
    override fun setup() {
        //手动添加
        binding.tvManualMatch.clickWithTrigger {
            RemoteUtil.traceRemoteAddEvent("ir_smart_paring_fail_other")
            RemoteUtil.setTraceRemoteAddPassBy("Fail")
            ARouterUtil.putMemData("curRemoteData", testVM.remoteTransferData!!)
            //手动添加
            val intent = Intent(requireActivity(), RemotePairLearnActivity::class.java)
            intent.putExtra("deviceMac", testVM.remoteTransferData!!.remoteHubAddress)
            intent.putExtra("addRemoteWithoutDevice", true)
            intent.putExtra("navigateSmartLearnPageName", "RemoteSelectBrandFragment")
            startActivity(intent)
        }
        //自定义
        binding.tvCustom.clickWithTrigger {
            RemoteUtil.traceRemoteAddEvent("ir_brand_custom", true)
            // When no transfer data is present, the tap only records the trace event and opens
            // nothing.
            if (testVM.remoteTransferData != null) {
                RemoteUtil.gotoCustomLearn(requireActivity(), testVM.remoteTransferData!!)
            }
        }
    }


}
