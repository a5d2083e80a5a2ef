/*
 * Holds the editable state of a geofence condition on a map screen: a center, a radius and a type.
 * Each is kept both as LiveData for the UI and as a ConditionItem for saving. initData loads the
 * stored items by name and replays their values through setCurrentAddress, setCenter and
 * setRadius. Later edits through those setters, handlePlaceSelected or searchLocation keep the
 * LiveData and the items in step. getData returns the three items only once all of them exist, and
 * computeOffset is a stateless spherical helper.
 */
package com.valvodor.device.scene.geofence

import android.app.Application
import android.location.Geocoder
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.valvodor.common.logger.Logger
import com.valvodor.device.scene.data.ConditionItem
import com.valvodor.device.scene.data.ConditionsItem
import com.valvodor.device.scene.data.SceneLocation
import com.valvodor.device.scene.data.WoLatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GeofenceMapViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Separator between latitude and longitude in a location item's value, as in 31.2;121.5.
     * setCenter writes this form, and initData and handlePlaceSelected parse it back.
     */
    private val latLngSpliterator = ";"

    private val tag = "GeofenceManger"

    private var locationItem: ConditionItem? = null // 记录初始位置，与选择后的地址
    private var rangeItem: ConditionItem? = null // 记录初始半径，与选择后
    /**
     * Only initData assigns this, so getData stays empty unless the loaded condition carried a
     * "type" item.
     */
    private var typeItem: ConditionItem? = null // 记录地理围栏类型

    private val _fenceCenter: MutableLiveData<WoLatLng> = MutableLiveData<WoLatLng>()
    val fenceCenter: LiveData<WoLatLng> = _fenceCenter

    private val _fenceRadius: MutableLiveData<Double> = MutableLiveData<Double>()
    val fenceRadius: LiveData<Double> = _fenceRadius

    private val _currentAddress: MutableLiveData<String> = MutableLiveData<String>()
    val currentAddress: LiveData<String> = _currentAddress


    private val _address = MutableLiveData<List<SceneLocation>>()
    val address: LiveData<List<SceneLocation>> = _address // 搜索地址

    private val geocoder = Geocoder(application)

    companion object {
        const val DEFAULT_RADIUS = 100.0
    }


    /**
     * Becomes true only when initData parses a stored center; nothing in this class resets it.
     */
    var initLatLng: Boolean = false

    /**
     * Posts the point to observers and rewrites the location value as lat;lng. The item is created
     * with empty fields when none was loaded.
     */
    fun setCenter(latLng: WoLatLng) {
        _fenceCenter.postValue(latLng)
        if (locationItem == null) {
            locationItem = ConditionItem("location", "", "")
        }
        locationItem?.value = "" + latLng.latitude + latLngSpliterator + latLng.longitude
    }

    /**
     * The address goes into the location item's status, the same field that initData and
     * handlePlaceSelected read it from.
     */
    fun setCurrentAddress(address: String) {
        _currentAddress.postValue(address)
        if (locationItem == null) {
            locationItem = ConditionItem("location", "", "")
        }
        locationItem?.status = address
    }


    /**
     * The stored value keeps only the integer part: 150.7 is saved as "150" while observers get
     * 150.7.
     */
    fun setRadius(r: Double) {
        _fenceRadius.postValue(r)
        if (rangeItem == null) {
            rangeItem = ConditionItem("range", "default", "")
        }
        rangeItem?.value = "${r.toInt()}"
    }


    /**
     * Falls back to DEFAULT_RADIUS while the LiveData holds no radius yet.
     */
    fun getRadius(): Double {
        return _fenceRadius.value ?: DEFAULT_RADIUS
    }


    /**
     * Items are matched by name, so a later duplicate replaces an earlier one and unknown names
     * are ignored. A null condition or list leaves the items unchanged but still sets the radius
     * to DEFAULT_RADIUS.
     */
    fun initData(sceneCondition: ConditionsItem?) {
        sceneCondition?.condition?.iterator()?.forEach {
            when (it.name) {
                "location" -> {
                    locationItem = it
                }

                "range" -> {
                    rangeItem = it
                }

                "type" -> {
                    typeItem = it
                }

                else -> {}
            }
        }
        locationItem?.status?.let { setCurrentAddress(it) }
        // "31.2;121.5" splits into two numbers and sets the center. Any other shape, such as a
        // single part or non-numeric text, leaves the center unset.
        locationItem?.value?.split(latLngSpliterator)?.let {
            if (it.size == 2) {
                val lat = it[0].toDoubleOrNull()
                val lng = it[1].toDoubleOrNull()
                if (lat != null && lng != null) {
                    setCenter(WoLatLng(lat, lng))
                    initLatLng = true
                }
            }
        }

        // A missing or non-numeric range falls back to DEFAULT_RADIUS, and setRadius then creates
        // the range item if none was loaded.
        val r = rangeItem?.value?.toDoubleOrNull()
        if (r != null) {
            setRadius(r)
        } else {
            setRadius(DEFAULT_RADIUS)
        }

    }

    fun getData(): List<ConditionItem> {
        // Copied to locals so the null check and the returned list see the same three items.
        val lItem = locationItem
        val rItem = rangeItem
        val tItem = typeItem
        if (lItem == null || rItem == null || tItem == null) {
            return emptyList()
        }
        return listOf(lItem, rItem, tItem)
    }

    /**
     * Uses the same lat;lng parsing as initData. The address is set even when the coordinates fail
     * to parse, with fixed text when the item or its status is null.
     */
    fun handlePlaceSelected(conditionItem: ConditionItem?) {
        conditionItem?.value?.split(latLngSpliterator)?.let {
            if (it.size == 2) {
                val lat = it[0].toDoubleOrNull()
                val lng = it[1].toDoubleOrNull()
                if (lat != null && lng != null) {
                    setCenter(WoLatLng(lat, lng))
                    GeofenceEventTracker.geofenceAddressClick()
                }
            }
        }
        setCurrentAddress(conditionItem?.status ?: "place has no name")
    }


    fun searchLocation(latLng: WoLatLng) {
        // Reverse geocoding runs on the IO dispatcher. The setters use postValue, so they can be
        // called from this background thread.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val address = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)?.firstOrNull()
                address?.let {
                    // Only the first match is used, and its parts are joined with no separator.
                    // Any failure is only logged, and the address stays as it was.
                    setCurrentAddress("${it.locality ?: ""}${it.subLocality ?: ""}${it.thoroughfare ?: ""}${it.subThoroughfare ?: ""}")
                }
            } catch (e: Throwable) {
                Logger.d("searchLocation err:${e.message}")
            }
        }
    }

    /**
     * Heading and result are in degrees. With a heading of 0, sin(heading) is 0, so dLng is 0 and
     * only the latitude moves. The result longitude is not wrapped into -180..180.
     */
    fun computeOffset(from: WoLatLng, inputDistance: Double, inputHeading: Double): WoLatLng {
        /*
         * The approach is to go one step in distance d and heading α from start
         * point A(a1, a2) and to compute the latitude b1 and the longitude b2 of
         * next point B(b1, b2) with following formulas:
         *   b1 = asin(sin(a1) * cos(d) + cos(a1) * sin(d) * cos(α))
         *   b2 = a2 + atan2(sin(α) * sin(d) * cos(a1), cos(d) − sin(a1) * sin(b1))
         */
        val distance = inputDistance / 6371009
        // The inputs are converted to radians because the Math trig functions take radians. The
        // division above already turned the input distance into the angle d of the formulas.
        val heading = Math.toRadians(inputHeading)
        val fromLat = Math.toRadians(from.latitude)
        val fromLng = Math.toRadians(from.longitude)
        val cosDistance = Math.cos(distance)
        val sinDistance = Math.sin(distance)
        val sinFromLat = Math.sin(fromLat)
        val cosFromLat = Math.cos(fromLat)
        // sinLat is sin(b1) from the formula. It is reused in the atan2 denominator before asin
        // turns it into the latitude.
        val sinLat = cosDistance * sinFromLat + sinDistance * cosFromLat * Math.cos(heading)
        val dLng = Math.atan2(
            sinDistance * cosFromLat * Math.sin(heading),
            cosDistance - sinFromLat * sinLat
        )
        return WoLatLng(Math.toDegrees(Math.asin(sinLat)), Math.toDegrees(fromLng + dLng))
    }

}
