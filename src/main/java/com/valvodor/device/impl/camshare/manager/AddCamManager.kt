/*
 * Runs a camera picker that slides in from the bottom in portrait or from the right in landscape,
 * with one shared list adapter behind both panels. getInstance builds the single instance and
 * stores the context. Each setAdd*CamView call inflates its panel into a host FrameLayout.
 * showCamList then records the caller's page and callback, reloads the camera list and shows the
 * panel that fits the orientation. Both panel setup methods must run before showCamList, because
 * initCamData writes to both bindings. On confirm, the first selected camera goes to the callback,
 * after a tip dialog if it already sits on another page.
 */
package com.valvodor.device.impl.camshare.manager

import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.valvodor.milebex.R

import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.common.widget.slideup.SlideUp
import com.valvodor.common.widget.slideup.SlideUpBuilder
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.AddCamBottomBinding
import com.valvodor.device.databinding.AddCamRightBinding
import com.valvodor.device.impl.camshare.adapter.ChooseCamListAdapter
import com.valvodor.device.impl.camshare.bean.ChooseCamBean
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.repo.DeviceRepo

class AddCamManager {
    private var TAG = AddCamManager::class.simpleName
    private lateinit var context: Context

    //Holds our one instance.
    companion object {
        private var instance: AddCamManager? = null

        @Synchronized
        fun getInstance(context: Context?): AddCamManager {
            // The first call creates and initializes the instance, and later calls return it
            // unchanged, ignoring their context argument. With a null context, initAddCam returns
            // early and leaves context and the adapter unset.
            return instance ?: let {
                instance = AddCamManager()
                instance!!.initAddCam(context)
                instance!!
            }
        }
    }

    /**
     * Set by showCamList and compared with a bean's pageIndex plus one offset, as the confirm
     * handlers show.
     */
    private var curPageIndex = 1
    private var callBack: AddCameraCallBack? = null

    private lateinit var bottomSlideUp: SlideUp
    private lateinit var rightSlideUp: SlideUp
    private lateinit var rightBinding: AddCamRightBinding
    private lateinit var bottomBinding: AddCamBottomBinding
    private lateinit var chooseCamListAdapter: ChooseCamListAdapter
    /**
     * Rebuilt from scratch on every initCamData and handed to the shared adapter.
     */
    private val chooseCamBeanList: MutableList<ChooseCamBean> = arrayListOf()

    fun initAddCam(context: Context?) {
        context ?: return
        this.context = context
        chooseCamListAdapter = ChooseCamListAdapter(context)
    }

    /**
     * Each call inflates a new binding and replaces all children of the host. The SlideUp starts
     * hidden and anchored to the bottom.
     */
    fun setAddBottomCamView(addCamView: FrameLayout) {
        initBindBottomView()
        addCamView.removeAllViews()
        addCamView.addView(bottomBinding.root)
        bottomSlideUp = SlideUpBuilder(bottomBinding.root).withListeners(object : SlideUp.Listener.Events {
            override fun onSlide(percent: Float) {}
            override fun onVisibilityChanged(visibility: Int) {}
        }).withStartGravity(Gravity.BOTTOM).withLoggingEnabled(true).withGesturesEnabled(true).withStartState(SlideUp.State.HIDDEN).build()
    }

    fun setAddRightCamView(addCamView: FrameLayout) {
        initBindRightView()
        addCamView.removeAllViews()
        addCamView.addView(rightBinding.root)
        rightSlideUp = SlideUpBuilder(rightBinding.root).withListeners(object : SlideUp.Listener.Events {
            override fun onSlide(percent: Float) {}
            override fun onVisibilityChanged(visibility: Int) {}
        }).withStartGravity(Gravity.END).withLoggingEnabled(true).withGesturesEnabled(true).withStartState(SlideUp.State.HIDDEN).build()
    }

    private fun initBindBottomView() {
        bottomBinding = AddCamBottomBinding.inflate(LayoutInflater.from(context))
        bottomBinding.rvAddCamList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        bottomBinding.rvAddCamList.itemAnimator = DefaultItemAnimator()
        bottomBinding.rvAddCamList.adapter = chooseCamListAdapter
        chooseCamListAdapter.loadState = 1005
        bottomBinding.tvAddCamOk.setOnClickListener {
            // Only the first selected bean is used, and nothing happens if none is selected.
            chooseCamListAdapter.data.find { it.isSelect }?.let {
                // A positive pageIndex means the camera already has a slot. For example, pageIndex
                // 2 with curPageIndex 1 passes straight through, but with curPageIndex 0 it needs
                // the tip dialog first.
                if (it.pageIndex > 0 && it.pageIndex != curPageIndex + 1) {
                    val content = DeviceApp.instance.getString(R.string.cam_add_four_tip, it.pageIndex.toString())
                    // The dialog cannot be dismissed by tapping outside, so the camera is added
                    // and the panel hidden only through the ensure button.
                    val dialog = IosTipDialog.Builder(context).setMessage(content).setCanCancelOutside(false).setEnsureClickListener { dialog ->
                        dialog.dismiss()
                        callBack?.addCamera(it)
                        bottomSlideUp.hide()
                    }.build()
                    dialog.show()
                } else {
                    callBack?.addCamera(it)
                    bottomSlideUp.hide()
                }
            }
        }
        // This is registered only in the bottom setup, yet it updates both OK buttons, since
        // selections in either panel go through the same adapter. Both buttons are enabled at full
        // alpha only while at least one item is selected.
        chooseCamListAdapter.setChooseCamCallBack(object : ChooseCamListAdapter.ChooseCamCallBack {
            override fun chooseCam() {
                val selectList = chooseCamListAdapter.data.filter { it.isSelect }
                bottomBinding.tvAddCamOk.isEnabled = selectList.isNotEmpty()
                bottomBinding.tvAddCamOk.alpha = if (selectList.isNotEmpty()) 1.0F else 0.4F
                rightBinding.tvAddCamOk.isEnabled = selectList.isNotEmpty()
                rightBinding.tvAddCamOk.alpha = if (selectList.isNotEmpty()) 1.0F else 0.4F
            }
        })
        // A tap on the dimmed root hides the panel. The empty listener on clCamContent consumes
        // taps inside the content, so they do not reach vCamRoot.
        bottomBinding.vCamRoot.setOnClickListener {
            bottomSlideUp.hide()
        }
        bottomBinding.tvAddCamCancle.setOnClickListener {
            bottomSlideUp.hide()
        }
        bottomBinding.clCamContent.setOnClickListener { }
    }


