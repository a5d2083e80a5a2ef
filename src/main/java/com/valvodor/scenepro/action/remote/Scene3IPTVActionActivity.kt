/*
 * IPTV scene action screen with the same setup as the other remote screens plus a pop-up key menu.
 * init registers seventeen fixed buttons in mViewList, runs checkKeyStatus, then shows or hides
 * the extension divider by the adapter's keyList size. Pressing the three-code button opens
 * RemoteMenuFragment. Its buttons feed clicks into onViewClicked, and its view list replaces the
 * previous menu views in mViewList before key status is checked again. Each accepted click calls
 * viewClickEvent with the constant 3.
 */
package com.valvodor.scenepro.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewIptvSceneContentBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter
import com.valvodor.device.impl.remote.dialog.RemoteMenuFragment

/**
 * IPTV action
 */
@Route(path = RoutePath.Scene3.scene3ActionRemoteIPTV)
class Scene3IPTVActionActivity : Scene3BaseRemoteActivity<ViewIptvSceneContentBinding>(), View.OnClickListener {
    override fun binding() = ViewIptvSceneContentBinding.inflate(layoutInflater)

    override fun init() {
        // A null remote item or an empty keyMap leaves mDbItemType at its inherited value.
        if (!mRemoteItem?.keyMap.isNullOrEmpty()) {
            mDbItemType = 1
        }
        adapter = ExtenButtonRecyclerViewAdapter(this,ArrayList(),ArrayList(),::onViewClicked,null)
        binding.rvExtensiveButton.adapter = adapter
        binding.rvExtensiveButton.layoutManager = GridLayoutManager(this,3)

        addAllViewToList()
        checkKeyStatus()
        if (adapter != null) {
            if (adapter!!.keyList.size > 0){
                binding.viewLineExtensive.visibility = View.VISIBLE
            }else{
                binding.viewLineExtensive.visibility = View.GONE
            }
        }

        binding.ivIPTVTagThreeCode.isActivated = true
        binding.ivIPTVTagThreeCode.setOnClickListener {
            // The arguments 4 and false are passed to the fragment unchanged, and the first lambda
            // sends each menu click through the same onViewClicked path as the fixed buttons.
            RemoteMenuFragment.showFragment(this,
                4,false,
                { _, view ->
                    onViewClicked(view)
                }){ list ->
                mViewList.removeAll(menuViewList)
                // Removing the old menu views first keeps mViewList free of duplicates: opening
                // the menu twice with five views each leaves five menu entries in mViewList, not
                // ten.
                menuViewList.clear()
                menuViewList.addAll(list)
                mViewList.addAll(menuViewList)
                // The status check runs again over a list that now holds the new menu views.
                checkKeyStatus()
            }
        }
    }

    override fun addAllViewToList() {
        mViewList.add(binding.ivPowerOn)
        mViewList.add(binding.ivPowerOff)
        mViewList.add(binding.ivIPTVPowerOnOff)
        mViewList.add(binding.ivIPTVTagTVOn)
        mViewList.add(binding.ivIPTVTagTVPower)
        mViewList.add(binding.ivIPTVTagTVOff)
        mViewList.add(binding.ivIPTVTagMute)
        mViewList.add(binding.ivIPTVTagMenu)
        mViewList.add(binding.ivIPTVTagBack)
        mViewList.add(binding.ivIPTVTagList)
        mViewList.add(binding.ivVolumeDelete)
        mViewList.add(binding.ivVolumeAdd)
        mViewList.add(binding.ivLeft)
        mViewList.add(binding.ivRight)
        mViewList.add(binding.ivTop)
        mViewList.add(binding.ivBottom)
        mViewList.add(binding.ivCenter)
        for (view in mViewList) {
            view.setOnClickListener(this)
        }
        super.addAllViewToList()
    }

    fun onViewClicked(view: View?) {
        viewClickEvent(view!!, 3)
    }

    override fun onClick(view: View) {
        val id  = view.id
        // Only these seventeen ids, matching the views registered in addAllViewToList, reach
        // onViewClicked.
        if (id == R.id.iv_PowerOn || id == R.id.iv_PowerOff || id == R.id.iv_IPTVPowerOnOff || id == R.id.iv_IPTVTagTVOn || id == R.id.iv_IPTVTagTVPower || id == R.id.iv_IPTVTagTVOff || id == R.id.iv_IPTVTagMute || id == R.id.iv_IPTVTagMenu || id == R.id.iv_IPTVTagBack || id == R.id.iv_IPTVTagList || id == R.id.iv_VolumeDelete || id == R.id.iv_VolumeAdd || id == R.id.iv_Left || id == R.id.iv_Right || id == R.id.iv_Top || id == R.id.iv_Bottom || id == R.id.iv_Center) {
            onViewClicked(view)
        }
    }

}
