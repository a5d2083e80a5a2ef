/*
 * Answers timezone queries from the Flutter side using ThreeTenABP: it turns every available zone
 * id, or the system default zone, into a NativeTimezone holding the id, full and short names in
 * the default locale, and the standard offset. The constructor loads the zone data before any
 * ZoneId call.
 */
package com.zalneto.native_timezone

import android.content.Context

import com.jakewharton.threetenabp.AndroidThreeTen
import com.zalneto.native_timezone.NativeTimezoneApi.NativeTimezone
import com.zalneto.native_timezone.NativeTimezoneApi.NativeTimezone2Host

import java.util.Locale

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.TextStyle

class NativeTimezone2HostImpl(context: Context) : NativeTimezone2Host {
    init {
        AndroidThreeTen.init(context.applicationContext)
    }

    override fun getAvailableTimezones(): MutableList<NativeTimezone?> {
        // The result order follows the iteration order of the returned id set, which is not sorted
        // here.
        return ZoneId.getAvailableZoneIds().map {
            ZoneId.of(it)
        }.map {
            NativeTimezone().apply {
                displayName = it.getDisplayName(TextStyle.FULL, Locale.getDefault())
                offsetMillis = it.getOffsetMillis()
                abbrName = it.getDisplayName(TextStyle.SHORT, Locale.getDefault())
                id = it.id
            }
        }.toMutableList()
    }

    override fun getCurrentTimezone(): NativeTimezone? {
        val zone = ZoneId.systemDefault()
        return NativeTimezone().apply {
            displayName = zone.getDisplayName(TextStyle.FULL, Locale.getDefault())
            offsetMillis = zone.getOffsetMillis()
            abbrName = zone.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            id = zone.id
        }
    }

    // Standard (non-DST) offset of the zone at the current instant, in milliseconds
    private fun ZoneId.getOffsetMillis(): Long {
        // Daylight saving is left out: a zone at +01:00 standard time yields 3600 × 1000 = 3600000
        // even in summer.
        return this.normalized().rules.getStandardOffset(Instant.now()).totalSeconds * 1000L
    }
}
