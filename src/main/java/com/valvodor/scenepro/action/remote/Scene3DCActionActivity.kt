/*
 * Shows a camera-style remote for choosing a scene action, with three fixed buttons and a
 * three-column grid of extra buttons; every press goes to viewClickEvent with the code 8. init
 * builds the grid adapter, registers the fixed buttons and runs checkKeyStatus, then shows the
 * divider only if the adapter's keyList has entries.
 */
package com.valvodor.scenepro.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewCameraSceneContentBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter

@Route(path = RoutePath.Scene3.scene3ActionRemoteDC)
class Scene3DCActionActivity : Scene3BaseRemoteActivity<ViewCameraSceneContentBinding>(),
    View.OnClickListener {
    override fun binding(): ViewCameraSceneContentBinding {
        return ViewCameraSceneContentBinding.inflate(
            layoutInflater
        )
    }

    public override fun init() {
        // keyMap is dereferenced with !!, so a non-null mRemoteItem must carry a non-null keyMap;
        // mDbItemType becomes 1 only when that map has at least one key.
        if (mRemoteItem != null && mRemoteItem!!.keyMap!!.isNotEmpty()) {
            mDbItemType = 1
        }
        // The adapter starts with two empty lists, so its keyList is non-empty below only if the
        // later calls fill it.
        adapter = ExtenButtonRecyclerViewAdapter(
            this@Scene3DCActionActivity,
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
            GridLayoutManager(this@Scene3DCActionActivity, 3)
        addAllViewToList()
        checkKeyStatus()
        if (adapter != null) {
            if (adapter!!.keyList.size > 0) {
                binding.viewLineExtensive.visibility = View.VISIBLE
            } else {
                binding.viewLineExtensive.visibility = View.GONE
            }
        }
    }

    override fun addAllViewToList() {
        mViewList!!.add(binding.ivCameraShutter)
        mViewList!!.add(binding.ivCameraMenu)
        mViewList!!.add(binding.ivCameraTimer)
        // Every view in mViewList gets this listener, including any added before this call; super
        // runs last.
        for (view in mViewList!!) {
            view.setOnClickListener(this)
        }
        super.addAllViewToList()
    }

    fun onViewClicked(view: View?) {
        viewClickEvent(
            view!!,
            8
        )
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_CameraShutter, R.id.iv_CameraMenu, R.id.iv_CameraTimer -> onViewClicked(view)
        }
    }

}
