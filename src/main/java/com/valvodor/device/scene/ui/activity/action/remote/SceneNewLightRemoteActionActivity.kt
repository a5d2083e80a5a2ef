/*
 * Builds the scene-action screen for a light remote. If no action is present, init logs the event
 * and closes the activity. Otherwise it sets up a three-column grid of extension buttons and calls
 * initView. initView registers thirteen key views for clicks and calls the base addAllViewToList.
 * It then chooses mDbItemType, checks key status, and shows the extension separator only when the
 * adapter holds keys. Every click reaches viewClickEvent with "remoteAction_14".
 */
package com.valvodor.device.scene.ui.activity.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.device.databinding.ViewLightUseSceneBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter
import com.valvodor.device.impl.remote.tool.WoUtils

@Route(path = RoutePath.sceneActionRemoteLIGHT)
class SceneNewLightRemoteActionActivity :
    SceneNewBaseRemoteActivity<ViewLightUseSceneBinding>(),
    View.OnClickListener {

    override fun binding(): ViewLightUseSceneBinding =
        ViewLightUseSceneBinding.inflate(layoutInflater)

    override fun init() {
        // Both init and initView dereference action with !!. The return is needed because finish
        // alone would let execution continue to those lines.
        if (action == null) {
            WoUtils.logInstalBugAndFirebase(TAG + " " + "NoUnionEvent!")
            finish()
            return
        }
        adapter = ExtenButtonRecyclerViewAdapter(this, ArrayList(), ArrayList(), { onViewClicked(it) }, null)
        binding!!.rvExtensiveButton.adapter = adapter
        binding!!.rvExtensiveButton.layoutManager = GridLayoutManager(this, 3)
        // The adapter is assigned before initView runs, which lets initView read its keyList.
        initView()
    }

    fun initView() {
        mViewList.add(binding!!.ivLightPowerOn)
        mViewList.add(binding!!.ivLightPowerOnOff)
        mViewList.add(binding!!.ivLightPowerOff)
        mViewList.add(binding!!.ivBrightnessLess)
        mViewList.add(binding!!.ivBrightnessPlus)
        mViewList.add(binding!!.ivLightTemLess)
        mViewList.add(binding!!.ivLightTemPlus)
        mViewList.add(binding!!.ivLightTime)
        mViewList.add(binding!!.ivLightMode)
        mViewList.add(binding!!.ivLightSetting)
        mViewList.add(binding!!.ivLight30m)
        mViewList.add(binding!!.ivLightNightlight)
        mViewList.add(binding!!.ivLightAlllight)
        // Each light key gets this activity as its click listener, so its clicks arrive in
        // onClick.
        mViewList.forEach {
            it.setOnClickListener(this)
        }
        super.addAllViewToList()
        if (action!!.actionType == "remoteAction_27") {
            mDbItemType = 2
        }
        // This check runs after the action-type check, so a remote item with a non-empty key map
        // sets the value to 1 even for remoteAction_27.
        if (null != mRemoteItem && mRemoteItem!!.keyMap.isNotEmpty()) {
            mDbItemType = 1
        }
        checkKeyStatus()

        // The separator is shown only when the adapter holds at least one key. For example, an
        // empty keyList hides it with GONE.
        if (null != adapter) {
            if (adapter!!.keyList.size > 0) {
                binding!!.viewLineExtensive.visibility = View.VISIBLE
            } else {
                binding!!.viewLineExtensive.visibility = View.GONE
            }
        }
    }

    fun onViewClicked(view: View?) {
        viewClickEvent(view!!, "remoteAction_14")
    }

    /**
     * Only the thirteen listed light ids are forwarded, and a click on any other id does nothing.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_LightPowerOn,
            R.id.iv_LightPowerOnOff,
            R.id.iv_LightPowerOff,
            R.id.iv_BrightnessLess,
            R.id.iv_BrightnessPlus,
            R.id.iv_LightTemLess,
            R.id.iv_LightTemPlus,
            R.id.iv_light_time,
            R.id.iv_light_mode,
            R.id.iv_light_setting,
            R.id.iv_light_30m,
            R.id.iv_light_nightlight,
            R.id.iv_light_alllight,
            -> {
                onViewClicked(view)
            }
        }
    }

    companion object {
        private const val TAG = "UnionSceneNewLightRemoteActionActivity"
    }
}
