/*
 * Builds the scene-action screen for an air purifier remote, reached through the route path on the
 * class. init sets the record type from the remote item's key map and sets up a three-column grid
 * of extra buttons. It then registers the fixed buttons, checks key status and shows or hides a
 * divider. Taps on fixed buttons go through onClick and taps in the grid go through the adapter
 * callback. Both end in onViewClicked, which passes the view to viewClickEvent with 10.
 */
package com.valvodor.scenepro.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewAirPurifierSceneContentBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter

@Route(path = RoutePath.Scene3.scene3ActionRemoteAP)
class Scene3APActionActivity
    : Scene3BaseRemoteActivity<ViewAirPurifierSceneContentBinding>(), View.OnClickListener {

    override fun binding(): ViewAirPurifierSceneContentBinding =
        ViewAirPurifierSceneContentBinding.inflate(layoutInflater)

    override fun init() {
        if (mRemoteItem != null) {
            if (mRemoteItem!!.keyMap.isNotEmpty()) {
                // Only a non-null remote item whose key map has at least one entry sets
                // mDbItemType to 1; otherwise the inherited value stays.
                mDbItemType = 1
            }
        }
        adapter = ExtenButtonRecyclerViewAdapter(this, ArrayList(), ArrayList(), {
            this.onViewClicked(it)
        }, null)

        binding.rvExtensiveButton.let {
            it.adapter = adapter
            it.layoutManager = GridLayoutManager(this, 3)
        }

        // Runs before checkKeyStatus, so the fixed buttons are already in mViewList and have
        // listeners when key status is checked.
        addAllViewToList()
        checkKeyStatus()

        adapter?.let {
            // The divider shows only if the adapter holds at least one key at this point; an empty
            // key list hides it.
            if (it.keyList.size > 0) {
                binding.viewLineExtensive.visibility = View.VISIBLE
            } else {
                binding.viewLineExtensive.visibility = View.GONE
            }
        }
    }

    override fun addAllViewToList() {
        mViewList.add(binding.ivAirPPowerOnOff)
        mViewList.add(binding.ivPowerOn)
        mViewList.add(binding.ivPowerOff)
        mViewList.add(binding.ivAirPAuto)
        mViewList.add(binding.ivAirPMode)
        mViewList.add(binding.ivAirPCozy)
        mViewList.add(binding.ivAirPWind1)
        mViewList.add(binding.ivAirPWind2)
        mViewList.add(binding.ivAirPWind3)
        mViewList.add(binding.ivKidlock)
        mViewList.add(binding.ivAirPMute)
        mViewList.add(binding.ivAirPAnion)
        mViewList.add(binding.ivAirPSchedule)
        mViewList.add(binding.ivAirPSleep)
        mViewList.add(binding.ivAirPTime)
        // Each of the fifteen views added above gets this activity as click listener; super runs
        // afterwards, so views it adds are not covered by this loop.
        for (i in mViewList) {
            i.setOnClickListener(this)
        }
        super.addAllViewToList()
    }

    fun onViewClicked(view: View?) {
        // A null view throws here because of the non-null assertion.
        viewClickEvent(view!!, 10)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Clicks on views whose ids are not in this list do nothing.
            R.id.iv_AirPPowerOnOff,
            R.id.iv_PowerOn,
            R.id.iv_PowerOff,
            R.id.iv_AirPAuto,
            R.id.iv_AirPMode,
            R.id.iv_AirPCozy,
            R.id.iv_AirPWind1,
            R.id.iv_AirPWind2,
            R.id.iv_AirPWind3,
            R.id.iv_Kidlock,
            R.id.iv_AirPMute,
            R.id.iv_AirPAnion,
            R.id.iv_AirPSchedule,
            R.id.iv_AirPSleep,
            R.id.iv_AirPTime -> {
                onViewClicked(view)
            }
        }
    }
}
