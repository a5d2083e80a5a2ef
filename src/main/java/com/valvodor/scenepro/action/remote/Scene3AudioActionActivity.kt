/*
 * Builds the audio remote scene action screen from fixed audio buttons, a three-column grid of
 * extension buttons and a pop-up menu of further buttons. Every clickable view is kept in
 * mViewList, and checkKeyStatus is rerun after each change to that list. Each tap, whether from a
 * fixed button, the adapter or the menu, goes through onViewClicked to viewClickEvent with 11.
 */
package com.valvodor.scenepro.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager

import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewAudioSceneContentBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment

@Route(path = RoutePath.Scene3.scene3ActionRemoteAUDIO)
class Scene3AudioActionActivity : Scene3BaseRemoteActivity<ViewAudioSceneContentBinding>(), View.OnClickListener {
    override fun binding(): ViewAudioSceneContentBinding {
        return ViewAudioSceneContentBinding.inflate(layoutInflater)
    }

    override fun init() {

        // mDbItemType changes only when a remote item exists with a non-empty keyMap; otherwise it
        // keeps the base class value.
        if (mRemoteItem != null && !mRemoteItem!!.keyMap.isEmpty()) {
            mDbItemType = 1
        }
        // The adapter starts with empty lists, and its button taps take the same route as the
        // fixed buttons.
        adapter = ExtenButtonRecyclerViewAdapter(this, ArrayList(), ArrayList(),
            { view: View -> onViewClicked(view) }, null)
        binding.rvExtensiveButton.adapter = adapter
        binding.rvExtensiveButton.layoutManager = GridLayoutManager(this, 3)
        // The views must be collected before checkKeyStatus runs, because it is called after
        // mViewList is filled.
        addAllViewToList()
        checkKeyStatus()
        // The divider line shows only when the adapter holds at least one key.
        if (adapter != null) {
            if (adapter!!.keyList.size > 0) {
                binding.viewLineExtensive.visibility = View.VISIBLE
            } else {
                binding.viewLineExtensive.visibility = View.GONE
            }
        }
        binding.ivAudioTagThreeCode.isActivated = true
        binding.ivAudioTagThreeCode.setOnClickListener { v: View? ->
            RemoteMenuFragment.showFragment(this as FragmentActivity, 3, false,
                { _, view -> onViewClicked(view) }) { viewArrayList ->
                    mViewList.removeAll(menuViewList)
                    menuViewList.clear()
                    menuViewList.addAll(viewArrayList)
                    mViewList.addAll(menuViewList)
                    checkKeyStatus()
                }
        }
    }

    override fun addAllViewToList() {
        binding.apply {
            mViewList.add(ivPowerOn)
            mViewList.add(ivPowerOff)
            mViewList.add(ivAudioPowerOnOff)
            mViewList.add(ivVolumeDelete)
            mViewList.add(ivVolumeAdd)
            mViewList.add(ivAudioTagFastReverse)
            mViewList.add(ivAudioPlay)
            mViewList.add(ivAudioTagFastForward)
            mViewList.add(ivAudioTagLast)
            mViewList.add(ivAudioTagPause)
            mViewList.add(ivAudioTagNext)
            mViewList.add(ivAudioTagStop)
            mViewList.add(ivAudioTagMute)
            mViewList.add(ivAudioTagBack)
            mViewList.add(ivLeft)
            mViewList.add(ivRight)
            mViewList.add(ivTop)
            mViewList.add(ivBottom)
            mViewList.add(ivCenter)
            // The loop walks all of mViewList, so views already in the list before this call also
            // get this activity as their listener.
            for (view in mViewList) {
                view.setOnClickListener(this@Scene3AudioActionActivity)
            }
        }
        super.addAllViewToList()
    }

    fun onViewClicked(view: View?) {
        // The !! throws on a null view.
        super.viewClickEvent(view!!, 11)
    }

    override fun onClick(view: View) {
        // Only these IDs, which match the views added in addAllViewToList, are forwarded; clicks
        // with any other ID are ignored.
        when (view.id) {
            R.id.iv_PowerOn,
            R.id.iv_PowerOff,
            R.id.iv_AudioPowerOnOff,
            R.id.iv_VolumeDelete,
            R.id.iv_VolumeAdd,
            R.id.iv_AudioTagFastReverse,
            R.id.iv_AudioPlay,
            R.id.iv_AudioTagFastForward,
            R.id.iv_AudioTagLast,
            R.id.iv_AudioTagPause,
            R.id.iv_AudioTagNext,
            R.id.iv_AudioTagStop,
            R.id.iv_AudioTagMute,
            R.id.iv_AudioTagBack,
            R.id.iv_Left,
            R.id.iv_Right,
            R.id.iv_Top,
            R.id.iv_Bottom,
            R.id.iv_Center -> onViewClicked(view)
        }
    }
}
