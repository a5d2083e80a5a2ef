/*
 * Scene-editing screen for a fan remote that inflates its own layout binding and makes ten fixed
 * fan buttons the click targets. Every accepted tap goes to viewClickEvent with the tag
 * "remoteAction_6". init may set the item type, then builds an extended-button grid adapter whose
 * clicks use that same path. It then collects the views and calls checkKeyStatus. Only after those
 * calls does it decide whether the divider under the extended grid is shown.
 */
package com.valvodor.device.scene.ui.activity.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewFanUseContentSceneBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter

@Route(path = RoutePath.sceneActionRemoteFan)
class SceneNewFanRemoteActionActivity : SceneNewBaseRemoteActivity<ViewFanUseContentSceneBinding>(), View.OnClickListener {
    companion object {
        private const val TAG = "UnionSceneNewFanRemoteActionActivity"
    }

    override fun binding(): ViewFanUseContentSceneBinding {
        return ViewFanUseContentSceneBinding.inflate(layoutInflater)
    }

    override fun init() {
        // A remote with its own key map uses item type 1
        if (mRemoteItem != null && mRemoteItem!!.keyMap.isNotEmpty()) {
            mDbItemType = 1
        }
        // The adapter starts with two empty lists, and its key list is read only after
        // addAllViewToList and checkKeyStatus have run, so keep that order when moving these
        // calls.
        adapter = ExtenButtonRecyclerViewAdapter(
            this,
            ArrayList(),
            ArrayList(),
            { view -> onViewClicked(view) },
            null
        )
        binding!!.rvExtensiveButton.adapter = adapter
        // The extended buttons are laid out three per row.
        binding!!.rvExtensiveButton.layoutManager = GridLayoutManager(this, 3)
        addAllViewToList()
        checkKeyStatus()
        // The divider is visible when the key list has at least one entry and gone when it is
        // empty; nothing changes when the adapter is null.
        if (adapter != null) {
            if (adapter!!.keyList.size > 0) {
                binding!!.viewLineExtensive.visibility = View.VISIBLE
            } else {
                binding!!.viewLineExtensive.visibility = View.GONE
            }
        }
    }

    override fun addAllViewToList() {
        mViewList.add(binding!!.ivFanPowerOnOff)
        mViewList.add(binding!!.ivPowerOn)
        mViewList.add(binding!!.ivPowerOff)
        mViewList.add(binding!!.ivFensu1)
        mViewList.add(binding!!.ivFensu2)
        mViewList.add(binding!!.ivFensu3)
        mViewList.add(binding!!.ivFanMode1)
        mViewList.add(binding!!.ivFanMode2)
        mViewList.add(binding!!.ivFanMode3)
        mViewList.add(binding!!.ivFanMode4)
        // Every view already in mViewList gets this activity as its listener, not just the ten
        // added above, and this happens before the base method runs.
        for (view in mViewList) {
            view.setOnClickListener(this)
        }
        super.addAllViewToList()
    }

    override fun onClick(view: View) {
        when(view.id) {
            // Only these ten ids are forwarded; a tap on any other view with this listener is
            // ignored.
            R.id.iv_FanPowerOnOff,
            R.id.iv_PowerOn,
            R.id.iv_PowerOff,
            R.id.iv_Fensu1,
            R.id.iv_Fensu2,
            R.id.iv_Fensu3,
            R.id.iv_FanMode1,
            R.id.iv_FanMode2,
            R.id.iv_FanMode3,
            R.id.iv_FanMode4 -> onViewClicked(view)
            else -> {}
        }
    }

    /**
     * Grid buttons and fixed buttons both end up here, so they send the same tag.
     */
    fun onViewClicked(view: View) {
        viewClickEvent(view, "remoteAction_6")
    }
}
