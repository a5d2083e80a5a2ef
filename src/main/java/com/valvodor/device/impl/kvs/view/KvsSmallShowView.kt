/*
 * Shows one camera tile that is either an empty slot with an add icon or a live preview for one
 * camera id, and drives the tile's overlay through a numbered load state. Assigning curCameraId
 * either resets the tile to the add icon or wires a P2P listener and a video view for that id.
 * startCameraShow then checks the online and privacy flags before asking TyCamManager to connect,
 * and its callbacks move the tile to connected, failed or offline. Clicks and the two LiveDataBus
 * channels LIVEDATA_CAM_DATA and LIVEDATA_CAM_UPDATE carry selection, privacy and refresh events
 * between this tile, the other tiles and the host activity. The cameraId field, View.isSelected
 * and curLoadStatus are the state every path reads.
 */
package com.valvodor.device.impl.kvs.view

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.ktxRunOnUi
import com.valvodor.common.widget.web.CustomTabActivityHelper
import com.valvodor.common.widget.web.WebviewFallback
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.FamilyManager
import com.valvodor.connector.util.FamilyRole
import com.valvodor.device.DeviceApp
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.CamOneItemBinding
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.callback.DpCallback
import com.valvodor.device.impl.camshare.manager.TyCamManager
import com.valvodor.device.impl.camshare.utils.ShareCamUtil
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.kvs.ui.KvsShowActivity
import com.valvodor.device.impl.remote.bean.EventBusMessage
import com.valvodor.device.protocol.DeviceUtil
import com.tuya.smart.android.camera.sdk.TuyaIPCSdk
import com.tuya.smart.camera.camerasdk.typlayer.callback.AbsP2pCameraListener
import com.tuya.smart.camera.camerasdk.typlayer.callback.OperationDelegateCallBack
import com.tuya.smart.camera.middleware.p2p.ITuyaSmartCameraP2P
import com.tuya.smart.camera.middleware.widget.AbsVideoViewCallback
import com.tuya.smart.home.sdk.TuyaHomeSdk
import com.tuya.smart.sdk.api.IResultCallback
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class KvsSmallShowView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) :
        ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {
    // The view must be created with a KvsShowActivity context, because this cast throws otherwise.
    // The LiveData observers and the view model are tied to that activity.
    private val curActivity = context as KvsShowActivity
    internal  var TAG = "CamSmallShowView"
    // An empty string marks an idle tile. Most handlers return early or fall back to state 5 when
    // it is empty. Assign it through curCameraId so the video view is rebuilt.
    internal  var cameraId: String = ""
    // Inflated with attachToParent true, so the layout's views become children of this
    // ConstraintLayout.
    private val binding: CamOneItemBinding = CamOneItemBinding.inflate(LayoutInflater.from(context),this,true)
    private var callBack: DealCameraCallBack? = null
    // Taken from TyCamManager in applyCurCameraId. It stays as it was when
    // TuyaIPCSdk.getCameraInstance() returns null.
    var smallCameraP2P: ITuyaSmartCameraP2P<Any>? = null
    // A single runnable is reused for every delayed hide, so removeCallbacks in showDeleteBtn can
    // cancel the pending hide before a new one is scheduled. It is null until the end of init,
    // which is why showDeleteBtn checks it.
    private var cancleAnimTask: CancleAnimTask? = null
    private var deviceViewModel: DeviceViewModel? = null
    // Refreshed from the device record in startCameraShow and passed to setCamConnect. The privacy
    // button reuses the last value, so it is null there until startCameraShow has run once.
    private var curCamType: String? = null

    // The setter goes through applyCurCameraId, so any assignment, including the empty string,
    // rebuilds or clears the video view. Reading returns the raw field.
    var curCameraId: String
        get() = cameraId
        set(cameraId) = applyCurCameraId(cameraId)

    // Supplied by the host through setAddCameraCallBack. Both methods are only reached for users
    // with at least the MANAGER family role.
    interface DealCameraCallBack {
        fun addCamera()
        fun deleteCamera(cameraId: String)
    }

    fun setAddCameraCallBack(callBack: DealCameraCallBack) {
        this.callBack = callBack
    }

    init {
        // Only managers may add. While the tile is not selected, a true result from
        // ShareCamUtil.checkClickTip(3) drops the click.
        binding.ivAddCamera.setOnClickListener {
            if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER))
                return@setOnClickListener
            if (!isSelected && ShareCamUtil.checkClickTip(3)){
                return@setOnClickListener
            }
            //完成添加设备
            callBack?.addCamera()
        }
        // Retries without reConnect, so setCamConnect receives false for that flag.
        binding.vCamLoadTip.ivCamRetry.setOnClickListener {
            //重连摄像头
            startCameraShow()
        }
        // On an unselected tile the first tap only selects it. Once the tile is selected, a tap
        // shows the connecting state and connects with flags 0, false, false, then asks the device
        // to turn data point "105" off.
        binding.vCamLoadTip.tvPrivateTipBtn.setOnClickListener {
            if (!isSelected){
                //切换到选中状态
                updateSelectStatus()
                return@setOnClickListener
            }
            setOneLoadingState(0)
            //取消隐私尝试重新连接
            TyCamManager.setCamConnect(cameraId,object : OperationDelegateCallBack{
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    Logger.d(TAG, "setCamConnect=onSuccess-private")
                    // The empty onSuccess does nothing. The follow-up happens only when the device
                    // reports "105" back through the DpCallback. An error shows a toast and
                    // returns the tile to privacy state 4.
                    TyCamManager.publishCommand("105",false,object : IResultCallback {
                        override fun onError(code: String?, error: String?) {
                            ktxRunOnUi {
                                DeviceApp.instance.getString(R.string.operation_failed_please_retry).showToast()
                                setOneLoadingState(4)
                            }
                        }

                        override fun onSuccess() {
                        }
                    } ,object : DpCallback {
                        override fun onDpUpdate(devId: String, dpStr: String) {
                            // The payload is parsed as JSON and "105" is cast to Boolean. Only
                            // false restarts the preview and broadcasts CamUpdateType(6, false);
                            // true only logs.
                            val jsonObject = JSONObject(dpStr)
                            if (jsonObject.has("105")){
                                var value = jsonObject["105"] as Boolean
                                if (!value){
                                    //关闭隐私
                                    Logger.d(TAG,"摄像头连接-tvPrivateTipBtn")
                                    startCameraShow()
                                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(6,jsonObject.getBoolean("105"))
                                }else
                                    Logger.d(TAG, "setCamConnect=true")
                            }

                        }
                    })
                }

                // post queues the state change on the view's UI thread, because this callback
                // comes from the camera layer.
                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    post {
                        Logger.d(TAG, "setCamConnect=onFailure-private")
                        setOneLoadingState(4)
                    }
                }
            },0, false, false, curCamType)
        }
        // Manager only, and only for a tile that holds a camera. Unlike the add button,
        // checkClickTip is applied here whether or not the tile is selected.
        binding.ivDeleteCamera.setOnClickListener {
            if (!FamilyManager.isAtLeastRole(FamilyRole.MANAGER))
                return@setOnClickListener
            if (cameraId.isNotEmpty()){
                if (ShareCamUtil.checkClickTip(3)){
                    return@setOnClickListener
                }
                // After the host deletes the camera, updateSelectStatus marks this id as current
                // and broadcasts the selection.
                callBack?.deleteCamera(cameraId)
                updateSelectStatus()
            }
        }

        // A click is treated as selecting a camera only when an id is set and the add icon is
        // hidden. Otherwise just EventBus message 332 is posted.
        binding.clCamOneItem.setOnClickListener {
            if (!isSelected && ShareCamUtil.checkClickTip(3)){
                return@setOnClickListener
            }
            if (cameraId.isNotEmpty() && binding.ivAddCamera.visibility != View.VISIBLE){
                //需要标识当前选中的摄像头
                TyCamManager.setCurSelectCamId(cameraId)
                //点击了有直播的摄像头或者加号
                EventBus.getDefault().post(EventBusMessage(true, 332, ""))
                if(!isSelected) {
                    // The type 12 broadcast here sends status 0, while updateSelectStatus and
                    // videoViewClick send 2.
                    LiveDataBus.get().with("LIVEDATA_CAM_DATA").value = CamUpdateType(9, cameraId)
                    //点击后需要更新tab的可能
                    LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(12, 0, cameraId)
                }
                // Shows the delete button and starts the 5000 ms auto-hide.
                showDeleteBtn(isShow = true, isNeedAnim = true)
            }else{
                //点击了添加图标
                EventBus.getDefault().post(EventBusMessage(true, 332, ""))
            }
        }

        binding.vCamLoadTip.tvCamHelp.setOnClickListener {
            var faqUrl = resources.getString(R.string.milebex_cam_offline_faq)
            // Picks the FAQ by TyCamManager.curSelectType, the type of the selected camera, not by
            // this tile's curCamType.
            if (DeviceType.oscCameras.contains(TyCamManager.curSelectType)){
                faqUrl = resources.getString(R.string.milebex_osc_offline_faq)
            }
            // The resource string is appended as an already encoded path under the https scheme,
            // so it must not carry a scheme of its own.
            var uri = Uri.Builder()
                    .scheme("https")
                    .appendEncodedPath(faqUrl)
                    .build()
            val defaultFallback = WebviewFallback()
            val customTabsIntent = CustomTabsIntent.Builder().build()
            // WebviewFallback is passed as the fallback argument to
            // CustomTabActivityHelper.openCustomTab.
            CustomTabActivityHelper.openCustomTab(context as Activity, customTabsIntent, uri, defaultFallback)
        }
        // The order matters: the tile starts in state 5 with the add icon, then the observers are
        // registered, then the hide task and the view model are created.
        setOneLoadingState(5)
        initLiveData()
        cancleAnimTask = CancleAnimTask(this)
        deviceViewModel = ViewModelProviders.of(curActivity).get(DeviceViewModel::class.java)
    }

    //摄像头loadingtip的显示状态 0: 连接中  1:连接失败  2:连接成功 4:隐私状态  5:空闲显示加号图标(重置) 6:离线状态
    var curLoadStatus = -1

    // Does the same selection work as a tile click, but sends status 2 with type 12 and leaves the
    // delete button alone. isSelected is read once, before the type 9 broadcast, which is what
    // flips it through the observer in initLiveData.
    private fun updateSelectStatus() {
        //需要标识当前选中的摄像头
        TyCamManager.setCurSelectCamId(cameraId)
        //点击了有直播的摄像头或者加号
        EventBus.getDefault().post(EventBusMessage(true, 332, ""))
        if(!isSelected) {
            LiveDataBus.get().with("LIVEDATA_CAM_DATA").value = CamUpdateType(9, cameraId)
            //点击后需要更新tab的可能
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(12, 2, cameraId)
        }
    }

    // Connects nothing itself; startCameraShow does. An empty id clears the video view, deselects
    // the tile, hides the delete button and shows the add icon.
    private fun applyCurCameraId(cameraId: String) {
        this.cameraId = cameraId
        if (cameraId.isEmpty()){
            binding.tcvSmallCamera.removeAllViews()
            selectCamOneItem(false)
            showDeleteBtn(isShow = false,isNeedAnim = false)
            //显示加号图标
            setOneLoadingState(5)
            return
        }
        // When the camera SDK instance is null, only cameraId changes and the tile keeps its
        // earlier visuals.
        if (null != TuyaIPCSdk.getCameraInstance()) {
            smallCameraP2P = TyCamManager.getCameraP2P(cameraId)

            smallCameraP2P?.registerP2PCameraListener(object : AbsP2pCameraListener(){
                override fun onSessionStatusChanged(camera: Any?, sessionId: Int, sessionStatus: Int) {
                    super.onSessionStatusChanged(camera, sessionId, sessionStatus)
                    Logger.d(TAG,"摄像头连接=onSessionStatusChanged-small=${sessionStatus}")
                    ktxRunOnUi {
                        // Status -13 fails the tile only while TyCamManager.initCamP2P is false.
                        // Statuses -3 and -8 fail it and disconnect. Every other status leaves the
                        // overlay unchanged.
                        if(sessionStatus == -13 && !TyCamManager.initCamP2P) {
                            Logger.d(TAG, "setCamConnect=sessionStatus=13")
                            setOneLoadingState(1)
                        }else if (sessionStatus == -3 || sessionStatus == -8){
                            setOneLoadingState(1)
                            TyCamManager.disconnectCam(cameraId)
                        }
                    }
                }
            })
            binding.tcvSmallCamera.setViewCallback(object :AbsVideoViewCallback(){
                // Passes the view that tcvSmallCamera created to smallCameraP2P.
                override fun onCreated(view: Any?) {
                    super.onCreated(view)
                    smallCameraP2P?.generateCameraView(view)
                }

                override fun videoViewClick() {
                    //快速点击检查
                    if (!isSelected && ShareCamUtil.checkClickTip(3)){
                        return
                    }
                    if (!isSelected)
                        // The previously selected id is read before setCurSelectCamId replaces it,
                        // so muteClick targets the tile that is losing selection.
                        TyCamManager.muteClick(TyCamManager.getCurSelectCamId(),1)
                    //需要标识当前选中的摄像头
                    TyCamManager.setCurSelectCamId(cameraId)
                    //点击了有直播的摄像头或者加号
                    EventBus.getDefault().post(EventBusMessage(true, 332, ""))
                    //点击有直播的摄像头,需要联动高亮。其他的同时取消高亮
                    if(!isSelected) {
                        LiveDataBus.get().with("LIVEDATA_CAM_DATA").value = CamUpdateType(9, cameraId)
                        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(12, 2, cameraId)
                    }
                    // Each tap on the video toggles the delete button. Showing it starts the 5000
                    // ms auto-hide; hiding it cancels that.
                    if (binding.ivDeleteCamera.visibility == GONE){
                        showDeleteBtn(isShow = true,isNeedAnim = true)
                    }else{
                        showDeleteBtn(isShow = false,isNeedAnim = true)
                    }
                }
            })

            // Any earlier camera's view is dropped before a view for the new id is created. The
            // callback above is installed first, so it is in place when the view is built.
            binding.tcvSmallCamera.removeAllViews()
            binding.tcvSmallCamera.createVideoView(cameraId)
            binding.tcvSmallCamera.setCameraViewDoubleClickEnable(true)
            showDeleteBtn(isShow = true,isNeedAnim = true)
        }
    }

    // Called once from init, and each call adds another pair of observers. Every tile receives
    // every event and filters by its own cameraId. Events that arrive while the activity reports
    // itself not visible are skipped.
    fun initLiveData() {
        //监听摄像头状态的livedata
        var liveDataCam = LiveDataBus.get().with("LIVEDATA_CAM_DATA", CamUpdateType::class.java)
        liveDataCam.observe(curActivity, Observer {
            if (!curActivity.isActivityVisible){
                //页面不可见的情况下
                return@Observer
            }
            when (it.updateType) {
                //监听开启关闭隐私状态
                7 -> {
                    // Only the tile whose id, after simplifyMac, equals the selected camera id
                    // reacts; status must be a Boolean.
                    if (TyCamManager.getCurSelectCamId() == DeviceController.simplifyMac(cameraId, false)){
                        setCamPrivateMode(it.status as Boolean)
                    }
                }
                //修改选中摄像头爱的背景  CAM_SMALL_ONE_SELECT
                9 -> {
                    // Every tile compares its id to status. For example, with status "A", tile A
                    // shows the background and tile B hides it. Tiles with an empty id keep their
                    // state.
                    if (TextUtils.isEmpty(cameraId) || TextUtils.isEmpty(it.status as String))
                        return@Observer
                    Logger.d(TAG, "CAM_SMALL_ONE_SELECT:cameraId" + cameraId + "----:status" + it.status)
                    selectCamOneItem(cameraId == it.status)
                }
                //删除指定id后,对应id的摄像头需要重设为空示例
                13 -> {
                    if (TextUtils.isEmpty(cameraId) || TextUtils.isEmpty(it.status as String))
                        return@Observer
                    if (cameraId == it.status){
                        // Assigning through the property runs applyCurCameraId with an empty id,
                        // which returns the tile to the add icon.
                        curCameraId = ""
                    }
                }
                //对应的摄像头显示连接失败
                16 -> {
                    if (TextUtils.isEmpty(cameraId) || TextUtils.isEmpty(it.status as String))
                        return@Observer
                    // Matches through ShareCamUtil.macContrast, where types 13 and 22 use plain
                    // equality.
                    if (ShareCamUtil.macContrast(cameraId,it.status as String)){
                        setOneLoadingState(1)
                    }
                }
                22 -> {
                    if (TextUtils.isEmpty(cameraId) || TextUtils.isEmpty(it.status as String))
                        return@Observer
                    // An exact id match fails the tile and disconnects, the same result as session
                    // status -3 or -8.
                    if (cameraId == it.status){
                        setOneLoadingState(1)
                        TyCamManager.disconnectCam(cameraId)
                    }
                }
                //重新摄像头连接
                21->{
                    if (TextUtils.isEmpty(cameraId))
                        return@Observer
                    Logger.d(TAG,"摄像头连接-UPDATE_REFRESH_CAM(small)")
                    // The refresh is skipped while the tile is already connecting (state 0).
                    // Otherwise it reconnects with reConnect true.
                    if (cameraId == it.status as String && curLoadStatus != 0) {
                        startCameraShow(true)
                    }
                }
            }
        })
        //其他连接状态livedata LIVEDATA_CAM_UPDATE
        var liveDataNormalCam = LiveDataBus.get().with("LIVEDATA_CAM_UPDATE", CamUpdateType::class.java)
        liveDataNormalCam.observe(curActivity, Observer {
            if (!curActivity.isActivityVisible){
                //页面不可见的情况下
                return@Observer
            }
            when (it.updateType) {
                1 -> {
                    // Only the selected tile fades its play tip, 2000 ms after the event.
                    if(TyCamManager.getCurSelectCamId() == DeviceController.simplifyMac(cameraId, false)){
                        //开始播放的动画
                        startPlayAnim(binding.tvPlayStateTip,2000)
                    }
                }
                5 ->{
                    if (TyCamManager.getCurSelectCamId() == DeviceController.simplifyMac(cameraId, false)){
                        // Only the selected tile shows or hides the recording timer, without the
                        // delayed fade-out.
                        if (it.status as Boolean)
                            showVideoTime(true,false)
                        else
                            showVideoTime(false,false)
                    }
                }
                17 ->{
                    // Hides the timer on every tile whatever its id.
                    if (it.status as Boolean){
                        //关闭直播时间
                        showVideoTime(false,false)
                    }
                }
            }
        })
    }

    // Does nothing for a hidden tile and shows the add icon when no id is set. The status in each
    // type 12 broadcast mirrors the load state: 0 while connecting, 2 on success, 6 when offline.
    fun startCameraShow(reConnect : Boolean = false){
        if (visibility != VISIBLE){
            return
        }
        if (cameraId.isEmpty()){
            setOneLoadingState(5)
            return
        }
        val device = DeviceUtil.getDevice(cameraId);
        curCamType = device?.devType;
        // A missing device gives null, and the == true check sends it down the offline branch.
        val wifiStatus = device?.getRunBoolValue(RunDataType.WO_IOT_CONNECTED);
        if (wifiStatus == true) {
            var dps = TuyaHomeSdk.getDataInstance().getDeviceBean(cameraId)?.dps
            // With no cached data points, the privacy check is skipped and the tile connects.
            if (dps != null) {
                // A missing "105" counts as false. When it is true the view stops at the privacy
                // state and never connects.
                if((dps.get("105") ?: false) as Boolean) {//隐私状态
                    setOneLoadingState(4)
                    return
                }
            }
            setOneLoadingState(0)
            // Play status is set to true before the connection result is known.
            TyCamManager.getCamStatus(cameraId).setPlayStatus(true)
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(12, 0, cameraId)
            TyCamManager.setCamConnect(cameraId,object : OperationDelegateCallBack {
                override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
                    ktxRunOnUi {
                        setOneLoadingState(2)
                        LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(12, 2, cameraId)
                    }
                }

                override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
                    Log.e(TAG,"开启预览失败")
                    // On failure the tile waits 500 ms, then shows the retry state and
                    // disconnects.
                    postDelayed({
                        setOneLoadingState(1)
                        TyCamManager.disconnectCam(cameraId)
                    },500)
                }
            },2,false,reConnect,curCamType)
        }else{
            // Offline: the connecting spinner shows briefly, and after 500 ms the offline state
            // replaces it.
            setOneLoadingState(0)
            postDelayed({
                setOneLoadingState(6)
            },500)
            LiveDataBus.get().with("LIVEDATA_CAM_UPDATE").value = CamUpdateType(12, 6, cameraId)
        }
    }
    // The caller picks the overlay state, which is set before stopPreview. The empty callbacks
    // mean the stop result never changes the UI.
    fun stopCameraShow(stopShowStatus : Int){
        if (visibility != VISIBLE){
            return
        }
        if (cameraId.isEmpty()){
            setOneLoadingState(5)
            return
        }
        setOneLoadingState(stopShowStatus)
        TyCamManager.stopPreview(cameraId,object : OperationDelegateCallBack{
            override fun onSuccess(sessionId: Int, requestId: Int, data: String?) {
            }
            override fun onFailure(sessionId: Int, requestId: Int, errCode: Int) {
            }
        })
    }
    fun startPlayAnim(animView :View, delayMillis : Long){
        // Fades the view out once delayMillis has passed; the fade is never cancelled by this
        // class.
        postDelayed({
            ShareCamUtil.startAlphaOutAnim(animView)
        }, delayMillis)
    }
    //选中摄像头,改变背景
    fun selectCamOneItem(isSelect : Boolean){
        // Keeps the selection background and View.isSelected in step; the click handlers test that
        // flag.
        if (isSelect){
            binding.vCamOneBg.visibility = VISIBLE
            isSelected = true
        }
        else{
            binding.vCamOneBg.visibility = GONE
            isSelected = false
        }
    }
    fun showVideoTime(isShow : Boolean, showAnim : Boolean){
        if (isShow) {
            // The timer text is reset before ShareCamUtil.setVideoTime starts it, and the timer
            // block fades in. With showAnim it fades out 3000 ms later.
            binding.tvVideoTime.setText("00:00:00")
            ShareCamUtil.setVideoTime(curActivity,binding.tvVideoTime, binding.ivRedCircle)
            ShareCamUtil.startAlphaIntAnim(binding.clVideoPart)
            if (showAnim){
                startPlayAnim(binding.clVideoPart,3000)
            }
        }else{
            // The block fades out only if it is visible, and the red circle's animation is cleared
            // at the same time.
            if (binding.clVideoPart.visibility == View.VISIBLE){
                ShareCamUtil.startAlphaOutAnim(binding.clVideoPart)
                binding.ivRedCircle.clearAnimation()
            }
        }
    }
    //保护模式的显示
    fun setCamPrivateMode(privateMode : Boolean){
        // Turning privacy off marks the device's run data as connected before startCameraShow, so
        // the online branch is taken even if the cached flag was false.
        if (privateMode){
            setOneLoadingState(4)
        }else{
            //重新开摄像头
            if (cameraId.length > 0){
                val device = DeviceUtil.getDevice(cameraId);
                device?.setRunBoolValue(RunDataType.WO_IOT_CONNECTED, true);
                startCameraShow()
            }
        }
    }
    /**
     * 删除按钮的显示与否
     */
    fun showDeleteBtn(isShow : Boolean, isNeedAnim: Boolean){
        // A pending hide is cancelled first, so repeated shows restart the timer. For example, a
        // show at 0 s and another at 3 s hide the button at 8 s.
        if (cancleAnimTask != null){
            removeCallbacks(cancleAnimTask)
        }
        if (isShow){
            binding.ivDeleteCamera.visibility = VISIBLE
            //showAnim
            if(!isNeedAnim)
                return
            //设置定时器
            if (cancleAnimTask != null){
                postDelayed(cancleAnimTask,5000)
            }
        }else{
            binding.ivDeleteCamera.visibility = GONE
        }
    }
    // Holds a reference to the tile and only hides its delete button. Being nested, it can reach
    // the private binding.
    class CancleAnimTask(var camSmallShowView: KvsSmallShowView):Runnable{
        override fun run() {
            camSmallShowView.binding.ivDeleteCamera.visibility = GONE
        }
    }
    /**
     * @param loadState 状态值：0:连接中  1:连接失败  2:连接成功 4:隐私状态  5:空闲显示加号图标(重置) 6:离线状态
     */
    fun setOneLoadingState(loadState : Int){
        // Any value is recorded, including ones with no branch below, such as 3, which change no
        // view.
        curLoadStatus = loadState
        if (loadState == 0){
            //连接中
            binding.vCamShowMask.visibility = View.VISIBLE
            binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
            binding.vCamLoadTip.pbCamLoading.visibility = View.VISIBLE
            binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
            binding.vCamLoadTip.tvLoadingTip.visibility = View.VISIBLE
            binding.vCamLoadTip.tvLoadingTip.text = DeviceApp.instance.getText(R.string.camera_status_loading)
            binding.vCamLoadTip.llPrivateTip.visibility = View.GONE
            binding.vCamLoadTip.llOfflineTip.visibility = View.GONE
            binding.ivAddCamera.visibility = GONE
        }else if (loadState == 1){
            //连接失败
            binding.vCamShowMask.visibility = View.VISIBLE
            binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
            binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
            binding.vCamLoadTip.ivCamRetry.visibility = View.VISIBLE
            binding.vCamLoadTip.tvLoadingTip.visibility = View.VISIBLE
            binding.vCamLoadTip.tvLoadingTip.text = DeviceApp.instance.getString(R.string.cam_load_fail)
            binding.vCamLoadTip.llPrivateTip.visibility = View.GONE
            binding.vCamLoadTip.llOfflineTip.visibility = View.GONE
            binding.ivAddCamera.visibility = GONE
        }else if (loadState == 2){
            //连接成功
            binding.vCamShowMask.visibility = View.GONE
            binding.vCamLoadTip.llCamLoading.visibility = View.GONE
            binding.ivAddCamera.visibility = GONE
        }else if (loadState == 4){
            //隐私模式
            binding.vCamShowMask.visibility = View.VISIBLE
            binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
            binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
            binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
            binding.vCamLoadTip.tvLoadingTip.visibility = View.GONE
            binding.vCamLoadTip.llPrivateTip.visibility = View.VISIBLE
            binding.vCamLoadTip.llOfflineTip.visibility = View.GONE
            binding.ivAddCamera.visibility = GONE
        }else if (loadState == 5){
            //空闲状态,显示加号图标
            binding.vCamShowMask.visibility = View.VISIBLE
            binding.vCamLoadTip.llCamLoading.visibility = View.GONE
            binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
            binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
            binding.vCamLoadTip.tvLoadingTip.visibility = View.GONE
            binding.vCamLoadTip.llPrivateTip.visibility = View.GONE
            binding.vCamLoadTip.llOfflineTip.visibility = View.GONE
            binding.ivAddCamera.visibility = VISIBLE
        }else if (loadState == 6){
            //离线状态
            binding.tcvSmallCamera.removeAllViews()
            binding.vCamShowMask.visibility = View.VISIBLE
            binding.vCamLoadTip.llCamLoading.visibility = View.VISIBLE
            binding.vCamLoadTip.pbCamLoading.visibility = View.GONE
            binding.vCamLoadTip.ivCamRetry.visibility = View.GONE
            binding.vCamLoadTip.tvLoadingTip.visibility = View.GONE
            binding.vCamLoadTip.llPrivateTip.visibility = View.GONE
            binding.vCamLoadTip.llOfflineTip.visibility = View.VISIBLE
            binding.ivAddCamera.visibility = GONE
        }
    }
}