    /**
     * Mirrors the bottom setup for the right-hand panel, with the SlideUp built in
     * setAddRightCamView anchored to END.
     */
    private fun initBindRightView() {
        rightBinding = AddCamRightBinding.inflate(LayoutInflater.from(context))
        rightBinding.rvAddCamList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rightBinding.rvAddCamList.itemAnimator = DefaultItemAnimator()
        rightBinding.rvAddCamList.adapter = chooseCamListAdapter
        chooseCamListAdapter.loadState = 1005
        rightBinding.tvAddCamOk.setOnClickListener {
            chooseCamListAdapter.data.find { it.isSelect }?.let {
                if (it.pageIndex > 0 && it.pageIndex != curPageIndex + 1) {
                    val content = DeviceApp.instance.getString(R.string.cam_add_four_tip, it.pageIndex.toString())
                    val dialog = IosTipDialog.Builder(context).setMessage(content).setCanCancelOutside(false).setEnsureClickListener { dialog ->
                        dialog.dismiss()
                        callBack?.addCamera(it)
                        rightSlideUp.hide()
                    }.build()
                    // In four mode, show() is wrapped between the StatusBarUtil focus calls, with
                    // hideNavigationBar applied beforehand. The focus flag is cleared only after
                    // the window is shown.
                    if (TyCamManager.isFourMode()) {
                        StatusBarUtil.focusNotAle(dialog.window)
                        StatusBarUtil.hideNavigationBar(dialog.window)
                        dialog.show()
                        StatusBarUtil.clearFocusNotAle(dialog.window)
                    } else {
                        dialog.show()
                    }
                } else {
                    callBack?.addCamera(it)
                    rightSlideUp.hide()
                }
            }
        }
        rightBinding.vCamRoot.setOnClickListener {
            rightSlideUp.hide()
        }
        rightBinding.tvAddCamCancle.setOnClickListener {
            rightSlideUp.hide()
        }
        rightBinding.clCamContent.setOnClickListener { }
    }

    //初始化摄像头数据
    fun initCamData() {
        chooseCamBeanList.clear()
        // Only physical devices of these camera types are offered.
        val intCams = DeviceRepo.loadPhysicalsInFamily(
            DeviceType.WoBatteryCam, DeviceType.WoPanTiltCam3MP, DeviceType.WoCamera, DeviceType.WoPanTiltCam,
            DeviceType.WoOSC2, DeviceType.WoCamKvs, DeviceType.WoCamKvs5mp
        )
        val cameraFourBean = ShareCamUtil.getCamFourList()
        intCams.forEach { physicalDevice ->
            var index = -1
            // A camera is matched to a slot by MAC. Four slots make one page, so slot 0–3 gives
            // page 1 and slot 5 gives 5/4+1 = 2. An unmatched camera keeps -1.
            for (cameraId in cameraFourBean.cameraIDList) {
                if (ShareCamUtil.macContrast(cameraId.deviceID, physicalDevice.deviceMac)) {
                    index = cameraId.index / 4 + 1
                    break
                }
            }
            // The last argument is the sort key: 1 for cameras that already have a slot, 0
            // otherwise.
            chooseCamBeanList.add(ChooseCamBean(index, false, physicalDevice, if (index != -1) 1 else 0))
        }
        // Cameras without a slot (key 0) are listed ahead of those with one.
        chooseCamBeanList.sortWith { o1, o2 ->
            if (o1.sort > o2.sort) 1 else -1
        }
        chooseCamListAdapter.setData(chooseCamBeanList)
        // Both OK buttons start disabled and dimmed until the adapter callback reports a
        // selection.
        rightBinding.tvAddCamOk.isEnabled = false
        rightBinding.tvAddCamOk.alpha = 0.4F
        bottomBinding.tvAddCamOk.isEnabled = false
        bottomBinding.tvAddCamOk.alpha = 0.4F
    }


    /**
     * Reloads the data on every call, so selections from a previous showing are cleared.
     */
    fun showCamList(curPageIndex: Int, callBack: AddCameraCallBack) {
        this.curPageIndex = curPageIndex
        this.callBack = callBack
        initCamData()
        val orientation = context.resources.configuration.orientation
        // Landscape uses the right panel, and any other orientation uses the bottom one.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            rightSlideUp.show()
        } else {
            bottomSlideUp.show()
        }

    }

    fun hideRightSlideUp() {
        rightSlideUp.hide()
    }


    /**
     * Receives the single bean chosen when OK is confirmed.
     */
    interface AddCameraCallBack {
        fun addCamera(selectList: ChooseCamBean)
    }

    /**
     * Drops the singleton, so the next getInstance builds a fresh instance with new views and
     * adapter.
     */
    fun destroyAddCam() {
        instance = null
    }
}
