/*
 * Builds the screen for choosing an audio remote key as a scene action. It inflates the audio
 * layout, sets mDbItemType from the action type and the remote's key map, and attaches a
 * three-column grid adapter. Fixed key views and menu views are collected in mViewList, and their
 * clicks go through onViewClicked to viewClickEvent with "remoteAction_11". checkKeyStatus runs
 * once the list is built and again whenever the menu dialog replaces its views.
 */
package com.valvodor.device.scene.ui.activity.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewAudioSceneContentBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment

@Route(path = RoutePath.sceneActionRemoteAUDIO)
class SceneNewAudioActionActivity :
    SceneNewBaseRemoteActivity<ViewAudioSceneContentBinding>(), View.OnClickListener {

    companion object {
        private const val TAG = "UnionSceneNewAudioActionActivity"
    }

    override fun binding(): ViewAudioSceneContentBinding {
        return ViewAudioSceneContentBinding.inflate(layoutInflater)
    }

    override fun init() {
        // "remoteAction_24" sets type 2, but a remote whose keyMap is not empty then sets type 1,
        // so the key-map check wins when both hold.
        if (action!!.actionType == "remoteAction_24") {
            mDbItemType = 2
        }

        if (mRemoteItem != null && mRemoteItem!!.keyMap.isNotEmpty()) {
            mDbItemType = 1
        }

        // The adapter starts with two empty lists, and its button clicks take the same
        // onViewClicked path as the fixed keys.
        adapter = ExtenButtonRecyclerViewAdapter(this, ArrayList(), ArrayList(), { v ->
            onViewClicked(
                v
            )
        }, null)
        binding.rvExtensiveButton.adapter = adapter
        binding.rvExtensiveButton.layoutManager = GridLayoutManager(this, 3)
        addAllViewToList()
        checkKeyStatus()
        if (adapter != null) {
            // The divider is shown only when the adapter holds at least one key; a size of 0 hides
            // it.
            if (adapter!!.keyList.size > 0) {
                binding.viewLineExtensive.visibility = View.VISIBLE
            } else {
                binding.viewLineExtensive.visibility = View.GONE
            }
        }

        binding.ivAudioTagThreeCode.setActivated(true)
        binding.ivAudioTagThreeCode.setOnClickListener {
            RemoteMenuFragment.showFragment(
                this,
                3,
                false,
                { _, v -> onViewClicked(v) }) { tagList ->
                mViewList.removeAll(menuViewList)
                menuViewList.clear()
                menuViewList.addAll(tagList)
                mViewList.addAll(menuViewList)
                checkKeyStatus()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun addAllViewToList() {
        mViewList.add(binding.ivPowerOn)
        mViewList.add(binding.ivPowerOff)
        mViewList.add(binding.ivAudioPowerOnOff)
        mViewList.add(binding.ivVolumeDelete)
        mViewList.add(binding.ivVolumeAdd)
        mViewList.add(binding.ivAudioTagFastReverse)
        mViewList.add(binding.ivAudioPlay)
        mViewList.add(binding.ivAudioTagFastForward)
        mViewList.add(binding.ivAudioTagLast)
        mViewList.add(binding.ivAudioTagPause)
        mViewList.add(binding.ivAudioTagNext)
        mViewList.add(binding.ivAudioTagStop)
        mViewList.add(binding.ivAudioTagMute)
        mViewList.add(binding.ivAudioTagBack)
        mViewList.add(binding.ivLeft)
        mViewList.add(binding.ivRight)
        mViewList.add(binding.ivTop)
        mViewList.add(binding.ivBottom)
        mViewList.add(binding.ivCenter)
        // Every view collected so far gets this activity as its click listener before the base
        // class adds its own handling.
        for (v in mViewList!!) {
            v.setOnClickListener(this)
        }
        super.addAllViewToList()
    }

    fun onViewClicked(view: View?) {
        // Every key sends "remoteAction_11", whatever actionType was checked in init; a null view
        // throws here.
        viewClickEvent(view!!, "remoteAction_11")
    }

    override fun onClick(view: View) {
        when (view.id) {
            // The ids listed are the views registered in addAllViewToList; clicks on any other id
            // are ignored.
            R.id.iv_PowerOn, R.id.iv_PowerOff, R.id.iv_AudioPowerOnOff, R.id.iv_VolumeDelete, R.id.iv_VolumeAdd, R.id.iv_AudioTagFastReverse, R.id.iv_AudioPlay, R.id.iv_AudioTagFastForward, R.id.iv_AudioTagLast, R.id.iv_AudioTagPause, R.id.iv_AudioTagNext, R.id.iv_AudioTagStop, R.id.iv_AudioTagMute, R.id.iv_AudioTagBack, R.id.iv_Left, R.id.iv_Right, R.id.iv_Top, R.id.iv_Bottom, R.id.iv_Center -> onViewClicked(
                view
            )
        }
    }
}
