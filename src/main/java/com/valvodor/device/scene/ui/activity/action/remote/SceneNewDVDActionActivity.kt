/*
 * Lets the user pick a DVD remote button as a scene action. init sets mDbItemType, attaches a
 * three-column grid adapter for extra buttons and collects the twenty fixed DVD views into
 * mViewList. It then calls checkKeyStatus and shows the extra-button divider only if the adapter
 * holds keys. A separate menu button opens RemoteMenuFragment, whose views are swapped into
 * mViewList each time it reports them. Every tap, whether on a fixed view, a grid button or a menu
 * view, ends in onViewClicked with "remoteAction_5".
 */
package com.valvodor.device.scene.ui.activity.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewDvdSceneContentBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment

@Route(path = RoutePath.sceneActionRemoteDVD)
class SceneNewDVDActionActivity : SceneNewBaseRemoteActivity<ViewDvdSceneContentBinding>(),
    View.OnClickListener {
    companion object {
        private const val TAG = "UnionSceneNewDVDActionActivity"
    }

    override fun binding(): ViewDvdSceneContentBinding {
        return ViewDvdSceneContentBinding.inflate(layoutInflater)
    }

    override fun init() {
        // A non-empty keyMap checked next overrides this. With both conditions true, mDbItemType
        // ends as 1.
        if (action!!.actionType == "remoteAction_5") {
            mDbItemType = 2
        }
        mRemoteItem?.let {
            if (it.keyMap.isNotEmpty()) {
                mDbItemType = 1
            }
        }
        // Grid buttons share onViewClicked with the fixed views, so they report the same action
        // type string.
        adapter = ExtenButtonRecyclerViewAdapter(this, ArrayList(), ArrayList(), { view -> onViewClicked(view) }, null)
        binding.rvExtensiveButton.adapter = adapter
        binding.rvExtensiveButton.layoutManager =
            GridLayoutManager(this, 3)
        addAllViewToList()
        checkKeyStatus()

        // is exten button blank
        adapter?.let {
            if (it.keyList.size > 0) {
                binding.viewLineExtensive.visibility = View.VISIBLE
            } else {
                binding.viewLineExtensive.visibility = View.GONE
            }
        }

        // 处理menu
        binding.llAllDVDButtonList.ivDVDTagThreeCode.isActivated = true
        // The first callback routes taps on menu items to onViewClicked. The second receives the
        // menu's views so they can join the key status check.
        binding.llAllDVDButtonList.ivDVDTagThreeCode.setOnClickListener {
            RemoteMenuFragment.showFragment(
                this, 6, false,
                { i, view -> onViewClicked(view) }
            ) { viewList ->
                mViewList.removeAll(menuViewList)
                // Old menu views are removed from mViewList before menuViewList is cleared.
                // Reopening the menu therefore replaces the previous set instead of stacking
                // duplicates, and checkKeyStatus then runs over the new set.
                menuViewList.clear()
                menuViewList.addAll(viewList)
                mViewList.addAll(menuViewList)
                checkKeyStatus()
            }
        }
    }

    /**
     * These twenty views match the twenty ids handled in onClick. If a view is added here, its id
     * must also be added there, or tapping it does nothing.
     */
    override fun addAllViewToList() {
        mViewList.add(binding.llAllDVDButtonList.ivDvdTakeOut)
        mViewList.add(binding.llAllDVDButtonList.ivDVDTagPower)
        mViewList.add(binding.llAllDVDButtonList.ivDVDTagMenu)
        mViewList.add(binding.llAllDVDButtonList.ivDVDTagFastReverse)
        mViewList.add(binding.llAllDVDButtonList.ivDVDTagPlay)
        mViewList.add(binding.llAllDVDButtonList.ivDVDTagFastForward)
        mViewList.add(binding.llAllDVDButtonList.ivDVDTagLast)
        mViewList.add(binding.llAllDVDButtonList.ivDVDTagPause)
        mViewList.add(binding.llAllDVDButtonList.ivDVDTagNext)
        mViewList.add(binding.llAllDVDButtonList.ivDVDTagStop)
        mViewList.add(binding.llAllDVDButtonList.ivDVDTagMute)
        mViewList.add(binding.llAllDVDButtonList.ivDVDTagVolumeDelete)
        mViewList.add(binding.llAllDVDButtonList.ivDVDTagVolumeAdd)
        mViewList.add(binding.llAllDVDButtonList.ivDVDTagBack)
        mViewList.add(binding.llAllDVDButtonList.ivDVDTagList)
        mViewList.add(binding.llAllDVDButtonList.ivLeft)
        mViewList.add(binding.llAllDVDButtonList.ivRight)
        mViewList.add(binding.llAllDVDButtonList.ivTop)
        mViewList.add(binding.llAllDVDButtonList.ivBottom)
        mViewList.add(binding.llAllDVDButtonList.ivCenter)
        for (view in mViewList) {
            view.setOnClickListener(this)
        }
        super.addAllViewToList()
    }

    /**
     * This string is also the actionType that sets mDbItemType to 2 in init.
     */
    fun onViewClicked(view: View?) {
        viewClickEvent(view!!, "remoteAction_5")
    }

    /**
     * Menu views from RemoteMenuFragment do not pass through here. They reach onViewClicked
     * through the fragment callback.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_dvd_take_out,
            R.id.iv_DVDTagPower,
            R.id.iv_DVDTagMenu,
            R.id.iv_DVDTagFastReverse,
            R.id.iv_DVDTagPlay,
            R.id.iv_DVDTagFastForward,
            R.id.iv_DVDTagLast,
            R.id.iv_DVDTagPause,
            R.id.iv_DVDTagNext,
            R.id.iv_DVDTagStop,
            R.id.iv_DVDTagMute,
            R.id.iv_DVDTagVolumeDelete,
            R.id.iv_DVDTagVolumeAdd,
            R.id.iv_DVDTagBack,
            R.id.iv_DVDTagList,
            R.id.iv_Left,
            R.id.iv_Right,
            R.id.iv_Top,
            R.id.iv_Bottom,
            R.id.iv_Center,
            -> onViewClicked(view)
        }
    }
}
