/*
 * Projector scene action screen following the same flow as the other remote screens. init sets
 * mDbItemType from the remote item's keyMap and builds a three-column extension grid whose
 * callback is onViewClicked. It then registers nineteen fixed buttons, runs checkKeyStatus and
 * shows the extension divider only if the adapter's keyList is non-empty. Fixed buttons reach
 * onViewClicked through onClick, and every accepted click calls viewClickEvent with the constant
 * 7.
 */
package com.valvodor.scenepro.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewProjectorSceneContentBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter

/**
 * 投影action
 */
@Route(path = RoutePath.Scene3.scene3ActionRemotePJT)
class Scene3PJTActionActivity : Scene3BaseRemoteActivity<ViewProjectorSceneContentBinding>(),
    View.OnClickListener {
    override fun binding() = ViewProjectorSceneContentBinding.inflate(layoutInflater)

    override fun init() {
        // A null remote item or an empty keyMap leaves mDbItemType at its inherited value; only a
        // non-empty keyMap sets it to 1.
        if (!mRemoteItem?.keyMap.isNullOrEmpty()) {
            mDbItemType = 1
        }
        adapter = ExtenButtonRecyclerViewAdapter(this,ArrayList(),ArrayList(),::onViewClicked,null)
        binding.rvExtensiveButton.adapter = adapter
        binding.rvExtensiveButton.layoutManager = GridLayoutManager(this,3)

        // The fixed buttons are in mViewList and have listeners before checkKeyStatus is called.
        addAllViewToList()
        checkKeyStatus()
        if (adapter != null) {
            if (adapter!!.keyList.size > 0){
                binding.viewLineExtensive.visibility = View.VISIBLE
            }else{
                binding.viewLineExtensive.visibility = View.GONE
            }
        }
    }

    override fun addAllViewToList() {
        mViewList.add(binding.ivPowerOn)
        mViewList.add(binding.ivPowerOff)
        mViewList.add(binding.ivPJTTagPower)
        mViewList.add(binding.ivPJTTagMute)
        mViewList.add(binding.ivPJTTagMenu)
        mViewList.add(binding.ivPJTTagVolumeDelete)
        mViewList.add(binding.ivPJTTagVolumeAdd)
        mViewList.add(binding.ivPJTTagScreenDelete)
        mViewList.add(binding.ivPJTTagScreenAdd)
        mViewList.add(binding.ivPJTTagScreen)
        mViewList.add(binding.ivPJTTagPlay)
        mViewList.add(binding.ivPJTTagPause)
        mViewList.add(binding.ivPJTTagBack)
        mViewList.add(binding.ivPJTTagList)
        mViewList.add(binding.ivLeft)
        mViewList.add(binding.ivRight)
        mViewList.add(binding.ivTop)
        mViewList.add(binding.ivBottom)
        mViewList.add(binding.ivCenter)
        for (view in mViewList) {
            view.setOnClickListener(this)
        }
        // The base method runs after the listeners are set, so it finds all nineteen buttons
        // already in mViewList.
        super.addAllViewToList()
    }

    fun onViewClicked(view: View?) {
        // view!! throws if a null view is ever passed, including from the adapter callback.
        viewClickEvent(view!!, 7)
    }


    override fun onClick(view: View) {
        val id  = view.id
        // Only these ids, one per registered button, are forwarded, and clicks from other views
        // are dropped.
        if (id == R.id.iv_PowerOn || id == R.id.iv_PowerOff || id == R.id.iv_PJTTagPower || id == R.id.iv_PJTTagMute || id == R.id.iv_PJTTagMenu || id == R.id.iv_PJTTagVolumeDelete || id == R.id.iv_PJTTagVolumeAdd || id == R.id.iv_PJTTagScreenDelete || id == R.id.iv_PJTTagScreenAdd || id == R.id.iv_PJTTagScreen || id == R.id.iv_PJTTagPlay || id == R.id.iv_PJTTagPause || id == R.id.iv_PJTTagBack || id == R.id.iv_PJTTagList || id == R.id.iv_Left || id == R.id.iv_Right || id == R.id.iv_Top || id == R.id.iv_Bottom || id == R.id.iv_Center) {
            onViewClicked(view)
        }
    }
}
