/*
 * Sets up a remote scene-action screen and sends every key press to viewClickEvent as
 * "remoteAction_7". init chooses mDbItemType and builds a three-column grid for the extra buttons.
 * It then registers the fixed key views and calls checkKeyStatus, showing the divider only when
 * the grid holds keys. Fixed views reach onViewClicked through onClick, and grid buttons reach it
 * through the adapter's lambda. action, mRemoteItem, mDbItemType, adapter and mViewList are
 * inherited from SceneNewBaseRemoteActivity.
 */
package com.valvodor.device.scene.ui.activity.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewProjectorSceneContentBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter

/**
 *    desc : 投影仪 执行动作
 */
@Route(path = RoutePath.sceneActionRemotePJT)
class SceneNewPJTActionActivity : SceneNewBaseRemoteActivity<ViewProjectorSceneContentBinding>(), View.OnClickListener {

    companion object {
        private const val TAG = "UnionSceneNewPJTActionActivity"
    }

    override fun binding(): ViewProjectorSceneContentBinding = ViewProjectorSceneContentBinding.inflate(layoutInflater)

    override fun init() {
        // mDbItemType is set in two steps and the second one wins. With actionType
        // "remoteAction_21" and a non-empty keyMap, it ends as 1, not 2. With neither, it keeps
        // the value it already had.
        if (action!!.actionType == "remoteAction_21") mDbItemType = 2
        if (mRemoteItem != null && mRemoteItem!!.keyMap.isNotEmpty()) mDbItemType = 1
        // The adapter starts with two empty lists, so keyList is empty at this point. Its lambda
        // sends grid taps into the same onViewClicked path as the fixed views.
        adapter = ExtenButtonRecyclerViewAdapter(this, ArrayList(), ArrayList(), { view -> onViewClicked(view) }, null)
        binding!!.rvExtensiveButton.adapter = adapter
        binding!!.rvExtensiveButton.layoutManager = GridLayoutManager(this, 3)

        // The views are in mViewList before checkKeyStatus runs, and keyList is read only after
        // checkKeyStatus returns, so the divider reflects the state after that call.
        addAllViewToList()
        checkKeyStatus()

        if (adapter != null) {
            binding!!.viewLineExtensive.visibility = if (adapter!!.keyList.size > 0) View.VISIBLE else View.GONE
        }
    }

    override fun addAllViewToList() {
        mViewList.add(binding!!.ivPowerOn)
        mViewList.add(binding!!.ivPowerOff)
        mViewList.add(binding!!.ivPJTTagPower)
        mViewList.add(binding!!.ivPJTTagMute)
        mViewList.add(binding!!.ivPJTTagMenu)
        mViewList.add(binding!!.ivPJTTagVolumeDelete)
        mViewList.add(binding!!.ivPJTTagVolumeAdd)
        mViewList.add(binding!!.ivPJTTagScreenDelete)
        mViewList.add(binding!!.ivPJTTagScreenAdd)
        mViewList.add(binding!!.ivPJTTagScreen)
        mViewList.add(binding!!.ivPJTTagPlay)
        mViewList.add(binding!!.ivPJTTagPause)
        mViewList.add(binding!!.ivPJTTagBack)
        mViewList.add(binding!!.ivPJTTagList)
        mViewList.add(binding!!.ivLeft)
        mViewList.add(binding!!.ivRight)
        mViewList.add(binding!!.ivTop)
        mViewList.add(binding!!.ivBottom)
        mViewList.add(binding!!.ivCenter)

        for (v in mViewList) {
            v.setOnClickListener(this)
        }
        // The base implementation runs only after these views are in mViewList and already have
        // this listener set.
        super.addAllViewToList()
    }

    /**
     * view is force-unwrapped, so a null passed in from the adapter callback throws here.
     */
    fun onViewClicked(view: View?) {
        viewClickEvent(view!!, "remoteAction_7")
    }

    override fun onClick(view: View) {
        when (view.id) {
            // These ids match the views registered in addAllViewToList. Any other id falls through
            // and nothing happens.
            R.id.iv_PowerOn,
            R.id.iv_PowerOff,
            R.id.iv_PJTTagPower,
            R.id.iv_PJTTagMute,
            R.id.iv_PJTTagMenu,
            R.id.iv_PJTTagVolumeDelete,
            R.id.iv_PJTTagVolumeAdd,
            R.id.iv_PJTTagScreenDelete,
            R.id.iv_PJTTagScreenAdd,
            R.id.iv_PJTTagScreen,
            R.id.iv_PJTTagPlay,
            R.id.iv_PJTTagPause,
            R.id.iv_PJTTagBack,
            R.id.iv_PJTTagList,
            R.id.iv_Left,
            R.id.iv_Right,
            R.id.iv_Top,
            R.id.iv_Bottom,
            R.id.iv_Center -> {
                onViewClicked(view)
            }
        }
    }
}
