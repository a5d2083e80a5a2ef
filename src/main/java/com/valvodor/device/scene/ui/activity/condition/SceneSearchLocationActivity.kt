/*
 * Searches place names with Android's Geocoder as the user types and lists the matches. Each edit
 * starts a search. On API 33 and later the Geocoder answers through a listener; before that, the
 * blocking lookup runs on the IO dispatcher. Either way, the answer is shown on the main thread
 * only if the input still holds the text that was searched, so late answers to older text are
 * dropped. Tapping a row stores it and closes the screen with RESULT_OK.
 */
package com.valvodor.device.scene.ui.activity.condition

import android.location.Address
import android.location.Geocoder
import android.os.Build
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import cn.valvodor.milebex.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.databinding.DialogSearchLocationBinding
import com.valvodor.device.scene.adapter.ScenesLocationSearchAdapter
import com.valvodor.device.scene.data.ConditionItem
import com.valvodor.device.scene.data.SceneLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Finds a place by name through Android's Geocoder. The picked place goes back under
 * "conditionLocation" as a "city" item: its name as status, "lat;lng" as value.
 */
@Route(path = RoutePath.sceneSearchLocation)
class SceneSearchLocationActivity : BaseActivity<DialogSearchLocationBinding>() {

    /**
     * The Geocoder is created on the first search, not when the activity starts.
     */
    val geocoder by lazy { Geocoder(this) }
    private val adapter = ScenesLocationSearchAdapter()

    override fun setup() {
        binding.titleTv.setText(R.string.scene_search_location)
        binding.deleteIv.setOnClickListener { onBackPressed() }
        binding.ivClearInput.setOnClickListener { binding.etInput.setText("") }
        binding.lyClearHistory.root.isVisible = false
        binding.emptyView.root.isVisible = false
        binding.rcvResult.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> select(adapter.getItem(position)) }
        binding.etInput.doAfterTextChanged { search(it.toString().trim()) }
    }

    private fun search(name: String) {
        if (name.isEmpty()) {
            show(name, emptyList())
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(name, MAX_RESULTS, object : Geocoder.GeocodeListener {
                // The listener is not promised to run on the main thread, so both outcomes are
                // posted back with runOnUiThread; an error shows an empty list.
                override fun onGeocode(addresses: MutableList<Address>) = runOnUiThread { show(name, addresses) }
                override fun onError(errorMessage: String?) = runOnUiThread { show(name, emptyList()) }
            })
        } else {
            // The blocking call runs on the IO dispatcher; a thrown exception or a null answer
            // both become an empty list, which is then shown on the main thread.
            lifecycleScope.launch(Dispatchers.IO) {
                @Suppress("DEPRECATION")
                val found = runCatching { geocoder.getFromLocationName(name, MAX_RESULTS) }.getOrNull().orEmpty()
                withContext(Dispatchers.Main) { show(name, found) }
            }
        }
    }

    /**
     * For example, if the search for "Par" is answered after the input has become "Paris", that
     * answer is ignored.
     */
    private fun show(name: String, addresses: List<Address>) {
        // an answer to an older input comes too late
        if (isFinishing || name != binding.etInput.text.toString().trim()) return
        // Addresses without a latitude or longitude are dropped; the name falls back to the first
        // address line, then to an empty string.
        val found = addresses.filter { it.hasLatitude() && it.hasLongitude() }.map {
            val line = it.getAddressLine(0) ?: ""
            SceneLocation(it.featureName ?: line, line, "", it.latitude, it.longitude)
        }
        adapter.setList(found)
        // The empty view shows only for a non-empty input with no usable match.
        binding.emptyView.root.isVisible = name.isNotEmpty() && found.isEmpty()
    }

    private fun select(location: SceneLocation) {
        // For example, latitude 31.2 and longitude 121.5 are written as "31.2;121.5".
        ARouterUtil.putMemData("conditionLocation", ConditionItem("city", location.name, "${location.latitude};${location.longitude}"))
        setResult(RESULT_OK)
        finish()
    }

    private companion object {
        const val MAX_RESULTS = 10
    }
}
