/*
 * Scene-editing screen for a water heater remote, built the same way as the fan screen but with
 * ten water-heater buttons and the click tag "remoteAction_12". init picks the item type first,
 * then builds the extended-button grid adapter that routes its clicks through onViewClicked. It
 * then collects the views and calls checkKeyStatus, and only after that decides whether the
 * extended-grid divider is shown.
 */
package com.valvodor.device.scene.ui.activity.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewWaterHeaterSceneContentBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter

@Route(path = RoutePath.sceneActionRemoteHW)
class SceneNewHWActionActivity : SceneNewBaseRemoteActivity<ViewWaterHeaterSceneContentBinding>(), View.OnClickListener {
    companion object {
        private const val TAG = "UnionSceneNewHWActionActivity"
    }

    override fun binding(): ViewWaterHeaterSceneContentBinding {
        return ViewWaterHeaterSceneContentBinding.inflate(layoutInflater)
    }

    override fun init() {
        // action must be non-null here or the !! throws. The key-map check below runs afterwards,
        // so a "remoteAction_25" action whose remote has a non-empty key map ends with type 1, not
        // 2.
        if (action!!.actionType == "remoteAction_25") mDbItemType = 2
        // A remote with its own key map uses item type 1
        if (mRemoteItem != null && mRemoteItem!!.keyMap.isNotEmpty()) {
            mDbItemType = 1
        }
        // The adapter's lists start empty, and the divider check below reads keyList only after
        // addAllViewToList and checkKeyStatus have run.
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
        if (adapter != null) {
            if (adapter!!.keyList.size > 0) {
                binding!!.viewLineExtensive.visibility = View.VISIBLE
            } else {
                binding!!.viewLineExtensive.visibility = View.GONE
            }
        }
    }

    override fun addAllViewToList() {
        mViewList.add(binding!!.ivWHPowerOnOff)
        mViewList.add(binding!!.ivPowerOn)
        mViewList.add(binding!!.ivPowerOff)
        mViewList.add(binding!!.ivWHTempLess)
        mViewList.add(binding!!.ivWHTempPlus)
        mViewList.add(binding!!.ivWHMode1)
        mViewList.add(binding!!.ivWHMode2)
        mViewList.add(binding!!.ivWHMode3)
        mViewList.add(binding!!.ivWHMode4)
        mViewList.add(binding!!.ivWHMode5)
        // The listener is set on every view in mViewList at this point, before the base method
        // runs.
        for (view in mViewList) view.setOnClickListener(this)
        super.addAllViewToList()
    }

    /**
     * Both the adapter's grid buttons and the fixed buttons call this method, so every click
     * carries the same tag.
     */
    fun onViewClicked(view: View) {
        viewClickEvent(view, "remoteAction_12")
    }

    override fun onClick(view: View) {
        when(view.id) {
            // Only these ten ids are forwarded, and any other id falls through to the empty
            // branch.
            R.id.iv_WHPowerOnOff,
            R.id.iv_PowerOn,
            R.id.iv_PowerOff,
            R.id.iv_WHTempLess,
            R.id.iv_WHTempPlus,
            R.id.iv_WHMode1,
            R.id.iv_WHMode2,
            R.id.iv_WHMode3,
            R.id.iv_WHMode4,
            R.id.iv_WHMode5 -> onViewClicked(view)
            else -> {}
        }
    }
}
