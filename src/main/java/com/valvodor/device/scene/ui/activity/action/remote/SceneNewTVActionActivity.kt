/*
 * Shows a TV remote panel for choosing a scene action: fixed buttons from the layout plus extra
 * keys shown in a three-column grid. init sets up the grid adapter and then calls initView, which
 * registers the fixed buttons in the inherited mViewList, picks mDbItemType from the action type
 * and the remote's key map, and then runs checkKeyStatus. Clicks from the listed fixed buttons
 * (through onClick) and from grid items (through the adapter lambda) both go to onViewClicked and
 * on to viewClickEvent. That method hands the view to the base class with the action code
 * "remoteAction_2". The binding, adapter, action, mRemoteItem and mDbItemType fields are inherited
 * from SceneNewBaseRemoteActivity.
 */
package com.valvodor.device.scene.ui.activity.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.device.databinding.ViewTvSceneContentBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter

/**
 * ARouter opens this screen when navigation targets RoutePath.sceneActionRemoteTv.
 */
@Route(path = RoutePath.sceneActionRemoteTv)
class SceneNewTVActionActivity : SceneNewBaseRemoteActivity<ViewTvSceneContentBinding>(),
    View.OnClickListener {
    override fun binding(): ViewTvSceneContentBinding {
        // Inflates the TV layout with the activity's own layoutInflater and no parent, so the
        // caller is responsible for attaching the root view.
        return ViewTvSceneContentBinding.inflate(layoutInflater)
    }

    override fun init() {
        // The adapter starts with two empty lists. Grid item clicks reuse onViewClicked, so they
        // take the same path as the fixed buttons.
        adapter = ExtenButtonRecyclerViewAdapter(
            this, ArrayList(), ArrayList(),
            { view -> onViewClicked(view) },
            null
        )
        binding!!.rvExtensiveButton.adapter = adapter
        // Three columns: for example, seven extra keys fill two full rows and a third row holding
        // one key.
        binding!!.rvExtensiveButton.layoutManager = GridLayoutManager(this@SceneNewTVActionActivity, 3)
        // initView hides the divider, so the keyList check below runs afterwards and decides
        // whether it shows.
        initView()
        adapter?.let {
            // The divider under the extra-key grid is shown only when the adapter holds at least
            // one key; with an empty list it stays GONE.
            if (it.keyList.size > 0) {
                binding!!.viewLineExtensive.visibility = View.VISIBLE
            } else {
                binding!!.viewLineExtensive.visibility = View.GONE
            }
        }
    }

    fun initView() {
        binding!!.viewLineExtensive.visibility = View.GONE
        mViewList.add(binding!!.llAllButtonList.ivTVMute)
        mViewList.add(binding!!.llAllButtonList.ivTVPowerOnOff)
        mViewList.add(binding!!.llAllButtonList.ivTVMenuOff)
        mViewList.add(binding!!.llAllButtonList.ivChannelDelete)
        mViewList.add(binding!!.llAllButtonList.ivChannelAdd)
        mViewList.add(binding!!.llAllButtonList.ivVolumeDelete)
        mViewList.add(binding!!.llAllButtonList.ivVolumeAdd)
        mViewList.add(binding!!.llAllButtonList.ivTvInput)
        mViewList.add(binding!!.llAllButtonList.ivTvData)
        mViewList.add(binding!!.llAllButtonList.ivTvSubtitle)
        mViewList.add(binding!!.llAllButtonList.ivTvAudio)
        mViewList.add(binding!!.llAllButtonList.ivTvBack)
        mViewList.add(binding!!.llAllButtonList.ivTvList)
        mViewList.add(binding!!.llAllButtonList.ivTvBlue)
        mViewList.add(binding!!.llAllButtonList.ivTvRed)
        mViewList.add(binding!!.llAllButtonList.ivTvGreen)
        mViewList.add(binding!!.llAllButtonList.ivTvYellow)
        mViewList.add(binding!!.llAllButtonList.ivTvNumber1)
        mViewList.add(binding!!.llAllButtonList.ivTvNumber2)
        mViewList.add(binding!!.llAllButtonList.ivTvNumber3)
        mViewList.add(binding!!.llAllButtonList.ivTvNumber4)
        mViewList.add(binding!!.llAllButtonList.ivTvNumber5)
        mViewList.add(binding!!.llAllButtonList.ivTvNumber6)
        mViewList.add(binding!!.llAllButtonList.ivTvNumber7)
        mViewList.add(binding!!.llAllButtonList.ivTvNumber8)
        mViewList.add(binding!!.llAllButtonList.ivTvNumber9)
        mViewList.add(binding!!.llAllButtonList.ivTvNumber10)
        mViewList.add(binding!!.llAllButtonList.ivTvNumber11)
        mViewList.add(binding!!.llAllButtonList.ivTvNumber12)
        mViewList.add(binding!!.llAllButtonList.ivTvProgramList)
        mViewList.add(binding!!.llAllButtonList.ivTvFav)
        mViewList.add(binding!!.llAllButtonList.ivTvBs)
        mViewList.add(binding!!.llAllButtonList.ivTvCs)
        mViewList.add(binding!!.llAllButtonList.ivTvDttv)
        mViewList.add(binding!!.llAllButtonList.ivTvInternet)
        mViewList.add(binding!!.llAllButtonList.ivTvFastReverse)
        mViewList.add(binding!!.llAllButtonList.ivTvPlay)
        mViewList.add(binding!!.llAllButtonList.ivTvFastForward)
        mViewList.add(binding!!.llAllButtonList.ivTvLast)
        mViewList.add(binding!!.llAllButtonList.ivTvPause)
        mViewList.add(binding!!.llAllButtonList.ivTvNext)
        mViewList.add(binding!!.llAllButtonList.ivTvRecord)
        mViewList.add(binding!!.llAllButtonList.ivTvStop)
        mViewList.add(binding!!.llAllButtonList.ivTvTakeOut)
        mViewList.add(binding!!.llAllButtonList.ivTvThreeCode)
        mViewList.add(binding!!.llAllButtonList.ivLeft)
        mViewList.add(binding!!.llAllButtonList.ivRight)
        mViewList.add(binding!!.llAllButtonList.ivTop)
        mViewList.add(binding!!.llAllButtonList.ivBottom)
        mViewList.add(binding!!.llAllButtonList.ivCenter)
        mViewList.add(binding!!.llAllButtonList.ivTvDisplayChange)

        // Each registered view, including the display-change button, gets this activity as its
        // click listener.
        for (view in mViewList) {
            view.setOnClickListener(this)
        }
        // Runs after every fixed button has been added, so the base class sees the complete
        // mViewList.
        addAllViewToList()

        // Custom-key actions use item type 2; a remote with learned keys switches to type 1
        if (action!!.actionType == "remoteAction_16") {
            // This check needs a non-null action, otherwise the !! throws. Because the key-map
            // checks come after it, a non-empty key map still ends with type 1.
            mDbItemType = 2
        }
        if (mRemoteItem != null && mRemoteItem!!.keyMap.isNotEmpty()) {
            mDbItemType = 1
        }

        if (mRemoteItem?.keyMap?.isNotEmpty() == true) {
            mDbItemType = 1
        }
        Logger.i(TAG, "mDbItemType:$mDbItemType")
        // Runs last, so checkKeyStatus sees the final mDbItemType.
        checkKeyStatus()
    }

    fun viewClickEvent(view: View) {
        Logger.i(TAG, "Remote TAG is: ${view.tag}")
        // Every click on this screen is reported to the base class under the fixed code
        // "remoteAction_2", whatever the view's tag.
        super.viewClickEvent(view, "remoteAction_2")
    }

    fun onViewClicked(view: View) {
        // Shared entry point for grid-adapter clicks and fixed-button clicks.
        viewClickEvent(view)
    }

    companion object {
        private const val TAG = "UnionSceneNewTVActionActivity"
    }

    override fun onClick(view: View) {
        // Only the ids listed below are forwarded; a click on any other view id does nothing here.
        when (view.id) {
            R.id.iv_TVMute,  R.id.iv_TVPowerOnOff,
            R.id.iv_TVMenuOff, R.id.iv_ChannelDelete,  R.id.iv_ChannelAdd,
            R.id.iv_VolumeDelete,  R.id.iv_VolumeAdd, R.id.iv_tv_input,
            R.id.iv_tv_data,  R.id.iv_tv_subtitle,  R.id.iv_tv_audio,
            R.id.iv_tv_back,  R.id.iv_tv_list,  R.id.iv_tv_blue,
            R.id.iv_tv_red,  R.id.iv_tv_green,  R.id.iv_tv_yellow,
            R.id.iv_tv_number1,  R.id.iv_tv_number2,  R.id.iv_tv_number3,
            R.id.iv_tv_number4,  R.id.iv_tv_number5,  R.id.iv_tv_number6,
            R.id.iv_tv_number7,  R.id.iv_tv_number8,  R.id.iv_tv_number9,
            R.id.iv_tv_number10,  R.id.iv_tv_number11,  R.id.iv_tv_number12,
            R.id.iv_tv_program_list,  R.id.iv_tv_fav,  R.id.iv_tv_bs,
            R.id.iv_tv_cs,  R.id.iv_tv_dttv, R.id.iv_tv_internet,
            R.id.iv_tv_fast_reverse,  R.id.iv_tv_play,
            R.id.iv_tv_fast_forward,  R.id.iv_tv_last,  R.id.iv_tv_pause,
            R.id.iv_tv_next,  R.id.iv_tv_record,  R.id.iv_tv_stop,
            R.id.iv_tv_take_out,  R.id.iv_tv_three_code,  R.id.iv_Left,
            R.id.iv_Right,  R.id.iv_Top,  R.id.iv_Bottom,  R.id.iv_Center -> {
                onViewClicked(view)
            }
        }
    }
}
