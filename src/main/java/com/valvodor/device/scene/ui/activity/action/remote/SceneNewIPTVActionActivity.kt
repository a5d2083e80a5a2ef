/*
 * Builds the scene-action screen for an IPTV remote. init sets mDbItemType from the action type
 * and the stored remote item, then sets up a three-column grid of extension buttons. It then
 * registers each fixed key view in mViewList with this activity as its click listener. Clicks on
 * fixed keys and on grid buttons both reach onViewClicked, which passes the view to the inherited
 * viewClickEvent with "remoteAction_3". The three-code tag opens a menu fragment, and the views it
 * returns replace the earlier menu views in mViewList before key status is checked again.
 */
package com.valvodor.device.scene.ui.activity.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewIptvSceneContentBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment

@Route(path = RoutePath.sceneActionRemoteIPTV)
class SceneNewIPTVActionActivity :
    SceneNewBaseRemoteActivity<ViewIptvSceneContentBinding>(),
    View.OnClickListener {

    override fun binding(): ViewIptvSceneContentBinding =
        ViewIptvSceneContentBinding.inflate(layoutInflater)

    override fun init() {
        // The item check below runs after this one, so a remote item with a non-empty key map sets
        // the value to 1 even when the action type is remoteAction_17.
        if (action!!.actionType == "remoteAction_17") {
            mDbItemType = 2
        }
        if (null != mRemoteItem && mRemoteItem!!.keyMap.isNotEmpty()) {
            mDbItemType = 1
        }
        // The adapter starts with empty lists, and grid clicks go through the same onViewClicked
        // path as the fixed keys.
        adapter = ExtenButtonRecyclerViewAdapter(this, ArrayList(), ArrayList(), { onViewClicked(it) }, null)
        binding!!.rvExtensiveButton.adapter = adapter
        binding!!.rvExtensiveButton.layoutManager = GridLayoutManager(this, 3)
        // Views are collected before checkKeyStatus runs. The menu callback also calls
        // checkKeyStatus after it changes mViewList, so key status is checked again whenever the
        // view list changes.
        addAllViewToList()
        checkKeyStatus()
        // The separator above the extension grid is visible only when the adapter holds at least
        // one key.
        if (null != adapter) {
            if (adapter!!.keyList.size > 0) {
                binding!!.viewLineExtensive.visibility = View.VISIBLE
            } else {
                binding!!.viewLineExtensive.visibility = View.GONE
            }
        }
        binding!!.ivIPTVTagThreeCode.isActivated = true

        binding!!.ivIPTVTagThreeCode.setOnClickListener {
            RemoteMenuFragment.showFragment(
                this as FragmentActivity,
                4,
                false,
                { _, it -> onViewClicked(it) },
                {
                    // The previous menu views are removed before the new ones are added. Opening
                    // the menu twice therefore replaces the first result in mViewList instead of
                    // adding a second copy of it.
                    mViewList.removeAll(menuViewList)
                    menuViewList.clear()
                    menuViewList.addAll(it)
                    mViewList.addAll(menuViewList)
                    checkKeyStatus()
                },
            )
        }
    }

    /**
     * Each fixed IPTV key gets this activity as its click listener before the base implementation
     * runs.
     */
    override fun addAllViewToList() {
        mViewList.add(binding!!.ivPowerOn)
        mViewList.add(binding!!.ivPowerOff)
        mViewList.add(binding!!.ivIPTVPowerOnOff)
        mViewList.add(binding!!.ivIPTVTagTVOn)
        mViewList.add(binding!!.ivIPTVTagTVPower)
        mViewList.add(binding!!.ivIPTVTagTVOff)
        mViewList.add(binding!!.ivIPTVTagMute)
        mViewList.add(binding!!.ivIPTVTagMenu)
        mViewList.add(binding!!.ivIPTVTagBack)
        mViewList.add(binding!!.ivIPTVTagList)
        mViewList.add(binding!!.ivVolumeDelete)
        mViewList.add(binding!!.ivVolumeAdd)
        mViewList.add(binding!!.ivLeft)
        mViewList.add(binding!!.ivRight)
        mViewList.add(binding!!.ivTop)
        mViewList.add(binding!!.ivBottom)
        mViewList.add(binding!!.ivCenter)
        mViewList.forEach {
            it.setOnClickListener(this)
        }
        super.addAllViewToList()
    }

    fun onViewClicked(view: View?) {
        viewClickEvent(view!!, "remoteAction_3")
    }

    /**
     * Only the listed key ids are forwarded, and a click on any other id does nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_PowerOn,
            R.id.iv_PowerOff,
            R.id.iv_IPTVPowerOnOff,
            R.id.iv_IPTVTagTVOn,
            R.id.iv_IPTVTagTVPower,
            R.id.iv_IPTVTagTVOff,
            R.id.iv_IPTVTagMute,
            R.id.iv_IPTVTagMenu,
            R.id.iv_IPTVTagBack,
            R.id.iv_IPTVTagList,
            R.id.iv_VolumeDelete,
            R.id.iv_VolumeAdd,
            R.id.iv_Left,
            R.id.iv_Right,
            R.id.iv_Top,
            R.id.iv_Bottom,
            R.id.iv_Center,
            -> onViewClicked(view)
        }
    }

    companion object {
        private const val TAG = "UnionSceneNewIPTVActionActivity"
    }
}
