/*
 * Shows the current family's scene execution logs as a paged list grouped under date headers.
 * setup builds the top bar and wires the RecyclerView, pull-to-refresh and load-more, then starts
 * the first load if the network is up. loadDate asks SceneViewModel for records for a timestamp
 * and observes the result. handleData merges each record into the shared logs list by header key
 * and hands the whole list, with sceneList, to the adapter. Refresh clears logs before reloading
 * from the current time, while load-more appends, using the last shown record's timestamp as the
 * cursor.
 */
package com.valvodor.device.scene.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.net.BizStatus
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.DateUtils
import com.valvodor.common.util.StatusBarUtil
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.util.FamilyManager
import com.valvodor.device.R
import com.valvodor.device.databinding.ActivitySceneLogBinding
import com.valvodor.device.scene.SceneViewModel
import com.valvodor.device.scene.adapter.SceneLogRecyclerviewAdapter
import com.valvodor.device.scene.data.Scene
import com.valvodor.device.scene.data.SceneLog
import com.valvodor.device.scene.data.SceneLogHelp
import com.valvodor.device.scene.data.SceneLogRepp
import com.valvodor.device.tracker.SceneEventTracker
import com.tuya.smart.android.common.utils.NetworkUtil

@Route(path = RoutePath.sceneLog)
class SceneLogActivity : BaseActivity<ActivitySceneLogBinding>() {

    private val sceneViewModel by viewModels<SceneViewModel>()
    private lateinit var adapter: SceneLogRecyclerviewAdapter
    /**
     * Buckets shared by all load callbacks: refresh clears it, handleData appends to it, and
     * load-more reads its last entry to find the paging cursor.
     */
    private var logs = ArrayList<SceneLogHelp>()
    /**
     * Read lazily from ARouterUtil memory data under "sceneList" and first touched in handleData,
     * so that entry must hold an ArrayList by the time the first result arrives, or the cast
     * throws there.
     */
    private val sceneList by lazy { ARouterUtil.getMemData("sceneList") as ArrayList<Scene> }

    override fun binding(): ActivitySceneLogBinding =
        ActivitySceneLogBinding.inflate(layoutInflater)

    override fun setup() {
        // title bar: back button, centered title and a hidden right text view
        val topbar = binding.topbar
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.text_excute_log)
            visibility = View.VISIBLE
            // Caps the title at 60% of the screen width, e.g. a 1080 px screen gives 648 px, and
            // the single line ends in an ellipsis beyond that.
            maxWidth = (getScreenWidth(this@SceneLogActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@SceneLogActivity, R.color.cc4))
        }
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this).apply {
            layoutParams = RelativeLayout.LayoutParams(
                dp2px(this@SceneLogActivity, 40),
                dp2px(this@SceneLogActivity, 40)
            ).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
            }
            setImageResource(R.mipmap.common_back_black)
            setOnClickListener {
                this@SceneLogActivity.onBackPressed()
            }
            setPadding(
                dp2px(this@SceneLogActivity, 8),
                dp2px(this@SceneLogActivity, 8),
                dp2px(this@SceneLogActivity, 8),
                dp2px(this@SceneLogActivity, 8)
            )
        }
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightView = QMUIAlphaTextView(this).apply {
            setTextColor(ContextCompat.getColor(this@SceneLogActivity, R.color.cc4))
            text = ""
            visibility = View.GONE
            setPadding(
                QMUIDisplayHelper.dp2px(this@SceneLogActivity, 8),
                0,
                QMUIDisplayHelper.dp2px(this@SceneLogActivity, 8),
                0
            )
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            gravity = Gravity.CENTER_VERTICAL
            setOnClickListener {
            }
        }
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        topbar.addRightView(rightView, R.id.top_bar_right_text, rightParams)

        // An exception while colouring the bar or making the status bar translucent is only
        // printed, so setup still goes on to the light-mode and list wiring below.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightView, topbar)

        StatusBarUtil.setStatusBarColor(this, resources.getColor(R.color.white))
        binding.recyclerview.layoutManager = LinearLayoutManager(this)
        adapter = SceneLogRecyclerviewAdapter(this)
        binding.recyclerview.adapter = adapter
        // Load-more does nothing while logs is empty; otherwise it marks loading (1001) and
        // requests from the timeStamp of the last record in the last group, which loadDate's
        // observer later resets to 1002.
        binding.recyclerview.addOnLReclerLoad {
            if (logs.isNotEmpty()) {
                val lastList = logs.last()
                val listData = lastList.dataList
                binding.recyclerview.setLoadState(1001)
                loadDate(listData.last().timeStamp)
            }
        }
        judgeNetView()

        // Clearing logs first makes the fresh results rebuild the groups instead of appending onto
        // stale ones.
        binding.swipe.setOnRefreshListener {
            binding.recyclerview.setLoadState(1001)
            logs.clear()
            loadDate(System.currentTimeMillis())
        }
    }


    /**
     * Observes the LiveData from getSceneRecords with this activity as owner; every emission stops
     * the refresh spinner and sets load state 1002, then passes the list on only when the status
     * equals BizStatus.success.code, else shows a toast.
     */
    private fun loadDate(time: Long) {
        val requestBean = SceneLogRepp(time, FamilyManager.getCurFamilyId())

        val sceneLogData = sceneViewModel.getSceneRecords(requestBean)
        sceneLogData.observe(this) {
            binding.swipe.isRefreshing = false
            binding.recyclerview.setLoadState(1002)
            if (it.first == BizStatus.success.code) {
                handleData(it.second)
            } else {
                TipUtil.showToast(this, "fail")
            }
        }
    }

    /**
     * Groups records by the DateUtils.getLogHeadTime key, relying on SceneLogHelp equality to find
     * an existing group: two records with the same key land in one group, and a third with a new
     * key starts a group at the end. A null list throws at the !!. Each group is created holding
     * one record, which keeps load-more's last() call non-empty. The whole list is re-sent each
     * time, and the empty view shows only when no group exists.
     */
    private fun handleData(b: List<SceneLog>?) {
        for (log in b!!) {
            val months = DateUtils.getLogHeadTime(log.timeStamp)
            val sceneLogHelp = SceneLogHelp(months)
            if (logs.contains(sceneLogHelp)) {
                logs[logs.indexOf(sceneLogHelp)].dataList.add(log)
            } else {
                sceneLogHelp.dataList.add(log)
                logs.add(sceneLogHelp)
            }
        }
        adapter.setData(logs, sceneList)
        binding.emptyData.emptyLayout.visibility = if (logs.size > 0) View.GONE else View.VISIBLE
    }

    /**
     * Offline, only a toast appears and nothing loads; online, the first page loads from now and
     * the spinner is turned on by hand because no pull started it.
     */
    private fun judgeNetView() {
        if (!NetworkUtil.networkAvailable(this)) {
            TipUtil.showToast(this, "network error")
        } else {
            loadDate(System.currentTimeMillis())
            binding.swipe.isRefreshing = true
        }
    }

    /**
     * Forwards the time spent on this screen to SceneEventTracker.
     */
    override fun onLeave(stayTime: Long) {
        SceneEventTracker.logStayTime(stayTime)
    }
}
