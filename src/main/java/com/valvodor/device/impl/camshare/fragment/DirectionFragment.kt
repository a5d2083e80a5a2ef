/*
 * Drives a camera's pan-tilt pad and its list of saved positions (collection points), talking to
 * the PTZ control object fetched per call through TyPtzManager for the currently selected camera
 * id. The four arrow views get touch listeners that send "ptz_control" with a direction code on
 * press and "ptz_stop" on release or cancel. Saved positions are loaded, added, renamed, deleted
 * and visited through the PTZ object's callbacks, and each successful change reloads the whole
 * list into the adapter. Two LiveDataBus channels push camera events that dim, disable or refresh
 * the pad. Setup order matters, because the adapter must exist before any list result arrives.
 */
package com.valvodor.device.impl.camshare.fragment

import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyRole
import com.valvodor.connector.util.visibleWithRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.FragmentCamDirectionBinding
import com.valvodor.device.impl.camshare.activity.CamCommonShowActivity
import com.valvodor.device.impl.camshare.adapter.CamSiteAdapter
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.bean.CollectSiteBean
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.camshare.view.EditSiteNameDialog
import com.valvodor.device.impl.kvs.manager.TyPtzManager
import com.valvodor.device.impl.remote.tool.MyGridLayoutManager
import com.tuya.smart.android.camera.sdk.api.ITuyaIPCPTZ
import com.tuya.smart.android.camera.sdk.bean.CollectionPointBean
import com.tuya.smart.android.device.bean.UpgradeInfoBean
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.home.sdk.callback.ITuyaResultCallback
import com.tuya.smart.sdk.api.IGetOtaInfoCallback
import com.tuya.smart.sdk.api.IResultCallback

/**
 * Fragment hosted by CamCommonShowActivity. Most features depend on curActivity, which only the
 * secondary constructor sets; with the no-argument constructor the arrows get no touch listeners,
 * no bus observers are registered and the site dialogs do not open.
 */
class DirectionFragment() : BaseFragment<FragmentCamDirectionBinding>() {
    private val TAG = DirectionFragment::class.java.simpleName
    /**
     * Host activity passed in explicitly; it is used for loading overlays, dialogs, runOnUiThread
     * and reading the bottom menu's play/pause state.
     */
    private var curActivity: CamCommonShowActivity? = null
    private val loading: LoadingWindow by lazy {
        // Uses curActivity when set through the secondary constructor, otherwise the host
        // activity.
        LoadingWindow(curActivity ?: requireActivity() as CamCommonShowActivity, timeOut = 15)
    }
    /**
     * Assigned in initView, which setup runs before initData starts the first list request, so the
     * list callback always finds it initialised.
     */
    private lateinit var camSiteAdapter: CamSiteAdapter

    constructor(activity: CamCommonShowActivity) : this() {
        this.curActivity = activity
    }

    /**
     * The order is fixed: the adapter from initView must exist before initData requests the site
     * list, and initLiveData needs the view lifecycle owner that exists once setup runs.
     */
    override fun setup() {
        initIPCPTZ()
        initView()
        initData()
        initWifiData()
        initLiveData()
    }

