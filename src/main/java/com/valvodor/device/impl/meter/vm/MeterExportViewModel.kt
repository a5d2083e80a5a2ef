/*
 * Holds the start and end of a meter data export as epoch seconds, checks that range against the
 * device's first and last stored readings, and runs the export in the background. `initBasicData`
 * must run first, since it sets the lateinit device and the data bounds the other methods read.
 * Each time change refreshes a matching array of date and time fields for display. Validation
 * messages and export progress go to `state` as string resource IDs, and a finished export posts
 * its Uri to `exportDataUri`.
 */
package com.valvodor.device.impl.meter.vm

import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.device.impl.meter.device.MeterDevice
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

class MeterExportViewModel : ViewModel() {

    /**
     * Each array holds five strings in the order year, month, day, hour, minute, built by
     * formatDateTime.
     */
    var startDataTime = arrayOf<String>()
    var endDataTime = arrayOf<String>()
    var curDataTime = arrayOf<String>()

    private var exportStartTime: Long = 0L
    private var exportEndTime: Long = 0L
    /**
     * The timestamps of the first and last stored readings; canExportData rejects any range that
     * lies wholly outside them.
     */
    private var firstMeterDataTime: Long = 0L

    private var lastMeterDataTime: Long = 0L
    private lateinit var  meterDevice: MeterDevice

    private val _state = MutableLiveData<Int>()
    val state: LiveData<Int> = _state

    private val _exportDataUri = MutableLiveData<Uri>()
    val exportDataUri: LiveData<Uri> = _exportDataUri

    /**
     * Returns false with no times changed when the device has no first reading. The device is
     * stored before that check, so later calls still reach it. The end time starts at the current
     * time, not at the last reading.
     */
    fun initBasicData(device: MeterDevice): Boolean {
        meterDevice = device
        val firstMeterData = device.getFirstMeterData() ?: return false

        exportStartTime = firstMeterData.timeStamp
        firstMeterDataTime = exportStartTime
        updateStarDateTime()

        lastMeterDataTime = meterDevice.getLastMeterData()!!.timeStamp
        exportEndTime = System.currentTimeMillis() / 1000
        updateEndDateTime()
        return true
    }

    fun updateCurrentDateTime() {
        curDataTime = formatDateTime(System.currentTimeMillis() / 1000)
    }

    private fun updateStarDateTime() {
        startDataTime = formatDateTime(exportStartTime)
    }

    private fun updateEndDateTime() {
        endDataTime = formatDateTime(exportEndTime)
    }

    /**
     * The value is split twice to give five fields; for example, 0 seconds in a UTC zone gives
     * "1970-01-01 00:00", which becomes ["1970","01","01","00","00"].
     */
    private fun formatDateTime(timeSeconds: Long): Array<String> {
        val dateTime = LocalDateTime.ofInstant(
            Instant.ofEpochSecond(timeSeconds), ZoneId.systemDefault()
        ).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")).split(" ")
        return dateTime[0].split("-").toTypedArray() + dateTime[1].split(":").toTypedArray()
    }

    /**
     * The text must match "yyyy-MM-dd HH:mm"; the display array is rebuilt and the parsed seconds
     * are returned.
     */
    fun setExportEndTimeStamp(dateTime: String): Long {
        exportEndTime = dateToTimeStamp(dateTime)
        updateEndDateTime()
        return exportEndTime
    }

    fun setExportStartTimeStamp(dateTime: String): Long {
        exportStartTime = dateToTimeStamp(dateTime)
        updateStarDateTime()
        return exportStartTime
    }

    /**
     * Parses in the default time zone and drops milliseconds by integer division.
     * SimpleDateFormat.parse throws ParseException on text that does not match the pattern.
     */
    private fun dateToTimeStamp(dateTime: String): Long {
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateTime)
        return date?.time?.div(1000) ?: 0L
    }

    /**
     * The two strings are only checked for emptiness; the range tests use the stored timestamps.
     * The first check that fails posts its message, and only a range with at least one reading
     * returns true.
     */
    fun canExportData(curStartTime: String, curEndTime: String): Boolean {
        if (curStartTime.isEmpty()) {
            _state.value = R.string.start_time_cannot_be_empty
        } else if (curEndTime.isEmpty()) {
            _state.value = R.string.end_time_cannot_be_empty
        } else if (exportStartTime > exportEndTime) {
            _state.value = R.string.start_cannot_later_than_end
        } else if (exportStartTime == exportEndTime) {
            _state.value = R.string.start_cannot_same_as_end
        } else if (exportEndTime < firstMeterDataTime || exportStartTime > lastMeterDataTime) {
            _state.value = R.string.no_data_within_this_period
        } else {
            if (meterDevice.countMeterDataTimeInterval(exportStartTime, exportEndTime) > 0L) {
                return true
            } else {
                _state.value = R.string.no_data_within_this_period
            }
        }
        return false
    }

    fun exportData(context: Context, interval: Long) {
        // Runs on the IO dispatcher, so every state update uses postValue instead of setting the
        // value.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                _state.postValue(com.tuya.sdk.log.R.string.loading)
                // A device name with a slash is not a valid file name
                if (meterDevice.devName.contains("/")) {
                    throw FileNotFoundException("contains /")
                }
                val uri = meterDevice.exportData(context, exportStartTime, exportEndTime, interval)
                _state.postValue(com.tuya.ota.R.string.success)
                _exportDataUri.postValue(uri)
            } catch (e: Exception) {
                // A name with a slash also ends here, because it throws FileNotFoundException on
                // purpose.
                if ( e is FileNotFoundException )
                {
                    _state.postValue(R.string.meter_plug_export_invalid_filename)
                } else {
                    _state.postValue(com.tuya.ota.R.string.fail)
                }
                Logger.d("meter exportData err", e.message.toString())

            }
        }
    }

    override fun onCleared() {
        _exportDataUri.value = Uri.EMPTY
        super.onCleared()
    }
}
