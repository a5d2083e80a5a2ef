/*
 * Light remote scene action screen in which init builds the extension-button grid and hands the
 * rest to initView. initView registers thirteen fixed buttons in mViewList and calls the base
 * addAllViewToList directly instead of an override. It then sets mDbItemType, runs checkKeyStatus
 * and shows or hides the extension divider. Both the fixed buttons and the grid adapter route
 * clicks to onViewClicked, which calls viewClickEvent with the constant 14.
 */
package com.valvodor.scenepro.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewLightUseSceneBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter

@Route(path = RoutePath.Scene3.scene3ActionRemoteLIGHT)
class Scene3LightRemoteActionActivity : Scene3BaseRemoteActivity<ViewLightUseSceneBinding>(),
    View.OnClickListener {
    override fun binding() = ViewLightUseSceneBinding.inflate(layoutInflater)
    override fun init() {
        adapter = ExtenButtonRecyclerViewAdapter(this,ArrayList(),ArrayList(),::onViewClicked,null)
        binding.rvExtensiveButton.adapter = adapter
        binding.rvExtensiveButton.layoutManager = GridLayoutManager(this,3)

        initView()

    }

    fun initView() {
        mViewList.add(binding.ivLightPowerOn)
        mViewList.add(binding.ivLightPowerOnOff)
        mViewList.add(binding.ivLightPowerOff)
        mViewList.add(binding.ivBrightnessLess)
        mViewList.add(binding.ivBrightnessPlus)
        mViewList.add(binding.ivLightTemLess)
        mViewList.add(binding.ivLightTemPlus)
        mViewList.add(binding.ivLightTime)
        mViewList.add(binding.ivLightMode)
        mViewList.add(binding.ivLightSetting)
        mViewList.add(binding.ivLight30m)
        mViewList.add(binding.ivLightNightlight)
        mViewList.add(binding.ivLightAlllight)
        for (view in mViewList) {
            view.setOnClickListener(this)
        }
        // Here the mDbItemType check comes after the base method, while the other remote screens
        // set it in init before registering views.
        super.addAllViewToList()
        if (!mRemoteItem?.keyMap.isNullOrEmpty()) {
            mDbItemType = 1
        }
        checkKeyStatus()
        // The divider is visible only if keyList is non-empty after checkKeyStatus.
        if (adapter != null) {
            if (adapter!!.keyList.size > 0){
                binding.viewLineExtensive.visibility = View.VISIBLE
            }else{
                binding.viewLineExtensive.visibility = View.GONE
            }
        }
    }


    fun onViewClicked(view: View?) {
        // view!! throws if the adapter callback ever passes null.
        viewClickEvent(view!!, 14)
    }

    override fun onClick(view: View) {
        val id = view.id
        // The last six ids use snake-case names while their binding properties are camel-case, yet
        // each still matches a view registered in initView.
        if (id == R.id.iv_LightPowerOn || id == R.id.iv_LightPowerOnOff || id == R.id.iv_LightPowerOff || id == R.id.iv_BrightnessLess || id == R.id.iv_BrightnessPlus || id == R.id.iv_LightTemLess || id == R.id.iv_LightTemPlus || id == R.id.iv_light_time || id == R.id.iv_light_mode || id == R.id.iv_light_setting || id == R.id.iv_light_30m || id == R.id.iv_light_nightlight || id == R.id.iv_light_alllight) {
            onViewClicked(view)
        }

    }

}
