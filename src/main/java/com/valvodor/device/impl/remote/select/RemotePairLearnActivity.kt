/*
 * Hosts the smart-learning flow for adding an IR remote: it reads the transfer data and hub, then
 * either hands type 9 off to another activity or shows a mode or brand fragment. Fragments call
 * back through messageFromFragment, which wraps the learned command in one of three payload
 * formats and sends it over MQTT on topics built from remoteSn. The reply is trimmed and, for some
 * hubs, Base64-decoded before reaching the fragment's listener on the main thread. The activity
 * also hides the soft keyboard on taps outside a focused EditText and closes itself when the back
 * stack is down to its first fragment.
 */
package com.valvodor.device.impl.remote.select

import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.service.MqttService
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.CmdResult
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityRemotePairBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.remote.add.AddRemoteBaseInfoActivity
import com.valvodor.device.impl.remote.bean.HttpPostRemoteBean
import com.valvodor.device.impl.remote.bean.RemoteTransferData
import com.valvodor.device.impl.remote.data.RemoteRepo
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment.OnSendRemoteListener
import com.valvodor.device.impl.remote.fragment.course.RemoteCourseFragmentMain
import com.valvodor.device.impl.remote.tool.RemoteTool
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.impl.remote.tool.SimpleUtils
import com.valvodor.device.impl.remote.tool.WoUtils
import com.valvodor.device.repo.DeviceRepo
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.launch
import org.apache.commons.lang3.ArrayUtils

