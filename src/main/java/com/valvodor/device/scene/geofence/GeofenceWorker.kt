/*
 * Uploads geofence triggers in the background through WorkManager. A caller builds the job with
 * createWorkRequest, which packs the fence ids and event type into input data. doWork tries to run
 * as a foreground job and then hands off to readDoWork. readDoWork drops the run unless the user
 * is logged in, ids exist and the type is enter or move. Otherwise it picks the per-fence event
 * upload or the single legacy trigger call, depending on SceneProTools.isScenePro.
 */
package com.valvodor.device.scene.geofence

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkRequest
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.valvodor.common.logger.Logger
import com.valvodor.common.util.PhoneUtils
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.service.IAppService
import com.valvodor.device.scene.data.SceneGeofenceReq
import com.valvodor.device.scene.repo.SceneRepo
import com.valvodor.scenepro.bean.EventUploadReq
import com.valvodor.scenepro.utlis.SceneProTools
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class GeofenceWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    companion object {
        const val TRIGGERED_IDS = "geofence_triggered_ids"
        const val TRIGGERED_TYPE = "geofence_triggered_type"
        /**
         * Asks for expedited execution; once the expedited quota is used up, WorkManager runs it
         * as ordinary work instead of rejecting it.
         */
        fun createWorkRequest(eventType: Int, ids: Array<String>): WorkRequest {
            val triggered = OneTimeWorkRequest.Builder(GeofenceWorker::class.java)
                .setInputData(
                    workDataOf(
                        TRIGGERED_IDS to ids,
                        TRIGGERED_TYPE to eventType,
                    )
                )
                .setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
                .build()

            return triggered
        }
    }

    private val tag = "GeofenceManger"


    private val repo = SceneRepo
    override suspend fun doWork(): Result {
        // Failing to go to the foreground must not stop the upload
        try {
            setForeground(getForegroundInfo())
        } catch (e: Throwable) {
            Logger.d("$tag--setForeground err:${e.message}")
        }
        return readDoWork()
    }

    /**
     * A null service or notification throws here, and the catch in doWork absorbs that so the
     * upload still runs.
     */
    override suspend fun getForegroundInfo(): ForegroundInfo {
        val notification =
            IAppService.getInstance()?.geofenceNotification("Running")

        return ForegroundInfo(1, notification!!)
    }

    private suspend fun readDoWork(): Result {
        return try {
            val ids = inputData.getStringArray(TRIGGERED_IDS)?.toList() ?: emptyList()
            // A missing type falls back to -99, which matches neither enter nor move, so the check
            // below skips such a run.
            val triggerType = inputData.getInt(
                TRIGGERED_TYPE,
                -99
            )
            Logger.d("$tag UserUtil.isLogin:${UserUtil.isLogin()}--triggerType:$triggerType--ids:$ids")
            if (!UserUtil.isLogin() || ids.isEmpty() || (
                        triggerType != GeofenceManger.getGeofenceType(
                            "enter"
                        ) && triggerType != GeofenceManger.getGeofenceType("move")
                        )
            ) {
                Logger.d("$tag UserUtil.isLogin:${UserUtil.isLogin()}--triggerType:$triggerType--ids:$ids")
            } else {
                if (SceneProTools.isScenePro()) {
                    scene3GeofenceUpload(ids, triggerType)
                } else {
                    legacyGeofenceUpload(ids, triggerType)
                }
            }
            // Success is returned on every path, including the catch below, so WorkManager never
            // retries a skipped or failed upload.
            Result.success()
        } catch (e: Throwable) {
            Logger.d("$tag--doWork err:${e.message}")
            Result.success()
        }
    }

    private suspend fun scene3GeofenceUpload(ids: List<String>, triggerType: Int) {
        // Only enter and move get this far, so move is sent as out.
        val type = if (triggerType == GeofenceManger.getGeofenceType("enter")) {
            "in"
        } else {
            "out"
        }

        // Each id gets its own parallel async job, and withContext returns only after all of them
        // finish. Each job catches its own error, so one failed fence does not cancel the others.
        withContext(Dispatchers.IO) {
            ids.map {
                async {
                    try {
                        val data = EventUploadReq.EventData(it, type)
                        val req = EventUploadReq(PhoneUtils.getUniqueID(), "geofencing", data)
                        val resp = repo.eventUpload(req)
                        Logger.d("$tag scene3 trigger resp:$resp")
                    } catch (e: Throwable) {
                        Logger.d("$tag scene3 trigger err:${e.message}")
                    }
                }
            }
        }
    }

    private suspend fun legacyGeofenceUpload(ids: List<String>, triggerType: Int) {
        val type = if (triggerType == GeofenceManger.getGeofenceType("enter")) {
            "enter"
        } else {
            "move"
        }
        // All ids go in one request, and an error here propagates to the catch in readDoWork.
        val req = SceneGeofenceReq(UserUtil.getUserId(), ids, type)
        val resp = repo.triggerGeofence(req)
        Logger.d("$tag trigger resp:$resp")
    }
}
