/*
 * Reads the hub's offline cache entries through HubClearCacheVM and lets the user select and
 * delete them, then start an offline download once enough space is free. Beans arrive one at a
 * time on readCacheLD and clearCacheLD and are kept in allList, which is split into downloadedList
 * (remoteState 1, shown as rows) and cacheList (other entries, only summed into a header size).
 * The selection flag lives on each bean, so the header checkboxes, the rows and the clear button
 * all read the same state. The status code on codeLD drives the tip text, the header spinners, the
 * button states and the default selection after a load. The capacityNeed intent extra is reduced
 * by each cleared amount, and the download button is enabled only when it reaches 0 or below.
 * setup must build the recycler and header before it attaches observers and listeners, because
 * both use headerBinding and adapter.
 */
package com.valvodor.device.impl.remote.setting

import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToColor
import com.valvodor.common.ext.resIdToDimens
import com.valvodor.common.ext.resIdToDrawable
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2Px
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.getScreenWidth
import com.valvodor.common.util.setClickableWithAlpha
import com.valvodor.common.widget.QMUITopBarWrapper
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.common.widget.dialog.SBDownloadDialog
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.abs.type.RemoteDevice
import com.valvodor.device.databinding.ActivityHubClearCacheBinding
import com.valvodor.device.databinding.ItemHubClearCacheHeaderBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.remote.bean.RemoteCacheBean
import com.valvodor.device.impl.remote.setting.adapter.RemoteCacheAdapter
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.impl.remote.viewmodel.CopyRemoteViewModel
import com.valvodor.device.impl.remote.viewmodel.HubClearCacheVM
import com.valvodor.device.repo.DeviceRepo
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 清理离线红外
 */
@Route(path = RoutePath.remoteClearCache)
class HubClearCacheActivity : DeviceOperateActivity<ActivityHubClearCacheBinding>() {
    /**
     * Owns the read and clear state: codeLD for the status code, startIndex and size for read
     * progress, and isNeedGetSize.
     */
    private val clearCacheVM by viewModels<HubClearCacheVM>()
    /**
     * Runs the offline download and reports its progress on downloadProgressLD.
     */
    internal val copyRemoteVM by viewModels<CopyRemoteViewModel>()
    /**
     * Every bean read so far. The two lists below split it by remoteState and hold the same bean
     * objects, so changing isSelect in one list is seen in the others.
     */
    private val allList = arrayListOf<RemoteCacheBean>()
    /**
     * Also the adapter's row order: item click positions index straight into this list.
     */
    private val downloadedList = arrayListOf<RemoteCacheBean>()
    private val cacheList = arrayListOf<RemoteCacheBean>()
    /**
     * Lazy, so a single dialog is reused for every progress update and gets a new builder each
     * time.
     */
    private val downloadDialog by lazy {
        SBDownloadDialog(this)
    }
    private lateinit var headerBinding: ItemHubClearCacheHeaderBinding
    /**
     * Running sum of remoteSize over cacheList, shown in the header as
     * RemoteUtil.getOfflineSize(cacheSize) plus "KB".
     */
    private var cacheSize = 0
    /**
     * Sum of remoteSize over beans deleted in the current clear run. It is reset to 0 when the
     * user confirms a clear.
     */
    private var clearSize = 0
    private lateinit var adapter: RemoteCacheAdapter

    /**
     * 需要的空间
     */
    var capacityNeed = 0
    /**
     * Taken from the "remoteID" extra. The !! in setup throws if the extra is missing.
     */
    private lateinit var downloadRemoteId: String
    /**
     * The remote to download, loaded from DeviceRepo by downloadRemoteId. It is also used to pick
     * the download message.
     */
    private lateinit var downloadRemoteDevice: RemoteDevice

