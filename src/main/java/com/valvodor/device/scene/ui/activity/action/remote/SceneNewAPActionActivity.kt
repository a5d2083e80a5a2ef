/*
 * Builds the scene-action screen for an air-purifier remote. It inflates the layout, picks
 * mDbItemType from the action type and the remote item's key map, and fills a three-column grid
 * adapter. It then registers the fixed key views. All taps, from the grid or the fixed keys, end
 * in one handler that passes the view with "remoteAction_10".
 */
package com.valvodor.device.scene.ui.activity.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewAirPurifierSceneContentBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter

@Route(path = RoutePath.sceneActionRemoteAP)
class SceneNewAPActionActivity :
    SceneNewBaseRemoteActivity<ViewAirPurifierSceneContentBinding>(),
    View.OnClickListener {
    companion object {
        private const val TAG = "UnionSceneNewAPActionActivity"
    }

    override fun binding(): ViewAirPurifierSceneContentBinding =
        ViewAirPurifierSceneContentBinding.inflate(layoutInflater)

    override fun init() {
        // The action must be non-null here. The key-map check below runs after this one, so a
        // non-empty keyMap overrides it: "remoteAction_23" with two keys ends as 1, not 2.
        if (action!!.actionType == "remoteAction_23") {
            mDbItemType = 2
        }
        if (mRemoteItem != null) {
            if (!mRemoteItem!!.keyMap.isEmpty()) {
                mDbItemType = 1
            }
        }
        // The adapter starts with two empty lists. Its click callback goes to onViewClicked, the
        // same path the fixed keys use.
        adapter = ExtenButtonRecyclerViewAdapter(
            this@SceneNewAPActionActivity, ArrayList(),
            ArrayList(), { view -> onViewClicked(view) }, null
        )
        binding!!.rvExtensiveButton.adapter = adapter
        binding!!.rvExtensiveButton.layoutManager = GridLayoutManager(this@SceneNewAPActionActivity, 3)
        // The views are collected before checkKeyStatus is called.
        addAllViewToList()
        checkKeyStatus()
        if (adapter != null) {
            // The divider shows only when the adapter holds keys. For example, three keys make it
            // VISIBLE and zero make it GONE.
            if (adapter!!.keyList.size > 0) {
                binding!!.viewLineExtensive.visibility = View.VISIBLE
            } else {
                binding!!.viewLineExtensive.visibility = View.GONE
            }
        }
    }

    override fun addAllViewToList() {
        mViewList.add(binding!!.ivAirPPowerOnOff)
        mViewList.add(binding!!.ivPowerOn)
        mViewList.add(binding!!.ivPowerOff)
        mViewList.add(binding!!.ivAirPAuto)
        mViewList.add(binding!!.ivAirPMode)
        mViewList.add(binding!!.ivAirPCozy)
        mViewList.add(binding!!.ivAirPWind1)
        mViewList.add(binding!!.ivAirPWind2)
        mViewList.add(binding!!.ivAirPWind3)
        mViewList.add(binding!!.ivKidlock)
        mViewList.add(binding!!.ivAirPMute)
        mViewList.add(binding!!.ivAirPAnion)
        mViewList.add(binding!!.ivAirPSchedule)
        mViewList.add(binding!!.ivAirPSleep)
        mViewList.add(binding!!.ivAirPTime)
        // Each fixed view gets this activity as its listener, so its taps reach onClick. The
        // superclass method runs only after these views are in the list.
        for (view in mViewList) {
            view.setOnClickListener(this)
        }
        super.addAllViewToList()
    }

    public fun onViewClicked(view: View?) {
        // A null view throws here.
        viewClickEvent(view!!, "remoteAction_10")
    }

    override fun onClick(view: View) {
        val id = view.id
        // An id not listed below falls through and does nothing.
        when (id) {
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
            R.id.iv_AirPTime
            -> onViewClicked(view)
        }
    }
}
