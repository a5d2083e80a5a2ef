/*
 * Writes a JSON payload onto an NFC tag that the user taps while this screen is showing. setup
 * loads the payload from the launch intent, or from ARouter memory data. It then checks the NFC
 * adapter and shows either a settings prompt or the scan animation. onResume turns on foreground
 * dispatch, so a tapped tag reaches onNewIntent. writeMessage stamps the tag's hex ID into the
 * payload, builds an NDEF message and writes it on the IO dispatcher. showResult plays a gif and
 * then either returns an activity result or sends scene data to RN, depending on the payload type.
 */
package com.valvodor.device.impl.nfc.ui

import com.valvodor.connector.route.RoutePath
import com.alibaba.android.arouter.facade.annotation.Route
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.MifareUltralight
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.lifecycleScope

import cn.valvodor.milebex.R
import com.google.gson.Gson
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DialogUtils
import com.valvodor.common.util.gson
import com.valvodor.common.util.setupSystemBar
import com.valvodor.common.util.getAssetGifUri
import com.valvodor.common.util.onClick
import com.valvodor.device.databinding.ActivityNcfWriteBinding
import com.valvodor.device.impl.nfc.dialog.NFCGuideDialog
import com.valvodor.device.impl.nfc.utils.NFCImageUtils
import com.valvodor.device.impl.nfc.utils.NFCProtectionUtil
import com.valvodor.device.impl.nfc.utils.NfcEntityUtils
import com.valvodor.device.impl.nfc.utils.NfcPayloadHelp
import com.valvodor.scenepro.bean.RnNfcWriteData
import com.valvodor.scenepro.bean.SceneTransferData

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

import java.io.IOException

@Route(path = RoutePath.Scene3.sceneNfcWrite)
class NFCWriteActivity : BaseActivity<ActivityNcfWriteBinding>() {

    /**
     * Targets this same activity with SINGLE_TOP, so foreground dispatch delivers tags to
     * onNewIntent of the running instance; it is assigned in setup before onResume uses it.
     */
    private lateinit var mPendingIntent: PendingIntent
    private var mNfcAdapter: NfcAdapter? = null
    /**
     * Stays null when neither the extra nor the memory data exists; writeMessage then throws on
     * the !! and reports a generic write error.
     */
    private var payloadHelp: NfcPayloadHelp? = null

