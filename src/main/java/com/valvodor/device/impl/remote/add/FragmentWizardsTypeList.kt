/*
 * Shows a three-column grid of remote types for a hub and starts adding or copying a remote from
 * it. initData builds the type list from ETGlobal.mDeviceTypes and reads the hub, serial, user and
 * topic values from the fragment arguments. initView hands that same list to the adapter, and the
 * adapter's click listener later reads the stored fields. Clicking a type packs those fields into
 * a RemoteTransferData and opens one of three screens, chosen by type and a stored flag. The copy
 * card fetches copyable remotes through CopyRemoteViewModel and shows either an empty dialog or a
 * picker whose callback is copyRemotes.
 */
package com.valvodor.device.impl.remote.add

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.ext.showToast
import com.valvodor.common.interfaces.OnListItemInteractionListener
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.CustomToast
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityRemoteChooseType2Binding
import com.valvodor.device.impl.common.setting.dialog.CopyRemoteBottomDialog
import com.valvodor.device.impl.common.setting.dialog.CopyRemoteEmptyBottomDialog
import com.valvodor.device.impl.remote.add.adapter.TypeRecyclerViewAdapter
import com.valvodor.device.impl.remote.bean.RemoteTransferData
import com.valvodor.device.impl.remote.bean.RemoteTypeBean
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment
import com.valvodor.device.impl.remote.select.RemotePairLearnActivity
import com.valvodor.device.impl.remote.tool.ETGlobal
import com.valvodor.device.impl.remote.tool.MyGridLayoutManager
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.impl.remote.viewmodel.CopyRemoteViewModel
import com.valvodor.device.usecase.toUseCaseError
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class FragmentWizardsTypeList : BaseRemoteFragment<ActivityRemoteChooseType2Binding>() {

    /**
     * Stays null only until initData, which fills in the WoLinkPlus code when the "hubType"
     * argument is absent.
     */
    private var mHubType: String? = null
    private var remotePubTopic: String? = null
    private var mLang = 0
    private var userName: String? = null
    private var mHubAddress: String? = null
    /**
     * Filled once in initData and passed by reference to TypeRecyclerViewAdapter, so the adapter
     * shows whatever entries the list holds.
     */
    private val mDeviceList = java.util.ArrayList<RemoteTypeBean>()
    /**
     * Scoped to this fragment, so the copy flows below share one view model instance while the
     * fragment lives.
     */
    private val mCopyRemoteVM by viewModels<CopyRemoteViewModel>()

    /**
     * Lets this fragment take part in the host activity's options menu.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun initData() {

        // The range stops one short of the last index, so the final type is never listed; with 10
        // types, indexes 0 through 8 give 9 grid items, and with no types the range is empty.
        for (i in 0 until ETGlobal.mDeviceTypes.size - 1) {
            val remoteTypeBean = RemoteTypeBean()
            remoteTypeBean.remoteName = RemoteUtil.getRemoteNameByType(ETGlobal.mDeviceTypes[i])
            remoteTypeBean.remoteType = ETGlobal.mDeviceTypes[i]
            mDeviceList.add(remoteTypeBean)
        }
        // requireArguments throws if the fragment was created without an arguments bundle; the
        // string values come back null when their keys are missing.
        mLang = requireArguments().getInt("language", 0)
        mHubAddress = requireArguments().getString("mHubAddress")
        mSn = requireArguments().getString("mSn")
        userName = requireArguments().getString("userName")
        mHubType = requireArguments().getString("hubType")
        if (mHubType == null) {
            mHubType = DeviceType.WoLinkPlus.code
        }
        remotePubTopic = requireArguments().getString("remotePubTopic")
    }

    override fun initView() {

        // Three columns per row; the adapter itself decides how each RemoteTypeBean is drawn.
        val gridLayoutManager = MyGridLayoutManager(activity, 3)
        binding.rvAddDeviceList.layoutManager = gridLayoutManager
        val adapter = TypeRecyclerViewAdapter(mDeviceList)
        binding.rvAddDeviceList.adapter = adapter
        adapter.setOnListener(object : OnListItemInteractionListener<RemoteTypeBean> {
            override fun onListItemClick(item: RemoteTypeBean, position: Int) {
                // Clicks are ignored once the fragment is detached, because the intents and the
                // router all need the activity.
                if (activity != null) {
                    // Type 9 gets its own path: the SpAccessor flag decides whether to go straight
                    // to pair-and-learn or to show RemoteOtherCourseActivity first.
                    if (item.remoteType == 9) {
                        // The flag defaults to false, so on a fresh install type 9 opens
                        // RemoteOtherCourseActivity.
                        if (SpAccessor.getBool("SP_REMOTE_OTHER_COURSE_TIP_KEY", false)) {
                            val intent =
                                Intent(activity, RemotePairLearnActivity::class.java)
                            val remoteTransferData = RemoteTransferData()
                            remoteTransferData.remoteHubAddress = mHubAddress
                            remoteTransferData.remoteSn = mSn
                            remoteTransferData.userName = userName
                            remoteTransferData.remoteHubType = mHubType
                            remoteTransferData.isTapMatchForBranch = false
                            remoteTransferData.remoteType = item.remoteType
                            remoteTransferData.remoteName = item.remoteName
                            remoteTransferData.remotePubTopic = remotePubTopic
                            // The hub address goes both inside the transfer data and as a separate
                            // "deviceMac" extra.
                            intent.putExtra("remoteTransferData", remoteTransferData)
                            intent.putExtra("deviceMac", mHubAddress)
                            startActivity(intent)
                        } else {
                            // Carries the same transfer data and extras as the pair-learn branch;
                            // only the target activity differs.
                            val intent =
                                Intent(activity, RemoteOtherCourseActivity::class.java)
                            val remoteTransferData =
                                RemoteTransferData()
                            remoteTransferData.remoteHubAddress = mHubAddress
                            remoteTransferData.remoteSn = mSn
                            remoteTransferData.userName = userName
                            remoteTransferData.remoteHubType = mHubType
                            remoteTransferData.isTapMatchForBranch = false
                            remoteTransferData.remoteType = item.remoteType
                            remoteTransferData.remoteName = item.remoteName
                            remoteTransferData.remotePubTopic = remotePubTopic
                            intent.putExtra(
                                "remoteTransferData",
                                remoteTransferData
                            )
                            intent.putExtra("deviceMac", mHubAddress)
                            startActivity(intent)
                        }
                    } else {
                        // Every type other than 9 is routed by path rather than by class, with the
                        // same payload as the type-9 branches.
                        val remoteTransferData =
                            RemoteTransferData()
                        remoteTransferData.remoteHubAddress = mHubAddress
                        remoteTransferData.remoteSn = mSn
                        remoteTransferData.userName = userName
                        remoteTransferData.remoteHubType = mHubType
                        remoteTransferData.isTapMatchForBranch = false
                        remoteTransferData.remoteType = item.remoteType
                        remoteTransferData.remoteName = item.remoteName
                        remoteTransferData.remotePubTopic = remotePubTopic
                        // The "deviceMac" argument is force-unwrapped, so a missing "mHubAddress"
                        // argument throws here, while the type-9 branches pass a null address
                        // through.
                        ARouterUtil.navigation(
                            activity,
                            "/device/remotePairStart",
                            "remoteTransferData",
                            remoteTransferData,
                            "deviceMac",
                            mHubAddress!!
                        )
                    }
                }
            }

            // Long clicks, updates and deletions have no effect in this list.
            override fun onListItemLongClick(item: RemoteTypeBean, position: Int) {}
            override fun onListItemUpdate(item: RemoteTypeBean, position: Int) {}
            override fun onListItemDeleted(item: RemoteTypeBean) {}
        })
        binding.cvCopyRemote.setOnClickListener { showCopyDialog() }
    }

    /**
     * Shows the loading view on start and hides it in onCompletion, which runs on both success and
     * error; catch comes after it, so an upstream error is hidden first and then toasted and
     * logged.
     */
    private fun showCopyDialog() {
        mCopyRemoteVM.showCopyListDialog(mHubAddress ?: "")
            .onStart { (requireActivity() as BaseActivity<*>).showLoading(requireActivity()) }
            .onEach {
                // A null or empty result opens the empty-state dialog with the hub type, and any
                // other result opens the picker with a mutable copy of the list.
                if (it.isNullOrEmpty()) {
                    CopyRemoteEmptyBottomDialog(
                        requireActivity(), mHubType ?: ""
                    ).show()
                } else {
                    // copyRemotes is passed as a method reference, so the picker calls it with the
                    // chosen devices and itself as the dialog.
                    CopyRemoteBottomDialog(
                        requireActivity(), it.toMutableList(), ::copyRemotes
                    ).show()
                }
            }
            .onCompletion { (requireActivity() as BaseActivity<*>).hideLoading() }
            .catch { throwable ->
                showToast(R.string.error_please_try_again)
                // The error is logged in its use-case form and its stack trace is printed as well.
                Logger.e(throwable.toUseCaseError().toString())
                throwable.printStackTrace()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Called back from CopyRemoteBottomDialog; the host activity must be a BaseActivity, or the
     * cast just below throws.
     */
    fun copyRemotes(deviceList: List<RemoteDevice>, dialog: Dialog) {
        // Returns without doing anything if the fragment is already detached by the time the
        // picker calls back.
        if (activity == null) return
        // The loading window is made per call and dismissed in onCompletion, so repeated copies
        // never share one window.
        val loadingWindow = (requireActivity() as BaseActivity<*>).initLoadingWindow()
        mCopyRemoteVM.copyRemotes(
            DeviceController.simplifyMac(mHubAddress!!),
            deviceList
        )
            .onStart {
                // The copying cover is shown over the picker dialog, which stays open until a
                // result comes back.
                loadingWindow.showLoadingCoverDialog(
                    dialog,
                    resIdToString(R.string.sw_remote_copying)
                )
            }
            .onEach {
                // The picker is closed on either result, so a failed copy needs a new pick to try
                // again.
                dialog.dismiss()
                // true means the copy worked: the success toast uses the application instance so
                // it can outlive the activity that finish then closes.
                if (it) {
                    TipUtil.showToast(
                        CommonApp.instance,
                        R.string.sw_device_copy_success
                    )
                    // Ends the whole host activity, not just this fragment.
                    requireActivity().finish()
                } else {
                    // false keeps the activity open and shows the failure text with the fragment's
                    // context.
                    CustomToast.makeText(
                        requireContext(),
                        getString(R.string.sw_remote_copy_failed)
                    ).show()
                }
            }
            .onCompletion { loadingWindow.dismiss() }
            .launchIn(lifecycleScope)
    }
}
