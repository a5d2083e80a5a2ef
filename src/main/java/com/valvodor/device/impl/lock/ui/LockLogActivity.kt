/*
 * Shows a smart lock's event log in a pull-to-refresh list. The list is first filled from locally
 * cached entries, then synced from the lock itself. A refresh or load-more starts a coroutine that
 * sends a base-time command, over BLE when the lock was scanned nearby and over MQTT otherwise. It
 * then reads up to twenty entries one command at a time and caches each one as it arrives. The
 * shared currentStatus field and a fading status banner track each sync, and load-more will not
 * start while a sync is running. Entries are grouped into sections before they reach the adapter,
 * which also gets a keypad name map once that map has been fetched successfully.
 */
package com.valvodor.device.impl.lock.ui

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.route.RoutePath
import com.valvodor.device.R
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.databinding.ActivityLockLogBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.keypad.data.KeypadKeyName
import com.valvodor.device.impl.keypad.data.KeypadNameResp
import com.valvodor.device.impl.keypad.usecase.KeypadGetKeyNameMap2Case
import com.valvodor.device.impl.lock.adapter.LockLogAdapter
import com.valvodor.device.impl.lock.connect.LockBleConnector
import com.valvodor.device.impl.lock.connect.LockMqttConnector
import com.valvodor.device.impl.lock.util.LockLogUtil
import com.valvodor.device.protocol.CmdGenerator
import com.valvodor.device.protocol.isSuccess
import com.valvodor.device.repo.ExtraDataRepo
import com.valvodor.device.repo.data.LockLog

import kotlinx.coroutines.launch

@Route(path = RoutePath.deviceLockLog)
class LockLogActivity : DeviceOperateActivity<ActivityLockLogBinding>() {

    private lateinit var lockLogAdapter: LockLogAdapter

    /**
     * Only STATE_SYNCING is ever stored in currentStatus during a sync; both the failed and
     * success branches of switchStatus put it back to STATE_IDLE.
     */
    private var STATE_IDLE = 0
    private val STATE_SYNCING = 1
    private val STATE_SYNC_FAILED = -1
    private val STATE_SYNC_SUCCESS = 2

    /**
     * Read by onLoadMore so that a second sync cannot start while one is running.
     */
    private var currentStatus = STATE_IDLE

    /**
     * Milliseconds the sync banner takes to fade to fully transparent.
     */
    private val shortAnimationDuration = 1000

    /**
     * Upper bound on entries read per refresh or load-more; a round stops earlier if the lock
     * reports no more data.
     */
    private val READ_COUNT = 20

    /**
     * Entries read from the lock in this screen session, in read order; the last one's time
     * becomes the base time for the next load-more, and a refresh clears it.
     */
    private val dataList = ArrayList<LockLog>()

    private val getKeypadNameMapCase = KeypadGetKeyNameMap2Case()
    /**
     * Stays null until a fetch succeeds, so a failed fetch is retried on the next sync.
     */
    private var keypadNameMap: Map<String, Map<String, List<KeypadKeyName>>>? = null

