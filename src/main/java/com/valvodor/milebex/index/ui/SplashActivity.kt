/*
 * Shows the launch screen, makes sure the bundled IRLibaray.db asset is in the app's database
 * directory, then asks for notification permission where needed and opens MainActivity. When
 * AppUtil.isAndroid12() is true, the system splash stays up while keepCondition is true, and only
 * enterNextPage clears it. Each onResume runs initRemoteDb, which either copies the database on a
 * pool thread or calls PartitionManager.repairPartition. Both paths then go to
 * checkNotifyPermission, and every permission outcome ends in enterNextPage. getHandleIntent turns
 * push-style string extras into a Message and passes it on as JSON.
 */
package com.valvodor.milebex.index.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Looper
import androidx.core.app.ActivityCompat
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.AppUtil
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.ThreadPoolUtils
import com.valvodor.common.util.getGson
import com.valvodor.common.util.setupSystemBar
import com.valvodor.connector.partition.PartitionManager
import com.valvodor.milebex.msg.data.Message
import java.io.FileOutputStream
import pub.devrel.easypermissions.EasyPermissions

/**
 * App启动页
 */
class SplashActivity : Activity(), EasyPermissions.PermissionCallbacks {

    private var splashScreen: SplashScreen? = null
    /**
     * Read by the splash screen's keep-on-screen condition; it stays true until enterNextPage
     * runs.
     */
    private var keepCondition = true
    /**
     * Set on the UI thread before the copy task starts and cleared on the UI thread after it ends.
     * It stops a second resume from starting a parallel copy.
     */
    private var dbCopying = false

    companion object {
        /**
         * Matched in onPermissionsGranted and onPermissionsDenied.
         */
        const val REQ_PERMISSION_NOTIFICATION = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.d("初始化：进入启动页")

        if (AppUtil.isAndroid12()) {
            // installSplashScreen has to run before super.onCreate for the androidx splash screen
            // to take effect.
            splashScreen = installSplashScreen()
            splashScreen?.setKeepOnScreenCondition {
                keepCondition
            }
        }

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        setupSystemBar(
            com.tuya.ota.R.color.transparent,
            fitsSystemWindows = false,
            navigationBarColor = com.tuya.sdk.log.R.color.white
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        initRemoteDb()
    }

    private fun initRemoteDb() {
        // Starts as true, so if reading the preference or the path throws, the database is copied
        // anyway.
        var copyDb = true
        try {
            val dbFile = getDatabasePath("IRLibaray.db")
            // For example, a stored version of 29 forces a copy, and a stored 30 with the file
            // present skips it.
            copyDb =
                SpAccessor.getInt("APP_DB_VERSION_KEY", 0) < 30 || dbFile == null || !dbFile.exists()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (copyDb) {
            if (dbCopying) {
                return
            }
            dbCopying = true
            ThreadPoolUtils.getInstance().submit {
                // The old database and its -shm and -wal files are deleted, so the new copy is not
                // opened with stale SQLite journal data.
                var remoteDbFile = getDatabasePath("IRLibaray.db")
                var dbShmFile = getDatabasePath("IRLibaray.db-shm")
                var dbWalFile = getDatabasePath("IRLibaray.db-wal")
                if (remoteDbFile.exists()) {
                    remoteDbFile.delete()
                }
                if (dbShmFile.exists()) {
                    dbShmFile.delete()
                }
                if (dbWalFile.exists()) {
                    dbWalFile.delete()
                }
                // Creates the databases directory if needed, so FileOutputStream can create the
                // file.
                val dbFile = remoteDbFile.parentFile
                if (!dbFile.exists()) {
                    dbFile.mkdirs()
                }
                try {
                    if (Looper.myLooper() == null) {
                        Looper.prepare()
                    }
                    val externalContext: Context =
                        this.createPackageContext(application.packageName, 0)
                    val `is` = externalContext.assets.open("IRLibaray.db")
                    `is`.use {
                        // The whole asset goes into one buffer sized from available(), then is
                        // written out in a single call.
                        val buffer = ByteArray(`is`.available())
                        `is`.read(buffer)
                        FileOutputStream(remoteDbFile).use { fos ->
                            fos.write(buffer)
                        }
                    }
                    // The version is stored only after the write succeeds. If an exception is
                    // thrown, it stays below 30 and the next resume copies again.
                    SpAccessor.put(this, "APP_DB_VERSION_KEY", 30)
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Runs whether or not the copy succeeded, so the app still moves past the splash.
                runOnUiThread {
                    dbCopying = false
                    checkNotifyPermission()
                }
            }
        } else {
            // Used only when the database is current; the flow continues in its callback.
            PartitionManager.repairPartition {
                checkNotifyPermission()
            }
        }
    }

    private fun checkNotifyPermission() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older
        // versions go straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val permission = arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            if (!EasyPermissions.hasPermissions(this, *permission)) {
                // The answer comes back through onRequestPermissionsResult into the
                // EasyPermissions callbacks.
                ActivityCompat.requestPermissions(this, permission, REQ_PERMISSION_NOTIFICATION)
            } else {
                enterNextPage()
            }
        } else {
            enterNextPage()
        }
    }

