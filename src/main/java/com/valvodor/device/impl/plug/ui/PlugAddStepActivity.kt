/*
 * Runs a three-page wizard that adds a smart plug. The user joins the phone to the plug's own
 * Wi-Fi, and the activity talks to the plug over a socket to read its MAC and the list of networks
 * it sees. startIot then sends the chosen network name and password. When goSuccess is still
 * false, toSuccessPage subscribes to the plug's MQTT topic and polls it. A message on that topic
 * marks success and saves the device. State shared between these steps lives in plugDevice,
 * goSuccess, subState, job and loading, and setStep(0) resets the two flags.
 */
package com.valvodor.device.impl.plug.ui

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import cn.valvodor.milebex.R
import com.amazonaws.mobileconnectors.iot.AWSIotMqttClientStatusCallback.AWSIotMqttClientStatus
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.valvodor.common.CommonApp
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.Logger
import com.valvodor.common.service.MqttService
import com.valvodor.common.util.HexUtil
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.LoadingWindow
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.dto.RoomPickerData
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.adapter.CommonPagerAdapter
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityAddPlugStepBinding
import com.valvodor.device.dto.DeviceInfo
import com.valvodor.device.impl.common.add.AddDeviceBaseInfoSaveActivity
import com.valvodor.device.impl.plug.utils.ConnectSocket
import com.valvodor.device.impl.plug.utils.PlugDataUtils
import com.valvodor.device.impl.plug.vm.PlugViewModel
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.util.LocationWifiManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.apache.commons.lang3.StringUtils
import pub.devrel.easypermissions.AfterPermissionGranted
import java.io.IOException
import java.net.SocketException
import java.util.Calendar
import java.util.Locale

@Route(path = RoutePath.plugAddStep)
class PlugAddStepActivity : AddDeviceBaseInfoSaveActivity<ActivityAddPlugStepBinding>() {

  /**
   * Log tag for every Logger call in this class; it holds the fully qualified class name.
   */
  private var TAG = PlugAddStepActivity::class.java.name

  /**
   * Filled with network names reported by the plug in onActivityResult. It is cleared only when
   * the plug reports at least one network, then published through ssidData.
   */
  private val wifiNameList = ArrayList<String>()

  /**
   * Holds the result of NetUtils.getWifiName, read in setup and again after the location
   * permission is granted. It is written back into currentWifiData when the network-scan flow
   * fails.
   */
  private var mWifiIpAddress: String? = null

  /**
   * Pager positions 0, 1 and 2 map to these fragments in this order, and setStep and onBackPressed
   * rely on that order.
   */
  private val step1 = PlugStep1Fragment.newInstance()
  private val step2 = PlugStep2Fragment.newInstance()
  private val step3 = PlugStep3Fragment.newInstance()

  /**
   * Set to true only in onMqttMsg, when a message arrives on the plug's subTopic, and cleared by
   * setStep(0). toSuccessPage and beforeDeviceSave both read it.
   */
  private var goSuccess = false

  /**
   * Set in setRouteAndConnect once the plug's MAC is known. onMqttStatusChanged uses it so that
   * the next Connected status saves the device once.
   */
  private var subState = false

  /**
   * Polling coroutine launched by toSuccessPage. onMqttMsg cancels it, so it must already be
   * assigned when the first plug message arrives.
   */
  lateinit var job: Job

  /**
   * Created in startIot and dismissed on the success path, on the duplicate-device path and after
   * polling gives up.
   */
  lateinit var loading: LoadingWindow

  /**
   * Network name taken from the decoded payload in startIot. It is turned back into a UTF-8 string
   * when sent with the "sid" command.
   */
  var netSSID: ByteArray? = null

  var netPassword: String? = null

  /**
   * Activity-scoped view model; this class writes the plug MAC, scanned network names, the current
   * Wi-Fi name and the selected room into it.
   */
  private val plugViewModel by viewModels<PlugViewModel>()

  override fun binding() = ActivityAddPlugStepBinding.inflate(layoutInflater)