    override fun setup() {
        super.setup()

        val topbar = binding.topbar
        // The title is capped at 60% of the screen width and ellipsized, e.g. 1080 px wide gives a
        // 648 px maximum.
        val titleView = TextView(this).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, R.dimen.sp_16.resIdToDimens())
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            text = getString(R.string.log_text)
            visibility = View.VISIBLE
            maxWidth = (getScreenWidth(this@LockLogActivity) * 0.6).toInt()
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            setTextColor(ContextCompat.getColor(this@LockLogActivity, R.color.cc4))
        }
        topbar.setCenterView(titleView)

        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { onBackPressed() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)

        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        // The right text is hidden on this screen, so clicks do nothing
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)

        // A failure while colouring the bar or making the status bar translucent is only printed,
        // so setup continues.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        QMUITopBarWrapper(
            backButton,
            titleView,
            rightTextView,
            topbar
        )

        // Throws ClassCastException if the device is not a PhysicalDevice.
        lockLogAdapter = LockLogAdapter(this, device as PhysicalDevice)
        binding.rcvLogs.layoutManager = LinearLayoutManager(this)
        binding.rcvLogs.adapter = lockLogAdapter
        // With no item animator, swapping in a new section list through setData does not animate
        // rows.
        binding.rcvLogs.itemAnimator = null

        binding.srlLogs.setEnableFooterFollowWhenNoMoreData(true)
        binding.srlLogs.setEnableAutoLoadMore(true)
        binding.srlLogs.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh stays disabled until switchStatus reaches the failed or success state,
                // which keeps two pull-refreshes from overlapping.
                binding.srlLogs.setEnableRefresh(false)
                // A refresh starts from the current time in epoch seconds.
                loadLogs(true, System.currentTimeMillis() / 1000)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Continues from the oldest-read entry's time; with nothing read yet or a sync
                // running, it only closes the footer.
                if (dataList.isNotEmpty() && currentStatus != STATE_SYNCING) {
                    loadLogs(false, dataList[dataList.size - 1].time)
                } else {
                    binding.srlLogs.finishLoadMore()
                }
            }

        })
        // autoRefresh triggers onRefresh and starts the first sync. loadCaches runs synchronously
        // right after, so cached entries show until the sync's results replace them.
        binding.srlLogs.autoRefresh()
        loadCaches()
    }

    private fun loadCaches() {
        val list = ExtraDataRepo.loadLockLog(device!!.uniqueId())
        if (list.isNotEmpty()) {
            val sections = LockLogUtil.logDataToSection(list)
            lockLogAdapter.setData(sections, false)
        }
    }

    private suspend fun getKeypadNameMap(mac: String) {
        if (keypadNameMap != null) return

        // Any failure, including the cast, is swallowed, leaving the map null.
        runCatching {
            keypadNameMap =
                (getKeypadNameMapCase.execute(mac) as KeypadNameResp).data
            lockLogAdapter.setKeypadMap(keypadNameMap)
        }
    }

    private fun loadLogs(refresh: Boolean, baseTime: Long) {
        lifecycleScope.launch {
            // switchStatus also finishes the refresh header and load-more footer at once, so the
            // spinner closes and the banner shows progress instead.
            switchStatus(STATE_SYNCING)

            getKeypadNameMap(device!!.uniqueId())

            // BLE is used only while the scanned flag is true; otherwise the same commands go over
            // MQTT.
            val connector = if (device!!.getRunBoolValue(RunDataType.WO_BLE_SCANNED)) {
                LockBleConnector.getInstance(device as PhysicalDevice)
            } else {
                LockMqttConnector.getInstance(device as PhysicalDevice)
            }

            var result = connector.write(CmdGenerator.lockLogBaseTime(baseTime = baseTime))
            // On failure the list is left untouched; dataList has not been cleared yet, so a
            // failed refresh keeps the previous entries.
            if (!result.isSuccess) {
                switchStatus(STATE_SYNC_FAILED)
                showResult(false)
                return@launch
            }

            // Clearing happens only after the base-time command succeeded.
            if (refresh) {
                binding.srlLogs.setNoMoreData(false)
                dataList.clear()
            }

            repeat(READ_COUNT) {
                var success = false
                // Each log entry read is tried up to 3 times
                for (attempt in 0 until 3) {
                    result = connector.write(CmdGenerator.readLockLog())
                    if (result.isSuccess) {
                        // On MQTT this stays false after the first successful read. The early
                        // returns below skip setting it back to true, so it is restored only when
                        // all twenty reads finish.
                        if (connector is LockMqttConnector) {
                            connector.refreshUserKey = false
                        }
                        success = true
                        break
                    }
                }

                if (success) {

                    // A reply without log data means the lock has no older entries, so
                    // no-more-data is set and the collected entries are shown.
                    if (!LockLogUtil.logHasData(result.reply)) {
                        switchStatus(STATE_SYNC_SUCCESS)
                        binding.srlLogs.setNoMoreData(true)
                        showResult(true)
                        return@launch
                    }

                    val log = LockLogUtil.fromBytes(device!!.uniqueId(), result.reply)
                    dataList.add(log)
                    // Each entry is cached as soon as it is read, so entries read before a later
                    // failure are still kept.
                    ExtraDataRepo.saveLockLog(listOf(log))

                } else {
                    // After three failed attempts only the banner changes; showResult is not
                    // called, so entries read earlier in this round are cached but not yet listed.
                    switchStatus(STATE_SYNC_FAILED)
                    return@launch
                }

            }

            if (connector is LockMqttConnector) {
                connector.refreshUserKey = true
            }
            switchStatus(STATE_SYNC_SUCCESS)
            showResult(true)
        }
    }

    /**
     * On success the list is rebuilt from dataList alone, which replaces any cached entries shown
     * earlier, and the empty view follows dataList. On failure the list is kept and the empty view
     * follows the adapter's item count.
     */
    private fun showResult(isSuccess: Boolean) {
        if (isSuccess) {
            if (dataList.isEmpty()) {
                binding.layoutEmpty.root.visibility = View.VISIBLE
            } else {
                binding.layoutEmpty.root.visibility = View.GONE
            }

            val sections = LockLogUtil.logDataToSection(dataList)
            lockLogAdapter.setData(sections, false)
        } else {
            if (lockLogAdapter.itemCount == 0) {
                binding.layoutEmpty.root.visibility = View.VISIBLE
            } else {
                binding.layoutEmpty.root.visibility = View.GONE
            }
        }
    }

    private fun switchStatus(state: Int) {
        // Every state change closes both indicators, including the change into syncing.
        binding.srlLogs.finishRefresh()
        binding.srlLogs.finishLoadMore()

        // Restores full opacity because a previous fade leaves the banner at alpha 0.
        binding.tvSyncStatus.alpha = 1f
        when (state) {
            STATE_IDLE -> {
                binding.tvSyncStatus.visibility = View.GONE
            }
            STATE_SYNCING -> {
                currentStatus = STATE_SYNCING
                binding.tvSyncStatus.setBackgroundResource(R.color.log_syncing_bg)
                binding.tvSyncStatus.text = getString(R.string.smart_lock_log_syncing)
                binding.tvSyncStatus.setTextColor(resources.getColor(R.color.default_blue_light))
                binding.tvSyncStatus.visibility = View.VISIBLE
            }
            STATE_SYNC_FAILED -> {
                binding.tvSyncStatus.setBackgroundResource(R.color.a_white)
                binding.tvSyncStatus.text = getString(R.string.smart_lock_log_sync_failed)
                binding.tvSyncStatus.setTextColor(resources.getColor(R.color.c1))
                binding.tvSyncStatus.visibility = View.VISIBLE
                // The failure banner fades out over one second.
                binding.tvSyncStatus.animate()
                    .alpha(0f)
                    .setDuration(shortAnimationDuration.toLong())
                    .setListener(null)
                currentStatus = STATE_IDLE
                // Re-enables the pull-to-refresh that onRefresh turned off.
                binding.srlLogs.setEnableRefresh(true)
            }
            STATE_SYNC_SUCCESS -> {
                binding.tvSyncStatus.setBackgroundResource(R.color.log_sync_success_bg)
                binding.tvSyncStatus.text = getString(R.string.smart_lock_log_sync_success)
                binding.tvSyncStatus.setTextColor(resources.getColor(R.color.c3))
                binding.tvSyncStatus.visibility = View.VISIBLE
                binding.tvSyncStatus.animate()
                    .alpha(0f)
                    .setDuration(shortAnimationDuration.toLong())
                    .setListener(null)
                // Back to idle, so load-more can start the next round.
                currentStatus = STATE_IDLE
                binding.srlLogs.setEnableRefresh(true)
            }
        }

    }
}