    private fun enterNextPage() {
        // Releases the system splash before the next screen starts.
        keepCondition = false
        val intent: Intent = getHandleIntent()
        startActivity(intent)
        // Finishing removes the splash from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }

    private fun getHandleIntent(): Intent {
        var intent: Intent
        val realIntent = getIntent()
        val value = realIntent.getStringExtra("title")
        // A "title" extra marks a launch from a notification; without it, MainActivity opens with
        // no payload.
        if (value == null) {
            intent = Intent(this, MainActivity::class.java)
        } else {
            intent = Intent()
            val notification = Message()
            try {
                val eventType = realIntent.getStringExtra("eventType")
                if (eventType != null) {
                    // eventType and timeStamp are parsed as numbers. If parsing throws, the catch
                    // only logs it and the intent leaves without the "notification" extra. For
                    // example, eventType "x" fails before any other field is read.
                    notification.eventType = eventType.toInt()
                }

                val title = realIntent.getStringExtra("title")
                if (title != null) {
                    notification.title = title
                }

                val timeStamp = realIntent.getStringExtra("timeStamp")
                if (timeStamp != null) {
                    notification.timeStamp = timeStamp.toLong()
                }

                val itemID = realIntent.getStringExtra("itemID")
                if (itemID != null) {
                    notification.itemID = itemID
                }

                val deviceID = realIntent.getStringExtra("deviceID")
                if (deviceID != null) {
                    notification.deviceID = deviceID
                }

                val deviceName = realIntent.getStringExtra("deviceName")
                if (deviceName != null) {
                    notification.deviceName = deviceName
                }

                val deviceType = realIntent.getStringExtra("deviceType")
                if (deviceType != null) {
                    notification.deviceType = deviceType
                }

                val content = realIntent.getStringExtra("content")
                if (content != null) {
                    notification.content = content
                }

                val ticketID = realIntent.getStringExtra("ticketID")
                if (ticketID != null) {
                    // Both ticketID and groupID write groupID. groupID is read later, so it wins
                    // when both are present.
                    notification.groupID = ticketID
                }

                val notifyType = realIntent.getStringExtra("notifyType")
                if (notifyType != null) {
                    notification.notifyType = notifyType
                }

                val priority = realIntent.getStringExtra("priority")
                if (priority != null) {
                    notification.priority = priority
                }

                val groupID = realIntent.getStringExtra("groupID")
                if (groupID != null) {
                    notification.groupID = groupID
                }

                intent.putExtra("notification", getGson().toJson(notification))
            } catch (e: Exception) {
                Logger.e(e.message)
            }
        }

        // Sets MainActivity as the target for both branches, including the notification intent
        // built with no class.
        intent.setClass(this, MainActivity::class.java)
        return intent
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode == REQ_PERMISSION_NOTIFICATION) {
            enterNextPage()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // A denial also moves on, so the permission never blocks startup.
        if (requestCode == REQ_PERMISSION_NOTIFICATION) {
            enterNextPage()
        }
    }


}
