/*
 * Moves data from an older storage layout into the current repositories once per install. migrate
 * guards against concurrent runs, copies meter readings from a legacy SQLite file, builds
 * placeholder widget records, then clears "need_handle_legacy_info" so later launches skip it.
 * Widget migration has two phases: step one writes widget objects from only the stored id, and
 * step two, called separately, rebuilds them from loaded devices and scenes, then wipes the legacy
 * preferences. The "need_handle_legacy_widget_info" flag links the phases: step one clears it only
 * when it wrote nothing, otherwise step two clears it.
 */
package com.valvodor.milebex.migrate

import android.content.Context

import com.valvodor.common.logger.Logger
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.abs.DeviceType
import com.valvodor.device.repo.DeviceRepo
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.repo.data.MeterData
import com.valvodor.device.widget.ActionObject
import com.valvodor.device.widget.WidgetObject
import com.valvodor.device.widget.trimColon
import com.valvodor.device.widget.toWidgetObject
import com.valvodor.device.widget.util.WidgetUtil
import com.valvodor.user.UserApp

import java.io.File

object UserDataMigrateUtil {

    /**
     * Set under the object's lock, so a second caller returns at once while a run is in progress;
     * reset in finally so a failed run can be retried.
     */
    @Volatile
    private var doing = false
    fun migrate() {
        synchronized(this) {
            if (doing) return
            doing = true
        }
        try {
            // The flag is absent on a fresh install, so the default true makes the migration run.
            val needRunMigrate = SpAccessor.getBool("need_handle_legacy_info", true)
            Logger.d("needRunMigrate:$needRunMigrate")
            if (needRunMigrate) {
                migrateMeterData()
                migrateWidgetInfoStepOne()
                // Reached only if both steps finish without throwing; an exception leaves the flag
                // true and the next call retries.
                SpAccessor.put("need_handle_legacy_info", false)
            }
        } catch (e: Exception) {
            // Errors are logged and swallowed; migrate never throws to its caller.
            e.printStackTrace()
            Logger.d("migrate err${e.message}")
        } finally {
            doing = false
        }
    }

    /**
     * Copies meter records from the legacy remote_device.db, saving them in batches of 5000.
     */
    private fun migrateMeterData() {
        val packageName = UserApp.instance.packageName
        val dbPath = "/data/data/$packageName/databases/remote_device.db"
        val dbFile = File(dbPath)
        Logger.d("meterDebug", "dbFile exists:${dbFile.exists()}")
        // Without the legacy file nothing is copied and no error is raised.
        if (dbFile.exists()) {
            val helper = LegacyDbHelper(UserApp.instance, "remote_device.db")
            val db = helper.readableDatabase
            val cursor = db.rawQuery("SELECT * FROM WoMeterDataTb", arrayOf())
            val meterDataList = ArrayList<MeterData>()
            cursor.moveToFirst()
            Logger.d(
                "meterDebug",
                "need insert size:${cursor.count} + ${Thread.currentThread().name}"
            )
            val start = System.currentTimeMillis()
            // Rows are read by position, with column indices looked up by name for each row.
            repeat(cursor.count) {
                cursor.moveToPosition(it)
                val deviceMac = cursor.getString(cursor.getColumnIndex("deviceMac"))
                val timeStamp = cursor.getLong(cursor.getColumnIndex("timeStamp"))
                val humidity = cursor.getInt(cursor.getColumnIndex("humidity"))
                val temperature = cursor.getFloat(cursor.getColumnIndex("temperature"))
                val dataType = cursor.getInt(cursor.getColumnIndex("dataType"))
                val meterData =
                    MeterData(deviceMac, timeStamp, humidity, temperature, dataType)
                meterDataList.add(meterData)
                // For example, 12000 rows save at the 5000th and 10000th rows, and the remaining
                // 2000 are saved after the loop.
                if (meterDataList.size < 5000) return@repeat
                ExtraDataRepo.saveMeterData(meterDataList)
                Logger.d("meterDebug", "do migrateMeterData insert size:${meterDataList.size}")
                meterDataList.clear()
            }
            if (meterDataList.isNotEmpty()) {
                ExtraDataRepo.saveMeterData(meterDataList)
                Logger.d("meterDebug", "do migrateMeterData insert size:${meterDataList.size}")
                meterDataList.clear()
            }
            cursor.close()
            helper.close()
            // Whole seconds, truncated by integer division.
            Logger.d("meterDebug", "cost time:${(System.currentTimeMillis() - start) / 1000}")
        }
    }