    private fun initView() {
        // Three columns of site tiles; the grid is given curActivity, so it is null when the
        // no-argument constructor was used.
        binding.rvCamSite.layoutManager = MyGridLayoutManager(curActivity, 3)
        camSiteAdapter = CamSiteAdapter()
        camSiteAdapter.setCamSiteCallBack(object : CamSiteAdapter.CamSiteCallBack {
            // Reached from the adapter's own add tile and does the same as the add icon below:
            // refused while cruising, otherwise a name dialog whose confirm goes to
            // addCollectionSite.
            override fun addSite() {
                if (isCruiseMode()) {
                    return
                }
                curActivity?.let { activity ->
                    val callBack = object : EditSiteNameDialog.DialogCallBack {
                        override fun confirm(name: String) {
                            addCollectionSite(name)
                        }

                        override fun cancel() {
                        }
                    }
                    EditSiteNameDialog(activity, callBack).show()
                }
            }

            override fun clickSite(curPointBean: CollectionPointBean) {
                clickCollectionSite(curPointBean)
            }

            override fun deleteSite(curPointBean: CollectionPointBean) {
                dealSiteItem(curPointBean)
            }
        })
        binding.rvCamSite.adapter = camSiteAdapter

        // Opening the site list is refused while the bottom menu's play/pause view is selected or
        // while the camera status is 3; otherwise the list slides in from the bottom and the
        // direction pad is hidden only once the animation ends.
        binding.tvCollectSite.clickWithTrigger {
            if (curActivity?.binding?.vCamBottomMenu?.ivPlayPause?.isSelected == true) {
                showToast(DeviceApp.instance.getString(R.string.cam_stop_pause_tip))
                return@clickWithTrigger
            }
            /// 当设备处于隐私模式状态下不能点击
            if (TyCamManager.curCamStatus == 3) {
                showToast(getString(R.string.cam_turn_off_privacy_tip))
                return@clickWithTrigger
            }
            binding.clSiteList.let {
                ShareCamUtil.startBottomInAnim(it) {
                    it.clearAnimation()
                    it.visibility = View.VISIBLE
                    binding.clDirection.visibility = View.INVISIBLE
                }
            }
        }

        // The pad is shown at once, before the list slides out, so there is no moment where
        // neither panel is visible.
        binding.ivSiteClose.setOnClickListener {
            binding.clDirection.visibility = View.VISIBLE
            binding.clSiteList.let {
                ShareCamUtil.startBottomOutAnim(it) {
                    it.clearAnimation()
                    it.visibility = View.INVISIBLE
                }
            }
        }

        binding.ivAddSite.setOnClickListener {
            if (isCruiseMode()) {
                return@setOnClickListener
            }
            curActivity?.let {
                val callBack = object : EditSiteNameDialog.DialogCallBack {
                    override fun confirm(name: String) {
                        addCollectionSite(name)
                    }

                    override fun cancel() {
                    }
                }
                EditSiteNameDialog(it, callBack).show()
            }
        }

        binding.tvSiteHelp.setOnClickListener {
            curActivity?.let {
                it.showSiteTipDialog()
            }
        }

    }

    /**
     * 当前是否巡航模式
     */
    private fun isCruiseMode(): Boolean {
        // Reads the cached "cruise_switch" value of the current camera; a missing PTZ object or a
        // null value count as not cruising.
        val ptzControl = TyPtzManager.getIpcPtz(TyCamManager.getCurSelectCamId())
        val cruiseSwitch = ptzControl?.getCurrentValue("cruise_switch", Boolean::class.java)
        if (cruiseSwitch == true) {
            // The toast is posted 300 ms later through ivSiteClose's handler, so it runs on the
            // main thread after the current click is handled.
            binding.ivSiteClose.postDelayed({
                showToast(getString(R.string.cam_add_site_tip))
            }, 300)
            return true
        }
        return false
    }

    private fun initData() {
        // Starts in the empty state (the empty view goes through visibleWithRole with the owner
        // role) until getCollectionSite's callback replaces it.
        binding.rlSiteEmpty.visibleWithRole(FamilyRole.ONWNER)
        binding.tvSiteTip.visibility = View.GONE
        getCollectionSite()
        // Status 3 is the same value the collect-site click treats as privacy mode, so the pad is
        // dimmed and forced visible from the start.
        if (TyCamManager.curCamStatus == 3) {
            updatePrivateView(true)
        }
    }

