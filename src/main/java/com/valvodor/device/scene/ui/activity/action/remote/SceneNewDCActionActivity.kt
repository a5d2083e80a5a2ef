/*
 * Lets the user pick a camera remote button as a scene action. It inflates the camera layout and
 * sets mDbItemType from the action and the remote item. It then fills a three-column grid of extra
 * buttons and wires up the shutter, menu and timer views. Taps on the fixed views and on grid
 * buttons both go through onViewClicked, which hands the view to the inherited viewClickEvent with
 * one fixed action type string.
 */
package com.valvodor.device.scene.ui.activity.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewCameraSceneContentBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter

@Route(path = RoutePath.sceneActionRemoteDC)
class SceneNewDCActionActivity : SceneNewBaseRemoteActivity<ViewCameraSceneContentBinding>(),
    View.OnClickListener {
    companion object {
        private const val TAG = "UnionSceneNewDCActionActivity"
    }

    override fun binding(): ViewCameraSceneContentBinding {
        return ViewCameraSceneContentBinding.inflate(layoutInflater)
    }

    override fun init() {
        // The keyMap check runs second, so it wins. For example, an action of type
        // "remoteAction_22" with a remote item whose keyMap has entries ends with mDbItemType 1,
        // not 2.
        if (action!!.actionType == "remoteAction_22") {
            mDbItemType = 2
        }
        mRemoteItem?.let {
            if (!it.keyMap.isNullOrEmpty()) {
                mDbItemType = 1
            }
        }
        // The adapter starts with two empty lists, and every grid button tap goes to the same
        // onViewClicked as the fixed views.
        adapter = ExtenButtonRecyclerViewAdapter(this, ArrayList(), ArrayList(), { view -> onViewClicked(view) }, null)
        binding!!.rvExtensiveButton.adapter = adapter
        binding!!.rvExtensiveButton.layoutManager =
            GridLayoutManager(this, 3)
        addAllViewToList()
        checkKeyStatus()
        // The divider is decided only after addAllViewToList and checkKeyStatus have run, so it
        // reflects keyList as it is at this point.
        adapter?.let {
            if (it.keyList.size > 0) {
                binding!!.viewLineExtensive.visibility = View.VISIBLE
            } else {
                binding!!.viewLineExtensive.visibility = View.GONE
            }
        }


    }

    /**
     * The three camera views are appended and given this click listener before the base
     * implementation runs.
     */
    override fun addAllViewToList() {
        mViewList.add(binding!!.ivCameraShutter)
        mViewList.add(binding!!.ivCameraMenu)
        mViewList.add(binding!!.ivCameraTimer)
        for (view in mViewList) {
            view.setOnClickListener(this)
        }
        super.addAllViewToList()
    }

    fun onViewClicked(view: View?) {
        viewClickEvent(view!!, "remoteAction_8")
    }

    /**
     * Ids other than the three camera views are ignored.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_CameraShutter, R.id.iv_CameraMenu, R.id.iv_CameraTimer -> onViewClicked(view)
        }
    }
}
