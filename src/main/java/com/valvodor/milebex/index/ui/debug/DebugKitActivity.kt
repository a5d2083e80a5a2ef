/*
 * Debug screen that opens only when the launch intent carries the fixed "password" extra that
 * open() adds. Its controls switch the saved server environment, which logs the user out and exits
 * the process; toggle the debug and MQTT log flags on MileBexConfig; open a device debug route;
 * export zipped logs to Downloads; and share a JaCoCo coverage dump through a FileProvider. On
 * Android versions below 13, log export first checks the storage permission, and
 * onPermissionsGranted resumes the export once it is granted.
 */
package com.valvodor.milebex.index.ui.debug

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.milebex.ui.dialog.Button
import com.milebex.ui.dialog.SBAlertDialog
import com.milebex.ui.dialog.SBBottomConfirmDialog
import com.milebex.ui.dialog.SBNumberPickerFactory
import com.milebex.ui.picker.SBNumberItem
import com.milebex.ui.picker.SBNumberPickerConfig
import com.valvodor.common.app.MileBexConfig
import com.valvodor.common.databinding.ActivityDebugKitBinding
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.logger.FileLogger
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.FileUtils
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.onClick
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.device.hotupdate.utlis.HotUpdateUtils
import com.valvodor.device.impl.camshare.manager.CamFloatViewManager
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.scene.geofence.GeofenceManger
import com.valvodor.milebex.BuildConfig
import com.valvodor.user.accountthrough.vm.AccountViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Date
import kotlin.system.exitProcess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pub.devrel.easypermissions.EasyPermissions

/**
 * The layout comes from ActivityDebugKitBinding, and setup() builds the whole screen.
 */
class DebugKitActivity : BaseActivity<ActivityDebugKitBinding>() {

    private val TAG = "DebugKitActivity"

    override fun binding() = ActivityDebugKitBinding.inflate(layoutInflater)

    private val accountViewModel by viewModels<AccountViewModel>()

    companion object {
        // Every launch must pass the same literal that setup compares against; an Intent built any
        // other way finishes at once.
        fun open(context: Context) {
            val intent = Intent(context, DebugKitActivity::class.java)
            intent.putExtra("password", "milebex05081605")
            context.startActivity(intent)
        }
    }

    override fun setup() {
        // Title bar: centered title, back button and a hidden right text
        val topBar: QMUITopBarLayout = binding.topbarDebug
        val titleView = TextView(this)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.switbot_debug_kit)
        titleView.visibility = View.VISIBLE
        // Caps the title at 60% of the screen width; on a 1080 px wide screen that is 648 px, and
        // longer text is cut with an ellipsis after one line.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topBar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topBar.addLeftView(backButton, R.id.left_back_icon)

        val rightText = QMUIAlphaTextView(this)
        rightText.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightText.text = ""
        rightText.visibility = View.GONE
        rightText.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightText.gravity = Gravity.CENTER_VERTICAL
        rightText.setOnClickListener { }
        topBar.addRightView(rightText, R.id.top_bar_right_text, rightParams)

        // If the status bar colouring throws, the stack trace is printed and setup carries on, so
        // the rest of the screen is still built.
        try {
            topBar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightText, topBar)

        // The title bar is built before this check, but a missing (null) or different extra
        // finishes the activity before any debug control gets a listener.
        if ("milebex05081605" != intent.getStringExtra("password")) {
            finish()
            return
        }

        showEnv()