  private val networkReceiver: BroadcastReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
    }
  }

  override fun setup() {
    // Falls back to an empty list when spaceDataService is null, so the room picker still opens.
    rooms.addAll(
      spaceDataService?.getCurrentRooms() ?: emptyList(),
    )
    // title bar: centered title, back button on the left, hidden text button on the right
    val addBar: QMUITopBarLayout = binding.addBar
    val titleView = TextView(this)
    titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
    titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    titleView.text = getString(R.string.title_add_plug)
    titleView.visibility = View.VISIBLE
    titleView.maxWidth = (getScreenWidth() * 0.6).toInt()
    titleView.ellipsize = TextUtils.TruncateAt.END
    titleView.maxLines = 1
    titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
    addBar.setCenterView(titleView)
    val backButton = QMUIAlphaImageButton(this)
    val backParams = RelativeLayout.LayoutParams(dp2px(40), dp2px(40))
    backParams.addRule(RelativeLayout.CENTER_VERTICAL)
    backButton.layoutParams = backParams
    backButton.setImageResource(R.mipmap.common_back_black)
    backButton.setOnClickListener { finish() }
    backButton.setPadding(dp2px(8), dp2px(8), dp2px(8), dp2px(8))
    addBar.addLeftView(backButton, R.id.left_back_icon)
    val rightTextView = QMUIAlphaTextView(this)
    rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
    rightTextView.text = ""
    rightTextView.visibility = View.GONE
    rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
    rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    val rightParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
    rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
    rightTextView.gravity = Gravity.CENTER_VERTICAL
    rightTextView.setOnClickListener { }
    addBar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
    try {
      addBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
      QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
    } catch (e: Exception) {
      e.printStackTrace()
    }
    QMUIStatusBarHelper.setStatusBarLightMode(this)
    QMUITopBarWrapper(backButton, titleView, rightTextView, addBar)

    // Must run before any plugDevice access, because that getter casts device on every read.
    device = PhysicalDevice()
    plugDevice.deviceType =  DeviceType.WoPlug.code;

    val fragments = ArrayList<Fragment>()
    fragments.add(step1)
    fragments.add(step2)
    fragments.add(step3)
    binding.pager.adapter = CommonPagerAdapter(this, fragments)
    // Swiping is turned off, so pages change only through setStep and onBackPressed.
    binding.pager.isUserInputEnabled = false
    setStep()
    mWifiIpAddress = NetUtils.getWifiName(this)
    //wifi监听
    binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        // Position 1 is the second page; the location and Wi-Fi check runs each time that page is
        // shown.
        if (position == 1){
          LocationWifiManager.checkLocationWifi(this@PlugAddStepActivity)
        }
      }
    })
  }

  /**
   * Runs after the permission request with code 10009 is granted, re-reading the Wi-Fi name that
   * needed it.
   */
  @AfterPermissionGranted(10009)
  fun onLocationPermissionGranted() {
    mWifiIpAddress = NetUtils.getWifiName(this)
  }

  override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    // A denial of that same request is remembered in SpAccessor under "LocationWifiKey".
    if (requestCode == 10009) {
      SpAccessor.put("LocationWifiKey", true)
    }
  }

  override fun onResume() {
    super.onResume()
    // The receiver is registered here and unregistered in onPause, so each registration is paired
    // within the visible lifecycle. From API 33 on, an export flag must be passed.
    val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(networkReceiver, intentFilter, RECEIVER_EXPORTED)
    } else {
      registerReceiver(networkReceiver, intentFilter)
    }
  }

  override fun onPause() {
    super.onPause()
    networkReceiver?.let {
      unregisterReceiver(it)
    }
  }

  /**
   * Jumps without animation and marks the step indicator complete up to index; for example,
   * setStep(2) shows the third page. Only index 0 clears subState and goSuccess.
   */
  fun setStep(index: Int = 0) {
    if (index == 0) {
      subState = false
      goSuccess = false
    }
    binding.pager.setCurrentItem(index, false)
    binding.stepView.setCompletedPosition(index).drawView()
  }

  override fun onBackPressed() {
    val position = binding.pager.currentItem
    // From the second page, going back calls setStep(0) and thereby resets both flags; only the
    // first page actually leaves the activity.
    if (position == 0) super.onBackPressed()
    else setStep(binding.pager.currentItem - 1)
  }

  fun startWifiSettingActivity() {
    //打开wifi设置页面
    val wifiIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
    // Request code 100 is the value onActivityResult checks when the user returns from the
    // settings screen.
    startActivityForResult(wifiIntent, 100)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    super.onActivityResult(requestCode, resultCode, intent)
    if (requestCode == 100) {
      // back from wifi setting
      val wifiIpAddress = NetUtils.getWifiName(this)
      // Only continues when the phone came back joined to a network whose name starts with
      // "MileBex" in any case.
      if (checkWifiContainMileBex(wifiIpAddress)) {
        lifecycleScope.launch {
          var plugConnect = ConnectSocket()
          // If the socket already reports a connection, nothing is done and the finally block is
          // not reached.
          if(plugConnect.isbConnected()){
            return@launch
          }
          try {
            // 获取mac地址
            var commandString = plugConnect.connect()
            var mDatas = commandString.split(" ").toTypedArray()
            // The connect reply is split on spaces; for "a b c d", the MAC saved is "b". Replies
            // with three or fewer tokens leave wifiMacData unchanged.
            if (mDatas.size > 3) {
              plugViewModel.wifiMacData.value = mDatas[1]
            }

            // One random key is reused for every command in this session.
            val key = HexUtil.getRandomBase62Bytes()!!
            // 获取plug wifi连接信息
            commandString = PlugDataUtils.formatTcpCommand(MqttService.getSessionID(), key, "scs", null)!!
            var commandReply = plugConnect.sendData(commandString.toByteArray())
            mDatas = commandReply.split(" ").toTypedArray()

            val timeMillis = System.currentTimeMillis()
            // Resends "scs" until the fifth token equals "2" or 20 seconds pass. A reply with four
            // or fewer tokens ends the loop at once. After the timeout toast, execution still
            // continues to the "gis" query below.
            while ((mDatas.size > 4) && (mDatas[4] != "2")) {
              if (System.currentTimeMillis() - timeMillis > 20000) {
                //tip 太长时间没链接上wifi
                TipUtil.showToast(this@PlugAddStepActivity, R.string.too_long_no_wifi)
                setStep(2)
                break
              } else {
                commandReply = plugConnect.sendData(commandString.toByteArray())
                mDatas = commandReply.split(" ").toTypedArray()
              }
            }

            //读取wifi列表指令
            commandString = PlugDataUtils.formatTcpCommand(MqttService.getSessionID(), key, "gis", null)!!
            commandReply = plugConnect.sendData(commandString.toByteArray())
            mDatas = commandReply.split(" ").toTypedArray()
            // The sixth token is the network count. A shorter or non-numeric reply throws, which
            // lands in the generic Exception handler and sends the wizard back to the first page.
            val num = mDatas[5].toInt()
            if (num > 0) {
              wifiNameList.clear()
              var i = 0
              while (i < num) {
                var data: Array<String>
                run {
                  commandString = PlugDataUtils.formatTcpCommand(MqttService.getSessionID(), key, "gid", i.toString() + "")!!
                  commandReply = plugConnect.sendData(commandString.toByteArray())
                  // limit = 6 keeps the whole name in the sixth field even when it contains
                  // spaces; for example, "a b c d e My Home" gives data[5] = "My Home".
                  data = commandReply.split(" ", limit = 6).toTypedArray()
                }
                run {
                  commandString = data[5]
                  wifiNameList.add(commandString)
                  i++
                }
              }
            }
            // When the count was zero, the list published is whatever was left from an earlier
            // scan.
            plugViewModel.ssidData.value = wifiNameList
            setStep(2)
          } catch (e: IOException) {
            e.printStackTrace()
            setStep(0)
            TipUtil.showToast(this@PlugAddStepActivity, "error:" + e.message)
          }catch(e :Exception){
            plugViewModel.currentWifiData.value =  mWifiIpAddress
            TipUtil.showToast(this@PlugAddStepActivity, "add plug fail1: " + e.localizedMessage)
            setStep(0)
            e.printStackTrace()
          }finally {
            try {
              // Closes the socket on every path through the try, including the failures above.
              plugConnect.closeStream()
            } catch (e: IOException) {
              e.printStackTrace()
            }
          }
        }
      }
    }
  }


  /**
   * For example, "milebex_01" passes, while an empty name or "Home" fails.
   */
  private fun checkWifiContainMileBex(wifiIpAddress: String): Boolean {
    return !TextUtils.isEmpty(wifiIpAddress) && StringUtils.startsWithIgnoreCase(wifiIpAddress, "MileBex")
  }

  override fun onMqttMsg(topic: String, payload: ByteArray) {
    super.onMqttMsg(topic, payload)
    Logger.i(TAG, "onMqttMsg  toppic : $topic  msg:${String(payload)}")
    // Only the plug's own topic counts. Polling is cancelled before saving, so its failure branch
    // cannot reset the wizard afterwards.
    if (topic == plugDevice.subTopic) {
      job.cancel()
      goSuccess = true

      Logger.i(TAG, "保存设备22222")
      // 连接成功后保存设备
      saveDevice()
    }
  }

  override fun onMqttStatusChanged(status: AWSIotMqttClientStatus) {
    super.onMqttStatusChanged(status)
    // Saves only while subState is set, then clears it so that later reconnects do not save again.
    if (status == AWSIotMqttClientStatus.Connected && subState) {
      Logger.i(TAG, "onMqttStatusChanged")
      saveDevice()
      subState = false
    }
  }

  fun  startIot(payload: String){
    loading = TipUtil.showLoading(this@PlugAddStepActivity)
    // Indexes 0, 1 and 2 of the result become the device name, the network name and the password,
    // so the split must yield at least three elements.
    val decodeMsg = PlugDataUtils.woStringSplit(payload, ".ckNL^8)@BzK!Iat9#s]fmUE`'_=GnVP|hTSopYH(</~lJ\$>M:C?AZy-diD1Fbxe,\"j4{*6O5r;[Q3}u0W%X2+\\&Rgvw7q4]}i`/xI)^Ii>`#3x]}i>_Hj~,Pz0gj18_!B<K@{/v>ocp&HL2gm2m^\"-e[s0*uB)JH].\\6yqKH3KD)Sg58Pa3qaTmaHyJK+-vR");
    plugDevice.deviceName = decodeMsg[0]!!
    netSSID =  decodeMsg[1]!!.toByteArray()
    netPassword=  decodeMsg[2]
    lifecycleScope.launch {
      var plugConnect = ConnectSocket()
      if(plugConnect.isbConnected()){
        TipUtil.showToast(this@PlugAddStepActivity, R.string.connect_error)
        return@launch
      }
        try {
          setRouteAndConnect(plugConnect)
          // Holds the coroutine, and with it the socket, for two minutes; after that it only
          // reports when MQTT is still disconnected.
          delay(2 * 60 * 1000L)
          if(!MqttService.isConnected) {
            TipUtil.showToast(this@PlugAddStepActivity, "Iot not connected")
          }
        } catch (e: SocketException) {
          Logger.i(TAG, "SocketException")
          e.printStackTrace()
          handlerException(e)
        } catch (e: IOException) {
          Logger.i(TAG, "IOException")
          e.printStackTrace()
          handlerException(e)
        } catch (e: IndexOutOfBoundsException) {
          Logger.i(TAG, "IOExceptionIndexOutOfBoundsException")
          handlerException(e)
          e.printStackTrace()
        }finally {
          try {
            plugConnect.closeStream()
          } catch (e: IOException) {
            e.printStackTrace()
          }
        }
    }
  }

  private fun handlerException(exception: Exception){
    setStep(0)
    TipUtil.showToast(this, "error:" + exception.message)
  }

  /**
   * Reads the connect reply as tokens: [0] builds both MQTT topics, [1] becomes the displayed MAC
   * and [2] the Wi-Fi version. The topics are built from token 0 before deviceMac is overwritten
   * with the formatted token 1.
   */
  @Throws(IOException::class)
  private suspend fun setRouteAndConnect(connect:ConnectSocket) {
    // start connect plug
    var commandString = connect.connect()
    var commandReply: String
    var mDatas = commandString.split(" ").toTypedArray()
    plugDevice.deviceMac = mDatas[0]
    plugDevice.subTopic = "switchlink/" + plugDevice.deviceMac + "/link_to_app"
    plugDevice.pubTopic = "switchlink/" + plugDevice.deviceMac + "/app_to_link"
    plugDevice.wifiVersion =  mDatas[2].toInt()

    // 格式化mac地址
    var tempMac = mDatas[1].replace("..(?!$)".toRegex(), "$0:")
    tempMac = tempMac.uppercase(Locale.getDefault())
    plugDevice.deviceMac = tempMac


    subState = true
    // The duplicate check is skipped when the "plugWifiEditKey" extra is true. Otherwise, a
    // uniqueId that is already added stops the flow and returns the wizard to the first page.
    if (!intent.getBooleanExtra("plugWifiEditKey", false) &&
      DeviceUtil.checkDeviceAdded(this, plugDevice.uniqueId())) {
      loading.dismiss()
      setStep(0)
      return
    }

    // Stops before sending any command if the socket has dropped.
    if(!connect.isbConnected()) {
      return
    }

    // 设置时区
    val timeZone = Calendar.getInstance(Locale.getDefault())[Calendar.ZONE_OFFSET] / 60 / 60 / 1000
    val key = HexUtil.getRandomBase62Bytes()
    commandString = PlugDataUtils.formatTcpCommand(MqttService.getSessionID(), key, "timer stone", timeZone.toString() + "")!!
    commandReply = connect.sendData(commandString.toByteArray())
    Logger.i(TAG, "plug timer zone: $commandString; rev: $commandReply")
    // 发送wifi名字
    commandString = PlugDataUtils.formatTcpCommand(MqttService.getSessionID(), key, "sid", netSSID!!.toString(Charsets.UTF_8))!!
    commandReply = connect.sendData(commandString.toByteArray())
    Logger.i(TAG, "plug wifiName: $commandString; rev: $commandReply")
    // 发送wifi密码
    commandString = PlugDataUtils.formatTcpCommand(MqttService.getSessionID(), key, "spw", netPassword)!!
    commandReply = connect.sendData(commandString.toByteArray())
    Logger.i(TAG, "plug wifiPsw: 我觉得这个还是算了; rev: ${commandReply}")

    // Sent last, after the time zone, network name and password have been delivered with the same
    // key.
    commandString = PlugDataUtils.formatTcpCommand(MqttService.getSessionID(), key, "sct", "1")!!
    commandReply = connect.sendData(commandString.toByteArray())
    Logger.i(TAG, "plug sendConnect: ${commandString}; rev: ${commandReply}")

    // startIot's finally block calls closeStream again on this same socket.
    connect.closeStream()
  }

  override fun onRoomSelected(room: RoomPickerData) {
    plugViewModel.roomData.value = room
  }

  fun showRooDialog() {
    showRoomList()
  }

  override fun cmdListBeforeAdd(): List<Pair<Int, ByteArray>> {
    // The plug needs no device commands before it is added.
    return emptyList()
  }

  override fun toSuccessPage() {
    // On success it only dismisses the loading window and hands over to the base class.
    if (goSuccess) {
      loading.dismiss()
      super.toSuccessPage()
      return
    }
    job = lifecycleScope.launch {
      // if getdata message is not return; next send get data command
      delay(5 * 1000L)
      val toppics = ArrayList<String>()
      toppics.add(plugDevice.subTopic)
      Logger.i(TAG, "订阅topic " + plugDevice.subTopic)
      //restart subtopic
      CommonApp.mService?.subscribe(toppics)
      var count = 12
      while (count > 0) {
        val tcpCommand =
          com.valvodor.device.impl.plug.utils.PlugDataUtils.formatTcpCommand(MqttService.getSessionID(), "FF", "get", "state")!!
        DeviceController.sendMqttCmdSync(plugDevice, tcpCommand.toByteArray(), "FF")
        delay(5 * 1000L)
        count--
      }
      loading.dismiss()
      setStep(0)
      TipUtil.showToast(this@PlugAddStepActivity, R.string.connect_error)
    }
  }

  override fun beforeDeviceSave(devices: List<DeviceInfo>): List<DeviceInfo> {
    devices.forEach { deviceInfo ->
      deviceInfo.netConfigAble = goSuccess;
      deviceInfo.deviceMac = DeviceController.simplifyMac(deviceInfo.deviceMac ?: "", true)
      deviceInfo.deviceDetail?.wifiMac = deviceInfo.deviceMac
    }
    return super.beforeDeviceSave(devices)
  }

  val plugDevice: PhysicalDevice
    get () {
      // Casts on every read, so device must hold a PhysicalDevice, which setup assigns.
      return device as PhysicalDevice;
    }

  override fun needMqttMsg(): Boolean {
    return true
  }
}
