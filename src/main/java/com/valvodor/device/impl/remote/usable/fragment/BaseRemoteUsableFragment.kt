/*
 * Base screen for remote-control key layouts. During setup it picks the activity-scoped view
 * model, which is RemoteUseVM when hosted by RemoteUseActivity and BaseRemoteUsableVM otherwise.
 * It then lets the subclass fill viewModel.mViewList and forwards every click on those views into
 * clickEventLD. viewStateLD works as a refresh signal: its observers redraw the direction pad and,
 * through setKeyState, each key's activation. setKeyState reads viewModel, so it only works after
 * setup has assigned it.
 */
package com.valvodor.device.impl.remote.usable.fragment

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.valvodor.common.ui.BaseFragment
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.device.impl.remote.usable.RemoteUseActivity
import com.valvodor.device.impl.remote.usable.RemoteUseVM
import com.valvodor.device.impl.remote.viewmodel.BaseRemoteUsableVM
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class BaseRemoteUsableFragment<T : ViewBinding> : BaseFragment<T>(), View.OnClickListener {
    protected lateinit var viewModel: BaseRemoteUsableVM
    protected var remoteUseVM: RemoteUseVM? = null
    protected val menuViewList: MutableList<View> by lazy { ArrayList() }

    override fun setup() {
        if (requireActivity() is RemoteUseActivity) {
            // Activity scope makes sibling fragments share one instance, and the cast below holds
            // because RemoteUseVM itself was requested.
            viewModel = ViewModelProvider(requireActivity()).get(RemoteUseVM::class.java)
            remoteUseVM = viewModel as RemoteUseVM
        } else viewModel = ViewModelProvider(requireActivity()).get(BaseRemoteUsableVM::class.java)
        // The subclass must fill mViewList before the loop below, since views added later never
        // get this fragment as their click listener.
        addAllViewToList()
        viewModel.mViewList.forEach {
            it.setOnClickListener(this)
        }
        viewModel.guideKeyView = guideKeyView
        (binding.root.findViewById<View>(R.id.ivDirection) as? ImageView)?.let { ivDirection ->
            val left = binding.root.findViewById<View>(R.id.iv_Left)
            val right = binding.root.findViewById<View>(R.id.iv_Right)
            val top = binding.root.findViewById<View>(R.id.iv_Top)
            val bottom = binding.root.findViewById<View>(R.id.iv_Bottom)
            // Refresh the direction pad background after the key states have been updated
            viewModel.viewStateLD.observe(viewLifecycleOwner) { lifecycleScope.launch {
                // Following the comment above, the 200 ms wait lets the other viewStateLD
                // observers, such as setKeyState, change enabled/activated states before the pad
                // is judged.
                delay(200)
                // The pad shows the enabled art only if all four arrows exist and are both enabled
                // and activated, so one missing arrow view gives the disabled art.
                if (isCanUse(left) && isCanUse(right) && isCanUse(top) && isCanUse(bottom)) {
                    ivDirection.setBackgroundResource(R.mipmap.icon_482482_tv_direction_key)
                } else {
                    ivDirection.setBackgroundResource(R.mipmap.icon_482482_tv_direction_key_dis)
                }
            } }
        }
        // Setting the value after the observers are registered makes them run once, so the initial
        // state gets drawn.
        viewModel.viewStateLD.value = true
    }

    fun isCanUse(view: View?): Boolean {
        return view != null && view.isEnabled && view.isActivated
    }

    override fun onClick(v: View) {
        // Clicks are not handled here; the clicked view is handed to the view model through
        // clickEventLD.
        viewModel.clickEventLD.value = v
    }

    abstract fun addAllViewToList()
    abstract val guideKeyView: ImageView?
    protected fun setKeyState(v: View){
        viewModel.viewStateLD.observe(viewLifecycleOwner) {
            // A key is active when IoT is connected or offline control is allowed; otherwise its
            // message depends on whether the parent hub is null.
            if (viewModel.isIotConnect || (RemoteUtil.offlineControlEnable(viewModel.parentHub, viewModel.mRemoteItem))) {
                WoUtils.setViewActivate(v, true)
            } else {
                if (viewModel.parentHub == null) {
                    WoUtils.setViewActivate(v, false, R.string.sw_parent_hub_was_delete)
                } else {
                    WoUtils.setViewActivate(v, false, R.string.meter_offline_alert)
                }
            }
        }
    }

}