        // 切换服务器环境
        binding.btnServerEnv.setOnClickListener {
            // Each item pairs a display label with a data value. The picker starts on index 0 only
            // when the current env is exactly "prd"; any other value starts it on "dev".
            val list = ArrayList<SBNumberItem>()
            list.add(SBNumberItem("生产", "prd"))
            list.add(SBNumberItem("开发", "dev"))
            val factory1 = SBNumberPickerConfig()
                .setList(list)
                .setCurrentIndex(if (MileBexConfig.instance.env == "prd") 0 else 1)
            val factory = SBNumberPickerFactory()
            factory.addPicker(factory1)

            SBBottomConfirmDialog.Builder(this)
                .setTitle("切换服务器环境")
                .setNegativeButton("取消")
                .setPositiveButton("确定") { _, _ ->
                    SBAlertDialog.Builder(this)
                        .setCancelable(false)
                        .setTitle("请注意")
                        .setContent("切换服务器环境后应用将自动退出登录关闭应用，需要重新打开并登录。确定要切换吗？")
                        .setNegativeButton(Button().apply {
                            text = "取消"
                            textColor = ContextCompat.getColor(this@DebugKitActivity, R.color.sb_theme)
                        })
                        .setPositiveButton(Button().apply {
                            text = "确定"
                            textColor = ContextCompat.getColor(this@DebugKitActivity, R.color.sb_blue)
                            textStyle = Typeface.BOLD
                            setOnClickListener { _, _ ->
                                val pickValue = factory.getAllPickerValue().first().data as String

                                // The choice is stored and the label refreshed before the logout
                                // request, so the new value is saved even if the process exits
                                // right after.
                                SpAccessor.put("KEY_SERVER_ENV", pickValue)
                                showEnv()

                                // Geofence state and the device cache are cleared before the
                                // logout request is sent.
                                GeofenceManger.onUserLogout()
                                DeviceUtil.clearCache()

                                val loadingWindow = TipUtil.showLoading(
                                    this@DebugKitActivity,
                                    R.string.net_requesting
                                )
                                // exitProcess(0) runs only from this callback. The cam float
                                // window is closed and the loading window dismissed first.
                                accountViewModel.loginOut {
                                    CamFloatViewManager.getInstance().closeCamWindow()
                                    loadingWindow.dismiss()
                                    exitProcess(0)
                                }
                            }
                        })
                        .show()
                }
                .setContentView(factory)
                .show()
        }

        // Only the build number comes from BuildConfig. The other version lines are fixed text.
        val buildNumStr = "APP_构建次数:${BuildConfig.BUILD_NUMBER}\n"
        binding.tvVersionInfo.text = "APP_主版本:1.0\n" +
                "$buildNumStr" +
                "APP_Code:30000051\n" +
                "APP_Hash:1d16f4b\n" +
                "Vacuum_Connect:FastConnect_V1.6.3.231113.1\n" +
                "Vacuum_Control:android_sweeper_sdk_v0.6.8\n"

        // The plugin list is placed after a blank line so it sits apart from the version block.
        binding.tvPluginInfo.text = "\n" + "插件列表:\n${HotUpdateUtils.rnUserVersionList()}"

        // Sets the initial state without firing the listener, so opening the screen does not write
        // the flag back.
        binding.sivLogSwitch.setRightSwitchCheckedNoEvent(MileBexConfig.instance.isDebug)
        binding.sivLogSwitch.setOnCheckedChangeListener { _, isChecked ->
            MileBexConfig.instance.isDebug = isChecked
        }

        binding.sivMqttLogSwitch.setRightSwitchCheckedNoEvent(MileBexConfig.instance.showMqttLog)
        binding.sivMqttLogSwitch.setOnCheckedChangeListener { _, isChecked ->
            MileBexConfig.instance.showMqttLog = isChecked
        }

        binding.btnDeviceDebug.onClick {
            ARouterUtil.navigation(this@DebugKitActivity, "/device/debug")
        }

        // 日志下载功能
        binding.btnDownloadLog.onClick {
            // On Android 13 (TIRAMISU) and above no storage check is made. Below that, without the
            // permission, request code 777 is used and the export runs later from
            // onPermissionsGranted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU &&
                !EasyPermissions.hasPermissions(
                    this@DebugKitActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                ActivityCompat.requestPermissions(
                    this@DebugKitActivity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    777
                )
            } else {
                downloadLog()
            }
        }

