/*
 * Lets the user pick a key on a TV remote layout, for use as a scene action. init builds a
 * three-column grid adapter for extra buttons. It then calls initView, which collects the fixed TV
 * key views into mViewList and makes this activity their click listener. Clicks from both the grid
 * and the fixed keys reach onViewClicked, then viewClickEvent, which logs the view tag and hands
 * the view to the base class with the value 2. initView must run after binding has been inflated,
 * and it sets mDbItemType before checkKeyStatus runs.
 */
package com.valvodor.scenepro.action.remote

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.common.logger.Logger
import com.valvodor.device.databinding.ViewTvSceneContentBinding
import com.valvodor.device.impl.remote.adapter.ExtenButtonRecyclerViewAdapter

/**
 * The ARouter annotation registers this activity under the TV remote path of the scene action
 * routes, so it can be opened by path.
 */
@Route(path = RoutePath.Scene3.scene3ActionRemoteTv)
class Scene3TVActionActivity:Scene3BaseRemoteActivity<ViewTvSceneContentBinding>(),View.OnClickListener {
    companion object {
        private const val TAG = "UnionSceneNewTVActionActivity"
    }

    /**
     * Supplies the inflated view binding of the TV scene layout. Every later binding access, such
     * as rvExtensiveButton and llAllButtonList, reads from it.
     */
    override fun binding(): ViewTvSceneContentBinding {
        return ViewTvSceneContentBinding.inflate(layoutInflater)
    }

    override fun init() {
        // The adapter starts with two empty lists and a null last argument. Its click lambda
        // forwards to onViewClicked, so grid buttons share the fixed keys' click path.
        adapter = ExtenButtonRecyclerViewAdapter(this, ArrayList(),ArrayList(),
        {
            onViewClicked(it)
        }, null)
        binding.rvExtensiveButton.adapter = adapter
        // Three columns, so the extra buttons are laid out three per row.
        binding.rvExtensiveButton.layoutManager = GridLayoutManager(this, 3)
        initView()
        // initView hid the divider first, so it is shown again here only if the adapter's keyList
        // has at least one entry. A null adapter leaves it hidden.
        adapter?.let {
            if (it.keyList.size > 0) {
                binding.viewLineExtensive.visibility = View.VISIBLE
            } else {
                binding.viewLineExtensive.visibility = View.GONE
            }
        }
    }

    fun initView() {
        binding.viewLineExtensive.visibility = View.GONE
        // The keys are added in a fixed order: power, menu and channel keys, then colour, numbers,
        // media, direction and display keys. The base class may depend on this order once it is
        // called at the end.
        mViewList.add(binding.llAllButtonList.ivTVMute)
        mViewList.add(binding.llAllButtonList.ivTVPowerOnOff)
        mViewList.add(binding.llAllButtonList.ivTVMenuOff)
        mViewList.add(binding.llAllButtonList.ivChannelDelete)
        mViewList.add(binding.llAllButtonList.ivChannelAdd)
        mViewList.add(binding.llAllButtonList.ivVolumeDelete)
        mViewList.add(binding.llAllButtonList.ivVolumeAdd)
        mViewList.add(binding.llAllButtonList.ivTvInput)
        mViewList.add(binding.llAllButtonList.ivTvData)
        mViewList.add(binding.llAllButtonList.ivTvSubtitle)
        mViewList.add(binding.llAllButtonList.ivTvAudio)
        mViewList.add(binding.llAllButtonList.ivTvBack)
        mViewList.add(binding.llAllButtonList.ivTvList)
        mViewList.add(binding.llAllButtonList.ivTvBlue)
        mViewList.add(binding.llAllButtonList.ivTvRed)
        mViewList.add(binding.llAllButtonList.ivTvGreen)
        mViewList.add(binding.llAllButtonList.ivTvYellow)
        mViewList.add(binding.llAllButtonList.ivTvNumber1)
        mViewList.add(binding.llAllButtonList.ivTvNumber2)
        mViewList.add(binding.llAllButtonList.ivTvNumber3)
        mViewList.add(binding.llAllButtonList.ivTvNumber4)
        mViewList.add(binding.llAllButtonList.ivTvNumber5)
        mViewList.add(binding.llAllButtonList.ivTvNumber6)
        mViewList.add(binding.llAllButtonList.ivTvNumber7)
        mViewList.add(binding.llAllButtonList.ivTvNumber8)
        mViewList.add(binding.llAllButtonList.ivTvNumber9)
        mViewList.add(binding.llAllButtonList.ivTvNumber10)
        mViewList.add(binding.llAllButtonList.ivTvNumber11)
        mViewList.add(binding.llAllButtonList.ivTvNumber12)
        mViewList.add(binding.llAllButtonList.ivTvProgramList)
        mViewList.add(binding.llAllButtonList.ivTvFav)
        mViewList.add(binding.llAllButtonList.ivTvBs)
        mViewList.add(binding.llAllButtonList.ivTvCs)
        mViewList.add(binding.llAllButtonList.ivTvDttv)
        mViewList.add(binding.llAllButtonList.ivTvInternet)
        mViewList.add(binding.llAllButtonList.ivTvFastReverse)
        mViewList.add(binding.llAllButtonList.ivTvPlay)
        mViewList.add(binding.llAllButtonList.ivTvFastForward)
        mViewList.add(binding.llAllButtonList.ivTvLast)
        mViewList.add(binding.llAllButtonList.ivTvPause)
        mViewList.add(binding.llAllButtonList.ivTvNext)
        mViewList.add(binding.llAllButtonList.ivTvRecord)
        mViewList.add(binding.llAllButtonList.ivTvStop)
        mViewList.add(binding.llAllButtonList.ivTvTakeOut)
        mViewList.add(binding.llAllButtonList.ivTvThreeCode)
        mViewList.add(binding.llAllButtonList.ivLeft)
        mViewList.add(binding.llAllButtonList.ivRight)
        mViewList.add(binding.llAllButtonList.ivTop)
        mViewList.add(binding.llAllButtonList.ivBottom)
        mViewList.add(binding.llAllButtonList.ivCenter)
        mViewList.add(binding.llAllButtonList.ivTvDisplayChange)
        // Each collected view gets this activity as its listener, so its taps go to onClick.
        for (view in mViewList) {
            view.setOnClickListener(this)
        }
        // Called only after all local views are in mViewList, so the base class sees the full
        // list.
        super.addAllViewToList()
        // With a non-null mRemoteItem whose keyMap has entries, mDbItemType becomes 1. Otherwise
        // it keeps its earlier value.
        if (mRemoteItem != null) {
            if (!mRemoteItem!!.keyMap.isEmpty()) {
                mDbItemType = 1
            }
        }
        // The safe calls treat a null item or a null keyMap like an empty one, so mDbItemType is
        // left unchanged in those cases.
        if (mRemoteItem?.keyMap?.isEmpty() == false) {
            mDbItemType = 1
        }
        Logger.i(TAG, "mDbItemType:$mDbItemType")
        checkKeyStatus()
    }