class RemotePairLearnActivity :
    DeviceOperateActivity<ActivityRemotePairBinding>(), BaseRemoteFragment.OnFragmentListener {
    private var parentHub: PhysicalDevice? = null
    private var remoteRepo: RemoteRepo? = null
    /**
     * Goes only into the version-3 payload; this class never changes it, so that payload carries
     * 0.
     */
    protected var retryCount = 0
    private var mWithoutPhysicalRemote = false
    private var mNavigatePageName = ""
    private var remoteTransferData = RemoteTransferData()
    private val TAG = "RemotePairLearnActivity"
    /**
     * Trace event id sent when the help area is tapped.
     */
    var eventIdGoHelpPage = "ir_smart_paring_help"

    override fun setup() {
        super.setup()
        remoteRepo = RemoteRepo()
        initToolbar()
        // initData must run before initView, because enterPairView reads remoteTransferData and
        // mNavigatePageName.
        initData()
        initView()
        // Registers this activity in ActivityListManager under TAG.
        ActivityListManager.addDestoryActivity(this, TAG)
    }

    fun initToolbar() {
        binding.tvTitleShow.text = getString(R.string.Smart_Learning)
        StatusBarUtil.setStatusBarColor(this, resources.getColor(com.tuya.sdk.log.R.color.white))
        StatusBarUtil.changeStatusBarTextImgColor(this, true)
        binding.ivMenuBack.setOnClickListener {
            // Same rule as onBackPressed: with only the first fragment left, popping would leave
            // an empty container, so the activity finishes instead.
            if (supportFragmentManager.backStackEntryCount == 1) {
                finish()
            } else {
                onBackPressed()
            }
        }
        binding.vPairQuestPart.root.setOnClickListener {
            RemoteUtil.traceRemoteAddEvent(eventIdGoHelpPage)
            // Opens the help course for the hub's devType, which is null when no hub was found.
            RemoteCourseFragmentMain.showFragment(this, parentHub?.devType)
        }
    }

    private fun initData() {
        // The intent extra wins; the in-memory "curRemoteData" entry is only the fallback.
        remoteTransferData = (intent.getParcelableExtra<RemoteTransferData>("remoteTransferData")
            ?: ARouterUtil.retrieveMemData("curRemoteData") as RemoteTransferData)
        // parentHub may be null here; type 9 below then passes a null "deviceMac".
        parentHub = DeviceRepo.loadOnePhysicalDevice(
            DeviceController.simplifyMac(remoteTransferData.remoteHubAddress, true)
        )
        // Both values default when absent: false for the no-device flag, empty string for the page
        // name.
        mWithoutPhysicalRemote = intent.getBooleanExtra("addRemoteWithoutDevice", false)
        mNavigatePageName = intent.getStringExtra("navigateSmartLearnPageName") ?: ""
    }


    private fun initView() {
        enterPairView()
    }

    private fun enterPairView() {
        supportFragmentManager.beginTransaction().apply {
            var fragment: BaseRemoteFragment<*>
            val bundle = Bundle()
            // Types 1–8 and 10–14 are copied unchanged into "type". Any other value except 9 puts
            // no "type" key in the bundle.
            when (remoteTransferData.remoteType) {
                1 -> bundle.putInt("type", 1)
                2 -> bundle.putInt("type", 2)
                3 -> bundle.putInt("type", 3)
                4 -> bundle.putInt("type", 4)
                5 -> bundle.putInt("type", 5)
                6 -> bundle.putInt("type", 6)
                7 -> bundle.putInt("type", 7)
                8 -> bundle.putInt("type", 8)
                9 -> {
                    // Marks the data with enterRemoteType 3 and stores it in memory, so the next
                    // activity can read it under "curRemoteData". This activity then finishes
                    // without adding a fragment.
                    remoteTransferData.enterRemoteType = 3
                    ARouterUtil.putMemData("curRemoteData", remoteTransferData)
                    val intent = Intent(
                        this@RemotePairLearnActivity,
                        AddRemoteBaseInfoActivity::class.java
                    )
                    intent.putExtra("deviceMac", parentHub?.deviceMac)
                    startActivity(intent)
                    finish()
                    return
                }
                10 -> bundle.putInt("type", 10)
                11 -> bundle.putInt("type", 11)
                12 -> bundle.putInt("type", 12)
                13 -> bundle.putInt("type", 13)
                14 -> bundle.putInt("type", 14)
            }
            // Only the exact name "RemoteSelectModeFragment" selects the mode screen; an empty or
            // any other name falls back to brand selection.
            fragment = if (mNavigatePageName == "RemoteSelectModeFragment") {
                RemoteSelectModeFragment()
            } else {
                RemoteSelectBrandFragment()
            }
            bundle.putParcelable("remoteTransferData", remoteTransferData)
            bundle.putBoolean("addRemoteWithoutDevice", mWithoutPhysicalRemote)
            fragment.arguments = bundle
            replace(com.tuya.ota.R.id.fragment_container, fragment)
            // The first fragment goes onto the back stack, which is why a count of 1 means only
            // the starting screen is showing.
            addToBackStack(null)
            commit()
        }
    }

    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
            return
        }
        super.onBackPressed()
    }

    override fun messageFromFragment(
        cmd: ByteArray?,
        fragment: BaseRemoteFragment<*>?,
        deviceType: Int,
        commandType: Int,
        any: Any?,
        listener: OnSendRemoteListener?,
        codeType: String?,
        requestString: String?
    ) {
        // A null command is ignored silently. Only cmd, deviceType, commandType and listener feed
        // the send.
        if (cmd == null) {
            return
        }
        try {
            startSmartLearning(cmd, deviceType, commandType, listener)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            // Errors thrown while building or sending the payload are shown to the user instead of
            // crashing the callback.
            showMessage(e.message!!)
        }
    }

    private fun startSmartLearning(
        cmd: ByteArray,
        deviceType: Int,
        commandType: Int,
        listener: OnSendRemoteListener?
    ) {
        // The same sequenceId is embedded in the payload and passed to sendMqttCmd alongside it.
        val sequenceId = SimpleUtils.getRandomBase62Bytes()
        Logger.i("remote send command-1 " + WoUtils.bytesToHexStringWithoutBlank(cmd))
        // The version-3 check runs first, so a hub that passes it gets the version-3 format even
        // if it also supports time codes. The string format from formatPayload is used only when
        // both checks fail.
        val sendCmd: ByteArray = if (RemoteTool.canDeviceSendVersion3(parentHub)) {
            WoUtils.formatBytePayload3(
                cmd,
                sequenceId,
                commandType,
                deviceType,
                MqttService.sessionID,
                retryCount
            )
        } else if (RemoteTool.canDeviceSendTimeCode(parentHub)) {
            WoUtils.formatBytePayload(cmd, sequenceId, commandType, deviceType, MqttService.sessionID)
        } else {
            WoUtils.formatPayload(cmd, sequenceId, commandType, deviceType, MqttService.sessionID).toByteArray()
        }
        Logger.i("remote send command-2 " + WoUtils.bytesToHexStringWithoutBlank(sendCmd))
        // A throwaway device object carrying just the publish and subscribe topics built from
        // remoteSn.
        val device = PhysicalDevice().apply {
            pubTopic = "switchlink/" + remoteTransferData.remoteSn + "/app_to_link"
            subTopic = "switchlink/" + remoteTransferData.remoteSn + "/link_to_app"
        }
        DeviceController.sendMqttCmd(
            device,
            sendCmd, sequenceId
        ) { cmdResult: CmdResult ->
            if (!RemoteTool.canDeviceSendTimeCode(parentHub)) {
                val reply: String = String(cmdResult.reply)
                WoUtils.logInstalBugAndFirebase("Remote sb:$reply")
                // Replies shorter than 3 characters fail with code 3 before any trimming.
                if (TextUtils.isEmpty(reply) || reply.length < 3) {
                    if (listener != null) {
                        runOnUiThread(Runnable { listener.fail(3, null) })
                    }
                    return@sendMqttCmd
                }
                // Drops the final two characters, the length of the two-character literal, before
                // decoding; a 10-character reply keeps 8.
                val replyStr =
                    reply.substring(0, reply.length - "''".length).toByteArray(StandardCharsets.UTF_8)
                val bs = Base64.decode(replyStr, Base64.NO_WRAP)
                if (listener != null) {
                    // runOnUiThread makes the listener run on the main thread, whichever thread
                    // delivers cmdResult.
                    runOnUiThread(Runnable { listener.onSuccess(bs) })
                }
            } else {
                WoUtils.logInstalBugAndFirebase("Remote + length: " + cmdResult.reply.size + " + s:" + WoUtils.bytesToHexStringWithoutBlank(cmdResult.reply))
                // Raw-byte replies use the same 3-byte minimum, but fail with an empty string
                // instead of null.
                if (cmdResult.reply.size < 3) {
                    if (listener != null) {
                        runOnUiThread(Runnable { listener.fail(3, "") })
                    }
                    return@sendMqttCmd
                }
                //取长度-2
                val bytes: ByteArray =
                    ArrayUtils.subarray(cmdResult.reply as ByteArray?, 0, cmdResult.reply.size - "''".length)
                // The trimmed bytes go to the listener as they are, with no Base64 decoding in
                // this branch.
                if (listener != null) {
                    runOnUiThread(Runnable { listener.onSuccess(bytes) })
                }
            }
        }
    }

    override fun postRemote(bean: HttpPostRemoteBean?, listener: OnSendRemoteListener?) {
        val isExist = false
        // The repository call runs in lifecycleScope, so it is tied to this activity's lifecycle.
        // The listener is never invoked here.
        lifecycleScope.launch {
            if (isExist) {
                remoteRepo!!.updateZipRemote(bean!!.remoteID, bean)
            } else {
                remoteRepo!!.postZipRemote(bean!!)
            }
        }
    }

    override fun needMqttMsg(): Boolean {
        return true
    }

    /**
     * 获取触摸事件
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // Only ACTION_DOWN is checked, so each tap is tested once, on touch-down.
            if (isShouldHideKeyboard(v, ev)) {
                if (hideKeyboard(v!!.windowToken)) {
                    // A down event that closes the keyboard is consumed, so that tap does not also
                    // reach the view beneath it.
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 判定是否需要隐藏（点击的不是输入文本框）
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            // Compares the view's window coordinates with the event's x and y. For an EditText at
            // (100,200) sized 300x80, a touch at (50,220) counts as outside and returns true.
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            // The inequalities are strict, so a touch exactly on an edge counts as outside.
            return !(event.x > left && event.x < right
                    && event.y > top && event.y < bottom)
        }
        // If the focused view is not an EditText, or nothing has focus, the keyboard is left
        // alone.
        return false
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard(token: IBinder?): Boolean {
        if (token != null) {
            val im =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            // Returns the input manager's result, so the touch is consumed only when a keyboard
            // was actually hidden.
            return im.hideSoftInputFromWindow(
                token,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
        return false
    }

    fun updatePairQuestView(isShow: Boolean) {
        if (isShow) {
            binding.vPairQuestPart.root.visibility = View.VISIBLE
        } else {
            // GONE also frees the help area's layout space, unlike INVISIBLE.
            binding.vPairQuestPart.root.visibility = View.GONE
        }
    }
}