    override fun setup() {
        super.setup()
        val topbar = binding.topbar
        val titleView = TextView(this)
        // Title text size is given in pixels from a dimension resource, while the right text uses
        // 16sp directly.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.tuya.ota.R.dimen.sp_16.resIdToDimens())
        titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        titleView.text = getString(R.string.clear_cache)
        titleView.visibility = View.VISIBLE
        // The title is capped at 60% of the screen width and ellipsized on one line.
        titleView.maxWidth = (getScreenWidth(this) * 0.6).toInt()
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxLines = 1
        titleView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        topbar.setCenterView(titleView)
        val backButton = QMUIAlphaImageButton(this)
        val backParams = RelativeLayout.LayoutParams(dp2px(this, 40), dp2px(this, 40))
        backParams.addRule(RelativeLayout.CENTER_VERTICAL)
        backButton.layoutParams = backParams
        backButton.setImageResource(R.mipmap.common_back_black)
        backButton.setOnClickListener { finish() }
        backButton.setPadding(dp2px(this, 8), dp2px(this, 8), dp2px(this, 8), dp2px(this, 8))
        topbar.addLeftView(backButton, R.id.left_back_icon)
        val rightTextView = QMUIAlphaTextView(this)
        rightTextView.setTextColor(ContextCompat.getColor(this, R.color.cc4))
        rightTextView.text = ""
        // The right text starts empty and GONE, with a no-op click, and is still passed to
        // QMUITopBarWrapper below.
        rightTextView.visibility = View.GONE
        rightTextView.setPadding(QMUIDisplayHelper.dp2px(this, 8), 0, QMUIDisplayHelper.dp2px(this, 8), 0)
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        val rightParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        rightParams.addRule(RelativeLayout.CENTER_VERTICAL)
        rightTextView.gravity = Gravity.CENTER_VERTICAL
        rightTextView.setOnClickListener { }
        topbar.addRightView(rightTextView, R.id.top_bar_right_text, rightParams)
        // If the colour lookup or translucent status bar call throws, only the stack trace is
        // printed and setup goes on.
        try {
            topbar.setBackgroundColor(ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
            QMUIStatusBarHelper.translucent(this, ContextCompat.getColor(this, com.tuya.sdk.log.R.color.white))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        QMUITopBarWrapper(backButton, titleView, rightTextView, topbar)
        // Defaults to 0 when the extra is absent, so the download button starts enabled.
        capacityNeed = intent.getIntExtra("capacityNeed", 0)
        downloadRemoteId = intent.getStringExtra("remoteID")!!
        // Throws and aborts setup if the repository has no remote with this ID.
        downloadRemoteDevice = DeviceRepo.loadOneRemoteDevice(downloadRemoteId)!!
        // Order matters: initRecycler creates headerBinding and adapter, which initObserve and
        // initListener use.
        initRecycler()
        initObserve()
        initListener()
        // Shows the needed space before any status code arrives.
        setStateAndDownload()
        // Clear stays disabled until at least one bean is selected.
        binding.tvClear.setClickableWithAlpha(false)
        readCacheList()
    }

    /**
     * Adds the header view, with the group checkboxes and cache size, and a 20dp spacer footer
     * around the downloaded rows.
     */
    private fun initRecycler() {
        headerBinding = ItemHubClearCacheHeaderBinding.inflate(LayoutInflater.from(this))
        adapter = RemoteCacheAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        adapter.addHeaderView(headerBinding.root)
        val footView = View(this)
        // -1 is MATCH_PARENT width.
        footView.layoutParams = ViewGroup.LayoutParams(-1, 20f.dp2Px())
        adapter.addFooterView(footView)
        // The lambda's adapter parameter shadows the field, so the field is reached through
        // this.adapter. Clicks are ignored while a clear is running.
        adapter.setOnItemClickListener { adapter, _, position ->
            if (this.adapter.isLoading) return@setOnItemClickListener
            val bean = downloadedList[position]
            bean.isSelect = !bean.isSelect
            // position is a data index, so the header count is added back. With one header,
            // tapping data index 2 refreshes adapter position 3.
            adapter.notifyItemChanged(position + adapter.headerLayoutCount)
            // A selected row can complete its group and the whole list, while a deselected row
            // always unchecks both.
            checkDownloaded(bean.isSelect)
            checkAll(bean.isSelect)
            setClearBtn()
        }
    }

    private fun initObserve() {
        // Every code first hides the spinner, success and refresh icons and resets the tip colour,
        // so each branch only turns on what it needs.
        clearCacheVM.codeLD.observe(this) {
            binding.progressBar.visibility = View.GONE
            binding.ivSuccess.visibility = View.GONE
            binding.ivRefresh.visibility = View.GONE
            binding.tvTip.setTextColor(R.color.c5.resIdToColor())
            when (it) {
                //获取缓存中
                HubClearCacheVM.START_LOAD_CODE -> {
                    binding.tvTip.text = R.string.remote_cache_loading.resIdToString()
                    binding.tvState.text = R.string.remote_calculate_cache.resIdToString("0%")
                    // Starts the simulated percentage shown in tvState until the code changes.
                    startLoadProgress()
                }
                //加载缓存失败
                HubClearCacheVM.LOAD_FAIL_CODE -> {
                    binding.tvTip.text = R.string.remote_load_cache_fail.resIdToString()
                    binding.tvTip.setTextColor(com.tuya.ota.R.color.blue.resIdToColor())
                    // The refresh icon lets the user retry through readCacheList.
                    binding.ivRefresh.visibility = View.VISIBLE
                    adapter.notifyDataSetChanged()
                }
                //获取缓存结束，可以进行操作
                HubClearCacheVM.LOAD_SUCCESS_CODE -> {
                    binding.tvTip.text = R.string.remote_select_to_clear_cache.resIdToString()
                    adapter.notifyDataSetChanged()
                }
                //清理中
                HubClearCacheVM.START_CLEAR_CODE -> {
                    binding.tvTip.text = R.string.cleaning_please_wait.resIdToString()
                    binding.progressBar.visibility = View.VISIBLE
                    // Blocks row clicks until a finish code arrives.
                    adapter.isLoading = true
                    adapter.notifyDataSetChanged()
                }
                //清理完成
                HubClearCacheVM.CLEAR_FAIL_CODE, HubClearCacheVM.CLEAR_SUCCESS_CODE, HubClearCacheVM.CLEAR_ALL_FAIL_CODE -> {
                    // The partial-fail toast shows only if something was freed. The full-fail
                    // toast shows on the all-fail code or when nothing was freed, so a
                    // CLEAR_FAIL_CODE with clearSize 0 shows only the second toast.
                    if (it == HubClearCacheVM.CLEAR_FAIL_CODE && clearSize != 0) {
                        TipUtil.showToast(this, R.string.part_delete_fail_try_again)
                    }
                    if (it == HubClearCacheVM.CLEAR_ALL_FAIL_CODE || clearSize <= 0) {
                        TipUtil.showToast(this, R.string.delete_fail_try_again)
                    }
                    // For example, a need of 300 with 120 cleared leaves 180, and the download
                    // stays disabled.
                    capacityNeed -= clearSize
                    // When space is still short and the VM has not read every entry (startIndex
                    // below size), the tip shows the load-fail text and the refresh icon so more
                    // entries can be read.
                    if (capacityNeed > 0 && clearCacheVM.size > clearCacheVM.startIndex) {
                        binding.tvTip.text = R.string.remote_load_cache_fail.resIdToString()
                        binding.tvTip.setTextColor(com.tuya.ota.R.color.blue.resIdToColor())
                        binding.ivRefresh.visibility = View.VISIBLE
                    } else if (clearSize > 0) {
                        binding.tvTip.text =
                            R.string.released_cache_with_space.resIdToString(RemoteUtil.getOfflineSize(clearSize))
                        binding.ivSuccess.visibility = View.VISIBLE
                    } else {
                        binding.tvTip.text = R.string.remote_select_to_clear_cache.resIdToString()
                    }
                    adapter.isLoading = false
                    adapter.notifyDataSetChanged()
                }
                //清理全部
                HubClearCacheVM.CLEAR_ALL_SUCCESS_CODE -> {
                    binding.tvTip.text = R.string.remote_clear_all_cache.resIdToString()
                    binding.ivSuccess.visibility = View.VISIBLE
                    // Clearing everything is treated as freeing all the space needed, whatever the
                    // sizes were.
                    capacityNeed = 0
                    adapter.isLoading = false
                    binding.recyclerView.visibility = View.GONE
                    allList.clear()
                    cacheList.clear()
                    downloadedList.clear()
                    // All local lists and rows are emptied to match the hub.
                    adapter.setList(null)
                    adapter.notifyDataSetChanged()
                }
            }
            // Runs after the branch above so the header spinners match the new code.
            setHeaderLoading(it)
            if (it == HubClearCacheVM.START_LOAD_CODE || it == HubClearCacheVM.START_CLEAR_CODE) {
                // During loading or clearing the buttons are dimmed but left clickable, so their
                // handlers can show the "please wait" toasts.
                binding.tvDownload.alpha = 0.3f
                binding.tvDownload.isClickable = true
                binding.tvClear.alpha = 0.3f
                binding.tvClear.isClickable = true
            } else {
                // After a load ends, whether it succeeded or failed, every cache entry is
                // preselected if the cache group is shown. The all-checkbox is then recomputed.
                if (it == HubClearCacheVM.LOAD_SUCCESS_CODE || it == HubClearCacheVM.LOAD_FAIL_CODE) {
                    if (headerBinding.layoutCache.isVisible) {
                        headerBinding.ivCacheSelect.isSelected = true
                        changeListSelect(cacheList, true)
                        checkAll(true)
                    }
                }
                setStateAndDownload()
                setClearBtn()
            }
        }
        // Called once per bean read from the hub.
        clearCacheVM.readCacheLD.observe(this) {
            allList.add(it)
            if (it.remoteState == 1) {
                downloadedList.add(it)
                // If the adapter already holds at least as many rows as downloadedList, the whole
                // list is handed to it. Otherwise only the new bean is appended.
                if (adapter.data.size >= downloadedList.size) {
                    adapter.setList(downloadedList)
                } else {
                    adapter.addData(it)
                }
            } else {
                cacheList.add(it)
                // Cache entries only change the header size, not the rows.
                cacheSize += it.remoteSize
                headerBinding.tvCacheSize.text = RemoteUtil.getOfflineSize(cacheSize).plus("KB")
            }
            binding.recyclerView.visibility = View.VISIBLE
            // The header has rounded top corners when rows follow it, and a plain white background
            // when there are no downloaded rows.
            headerBinding.root.background = R.drawable.shape_corner_up.resIdToDrawable()
            if (downloadedList.isNullOrEmpty()) {
                headerBinding.layoutDownloaded.visibility = View.GONE
                headerBinding.root.background = R.drawable.bg_white.resIdToDrawable()
            } else {
                headerBinding.layoutDownloaded.visibility = View.VISIBLE
            }
            // Each group header is shown only while its list has entries.
            if (cacheList.isNullOrEmpty()) {
                headerBinding.layoutCache.visibility = View.GONE
            } else {
                headerBinding.layoutCache.visibility = View.VISIBLE
            }
        }
        // Called once per bean the hub deleted. The bean is removed from its lists and its size is
        // counted into clearSize.
        clearCacheVM.clearCacheLD.observe(this) {
            allList.remove(it)
            if (it.remoteState == 1) {
                downloadedList.remove(it)
                adapter.remove(it)
            } else {
                cacheList.remove(it)
                cacheSize -= it.remoteSize
                headerBinding.tvCacheSize.text = RemoteUtil.getOfflineSize(cacheSize).plus("KB")
            }
            clearSize += it.remoteSize
            if (downloadedList.isNullOrEmpty()) {
                headerBinding.layoutDownloaded.visibility = View.GONE
            }
            if (cacheList.isNullOrEmpty()) {
                headerBinding.layoutCache.visibility = View.GONE
            }
        }
        copyRemoteVM.downloadProgressLD.observe(this) {
            // Progress is ignored once the download job is cancelled, so no dialog reappears.
            if (copyRemoteVM.isJobCancel()) return@observe
            val builder = when {
                // -5 is tested first because the final branch would otherwise catch it. It shows
                // the space-lack failure, whose OK only dismisses the dialog.
                it == -5 -> SBDownloadDialog.Builder.getFailBuilder(this)
                    .setMsgText(R.string.remote_offline_space_lack_tip.resIdToString())
                    .setOkText(R.string.clear_cache.resIdToString())
                    .setCancelOrientation(LinearLayout.VERTICAL)
                    .setOkClickListener { downloadDialog.dismiss() }

                it >= 100 -> {
                    // Completion reports RESULT_OK to the caller.
                    setResult(Activity.RESULT_OK)
                    SBDownloadDialog.Builder.getCompleteBuilder(this)
                        .setOkClickListener { downloadDialog.dismiss() }
                }

                // Values 0 to 99 show the running percentage.
                it >= 0 -> SBDownloadDialog.Builder.getDownloadingBuilder(this).setProgress(it)
                    .setMsgText(RemoteUtil.getDownloadOfflineResId(downloadRemoteDevice.type)).setOkClickListener { downloadDialog.dismiss() }

                else -> SBDownloadDialog.Builder.getFailBuilder(this)
                    .setOkClickListener { finish() }
            }
            // The same lazy dialog is rebuilt with the chosen builder and shown each time.
            downloadDialog.setBuilder(builder).show()
        }
    }

    /**
     * 模拟获取缓存耗时过程
     */
    private fun startLoadProgress() {
        // The coroutine is tied to the activity lifecycle and stops on its own when the code
        // leaves START_LOAD_CODE.
        lifecycleScope.launch {
            var progress = 0
            delay(500)
            while (true) {
                if (clearCacheVM.codeLD.value != HubClearCacheVM.START_LOAD_CODE) return@launch
                // Branches are tested in order, so startIndex 0 always takes the first branch,
                // even when size is also 0.
                val progressStr = when (clearCacheVM.startIndex) {
                    0 -> {
                        // Before reading starts, the shown value grows 5 per 500ms and is capped
                        // at 30.
                        progress += 5
                        if (progress > 30) progress = 30
                        "$progress%"
                    }

                    clearCacheVM.size -> {
                        "100%"
                    }

                    else -> {
                        // The remaining share is scaled by the read progress and then frozen. For
                        // example, with progress 30 and startIndex 5 of size 10, the result is
                        // 70*5/10 + 30 = 65%.
                        var result = ((100f - progress) * clearCacheVM.startIndex / clearCacheVM.size).toInt() + progress
                        // Stays at 99 until startIndex equals size, which shows 100%.
                        if (result >= 100) result = 99
                        "$result%"
                    }
                }
                binding.tvState.text = R.string.remote_calculate_cache.resIdToString(progressStr)
                delay(500)
            }
        }
    }

    /**
     * 设置下载状态和下载按钮
     */
    @SuppressLint("SetTextI18n")
    internal fun setStateAndDownload() {
        // Download stays disabled while any space is still needed, and the needed size is shown.
        if (capacityNeed > 0) {
            binding.tvDownload.setClickableWithAlpha(false)
            binding.tvState.text =
                R.string.remote_offline_need_space.resIdToString(RemoteUtil.getOfflineSize(capacityNeed))
        } else {
            binding.tvDownload.setClickableWithAlpha(true)
            binding.tvState.text = R.string.remote_download_enable.resIdToString()
        }
    }

    internal fun downloadOffline() {
        // The inherited device is cast to PhysicalDevice. A ClassCastException follows if it is
        // not one.
        copyRemoteVM.downloadOffline(downloadRemoteDevice, device as PhysicalDevice, false)
    }

    private fun initListener() {
        // Download and clear both refuse with a toast while loading or clearing, since their
        // dimmed buttons remain clickable.
        binding.tvDownload.clickWithTrigger {
            val codeLD = clearCacheVM.codeLD.value
            if (codeLD == HubClearCacheVM.START_LOAD_CODE) {
                TipUtil.showToast(this, R.string.loading_please_wait)
            } else if (codeLD == HubClearCacheVM.START_CLEAR_CODE) {
                TipUtil.showToast(this, R.string.clearing_please_wait)
            } else {
                downloadOffline()
            }
        }
        binding.tvClear.clickWithTrigger {
            val codeLD = clearCacheVM.codeLD.value
            if (codeLD == HubClearCacheVM.START_LOAD_CODE) {
                TipUtil.showToast(this, R.string.loading_please_wait)
            } else if (codeLD == HubClearCacheVM.START_CLEAR_CODE) {
                TipUtil.showToast(this, R.string.clearing_please_wait)
            } else {
                val builder = IosTipDialog.Builder(this)
                    .setMessage(R.string.remote_clear_cache_tip.resIdToString())
                    .setEnsureTextColor(com.tuya.ota.R.color.blue.resIdToColor())
                    .setEnsureClickListener {
                        // Reset before either clear so the finish branch counts only this run.
                        clearSize = 0
                        // The single clear-all call is used only when everything is selected and
                        // the VM has read every entry (size above 0 and startIndex equal to size).
                        // Otherwise only the selected beans are sent.
                        if (headerBinding.ivAllSelect.isSelected && clearCacheVM.size > 0 && clearCacheVM.size == clearCacheVM.startIndex) {
                            clearCacheVM.clearAllCache(device!!, allList)
                        } else {
                            clearCacheVM.clearCache(device!!,
                                allList.filter { bean -> bean.isSelect }
                            )
                        }
                        it.dismiss()
                    }

                builder.build().show()
            }
        }
        // Toggling "all" sets both groups and every bean to the new state.
        headerBinding.layoutAll.clickWithTrigger {
            if (isLoading()) return@clickWithTrigger
            changeAllState(!headerBinding.ivAllSelect.isSelected)
            setClearBtn()
        }
        // A group toggle changes only that list, then recomputes the all-checkbox and the clear
        // button.
        headerBinding.layoutCache.clickWithTrigger {
            if (isLoading()) return@clickWithTrigger
            val selected = !headerBinding.ivCacheSelect.isSelected
            headerBinding.ivCacheSelect.isSelected = selected
            changeListSelect(cacheList, selected)
            checkAll(selected)
            setClearBtn()
        }
        headerBinding.layoutDownloaded.clickWithTrigger {
            if (isLoading()) return@clickWithTrigger
            val selected = !headerBinding.ivDownloadedSelect.isSelected
            headerBinding.ivDownloadedSelect.isSelected = selected
            changeListSelect(downloadedList, selected)
            checkAll(selected)
            setClearBtn()
        }
        // Refresh is ignored while loading or clearing.
        binding.ivRefresh.clickWithTrigger {
            if (isLoading()) return@clickWithTrigger
            readCacheList()
        }
    }

    /**
     * Loading means a read or a clear is in progress, judged only by the current code.
     */
    private fun isLoading(): Boolean {
        val codeLD = clearCacheVM.codeLD.value
        return codeLD == HubClearCacheVM.START_LOAD_CODE || codeLD == HubClearCacheVM.START_CLEAR_CODE
    }

    /**
     * While clearing, a spinner replaces a group's checkbox only if that group has selected beans.
     * Any other code outside loading shows the checkboxes.
     */
    private fun setHeaderLoading(code: Int) {
        if (code == HubClearCacheVM.START_LOAD_CODE) {
            headerBinding.pbCache.visibility = View.VISIBLE
            headerBinding.ivCacheSelect.visibility = View.GONE
            headerBinding.pbDownloaded.visibility = View.VISIBLE
            headerBinding.ivDownloadedSelect.visibility = View.GONE
        } else if (code == HubClearCacheVM.START_CLEAR_CODE) {
            if (cacheList.any { it.isSelect }) {
                headerBinding.pbCache.visibility = View.VISIBLE
                headerBinding.ivCacheSelect.visibility = View.GONE
            } else {
                headerBinding.pbCache.visibility = View.GONE
                headerBinding.ivCacheSelect.visibility = View.VISIBLE
            }
            if (downloadedList.any { it.isSelect }) {
                headerBinding.pbDownloaded.visibility = View.VISIBLE
                headerBinding.ivDownloadedSelect.visibility = View.GONE
            } else {
                headerBinding.pbDownloaded.visibility = View.GONE
                headerBinding.ivDownloadedSelect.visibility = View.VISIBLE
            }
        } else {
            headerBinding.pbCache.visibility = View.GONE
            headerBinding.ivCacheSelect.visibility = View.VISIBLE
            headerBinding.pbDownloaded.visibility = View.GONE
            headerBinding.ivDownloadedSelect.visibility = View.VISIBLE
        }
    }

    private fun readCacheList() {
        // When the VM needs a fresh size read, local lists, rows, cache size and the cache
        // checkbox are reset first. Otherwise the new beans are added to the existing ones.
        if (clearCacheVM.isNeedGetSize) {
            allList.clear()
            downloadedList.clear()
            cacheList.clear()
            adapter.setList(null)
            cacheSize = 0
            headerBinding.ivCacheSelect.isSelected = false
            headerBinding.tvCacheSize.text = "0KB"
        }
        clearCacheVM.readCacheList(device!!)
    }

    /**
     * The all-checkbox is on only when a selection was made and no bean in allList is unselected.
     * Any deselection turns it off.
     */
    private fun checkAll(isSelect: Boolean) {
        if (isSelect && allList.isNotEmpty()) {
            val notSelectBeans = allList.filter { !it.isSelect }
            headerBinding.ivAllSelect.isSelected = notSelectBeans.isEmpty()
        } else {
            headerBinding.ivAllSelect.isSelected = false
        }
    }

    /**
     * The same rule as checkAll, applied to the downloaded group.
     */
    private fun checkDownloaded(isSelect: Boolean) {
        if (isSelect) {
            val notSelectBeans = downloadedList.filter { !it.isSelect }
            headerBinding.ivDownloadedSelect.isSelected = notSelectBeans.isEmpty()
        } else {
            headerBinding.ivDownloadedSelect.isSelected = false
        }
    }

    /**
     * Clear is enabled only when at least one bean is selected. An empty allList disables it.
     */
    private fun setClearBtn() {
        if (allList.isNullOrEmpty()) {
            binding.tvClear.setClickableWithAlpha(false)
            return
        }
        val selectBeans = allList.filter { it.isSelect }
        if (selectBeans.isEmpty()) {
            binding.tvClear.setClickableWithAlpha(false)
        } else {
            binding.tvClear.setClickableWithAlpha(true)
        }
    }

    /**
     * Sets the three header checkboxes and every bean without recomputing, since all states are
     * set to the same value.
     */
    private fun changeAllState(isSelect: Boolean) {
        headerBinding.ivAllSelect.isSelected = isSelect
        headerBinding.ivCacheSelect.isSelected = isSelect
        headerBinding.ivDownloadedSelect.isSelected = isSelect
        changeListSelect(cacheList, isSelect)
        changeListSelect(downloadedList, isSelect)
    }

    /**
     * A full refresh, since any row may have changed.
     */
    private fun changeListSelect(list: MutableList<RemoteCacheBean>, isSelect: Boolean) {
        list.forEach { it.isSelect = isSelect }
        adapter.notifyDataSetChanged()
    }

}
