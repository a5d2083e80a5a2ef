/*
 * Lets the user pick set-top-box remote keys for a scene action, building on
 * SceneNewBaseRemoteActivity. init first picks mDbItemType, then sets up a three-column grid of
 * extra buttons and registers the fixed key views in mViewList before checkKeyStatus runs. Clicks
 * on keys, extra buttons and menu entries all end in onViewClicked, which passes the view to
 * viewClickEvent with "remoteAction_4". The menu popup replaces its own views inside mViewList, so
 * the shared list holds only the latest menu entries.
 */
package com.valvodor.device.scene.ui.activity.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewStbSceneContentBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment

@Route(path = RoutePath.sceneActionRemoteSTB)
class SceneNewSTBActionActivity :
    SceneNewBaseRemoteActivity<ViewStbSceneContentBinding>(),
    View.OnClickListener {
    override fun binding(): ViewStbSceneContentBinding {
        return ViewStbSceneContentBinding.inflate(layoutInflater)
    }

    override fun init() {
        // The key-map check below runs second and wins: an actionType of "remoteAction_18" whose
        // mRemoteItem has a non-empty keyMap ends with mDbItemType 1, not 2.
        if (action!!.actionType == "remoteAction_18") {
            mDbItemType = 2
        }
        if (mRemoteItem != null && mRemoteItem!!.keyMap.isNotEmpty()) {
            mDbItemType = 1
        }
        // The adapter starts with two empty lists; extra-button clicks are routed through
        // onViewClicked like the fixed keys.
        adapter = ExtenButtonRecyclerViewAdapter(
            this,
            ArrayList(),
            ArrayList(),
            { view: View -> onViewClicked(view) },
            null
        )
        binding!!.rvExtensiveButton.adapter = adapter
        binding!!.rvExtensiveButton.layoutManager =
            GridLayoutManager(this, 3)
        // Views must be in mViewList before checkKeyStatus runs, or their status would not be
        // checked.
        addAllViewToList()
        checkKeyStatus()
        // The divider above the extra buttons shows when keyList has at least one entry and is
        // hidden when it is empty.
        if (adapter != null) {
            if (adapter!!.keyList.size > 0) {
                binding!!.viewLineExtensive.visibility = View.VISIBLE
            } else {
                binding!!.viewLineExtensive.visibility = View.GONE
            }
        }
        //第三方Tab位置
        binding!!.llAllSTBButtonList.ivSTBTagThreeCode.setActivated(true)
        // The popup callback removes the previous menu views from mViewList before clearing
        // menuViewList. Reversing those steps would leave stale entries in mViewList. The new
        // views are then added and key status is checked again.
        binding!!
            .llAllSTBButtonList
            .ivSTBTagThreeCode
            .setOnClickListener(View.OnClickListener { view: View -> RemoteMenuFragment.showFragment(this, 5, false, { pos: Int, v: View -> onViewClicked(v) }, { listView ->
                mViewList.removeAll(menuViewList)
                menuViewList.clear()
                menuViewList.addAll(listView)
                mViewList.addAll(menuViewList)
                checkKeyStatus()
            }) })
    }

    override fun addAllViewToList() {
        mViewList.add(binding!!.llAllSTBButtonList.ivPowerOn)
        mViewList.add(binding!!.llAllSTBButtonList.ivPowerOff)
        mViewList.add(binding!!.llAllSTBButtonList.ivSTBTagPower)
        mViewList.add(binding!!.llAllSTBButtonList.ivSTBTagTVOn)
        mViewList.add(binding!!.llAllSTBButtonList.ivSTBTagTVPower)
        mViewList.add(binding!!.llAllSTBButtonList.ivSTBTagTVOff)
        mViewList.add(binding!!.llAllSTBButtonList.ivSTBTagMute)
        mViewList.add(binding!!.llAllSTBButtonList.ivSTBTagMenu)
        mViewList.add(binding!!.llAllSTBButtonList.ivSTBTagList)
        mViewList.add(binding!!.llAllSTBButtonList.ivSTBTagChannelDelete)
        mViewList.add(binding!!.llAllSTBButtonList.ivSTBTagChannelAdd)
        mViewList.add(binding!!.llAllSTBButtonList.ivSTBTagVolumeDelete)
        mViewList.add(binding!!.llAllSTBButtonList.ivSTBTagVolumeAdd)
        mViewList.add(binding!!.llAllSTBButtonList.ivSTBTagBack)
        mViewList.add(binding!!.llAllSTBButtonList.ivSTBTagFav)

        //箭头
        mViewList.add(binding!!.llAllSTBButtonList.ivLeft)
        mViewList.add(binding!!.llAllSTBButtonList.ivRight)
        mViewList.add(binding!!.llAllSTBButtonList.ivTop)
        mViewList.add(binding!!.llAllSTBButtonList.ivBottom)
        mViewList.add(binding!!.llAllSTBButtonList.ivCenter)
        // Every view gathered so far, arrows included, gets this activity as its click listener.
        // super.addAllViewToList runs after this loop, so the set-top-box views are already in
        // mViewList when it runs.
        for (view in mViewList) {
            view.setOnClickListener(this)
        }
        super.addAllViewToList()
    }

    override fun onClick(view: View) {
        // Only the listed key ids are forwarded; a click from any other view that uses this
        // listener is ignored.
        if (view.id == R.id.iv_PowerOn || view.id == R.id.iv_PowerOff
            || view.id == R.id.iv_STBTagPower
            || view.id == R.id.iv_STBTagTVOn
            || view.id == R.id.iv_STBTagTVPower
            || view.id == R.id.iv_STBTagTVOff
            || view.id == R.id.iv_STBTagMute
            || view.id == R.id.iv_STBTagMenu
            || view.id == R.id.iv_STBTagList
            || view.id == R.id.iv_STBTagChannelDelete
            || view.id == R.id.iv_STBTagChannelAdd
            || view.id == R.id.iv_STBTagVolumeDelete
            || view.id == R.id.iv_STBTagVolumeAdd
            || view.id == R.id.iv_STBTagBack
            || view.id == R.id.iv_STBTagFav
            || view.id == R.id.iv_Left //箭头
            || view.id == R.id.iv_Right
            || view.id == R.id.iv_Top
            || view.id == R.id.iv_Bottom
            || view.id == R.id.iv_Center
        ) {
            onViewClicked(view)
        }
    }

    fun onViewClicked(view: View?) {
        // view must not be null. Every key is reported with the same action type.
        viewClickEvent(view!!, "remoteAction_4")
    }

    companion object {
        private const val TAG = "UnionSceneNewSTBActionActivity"
    }
}
