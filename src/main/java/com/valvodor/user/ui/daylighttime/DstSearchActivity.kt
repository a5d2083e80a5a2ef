/*
 * Shows a bottom sheet that lets the user pick a time zone for daylight saving time, starting from
 * the DstListBean passed in the intent. The view model supplies the full zone list, which is kept
 * in mAllTimeZoneList; the text box filters it into the adapter. Tapping a row, the close icon or
 * back all end in onBackPressed. That method writes the chosen id into the bean and posts the
 * firstSet flag with the bean on the "DstIdChange" bus, then plays the exit animation and
 * finishes.
 */
package com.valvodor.user.ui.daylighttime

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.net.wrapper.Status
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.DialogUtils
import com.valvodor.common.util.getStatusBarHeight
import com.valvodor.common.util.setupSystemBar
import com.valvodor.connector.dto.DstListBean
import com.valvodor.user.adapter.DstTimeListAdapter
import com.valvodor.user.bean.DstSearchBean
import com.valvodor.user.databinding.ActivityPreferenceDstSearchBinding

@Route(path = "/user/searchDst")
class DstSearchActivity : BaseActivity<ActivityPreferenceDstSearchBinding>() {

    var mDstListBean: DstListBean? = null
    var mAdapter: DstTimeListAdapter? = null

    private var mIsFirstSet: Boolean = false

    /**
     * Holds the full list from the last successful load; every filter runs against it, and it
     * stays empty until then.
     */
    var mAllTimeZoneList: List<DstSearchBean> = mutableListOf()

    val mViewModel: DstViewModel by viewModels()


    override fun onSetupSystemBar() {
        setupSystemBar(
            isLightStatusBar = false,
            statusBarColor = com.tuya.ota.R.color.transparent,
            isLightNavigationBar = true,
            navigationBarColor = cn.valvodor.milebex.R.color.background,
            fitsSystemWindows = false,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Turns off the window transition before super so only the bottom-in animation of the
        // sheet is seen.
        window.setWindowAnimations(0)
        super.onCreate(savedInstanceState)
        DialogUtils.startBottomInAnim(binding.maskView, binding.contentLayout) {}
    }

    override fun onBackPressed() {
        val dstId = mAdapter?.selTimeZoneId
        // The post is skipped only when the ids match and at least one is non-empty. If both are
        // empty (no zone before or after), the else branch still posts.
        if (!(mDstListBean?.timezoneID.isNullOrEmpty() && dstId.isNullOrEmpty()) && mDstListBean?.timezoneID == dstId) {
            // selection unchanged, close without notifying
        }else{
            mDstListBean?.timezoneID = dstId
            // Saving is on exactly when an id was chosen: "" or null gives false.
            mDstListBean?.dstEnable = dstId.isNullOrEmpty().not()
            LiveDataBus.get().with("DstIdChange").postValue(mIsFirstSet to mDstListBean)
        }
        QMUIKeyboardHelper.hideKeyboard(binding.etInput)
        // Hides the keyboard first; finish runs only after the slide-out animation ends.
        DialogUtils.startBottomOutAnim(binding.maskView, binding.contentLayout) {finish()}
    }


    override fun setup() {
        mDstListBean = intent.getParcelableExtra("dstItem") as DstListBean?
        mIsFirstSet = intent.getBooleanExtra("firstSet", false)
        // Posted so it runs after layout. The sheet is pushed below the status bar because the
        // system bar setup draws behind it.
        binding.root.post {
            val layoutParams =
                (binding.contentLayout.layoutParams as FrameLayout.LayoutParams).apply {
                    topMargin = getStatusBarHeight()
                }
            binding.contentLayout.layoutParams = layoutParams
        }
        mAdapter = DstTimeListAdapter()
        binding.rcvDst.layoutManager = LinearLayoutManager(this)
        binding.rcvDst.adapter = mAdapter
        // A missing id becomes "", so onBackPressed treats "no zone" the same either way.
        mAdapter?.selTimeZoneId = mDstListBean?.timezoneID ?: ""
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as DstSearchBean
            mAdapter?.selTimeZoneId = item.timezoneID
            // Selecting a row closes the sheet right away, and onBackPressed then posts the new
            // id.
            onBackPressed()
        }
        mAdapter?.setEmptyView(cn.valvodor.milebex.R.layout.view_list_empty)

        binding.deleteIv.clickWithTrigger {
            onBackPressed()
        }
        binding.ivClearInput.clickWithTrigger {
            binding.etInput.setText("")
        }

        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                binding.ivClearInput.visibility = if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
                // Filters again on every edit; clearing the text restores the whole list.
                mAdapter?.setList(getTimeZoneByKey(s.toString()))
            }

        })

        mViewModel.getTimeZoneList().observe(this, Observer {
            if (it.status == Status.SUCCESS) {
                mAllTimeZoneList = it.data ?: mutableListOf()
                // Each successful load shows the unfiltered list.
                mAdapter?.setList(getTimeZoneByKey(""))
            }
            when (it.status) {
                Status.LOADING_START -> showLoading(this)
                Status.LOADING_END -> hideLoading()
                else -> {}
            }
        })
    }

    private fun getTimeZoneByKey(key: String): List<DstSearchBean> {
        return if (key.isEmpty()) {
            mAllTimeZoneList
        } else {
            // Case-insensitive substring match on name, continent or region; for example, "eur"
            // matches a zone whose continent is "Europe".
            val list = mAllTimeZoneList.filter {
                it.timezoneName.contains(key, ignoreCase = true)
                    || it.continent.contains(key, ignoreCase = true)
                        || it.region.contains(key, ignoreCase = true)
            }
            list
        }
    }

}