    /**
     * Decides whether the collect-site entry and its divider are shown. WoPanTiltCam always shows
     * them and stops here. WoPanTiltCam3MP shows them first but still runs the firmware query,
     * whose answer then sets the final visibility. Any other type depends only on that query.
     */
    private fun initWifiData() {
        if (TyCamManager.curSelectType == DeviceType.WoPanTiltCam.code) {
            binding.vLine.visibility = View.VISIBLE
            binding.tvCollectSite.visibility = View.VISIBLE
            return
        }

        if (TyCamManager.curSelectType == DeviceType.WoPanTiltCam3MP.code) {
            binding.vLine.visibility = View.VISIBLE
            binding.tvCollectSite.visibility = View.VISIBLE
        }

        try {
            val mOta = TuyaHomeSdk.newOTAInstance(TyCamManager.getCurSelectCamId())
            // On success the entry's visibility follows checkNeedVersion; on failure only a log
            // line is written and the visibility set earlier stays.
            mOta.getOtaInfo(object : IGetOtaInfoCallback {
                override fun onSuccess(upgradeInfoBeans: List<UpgradeInfoBean>) {
                    val needBusy = checkNeedVersion(upgradeInfoBeans)
                    if (needBusy) {
                        binding.vLine.visibility = View.VISIBLE
                        binding.tvCollectSite.visibility = View.VISIBLE
                    } else {
                        binding.vLine.visibility = View.GONE
                        binding.tvCollectSite.visibility = View.GONE
                    }

                }

                override fun onFailure(code: String, error: String) {
                    Logger.i(TAG, "Get OTA info failed,errorCode=" + code + ",errorMessage=" + error)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     *
     * @return boolean 第一条固件信息的当前版本是否不低于 33.9.30
     */
    private fun checkNeedVersion(upgradeInfoBeans: List<UpgradeInfoBean>?): Boolean {
        // A null or empty list gives false, so the entry is hidden.
        if (upgradeInfoBeans == null || upgradeInfoBeans.isEmpty()) {
            return false
        }
        // Only the first entry decides, since every path inside the loop returns.
        for (upgradeInfoBean in upgradeInfoBeans) {
            val curVersion = upgradeInfoBean.currentVersion
            val length = curVersion.length
            if (length > 0) {
                val versionStr = upgradeInfoBean.currentVersion
                // The version must split on dots into at least three integer parts, or false is
                // returned. Examples: "34.0.0" gives true via parent > 33; "33.10.1" gives true
                // via sub > 9; "33.9.30" gives true; "33.9.29" gives false; "33.9" gives false
                // because the third part is missing.
                val versionAry = versionStr.split(".")
                val parent = versionAry.getOrNull(0)?.toIntOrNull() ?: return false
                val sub = versionAry.getOrNull(1)?.toIntOrNull() ?: return false
                val sub2 = versionAry.getOrNull(2)?.toIntOrNull() ?: return false
                if (parent > 33) {
                    return true
                }
                if (parent == 33) {
                    if (sub > 9) {
                        return true
                    }
                    if (sub == 9) {
                        if (sub2 >= 30) {
                            return true
                        }
                    }
                }
                return false
            } else {
                return false
            }
        }
        return false
    }

    private fun initIPCPTZ() {
        // The returned PTZ object is not kept; every later use looks it up again by the selected
        // camera id.
        TyPtzManager.getIpcPtz(TyCamManager.getCurSelectCamId())
        curActivity?.let {
            // Direction codes per arrow: top "0", right "2", bottom "4", left "6";
            // DirectTouchListener.updateDirectionSelect uses the same codes to pick which
            // highlight view to show.
            binding.ivDirectionTop.setOnTouchListener(DirectTouchListener("0", it, this))
            binding.ivDirectionBottom.setOnTouchListener(DirectTouchListener("4", it, this))
            binding.ivDirectionLeft.setOnTouchListener(DirectTouchListener("6", it, this))
            binding.ivDirectionRight.setOnTouchListener(DirectTouchListener("2", it, this))
        }
    }

    fun initLiveData() {
        // Observers are tied to the fragment's view lifecycle, so they are removed when the view
        // is destroyed.
        curActivity ?: return

        val camLiveData = LiveDataBus.get().with("LIVEDATA_CAM_DATA", CamUpdateType::class.java)
        camLiveData.observe(viewLifecycleOwner) { data ->
            when (data.updateType) {
                // Type 9 carries a non-empty string status; any such event reloads the site list
                // and rebinds the arrow listeners for the current camera.
                9 -> {
                    val status = data.status as String
                    if (TextUtils.isEmpty(status)) {
                        return@observe
                    }
                    getCollectionSite()
                    initIPCPTZ()
                }

                16 -> {
                    // Type 16 compares the status string against the selected camera id; on a
                    // match the pad is locked with status 1, which setMenuStatus treats as
                    // disabled.
                    val isSelect = ShareCamUtil.macContrast(TyCamManager.getCurSelectCamId(), data.status as String)
                    if (isSelect) {
                        setMenuStatus(1)
                    }
                }
            }
        }
        val camEventLiveData = LiveDataBus.get().with("LIVEDATA_CAM_UPDATE", CamUpdateType::class.java)
        camEventLiveData.observe(viewLifecycleOwner) { data ->
            when (data.updateType) {
                2 -> {
                    // Types 2 and 12 apply only when the event's cameraId matches the selected
                    // camera; type 4 below applies without that check.
                    if (ShareCamUtil.macContrast(TyCamManager.getCurSelectCamId(), data.cameraId)) {
                        updatePauseStatus(data.status as Boolean)
                    }
                }

                12 -> {
                    if (ShareCamUtil.macContrast(TyCamManager.getCurSelectCamId(), data.cameraId)) {
                        val status = data.status as Int
                        setMenuStatus(status)
                    }
                }

                4 -> {
                    val isChecked = data.status as Boolean
                    updatePauseStatus(isChecked)
                }
            }
        }
    }


    /**
     * 获取采集点
     */
    private fun getCollectionSite(isShowLoading: Boolean = false) {
        // Loading is shown only for reloads after add, rename or delete; the initial and
        // event-driven loads pass false and stay silent.
        if (isShowLoading) {
            curActivity?.let { it.showLoading(it) }
        }
        val ipcPtz = TyPtzManager.getIpcPtz(TyCamManager.getCurSelectCamId())
        ipcPtz?.requestCollectionPointList(object : ITuyaResultCallback<List<CollectionPointBean>> {
            override fun onSuccess(result: List<CollectionPointBean>) {
                // The success callback is moved onto the main thread by posting to clSiteList, so
                // the adapter and views are touched on the UI thread.
                binding.clSiteList.post {
                    if (isShowLoading) {
                        curActivity?.hideLoading()
                    }
                    if (result.isNotEmpty()) {
                        val beans = mutableListOf<CollectSiteBean>()
                        for (mBean in result) {
                            val bean = CollectSiteBean()
                            bean.collectSiteBean = mBean
                            beans.add(bean)
                        }

                        // Sorted by mpId parsed as an integer, so "9" comes before "10", unlike a
                        // plain string order.
                        beans.sortWith { o1, o2 ->
                            o1.collectSiteBean.mpId.toInt().compareTo(o2.collectSiteBean.mpId.toInt())
                        }

                        // The adapter's data is replaced as a whole rather than merged, so the
                        // list always mirrors the latest answer from the device.
                        camSiteAdapter.data = beans
                        binding.rlSiteEmpty.visibility = View.GONE
                        binding.tvSiteTip.visibility = View.VISIBLE
                        binding.rvCamSite.visibility = View.VISIBLE
                        binding.clSiteList.requestLayout()
                    } else {
                        // An empty answer restores the same empty state that initData set up.
                        binding.rlSiteEmpty.visibleWithRole(FamilyRole.ONWNER)
                        binding.tvSiteTip.visibility = View.GONE
                        binding.rvCamSite.visibility = View.GONE
                    }
                }
            }

            // A failed request only hides the loading overlay, and only if it was shown; the list
            // on screen is left as it was.
            override fun onError(errorCode: String, errorMessage: String) {
                curActivity?.runOnUiThread {
                    if (isShowLoading) {
                        curActivity?.hideLoading()
                    }
                }
            }
        })

    }


    /**
     * 添加采集点
     */
    fun addCollectionSite(siteName: String) {
        // Names are compared exactly against the names already in the adapter; a duplicate shows a
        // toast and sends no request.
        for (s in camSiteAdapter.data) {
            if (siteName == s.collectSiteBean.name) {
                showToast(getString(R.string.home_existed_tip))
                return
            }
        }

        curActivity?.let { it.showLoading(it) }
        val ipcPtz = TyPtzManager.getIpcPtz(TyCamManager.getCurSelectCamId())
        ipcPtz?.let {
            // Adding is refused while "cruise_switch" is on, with the same delayed toast as
            // isCruiseMode; the loading overlay is hidden inside that delayed block so it stays up
            // for those 300 ms.
            val cruise = it.getCurrentValue("cruise_switch", Boolean::class.java)
            if (cruise) {
                binding.ivSiteClose.postDelayed({
                    curActivity?.hideLoading()
                    showToast(getString(R.string.cam_add_site_tip))
                }, 300)
                return
            }

            // If "cruise_status" is not already "2", it is published first and the point is only
            // added from that publish's success callback; when it already equals "2" the add goes
            // out at once.
            val dpStatus = it.getCurrentValue("cruise_status", String::class.java)
            if (dpStatus != "2") {
                it.publishDps("cruise_status", "2", object : IResultCallback {
                    override fun onError(code: String?, error: String?) {
                        curActivity?.hideLoading()
                        showToast(DeviceApp.instance.getString(R.string.operation_failed_please_retry))
                    }

                    override fun onSuccess() {
                        ptzAddCollectSite(it, siteName)
                    }
                })
            } else {
                ptzAddCollectSite(it, siteName)
            }

        } ?: let {
            curActivity?.hideLoading()
            showToast(DeviceApp.instance.getString(R.string.operation_failed_please_retry))
        }
    }

    /**
     * On success the overlay is hidden and the list reloads with its own overlay, so the new point
     * shows up in the sorted list.
     */
    private fun ptzAddCollectSite(it: ITuyaIPCPTZ, siteName: String) {
        it.addCollectionPoint(siteName, object : IResultCallback {
            override fun onError(code: String, error: String) {
                curActivity?.runOnUiThread {
                    curActivity?.hideLoading()
                    showToast(DeviceApp.instance.getString(R.string.operation_failed_please_retry))
                }
            }

            override fun onSuccess() {
                curActivity?.runOnUiThread {
                    curActivity?.hideLoading()
                    getCollectionSite(true)
                }
            }
        })
    }


    /**
     * 点击处理采集点列表的item，增加对item的编辑、删除功能
     */
    private fun dealSiteItem(curPointBean: CollectionPointBean) {
        // Bottom sheet with rename at position 0 and delete at position 1; the sheet is dismissed
        // before either action starts.
        QMUIBottomSheet.BottomListSheetBuilder(activity, true)
                .setAddCancelBtn(true)
                .setGravityCenter(true)
                .setNeedRightMark(false)
                .addItem(DeviceApp.instance.getString(R.string.scene_rename))
                .addItem(DeviceApp.instance.getString(com.qihoo.sweeper_map.R.string.delete))
                .setCancelText(DeviceApp.instance.getString(R.string.str_cancel))
                .setOnSheetItemClickListener { dialog, itemView, position, tag ->
                    dialog.dismiss()
                    when (position) {
                        //编辑site name
                        0 -> {
                            val callBack = object : EditSiteNameDialog.DialogCallBack {
                                override fun confirm(name: String) {
                                    updateCollectionSite(curPointBean, name)
                                }

                                override fun cancel() {
                                }
                            }
                            // The rename dialog is prefilled with the current name, and its
                            // confirm goes to updateCollectionSite; unlike adding, the new name is
                            // not checked against existing names.
                            val mSiteNameDialog = EditSiteNameDialog(curActivity!!, callBack)
                            mSiteNameDialog.setTitleStr(DeviceApp.instance.getString(R.string.scene_rename))
                            mSiteNameDialog.setTipShow(false)
                            mSiteNameDialog.setContentStr(curPointBean.name)
                            mSiteNameDialog.show()
                        }

                        //删除site name
                        1 -> {
                            // Deleting needs a confirm in a dialog that cannot be dismissed by
                            // tapping outside.
                            IosTipDialog.Builder(curActivity)
                                    .setMessage(getString(R.string.cam_delete_confirm, curPointBean.name))
                                    .setCanCancelOutside(false)
                                    .setEnsureClickListener {
                                        it.dismiss()
                                        deleteCollectionSite(curPointBean)
                                    }.build().show()
                        }
                    }
                }
                .build().show()

    }

    /**
     * 更新采集点的name
     */
    fun updateCollectionSite(pointBean: CollectionPointBean, newName: String) {
        // Same pattern as add and delete: overlay, PTZ call, then on success a reload of the full
        // list with a loading overlay.
        curActivity?.let { it.showLoading(it) }
        val ipcPtz = TyPtzManager.getIpcPtz(TyCamManager.getCurSelectCamId())
        ipcPtz?.modifyCollectionPoint(pointBean, newName, object : IResultCallback {
            override fun onError(code: String, error: String) {
                curActivity?.runOnUiThread {
                    curActivity?.hideLoading()
                    showToast(DeviceApp.instance.getString(R.string.operation_failed_please_retry))
                }
            }

            override fun onSuccess() {
                curActivity?.runOnUiThread {
                    curActivity?.hideLoading()
                    getCollectionSite(true)
                }
            }

        })
    }

    /**
     * 删除采集点
     */
    private fun deleteCollectionSite(pointBean: CollectionPointBean) {
        curActivity?.let { it.showLoading(it) }
        // The SDK call takes a list, so the single point is wrapped in a one-element list.
        val deleteBeans = ArrayList<CollectionPointBean>()
        deleteBeans.add(pointBean)
        val ipcPtz = TyPtzManager.getIpcPtz(TyCamManager.getCurSelectCamId())
        ipcPtz?.deleteCollectionPoints(deleteBeans, object : IResultCallback {
            override fun onError(code: String, error: String) {
                curActivity?.runOnUiThread {
                    curActivity?.hideLoading()
                    showToast(DeviceApp.instance.getString(R.string.operation_failed_please_retry))
                }
            }

            override fun onSuccess() {
                curActivity?.runOnUiThread {
                    curActivity?.hideLoading()
                    getCollectionSite(true)
                }
            }

        })
    }

    /**
     * 点击采集点的handler
     */
    private fun clickCollectionSite(pointBean: CollectionPointBean) {
        // Both listeners are set again on every tap on the one lazily created LoadingWindow, so
        // only the latest pair is active. The overlay closes on the SDK answer or after the
        // 15-second timeout given when it was created.
        loading.setOnTimeOutListener(object : LoadingWindow.TimeOutListener {
            override fun onTimeOut() {
                loading.dismiss()
            }
        })
        loading.setOnDismissListener(object : LoadingWindow.OnDismissListener {
            override fun onDismiss() {
                // On any dismissal, including timeout, every child of the top bar is enabled
                // again, provided the activity's topView is a QMUITopBarLayout.
                curActivity?.let {
                    val actionBar = it.topView
                    if (actionBar is QMUITopBarLayout) {
                        // Re-enable the items of the top bar
                        val topBar = actionBar.getTopBar()
                        val count = topBar.childCount
                        if (count > 0) {
                            for (i in 0 until count) {
                                topBar.getChildAt(i).isEnabled = true
                            }
                        }
                    }
                }
            }

        })
        loading.show()

        val ipcPtz = TyPtzManager.getIpcPtz(TyCamManager.getCurSelectCamId())
        // Asks the camera to turn to the saved point; with no PTZ object for the camera, no
        // callback ever runs and only the timeout closes the overlay.
        ipcPtz?.viewCollectionPoint(pointBean, object : IResultCallback {

            override fun onError(code: String, error: String) {
                curActivity?.runOnUiThread {
                    Logger.d(TAG, "viewCollectionPoint-onError")
                    loading.dismiss()
                    showToast(DeviceApp.instance.getString(R.string.operation_failed_please_retry))
                }
            }

            override fun onSuccess() {
                curActivity?.runOnUiThread {
                    Logger.d(TAG, "viewCollectionPoint-onSuccess")
                    loading.dismiss()
                }
            }

        })
    }


    /**
     * 页面的状态：设备状态为 0/1/6 时置灰
     */
    fun setMenuStatus(deviceStatus: Int) {
        // Example: status 6 gives isUnLock false, so the four arrows and the collect-site entry
        // are disabled and drawn at 0.4 alpha; status 2 enables them at full alpha.
        val isUnLock = (deviceStatus != 0 && deviceStatus != 1 && deviceStatus != 6)
        /// 开关
        binding.ivDirectionTop.isEnabled = isUnLock
        binding.ivDirectionBottom.isEnabled = isUnLock
        binding.ivDirectionLeft.isEnabled = isUnLock
        binding.ivDirectionRight.isEnabled = isUnLock
        binding.tvCollectSite.isEnabled = isUnLock

        binding.ivDirectionTop.alpha = if (isUnLock) 1.toFloat() else 0.4.toFloat()
        binding.ivDirectionBottom.alpha = if (isUnLock) 1.toFloat() else 0.4.toFloat()
        binding.ivDirectionLeft.alpha = if (isUnLock) 1.toFloat() else 0.4.toFloat()
        binding.ivDirectionRight.alpha = if (isUnLock) 1.toFloat() else 0.4.toFloat()
        binding.tvCollectSite.alpha = if (isUnLock) 1.toFloat() else 0.4.toFloat()

        // Runs after the lines above, so status 3 dims the views again even when isUnLock is true;
        // they stay enabled, only their alpha changes.
        if (TyCamManager.curCamStatus == 3) {
            updatePrivateView(true)
        }
    }

    /**
     * With needAlpha false only the panel switch happens. Passing false for isPrivateMode restores
     * alpha but does not change which panel is visible.
     */
    fun updatePrivateView(isPrivateMode: Boolean, needAlpha: Boolean = true) {
        if (needAlpha) {
            binding.ivDirectionTop.alpha = if (isPrivateMode) 0.4.toFloat() else 1.toFloat()
            binding.ivDirectionBottom.alpha = if (isPrivateMode) 0.4.toFloat() else 1.toFloat()
            binding.ivDirectionLeft.alpha = if (isPrivateMode) 0.4.toFloat() else 1.toFloat()
            binding.ivDirectionRight.alpha = if (isPrivateMode) 0.4.toFloat() else 1.toFloat()
            binding.tvCollectSite.alpha = if (isPrivateMode) 0.4.toFloat() else 1.toFloat()
        }

        // Privacy mode forces the pad back into view and hides the site list without the slide
        // animation.
        if (isPrivateMode) {
            binding.clDirection.visibility = View.VISIBLE
            binding.clSiteList.visibility = View.INVISIBLE
        }

    }

    fun updatePauseStatus(isPauseStatus: Boolean) {
        // The device's privacy run value also dims the pad, so paused or privacy both give 0.4
        // alpha. Only alpha changes here, so the views stay enabled and clickable.
        val curTuyaDevice = ShareCamUtil.getCurDevice(TyCamManager.getCurSelectCamId())
        val isOpenCloud = curTuyaDevice?.getRunBoolValue(RunDataType.WO_PRIVACY_MODE) ?: false
        val isPauseChecked = isPauseStatus || isOpenCloud
        binding.ivDirectionTop.alpha = if (isPauseChecked) 0.4.toFloat() else 1.toFloat()
        binding.ivDirectionLeft.alpha = if (isPauseChecked) 0.4.toFloat() else 1.toFloat()
        binding.ivDirectionRight.alpha = if (isPauseChecked) 0.4.toFloat() else 1.toFloat()
        binding.ivDirectionBottom.alpha = if (isPauseChecked) 0.4.toFloat() else 1.toFloat()
        binding.tvCollectSite.alpha = if (isPauseChecked) 0.4.toFloat() else 1.toFloat()

    }

    /**
     * One instance per arrow, each holding its direction code, the host activity and the fragment
     * whose binding holds the highlight views.
     */
    class DirectTouchListener(var direction: String, var curActivity: CamCommonShowActivity, var curView: DirectionFragment) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // While the bottom menu's play/pause view is selected, a press only shows a toast, and
            // no command is sent.
            if (curActivity.binding.vCamBottomMenu.ivPlayPause.isSelected && event.action == MotionEvent.ACTION_DOWN) {
                DeviceApp.instance.getString(R.string.cam_stop_pause_tip).showToast()
                return true
            }
            // When checkClickTip(2) returns true the event is consumed without sending any
            // command, whatever the action.
            if (ShareCamUtil.checkClickTip(2)) {
                return true;
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    updateDirectionSelect(true)
                    Logger.d("DirectTouchListener", "DirectTouchListener=DP_PTZ_CONTROL")
                    // Pressing publishes the direction code once and does not repeat it; the
                    // camera keeps moving until a "ptz_stop" is published on release or cancel.
                    TyPtzManager.getIpcPtz(TyCamManager.getCurSelectCamId())?.publishDps(
                            "ptz_control", direction, null
                    )
                }
                MotionEvent.ACTION_UP -> {
                    updateDirectionSelect(false)
                    Logger.d("DirectTouchListener", "DirectTouchListener=DP_PTZ_STOP")
                    TyPtzManager.getIpcPtz(TyCamManager.getCurSelectCamId())?.publishDps(
                            "ptz_stop", true, null
                    )
                }
                // Cancel, for example when the parent takes over the gesture, also sends
                // "ptz_stop" so the camera does not keep turning.
                MotionEvent.ACTION_CANCEL -> {
                    updateDirectionSelect(false)
                    TyPtzManager.getIpcPtz(TyCamManager.getCurSelectCamId())?.publishDps(
                            "ptz_stop", true, null
                    )
                }
            }

            // Always consuming the event means this view keeps getting the gesture, so the
            // matching ACTION_UP or ACTION_CANCEL arrives here and stops the motion.
            return true
        }

        private fun updateDirectionSelect(isShow: Boolean = true) {
            // Shows at most one highlight, the one whose code matches this listener's direction;
            // with isShow false all four are hidden.
            curView.binding.ivTopSelect.visibility = if (direction == "0" && isShow) View.VISIBLE else View.GONE
            curView.binding.ivBottomSelect.visibility = if (direction == "4" && isShow) View.VISIBLE else View.GONE
            curView.binding.ivLeftSelect.visibility = if (direction == "6" && isShow) View.VISIBLE else View.GONE
            curView.binding.ivRightSelect.visibility = if (direction == "2" && isShow) View.VISIBLE else View.GONE

        }

    }

    override fun onDestroyView() {
        // Releases the PTZ objects before the view goes away, and the bus observers go away with
        // the view lifecycle. Later getIpcPtz calls then have to look the control up again.
        TyPtzManager.destroyPtz()
        super.onDestroyView()
    }


}
