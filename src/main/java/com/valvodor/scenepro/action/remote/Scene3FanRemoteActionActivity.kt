/*
 * Shows a fan remote for choosing a scene action, with ten fixed buttons and a three-column grid
 * of extra buttons; every press is sent to viewClickEvent with the code 6. init builds the adapter
 * before it registers the buttons and calls checkKeyStatus, then uses the adapter's keyList size
 * to show or hide the divider.
 */
package com.valvodor.scenepro.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewFanUseContentSceneBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter

@Route(path = RoutePath.Scene3.scene3ActionRemoteFan)
class Scene3FanRemoteActionActivity : Scene3BaseRemoteActivity<ViewFanUseContentSceneBinding>(), View.OnClickListener {
    public override fun init() {
        // keyMap is asserted non-null whenever mRemoteItem exists; any entry in it sets
        // mDbItemType to 1.
        if (mRemoteItem != null && mRemoteItem!!.keyMap!!.isNotEmpty()) {
            mDbItemType = 1
        }
        adapter = ExtenButtonRecyclerViewAdapter(
            this@Scene3FanRemoteActionActivity,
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
            GridLayoutManager(this@Scene3FanRemoteActionActivity, 3)
        addAllViewToList()
        checkKeyStatus()
        // The adapter began with empty lists, so if the calls above leave keyList empty,
        // viewLineExtensive is hidden; a single key makes it visible.
        if (adapter != null) {
            if (adapter!!.keyList.size > 0) {
                binding.viewLineExtensive.visibility = View.VISIBLE
            } else {
                binding.viewLineExtensive.visibility = View.GONE
            }
        }
    }

    override fun addAllViewToList() {
        mViewList!!.add(binding.ivFanPowerOnOff)
        mViewList!!.add(binding.ivPowerOn)
        mViewList!!.add(binding.ivPowerOff)
        mViewList!!.add(binding.ivFensu1)
        mViewList!!.add(binding.ivFensu2)
        mViewList!!.add(binding.ivFensu3)
        mViewList!!.add(binding.ivFanMode1)
        mViewList!!.add(binding.ivFanMode2)
        mViewList!!.add(binding.ivFanMode3)
        mViewList!!.add(binding.ivFanMode4)
        // Each view in mViewList, the fixed buttons plus anything already there, gets this
        // activity as its listener before super runs.
        for (view in mViewList!!) {
            view.setOnClickListener(this)
        }
        super.addAllViewToList()
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Only these ten ids are forwarded; any other view routed here is ignored.
            R.id.iv_FanPowerOnOff, R.id.iv_PowerOn, R.id.iv_PowerOff, R.id.iv_Fensu1, R.id.iv_Fensu2, R.id.iv_Fensu3, R.id.iv_FanMode1, R.id.iv_FanMode2, R.id.iv_FanMode3, R.id.iv_FanMode4 -> onViewClicked(
                view
            )
        }
    }

    fun onViewClicked(view: View?) {
        // Both the fixed buttons and the adapter's buttons end up here, so a null view throws at
        // !!.
        viewClickEvent(
            view!!,
            6
        )
    }

    override fun binding(): ViewFanUseContentSceneBinding {
        return ViewFanUseContentSceneBinding.inflate(layoutInflater)
    }
}
