/*
 * Shows a DVD-style remote for choosing a scene action, with twenty fixed buttons, a grid of extra
 * buttons and a pop-up menu; every press ends in viewClickEvent with the code 5. init creates the
 * adapter, registers the fixed buttons, checks key status and sets the divider, then wires the
 * three-code button to open RemoteMenuFragment. Each time the menu hands back its buttons, they
 * replace the previous menu views in mViewList and the key status is checked again.
 */
package com.valvodor.scenepro.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewDvdSceneContentBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment

@Route(path = RoutePath.Scene3.scene3ActionRemoteDVD)
class Scene3DVDActionActivity : Scene3BaseRemoteActivity<ViewDvdSceneContentBinding>(),
    View.OnClickListener {

    override fun binding(): ViewDvdSceneContentBinding? {
        return ViewDvdSceneContentBinding.inflate(layoutInflater)
    }

    public override fun init() {
        // With a non-null mRemoteItem, keyMap must also be non-null because of !!; a map with any
        // entry sets mDbItemType to 1.
        if (mRemoteItem != null && mRemoteItem!!.keyMap!!.isNotEmpty()) {
            mDbItemType = 1
        }
        adapter = ExtenButtonRecyclerViewAdapter(
            this@Scene3DVDActionActivity,
            ArrayList(),
            ArrayList(),
            { view ->
                onViewClicked(
                    view
                )
            },
            null
        )
        binding.rvExtensiveButton.adapter = adapter
        binding.rvExtensiveButton.layoutManager =
            GridLayoutManager(this@Scene3DVDActionActivity, 3)
        addAllViewToList()
        checkKeyStatus()
        // The adapter was built with empty lists, so the divider is shown only when the preceding
        // calls put at least one key into keyList.
        if (adapter != null) {
            if (adapter!!.keyList.size > 0) {
                binding.viewLineExtensive.visibility = View.VISIBLE
            } else {
                binding.viewLineExtensive.visibility = View.GONE
            }
        }
        binding.llAllDVDButtonList.ivDVDTagThreeCode.setActivated(true)
        // The menu's item callback ignores the position and sends the clicked view through
        // onViewClicked, the same path the fixed buttons use.
        binding.llAllDVDButtonList.ivDVDTagThreeCode.setOnClickListener { view: View? ->
            RemoteMenuFragment.showFragment(
                this,
                6,
                false,
                { position: Int, view1: View? -> onViewClicked(view1) }
            ) {
                // Swap the previous menu buttons for the ones the menu now shows
                mViewList!!.removeAll(menuViewList)
                // The removal must come before the clear: if menuViewList were cleared first, the
                // old menu views would stay in mViewList, and each opening of the menu would add
                // duplicates.
                menuViewList.clear()
                menuViewList.addAll(it)
                mViewList!!.addAll(menuViewList)
                // checkKeyStatus runs again after mViewList changes, just as it runs once in init
                // after the fixed buttons are registered.
                checkKeyStatus()
            }
        }
    }

    override fun addAllViewToList() {
        mViewList!!.add(binding.llAllDVDButtonList.ivDvdTakeOut)
        mViewList!!.add(binding.llAllDVDButtonList.ivDVDTagPower)
        mViewList!!.add(binding.llAllDVDButtonList.ivDVDTagMenu)
        mViewList!!.add(binding.llAllDVDButtonList.ivDVDTagFastReverse)
        mViewList!!.add(binding.llAllDVDButtonList.ivDVDTagPlay)
        mViewList!!.add(binding.llAllDVDButtonList.ivDVDTagFastForward)
        mViewList!!.add(binding.llAllDVDButtonList.ivDVDTagLast)
        mViewList!!.add(binding.llAllDVDButtonList.ivDVDTagPause)
        mViewList!!.add(binding.llAllDVDButtonList.ivDVDTagNext)
        mViewList!!.add(binding.llAllDVDButtonList.ivDVDTagStop)
        mViewList!!.add(binding.llAllDVDButtonList.ivDVDTagMute)
        mViewList!!.add(binding.llAllDVDButtonList.ivDVDTagVolumeDelete)
        mViewList!!.add(binding.llAllDVDButtonList.ivDVDTagVolumeAdd)
        mViewList!!.add(binding.llAllDVDButtonList.ivDVDTagBack)
        mViewList!!.add(binding.llAllDVDButtonList.ivDVDTagList)
        mViewList!!.add(binding.llAllDVDButtonList.ivLeft)
        mViewList!!.add(binding.llAllDVDButtonList.ivRight)
        mViewList!!.add(binding.llAllDVDButtonList.ivTop)
        mViewList!!.add(binding.llAllDVDButtonList.ivBottom)
        mViewList!!.add(binding.llAllDVDButtonList.ivCenter)
        // The click listener is set only on the views in mViewList at this point; menu views added
        // later are not given it here.
        for (view in mViewList!!) {
            view.setOnClickListener(this)
        }
        super.addAllViewToList()
    }

    fun onViewClicked(view: View?) {
        viewClickEvent(
            view!!,
            5
        )
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Ids not in this list are ignored.
            R.id.iv_dvd_take_out, R.id.iv_DVDTagPower, R.id.iv_DVDTagMenu, R.id.iv_DVDTagFastReverse, R.id.iv_DVDTagPlay, R.id.iv_DVDTagFastForward, R.id.iv_DVDTagLast, R.id.iv_DVDTagPause, R.id.iv_DVDTagNext, R.id.iv_DVDTagStop, R.id.iv_DVDTagMute, R.id.iv_DVDTagVolumeDelete, R.id.iv_DVDTagVolumeAdd, R.id.iv_DVDTagBack, R.id.iv_DVDTagList, R.id.iv_Left, R.id.iv_Right, R.id.iv_Top, R.id.iv_Bottom, R.id.iv_Center -> onViewClicked(
                view
            )
        }
    }
}
