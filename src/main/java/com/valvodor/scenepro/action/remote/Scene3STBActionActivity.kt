/*
 * Builds the scene action screen for a set-top-box remote. Twenty fixed buttons are collected into
 * mViewList. Their clicks, grid clicks and menu clicks all go to viewClickEvent with code 4. A tag
 * button opens RemoteMenuFragment, whose returned views replace the previous menu views inside
 * mViewList before checkKeyStatus runs again. menuViewList therefore tracks exactly which list
 * entries came from the latest menu.
 */
package com.valvodor.scenepro.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewStbSceneContentBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment

@Route(path = RoutePath.Scene3.scene3ActionRemoteSTB)
class Scene3STBActionActivity : Scene3BaseRemoteActivity<ViewStbSceneContentBinding>(), View.OnClickListener {

    override fun binding(): ViewStbSceneContentBinding {
        return ViewStbSceneContentBinding.inflate(layoutInflater)
    }

    override fun init() {
        // The item type is set to 1 only for an existing remote item with a non-empty keyMap.
        if (mRemoteItem != null && !mRemoteItem!!.keyMap.isEmpty()) {
            mDbItemType = 1
        }
        // The grid adapter begins with empty lists and reports taps through onViewClicked.
        adapter = ExtenButtonRecyclerViewAdapter(this, ArrayList(), ArrayList(), { view -> onViewClicked(view) }, null)

        binding.rvExtensiveButton.adapter = adapter
        binding.rvExtensiveButton.layoutManager = GridLayoutManager(this, 3)

        addAllViewToList()
        checkKeyStatus()

        // The divider shows only if the adapter's key list is non-empty, otherwise it is GONE.
        if (adapter != null) {
            if (adapter!!.getKeyList().size>0) {
                binding.viewLineExtensive.visibility = View.VISIBLE
            } else {
                binding.viewLineExtensive.visibility = View.GONE
            }
        }

        // The three-code tag starts activated. Tapping it opens the menu with 5 and false and
        // forwards each menu tap to onViewClicked.
        binding.llAllSTBButtonList.ivSTBTagThreeCode.isActivated = true
        binding.llAllSTBButtonList.ivSTBTagThreeCode.setOnClickListener {
            RemoteMenuFragment.showFragment(this, 5, false, { _, view -> onViewClicked(view) }, { list ->
                mViewList.removeAll(menuViewList)
                menuViewList.clear()
                menuViewList.addAll(list)
                mViewList.addAll(menuViewList)
                checkKeyStatus()
            })
        }
    }

    override fun addAllViewToList() {
        mViewList.add(binding.llAllSTBButtonList.ivPowerOn)
        mViewList.add(binding.llAllSTBButtonList.ivPowerOff)
        mViewList.add(binding.llAllSTBButtonList.ivSTBTagPower)
        mViewList.add(binding.llAllSTBButtonList.ivSTBTagTVOn)
        mViewList.add(binding.llAllSTBButtonList.ivSTBTagTVPower)
        mViewList.add(binding.llAllSTBButtonList.ivSTBTagTVOff)
        mViewList.add(binding.llAllSTBButtonList.ivSTBTagMute)
        mViewList.add(binding.llAllSTBButtonList.ivSTBTagMenu)
        mViewList.add(binding.llAllSTBButtonList.ivSTBTagList)
        mViewList.add(binding.llAllSTBButtonList.ivSTBTagChannelDelete)
        mViewList.add(binding.llAllSTBButtonList.ivSTBTagChannelAdd)
        mViewList.add(binding.llAllSTBButtonList.ivSTBTagVolumeDelete)
        mViewList.add(binding.llAllSTBButtonList.ivSTBTagVolumeAdd)
        mViewList.add(binding.llAllSTBButtonList.ivSTBTagBack)
        mViewList.add(binding.llAllSTBButtonList.ivSTBTagFav)
        mViewList.add(binding.llAllSTBButtonList.ivLeft)
        mViewList.add(binding.llAllSTBButtonList.ivRight)
        mViewList.add(binding.llAllSTBButtonList.ivTop)
        mViewList.add(binding.llAllSTBButtonList.ivBottom)
        mViewList.add(binding.llAllSTBButtonList.ivCenter)

        // Listeners go on all views in mViewList. Menu views added later do not get this listener
        // and rely on the menu callback instead.
        for (view in mViewList) {
            view.setOnClickListener(this)
        }
        super.addAllViewToList()
    }

    override fun onClick(view: View) {
        val id = view.id
        // Only these twenty ids are forwarded; any other view's click is ignored here.
        if (id == R.id.iv_PowerOn || id == R.id.iv_PowerOff || id == R.id.iv_STBTagPower || id == R.id.iv_STBTagTVOn
            || id == R.id.iv_STBTagTVPower || id == R.id.iv_STBTagTVOff || id == R.id.iv_STBTagMute
            || id == R.id.iv_STBTagMenu || id == R.id.iv_STBTagList || id == R.id.iv_STBTagChannelDelete
            || id == R.id.iv_STBTagChannelAdd || id == R.id.iv_STBTagVolumeDelete || id == R.id.iv_STBTagVolumeAdd
            || id == R.id.iv_STBTagBack || id == R.id.iv_STBTagFav || id == R.id.iv_Left
            || id == R.id.iv_Right || id == R.id.iv_Top || id == R.id.iv_Bottom
            || id == R.id.iv_Center) {
            onViewClicked(view)
        }
    }

    fun onViewClicked(view: View?) {
        viewClickEvent(view!!, 4)
    }
}