    override fun onSetupSystemBar() {
        setupSystemBar(
            com.tuya.ota.R.color.transparent,
            true,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the window uses no transition; the content slides in
        // through DialogUtils.startBottomInAnim instead.
        window.setWindowAnimations(0)
        super.onCreate(savedInstanceState)
    }

    override fun setup() {
        val intent = Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // FLAG_MUTABLE lets the system add the tag extras to this intent when it dispatches a
        // discovered tag.
        mPendingIntent = PendingIntent.getActivity(
            this,
            0, intent, PendingIntent.FLAG_MUTABLE
        )
        mNfcAdapter = NfcAdapter.getDefaultAdapter(this)
        // Falls back to ARouter memory data when the caller passed no NFC_PAYLOAD extra.
        payloadHelp = getIntent().getParcelableExtra(NFC_PAYLOAD)
            ?: ARouterUtil.getMemData("nfcWriteRnData") as NfcPayloadHelp?
        if (mNfcAdapter == null) {
            Toast.makeText(
                this,
                R.string.nfc_not_support_tip,
                Toast.LENGTH_SHORT
            ).show()
            // Returning here skips the animations and click handlers, which need NFC to be
            // present.
            finish()
            return
        }
        // With NFC turned off, the scan layout is hidden and no animation starts; the only way
        // forward is the settings button.
        if (!mNfcAdapter!!.isEnabled) {
            binding.run {
                titleText.setText(R.string.nfc_open_tip)
                settingLayout.visibility = View.VISIBLE
                scanLayout.visibility = View.GONE
            }
        } else {
            // Posted so the animations start after the views are laid out.
            binding.iphoneImage.post {
                binding.apply {
                    waveView.setDuration(5000)
                    waveView.setStyle(Paint.Style.FILL)
                    waveView.color = Color.RED
                    waveView.interpolator = LinearOutSlowInInterpolator()
                    waveView.start()
                    iPhoneTransAnim()
                }
            }
        }

        binding.apply {
            tvCancel.onClick { onBackPressed() }
            cancelView.onClick { onBackPressed() }

            // Opens the system NFC settings and closes this screen, so the user has to start the
            // write again after enabling NFC.
            settingView.onClick {
                val intent = Intent(Settings.ACTION_NFC_SETTINGS)
                startActivity(intent)
                finish()
            }
        }
        DialogUtils.startBottomInAnim(binding.maskView, binding.contentLayout) {}
    }

    override fun onResume() {
        super.onResume()
        // Null filters and tech lists route every tag discovered while this activity is resumed to
        // onNewIntent.
        mNfcAdapter!!.enableForegroundDispatch(this, mPendingIntent, null, null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // NFC标签
        val detectedTag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        if (detectedTag != null) {
            writeMessage(detectedTag)
        } else {
            Logger.d("NFCWriteActivity--onNewIntent--detectedTag==null")
        }
    }

    /**
     * The coroutine runs on the main thread; only writeTag switches to IO, so the UI updates in
     * showResult stay on the main thread.
     */
    private fun writeMessage(detectedTag: Tag) = lifecycleScope.launchWhenCreated {
        var errRes: Int = R.string.nfc_write_error
        try {
            // A tag with a null or empty ID yields an empty string here rather than failing.
            val nfcId: String = bytesToHexString(detectedTag.id) ?: ""
            val nfcWrite = payloadHelp!!
            // Mutates the shared payload before serialization, so the written JSON carries this
            // tag's ID; a second tap overwrites it.
            nfcWrite.sceneId = nfcId
            val message: NdefMessage = NfcEntityUtils.createNfcMessage(gson.toJson(nfcWrite))
            val isSuccess = writeTag(message, detectedTag, nfcWrite.isMakeReadOnly)
            showResult(isSuccess, nfcId)
        } catch (e: Exception) {
            e.printStackTrace()
            if (e is IOException) {
                // The message must match exactly. "tag memory not enough" maps to the memory text,
                // and an IOException with no message maps to the interrupted text. Other
                // IOExceptions and all other exception types keep the generic error.
                errRes = when (e.message) {
                    "tag memory not enough" -> {
                        R.string.nfc_tag_write_mem_insufficient
                    }
                    null -> {
                        R.string.nfc_tag_write_interrupted
                    }
                    else -> {
                        R.string.nfc_write_error
                    }
                }
            }
            // Failures report an empty tag ID to the result handlers.
            showResult(false, "", errRes)
        }
    }

    private fun showResult(
        success: Boolean,
        nfcId: String,
        errRes: Int = R.string.nfc_write_error
    ) {
        binding.apply {
            resultImage.visibility = View.VISIBLE
            // The callback runs once the gif has played; payload type 4 sends scene data to RN,
            // and any other type returns an activity result.
            NFCImageUtils.loadOneTimeGif(
                this@NFCWriteActivity, getAssetGifUri(
                    if (success) {
                        "nfc_scan_success.gif"
                    } else {
                        "nfc_scan_error.gif"
                    }
                ),
                resultImage
            ) {
                if (payloadHelp?.type == 4) {
                    setSceneProResult(success, nfcId)
                } else setResultMethod(success, nfcId)
            }

            // The tip text and toast appear right away, before the gif finishes and the screen
            // closes.
            if (success) {
                tipText.setText(R.string.nfc_write_success)
                Toast.makeText(
                    this@NFCWriteActivity,
                    R.string.nfc_write_success,
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                tipText.setText(R.string.nfc_write_error)
                Toast.makeText(this@NFCWriteActivity, errRes, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setResultMethod(isSuccess: Boolean, nfcId: String) {
        val intent = Intent()
        // The caller receives the tag ID under NFC_NO: RESULT_OK on success, and on failure
        // RESULT_CANCELED with an empty ID.
        intent.putExtra(NFC_NO, nfcId)
        setResult(if (isSuccess) RESULT_OK else RESULT_CANCELED, intent)
        finish()
    }

    private fun setSceneProResult(isSuccess: Boolean, nfcId: String) {
        // Any missing extra (the !! calls) or failed cast ends up in onFailure and is only logged;
        // the screen still finishes without sending anything.
        runCatching {
            val editType = intent.getStringExtra("editType")!!
            val type = intent.getStringExtra("type")!!
            val eventName = intent.getStringExtra("eventName")!!
            val map = intent.getSerializableExtra("data") as Map<*, *>
            val id = map["id"] as String
            // optID may be absent, while id must be a String or the whole block fails.
            val optID = map["optID"] as? String
            var detailData: RnNfcWriteData? = try {
                val dataMap = map["data"] as Map<*, *>
                // The nested map is turned into a JSON string and then parsed by Gson; a parse
                // failure only leaves detailData null.
                Gson().fromJson(JSONObject(dataMap).toString(), RnNfcWriteData::class.java)
            } catch (e: Exception) {
                Logger.d("SceneTransferData.fromIntent newInstance from map err:${e.message}")
                null
            }
            // 新增时没有数据则创建一个空对象
            if (detailData == null && editType == "add") {
                detailData = try {
                    // An empty instance is made only for "add"; for other edit types a missing
                    // detail stays null, and nothing is sent.
                    RnNfcWriteData::class.java.newInstance()
                } catch (e: Exception) {
                    Logger.d("SceneTransferData.fromIntent newInstance err:${e.message}")
                    null
                }
            }
            // If the detail is an RnNfcWriteData, its deviceID becomes the tag ID on success or an
            // empty string on failure before sendToRN is called.
            SceneTransferData(editType, type, eventName, SceneTransferData.Data(id, optID, detailData))
        }
            .onFailure { exception -> Logger.d("SceneTransferData.fromIntent onFailure err:${exception.message}") }
            .getOrNull()?.apply {
                (detail as? RnNfcWriteData)?.apply { deviceID = if (!isSuccess) "" else nfcId }?.also { sendToRN() }
            }
        // Runs whether or not the scene data could be built or sent.
        finish()
    }

    /**
     * 将byte[]转为16进制string
     */
    private fun bytesToHexString(src: ByteArray?): String? {
        val stringBuilder = StringBuilder()
        // Returns null for a null or empty array, which writeMessage turns into "".
        if (src == null || src.isEmpty()) {
            return null
        }
        val buffer = CharArray(2)
        for (aSrc in src) {
            // ushr 4 then and 0x0F keeps the sign extension of negative bytes out of the digit:
            // byte 0xA3 (-93) gives 'A' here and '3' below, so it appends "A3".
            buffer[0] = Character.toUpperCase(Character.forDigit(aSrc.toInt().ushr(4) and 0x0F, 16))
            buffer[1] = Character.toUpperCase(Character.forDigit(aSrc.toInt() and 0x0F, 16))
            stringBuilder.append(buffer)
        }
        return stringBuilder.toString()
    }

    override fun onBackPressed() {
        // Does not call super; finish runs only after the slide-out animation ends.
        DialogUtils.startBottomOutAnim(binding.maskView, binding.contentLayout) {
            finish()
        }
    }

    /**
     * Tag I/O blocks, so it runs on Dispatchers.IO; the result is true only if the write, plus the
     * password step when one is needed, succeeds.
     */
    private suspend fun writeTag(
        message: NdefMessage,
        tag: Tag,
        isReadOnly: Boolean
    ) = withContext(Dispatchers.IO) {
        //判断是否是MifareUltralight类型的NFC，不是就直接写数据，是的话要先去掉密码保护再写NFC标签内容，写完成后根据标签的只读情况来决定是否设置标签密码
        when (MifareUltralight.get(tag)) {
            null -> {//不是
                NFCProtectionUtil.writeMsg(tag, message)
            }
            else -> {//是
                // Any existing password is removed so the write can go through; the result of the
                // erase is not checked.
                NFCProtectionUtil.erasePwd(tag, NFCProtectionUtil.getPwd())
                val result = NFCProtectionUtil.writeMsg(tag, message)
                if (!result)
                    // A failed write returns false before any password is set.
                    return@withContext false
                when (isReadOnly) {
                    // For read-only payloads, the outcome of setting the password becomes the
                    // overall result.
                    true -> NFCProtectionUtil.writePwd(tag, NFCProtectionUtil.getPwd())
                    false -> true
                }
            }
        }
    }

    private fun iPhoneTransAnim() {
        val location = IntArray(2)
        binding.iphoneImage.getLocationInWindow(location)  //获取在当前窗口内的绝对坐标
        //从下方移入的动画
        val scaleAnimator: ObjectAnimator = ObjectAnimator.ofFloat(
            binding.iphoneImage, "translationY",
            150F, 0F
        )
        scaleAnimator.duration = 1000
        scaleAnimator.start()
    }

    companion object {

        /**
         * NFC_NO is the public result extra key for the tag ID, and NFC_PAYLOAD is the private
         * extra for the payload. NTF_REQUEST_CODE identifies this screen's result in the caller.
         */
        const val NFC_NO = "NFC_NO"
        private const val NFC_PAYLOAD = "NFC_PAYLOAD"
        const val NTF_REQUEST_CODE = 111

        @JvmStatic
        fun startNfcWriteActivity(context: Activity, payloadHelp: NfcPayloadHelp?) {
            // The guide dialog is shown only while NFCGuideDialog reports it has not been seen; in
            // that case the launch happens in its callback.
            if (!NFCGuideDialog.isGuideShowed(context)) {
                NFCGuideDialog.showGuide(
                    context
                ) {
                    toNFCWriteActivity(context, payloadHelp)
                }
            } else {
                toNFCWriteActivity(context, payloadHelp)
            }
        }

        private fun toNFCWriteActivity(activity: Activity, payloadHelp: NfcPayloadHelp?) {
            val intent = Intent(activity, NFCWriteActivity::class.java)
            val bundle = Bundle()
            bundle.putParcelable(NFC_PAYLOAD, payloadHelp)
            intent.putExtras(bundle)
            // Started for result so that setResultMethod can hand the tag ID back to the calling
            // activity.
            activity.startActivityForResult(intent, NTF_REQUEST_CODE)
            activity.overridePendingTransition(
                com.tuya.ota.R.anim.slide_bottom_in,
                com.tuya.ota.R.anim.slide_bottom_out
            )
        }
    }
}
