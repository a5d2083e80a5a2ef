/*
 * Builds the scene action screen for a robot remote. It inflates the robot layout and registers
 * the eleven fixed buttons in mViewList. Their clicks, and those from the extra-button grid, go to
 * viewClickEvent with code 13. init fills the list before calling checkKeyStatus, then shows the
 * grid's divider only when the adapter reports keys.
 */
package com.valvodor.scenepro.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewRobotSceneContentBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter

@Route(path = RoutePath.Scene3.scene3ActionRemoteROBOT)
class Scene3RobotActionActivity : Scene3BaseRemoteActivity<ViewRobotSceneContentBinding>(), View.OnClickListener{
    override fun binding(): ViewRobotSceneContentBinding {
        return ViewRobotSceneContentBinding.inflate(layoutInflater)
    }

    override fun init() {
        // mDbItemType becomes 1 only when a remote item exists and its keyMap is non-empty; a null
        // item or empty map leaves the inherited value.
        if (mRemoteItem != null && !mRemoteItem!!.keyMap.isEmpty()) {
            mDbItemType = 1
        }
        // The adapter starts with two empty lists, and taps on its buttons reach onViewClicked,
        // sharing the fixed buttons' code.
        adapter = ExtenButtonRecyclerViewAdapter(this, ArrayList(), ArrayList(), { view -> onViewClicked(view) }, null)

        binding.rvExtensiveButton.adapter = adapter
        binding.rvExtensiveButton.layoutManager = GridLayoutManager(this, 3)

        addAllViewToList()
        checkKeyStatus()

        // The divider is VISIBLE only when getKeyList has at least one entry; otherwise it is GONE
        // and takes no space.
        if (adapter != null) {
            if (adapter!!.getKeyList().size>0) {
                binding.viewLineExtensive.visibility = View.VISIBLE
            } else {
                binding.viewLineExtensive.visibility = View.GONE
            }
        }
    }

    override fun addAllViewToList() {
        mViewList.add(binding.ivPowerOn)
        mViewList.add(binding.ivPowerOff)
        mViewList.add(binding.ivRobotSchedule)
        mViewList.add(binding.ivRobotScheduleMode)
        mViewList.add(binding.ivRobotAutomate)
        mViewList.add(binding.ivRobotCharge)
        mViewList.add(binding.ivLeft)
        mViewList.add(binding.ivRight)
        mViewList.add(binding.ivTop)
        mViewList.add(binding.ivBottom)
        mViewList.add(binding.ivCenter)

        // Every view in mViewList gets this activity as listener, including any entries already
        // present, before the base implementation runs.
        for (view in mViewList) {
            view.setOnClickListener(this)
        }
        super.addAllViewToList()
    }

    fun onViewClicked(view: View?) {
        viewClickEvent(view!!, 13)
    }

    override fun onClick(view: View) {
        val id = view.id
        // Ids outside these eleven are ignored, so only the fixed buttons reach onViewClicked
        // through this path.
        if (id == R.id.iv_PowerOn || id == R.id.iv_PowerOff || id == R.id.iv_RobotSchedule
            || id == R.id.iv_RobotScheduleMode || id == R.id.iv_RobotAutomate || id == R.id.iv_robotCharge
            || id == R.id.iv_Left || id == R.id.iv_Right || id == R.id.iv_Top
            || id == R.id.iv_Bottom || id == R.id.iv_Center
        ) {
            onViewClicked(view)
        }
    }
}