        // The row is hidden, so this share flow can only be reached if the row is made visible.
        binding.sivExportJacoco.visibility = View.GONE
        binding.sivExportJacoco.onClick {
            val uri = generateCoverageReport()
            val intent = Intent()
            intent.setAction(Intent.ACTION_SEND)
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.setType("text/plain")
            val shareIntent = Intent.createChooser(intent, getString(R.string.select_more))
            startActivity(shareIntent)
        }
    }

    /**
     * Any stored value other than "prd" shows the development label.
     */
    private fun showEnv() {
        // This reads the saved preference, defaulting to "prd" when unset, while the picker's
        // start index reads MileBexConfig.instance.env.
        if (SpAccessor.getString("KEY_SERVER_ENV", "prd") == "prd") {
            binding.btnServerEnv.setRightText("生产")
        } else {
            binding.btnServerEnv.setRightText("开发")
        }
    }

    private fun generateCoverageReport(): Uri {
        // The file goes in app-private filesDir under a timestamped name. Opening with append =
        // false overwrites a file of the same name.
        val catalogFileName: String = DateUtils.formatDatetime(Date()) + "-coverage.txt"
        val targetPath = File(filesDir, catalogFileName)
        var fileStream: OutputStream? = null
        try {
            fileStream = FileOutputStream(targetPath, false)
            // The JaCoCo agent is reached through reflection, so the build needs no compile-time
            // dependency on it. If the class or method is missing, the error is logged and the
            // file stays empty, because it was already created.
            val rtClass = Class.forName("org.jacoco.agent.rt.RT")
            val getAgentMethod = rtClass.getMethod("getAgent")
            val agent = getAgentMethod.invoke(null)
            val getExecutionDataMethod = agent.javaClass
                .getMethod(
                    "getExecutionData", java.lang.Boolean.TYPE
                )
            // The false argument is the reset flag, so the agent's coverage data is read without
            // being cleared.
            val data = getExecutionDataMethod.invoke(agent, false)
            fileStream.write(data as ByteArray)
        } catch (e: Exception) {
            Logger.e(TAG, e.toString())
            e.printStackTrace()
        } finally {
            // The stream is closed in finally so it is released whether the write succeeded or
            // threw.
            if (fileStream != null) {
                try {
                    fileStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // A URI is returned even when the dump failed. The authority is the package name plus
        // ".provider", which must match a FileProvider declared in the manifest.
        return FileProvider.getUriForFile(this, applicationContext.packageName + ".provider", targetPath)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // downloadLog runs for any request code that reaches this callback, not only 777.
        super.onPermissionsGranted(requestCode, perms)
        downloadLog()
    }

    private fun downloadLog() {
        // The dialog is created here but shown inside the coroutine, so it appears when the
        // coroutine starts.
        val dialog = TipUtil.loadingDialog(this)
        lifecycleScope.launch {
            dialog.show()
            // zipLogFile is called before any switch to Dispatchers.IO. A null result means there
            // is nothing to save, so a failure toast is shown and the dialog is closed.
            val logFile = FileLogger.getInstance().zipLogFile()

            if (logFile == null) {
                TipUtil.showToast(this@DebugKitActivity, "下载失败")
                dialog.dismiss()
                return@launch
            }

            // The copy into Downloads and the deletion of the zip both run on the IO dispatcher.
            // The File object keeps its name after deletion, so the toast below can still show it.
            withContext(Dispatchers.IO) {
                FileUtils.saveFileToDownload(this@DebugKitActivity, logFile, "application/zip")
                logFile.delete()
            }
            // The path shown is fixed text plus the zip's file name; it is not read back from
            // where saveFileToDownload stored the file.
            TipUtil.showToast(this@DebugKitActivity, "下载成功：/sdcard/Download/${logFile.name}")
            dialog.dismiss()
        }
    }
}
