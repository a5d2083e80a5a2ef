/*
 * Water heater scene action screen that puts its ten fixed buttons into the inherited mViewList
 * and attaches a three-column grid of extension buttons. Fixed buttons reach onViewClicked through
 * onClick, while the grid adapter calls onViewClicked directly, so both paths end in
 * viewClickEvent with the constant 12. init registers the views before it calls checkKeyStatus,
 * and it reads the adapter's keyList only after that call.
 */
package com.valvodor.scenepro.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewWaterHeaterSceneContentBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter

/**
 * 热水器action
 */
@Route(path = RoutePath.Scene3.scene3ActionRemoteHW)
class Scene3HWActionActivity : Scene3BaseRemoteActivity<ViewWaterHeaterSceneContentBinding>(),
    View.OnClickListener {
    override fun binding() = ViewWaterHeaterSceneContentBinding.inflate(layoutInflater)

    override fun init() {
        // mDbItemType is set to 1 only when a remote item exists and its keyMap is non-empty;
        // otherwise the inherited value stays.
        if (!mRemoteItem?.keyMap.isNullOrEmpty()) {
            mDbItemType = 1
        }

        adapter = ExtenButtonRecyclerViewAdapter(this,ArrayList(),ArrayList(),::onViewClicked,null)
        binding.rvExtensiveButton.adapter = adapter
        binding.rvExtensiveButton.layoutManager = GridLayoutManager(this,3)

        addAllViewToList()
        checkKeyStatus()
        // The adapter was built with empty lists, so the divider is shown only if keyList holds
        // entries once checkKeyStatus has returned.
        if (adapter != null) {
            if (adapter!!.keyList.size > 0){
                binding.viewLineExtensive.visibility = View.VISIBLE
            }else{
                binding.viewLineExtensive.visibility = View.GONE
            }
        }
    }

    override fun addAllViewToList() {
        mViewList.add(binding.ivWHPowerOnOff)
        mViewList.add(binding.ivPowerOn)
        mViewList.add(binding.ivPowerOff)
        mViewList.add(binding.ivWHTempLess)
        mViewList.add(binding.ivWHTempPlus)
        mViewList.add(binding.ivWHMode1)
        mViewList.add(binding.ivWHMode2)
        mViewList.add(binding.ivWHMode3)
        mViewList.add(binding.ivWHMode4)
        mViewList.add(binding.ivWHMode5)
        for (view in mViewList) {
            view.setOnClickListener(this)
        }
        super.addAllViewToList()
    }


    fun onViewClicked(view: View?) {
        // view!! throws if a null view is ever passed, including from the adapter callback.
        viewClickEvent(view!!, 12)
    }


    override fun onClick(view: View) {
        val id  = view.id
        // Only these ten ids are forwarded; a click from any other view sent here is dropped.
        if (id == R.id.iv_WHPowerOnOff || id == R.id.iv_PowerOn || id == R.id.iv_PowerOff || id == R.id.iv_WHTempLess || id == R.id.iv_WHTempPlus || id == R.id.iv_WHMode1 || id == R.id.iv_WHMode2 || id == R.id.iv_WHMode3 || id == R.id.iv_WHMode4 || id == R.id.iv_WHMode5) {
            onViewClicked(view)
        }
    }



}
