/*
 * Sets up a remote scene-action screen and sends every key press to viewClickEvent as
 * "remoteAction_13". init picks mDbItemType, builds a three-column grid of extra buttons,
 * registers the eleven fixed key views, and then calls checkKeyStatus. The divider is shown only
 * if keyList has entries after that call. Clicks from fixed views and from grid buttons both end
 * in onViewClicked.
 */
package com.valvodor.device.scene.ui.activity.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewRobotSceneContentBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter

/**
 *    desc : 扫地机器人 执行动作
 */
@Route(path = RoutePath.sceneActionRemoteROBOT)
class SceneNewRobotActionActivity : SceneNewBaseRemoteActivity<ViewRobotSceneContentBinding>(), View.OnClickListener {

    companion object {
        private const val TAG = "UnionSceneNewRobotActionActivity"
    }

    override fun binding(): ViewRobotSceneContentBinding = ViewRobotSceneContentBinding.inflate(layoutInflater)

    override fun init() {
        // The keyMap check comes second and overrides this one. actionType "remoteAction_26"
        // together with a non-empty keyMap yields 1, not 2.
        if (action!!.actionType == "remoteAction_26") mDbItemType = 2
        if (mRemoteItem != null && mRemoteItem!!.keyMap.isNotEmpty()) mDbItemType = 1
        // Both lists start empty, so the grid has no keys until a later step fills keyList.
        adapter = ExtenButtonRecyclerViewAdapter(this, ArrayList(), ArrayList(), { view -> onViewClicked(view) }, null)
        binding!!.rvExtensiveButton.adapter = adapter
        binding!!.rvExtensiveButton.layoutManager = GridLayoutManager(this, 3)

        // Registering the views before checkKeyStatus, and reading keyList after it, keeps the
        // divider in step with the final key state.
        addAllViewToList()
        checkKeyStatus()

        if (adapter != null) {
            binding!!.viewLineExtensive.visibility = if (adapter!!.keyList.size > 0) View.VISIBLE else View.GONE
        }
    }

    override fun addAllViewToList() {
        mViewList.add(binding!!.ivPowerOn)
        mViewList.add(binding!!.ivPowerOff)
        mViewList.add(binding!!.ivRobotSchedule)
        mViewList.add(binding!!.ivRobotScheduleMode)
        mViewList.add(binding!!.ivRobotAutomate)
        mViewList.add(binding!!.ivRobotCharge)
        mViewList.add(binding!!.ivLeft)
        mViewList.add(binding!!.ivRight)
        mViewList.add(binding!!.ivTop)
        mViewList.add(binding!!.ivBottom)
        mViewList.add(binding!!.ivCenter)

        for (v in mViewList) {
            v.setOnClickListener(this)
        }
        super.addAllViewToList()
    }

    /**
     * A null view throws here because of the force-unwrap.
     */
    fun onViewClicked(view: View?) {
        viewClickEvent(view!!, "remoteAction_13")
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Ids not listed here, such as grid buttons routed through the adapter lambda, are
            // ignored by this handler.
            R.id.iv_PowerOn,
            R.id.iv_PowerOff,
            R.id.iv_RobotSchedule,
            R.id.iv_RobotScheduleMode,
            R.id.iv_RobotAutomate,
            R.id.iv_robotCharge,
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