    private fun migrateWidgetInfoStepOne() {
        val needHandle = SpAccessor.getBool("need_handle_legacy_widget_info", true)
        Logger.d("migrateWidgetInfoStepOne need handle legacy widget:$needHandle")
        if (!needHandle) {
            return
        }
        val widgetStorage =
            UserApp.instance.getSharedPreferences(
                "com.valvodor.widget_WidgetObject_relation",
                Context.MODE_PRIVATE
            )
        var isNeedStepTwo = false
        widgetStorage.all.keys.forEach {
            Logger.d("WidgetLog", "widget_old_key:$it")
            // Only numeric keys are widget ids; companion entries such as "<id>name" are skipped
            // here and read below.
            if (it.toIntOrNull() == null) return@forEach
            val widgetId = it.toInt()
            Logger.d("WidgetLog", "widget_id:$it")
            val deviceIdOrSid = widgetStorage.getString(it, "") ?: return@forEach
            val widgetName = widgetStorage.getString("${it}name", "").toString()
            // A value containing ":" is taken as a device id with its colons stripped; anything
            // else is taken as a scene id.
            val widgetObject = if (deviceIdOrSid.contains(":")) {
                // A widget that already has stored info is left untouched and does not count
                // toward step two.
                if (WidgetUtil.getWidgetInfo(widgetId) != null) return@forEach
                WidgetObject(
                    widgetId,
                    deviceIdOrSid.trimColon(),
                    "",
                    "",
                    widgetName,
                    "",
                    ActionObject(emptyList())
                )
            } else {
                if (WidgetUtil.getWidgetInfo(widgetId) != null) return@forEach
                WidgetObject(
                    widgetId,
                    deviceIdOrSid,
                    "",
                    "widget_type_scene",
                    widgetName,
                    "",
                    WidgetObject.createSceneAction(deviceIdOrSid)
                )
            }
            WidgetUtil.saveWidgetInfo(widgetId, widgetObject)
            isNeedStepTwo = true
        }
        Logger.d("migrateWidgetInfoStepOne isNeedStepTwo:$isNeedStepTwo")
        // When nothing was written, because the preferences were empty or every widget already had
        // info, the flag is cleared and step two will return early.
        if (isNeedStepTwo == false) {
            SpAccessor.put("need_handle_legacy_widget_info", false)
        }
    }

    /**
     * Locks the same object monitor that migrate uses, so step two runs in only one thread at a
     * time.
     */
    @Synchronized
    fun migrateWidgetInfoStepTwo() {
        val needHandle = SpAccessor.getBool("need_handle_legacy_widget_info", true)
        Logger.d("migrateWidgetInfoStepTwo need handle legacy widget:$needHandle")
        if (!needHandle) {
            return
        }
        val widgetStorage = UserApp.instance.getSharedPreferences("com.valvodor.widget_WidgetObject_relation", Context.MODE_PRIVATE)
        widgetStorage.all.keys.forEach {
            if (it.toIntOrNull() == null) return@forEach
            val widgetId = it.toInt()

            val deviceIdOrSid = widgetStorage.getString(it, "") ?: return@forEach

            if (deviceIdOrSid.contains(":")) {
                // With no matching device the widget is skipped, keeping whatever step one stored.
                val device = DeviceRepo.loadOnePhysicalDevice(deviceIdOrSid.trimColon()) ?: return@forEach
                // A WoHand device with exactly one supported command uses the overload taking 1;
                // other devices use the default.
                val widgetObject = if (device.deviceType == DeviceType.WoHand.code && device.supportCmd.size == 1) device.toWidgetObject(1) else device.toWidgetObject()
                // The converted object does not carry the widget id, so it is set here before
                // saving.
                widgetObject.widgetId = widgetId
                WidgetUtil.saveWidgetInfo(widgetId, widgetObject)
                Logger.d("WidgetLog", "widget_object_device:${widgetObject.toJson()}")
            } else {
                // The second element of the loaded pair is the scene list, reloaded for each
                // scene-keyed widget.
                val sceneList = DeviceRepo.loadUserDataFromDb().second
                // Only manual scenes whose itemID matches are kept, and only the first match is
                // saved.
                val scene = sceneList.filter { scene -> scene.type == "manual" && scene.itemID == deviceIdOrSid }

                val widgetObjectList = scene.map { s ->
                    WidgetObject(widgetId, s.itemID, s.userID, "widget_type_scene", s.name, UserUtil.token!!, WidgetObject.createSceneAction(s))
                }
                val widgetObject = widgetObjectList.firstOrNull() ?: return@forEach
                WidgetUtil.saveWidgetInfo(widgetId, widgetObject)
                Logger.d("WidgetLog", "widget_object_scene:${widgetObject.toJson()}")
            }
        }
        // The legacy preferences are cleared even for widgets whose device or scene was not found,
        // so step two does its work at most once.
        widgetStorage.edit().clear().apply()
        SpAccessor.put("need_handle_legacy_widget_info", false)
    }
}