    /**
     * Logs the clicked view's tag, then passes the view to the base class handler together with
     * the fixed value 2.
     */
    fun viewClickEvent(v: View) {
        Logger.i(TAG, "Remote TAG is: " + v.tag)
        super.viewClickEvent(v, 2)
    }

    fun onViewClicked(view: View) {
        viewClickEvent(view)
    }

    /**
     * Only the listed ids are forwarded. A registered view whose id is missing from this list,
     * such as ivTvDisplayChange, falls to the empty else branch and its tap has no effect.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.iv_TVMute,R.id.iv_TVPowerOnOff, R.id.iv_TVMenuOff, R.id.iv_ChannelDelete, R.id.iv_ChannelAdd
            , R.id.iv_VolumeDelete, R.id.iv_VolumeAdd, R.id.iv_tv_input, R.id.iv_tv_data
            , R.id.iv_tv_subtitle, R.id.iv_tv_audio, R.id.iv_tv_back, R.id.iv_tv_list
            , R.id.iv_tv_blue, R.id.iv_tv_red, R.id.iv_tv_green, R.id.iv_tv_yellow
            , R.id.iv_tv_number1, R.id.iv_tv_number2, R.id.iv_tv_number3, R.id.iv_tv_number4
            , R.id.iv_tv_number5, R.id.iv_tv_number6, R.id.iv_tv_number7, R.id.iv_tv_number8
            , R.id.iv_tv_number9, R.id.iv_tv_number10, R.id.iv_tv_number11, R.id.iv_tv_number12
            , R.id.iv_tv_program_list, R.id.iv_tv_fav, R.id.iv_tv_bs, R.id.iv_tv_cs
            , R.id.iv_tv_dttv, R.id.iv_tv_internet, R.id.iv_tv_fast_reverse, R.id.iv_tv_play
            , R.id.iv_tv_fast_forward, R.id.iv_tv_last, R.id.iv_tv_pause, R.id.iv_tv_next
            , R.id.iv_tv_record, R.id.iv_tv_stop, R.id.iv_tv_take_out, R.id.iv_tv_three_code
            , R.id.iv_Left, R.id.iv_Right, R.id.iv_Top, R.id.iv_Bottom, R.id.iv_Center->{
                // Takes the same route as grid button clicks, through onViewClicked into
                // viewClickEvent.
                onViewClicked(view)
                }
            else -> {}
        }
    }
}
