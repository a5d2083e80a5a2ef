/*
 * Lists the models of one remote-control brand and lets the user pick one or switch to custom
 * learning. initData reads a RemoteTransferData from the arguments or from an in-memory store, and
 * loads the parent hub device. Each onResume queries Room for the brand's models, sorts them, and
 * drops time-code models when the hub cannot send them. The result is kept as a full search list,
 * and filterModeData copies the matching subset into the list the adapter shows. Choosing a model
 * writes it back into the transfer data, stores that under "curRemoteData" and starts
 * RemoteExaminationActivity.
 */
package com.valvodor.device.impl.remote.select

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.OnFocusChangeListener
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import cn.valvodor.milebex.R
import com.valvodor.common.ext.addImageTail
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.ext.resIdToString
import com.valvodor.common.interfaces.OnListItemInteractionListener
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.finish
import com.valvodor.common.util.ARouterUtil
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.FragmentSelectBrandModeBinding
import com.valvodor.device.impl.remote.bean.RemoteTransferData
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment
import com.valvodor.device.impl.remote.room.BasicRemoteItem
import com.valvodor.device.impl.remote.room.RoomAppDatabase
import com.valvodor.device.impl.remote.room.remotedao.AllMatchBranchItemSqlQuery
import com.valvodor.device.impl.remote.room.remotedao.EnBranchModeItemNoModelSqlQuery
import com.valvodor.device.impl.remote.select.adapter.ModeRecyclerViewAdapter
import com.valvodor.device.impl.remote.tool.PinyinUtils
import com.valvodor.device.impl.remote.tool.RemoteTool
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.repo.DeviceRepo
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale

/**
 * 选择型号页面
 */
class RemoteSelectModeFragment : BaseRemoteFragment<FragmentSelectBrandModeBinding>() {
    /**
     * Created in initView and shown while getModel runs. It is dismissed on success, error and
     * completion, and hidden in onStop.
     */
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Loaded in initData from the transfer data's hub address. getModel passes it to
     * RemoteTool.canDeviceSendTimeCode to decide whether time-code models stay.
     */
    var parentHub: PhysicalDevice? = null
    /**
     * The adapter is built on this exact instance, so filterModeData clears and refills it in
     * place rather than replacing it.
     */
    var mModeLists: ArrayList<BasicRemoteItem> = ArrayList()
    /**
     * Holds every loaded model left after time-code removal. The search filter always reads from
     * this list, never from the filtered one.
     */
    var searchModeList: ArrayList<BasicRemoteItem> = ArrayList()

    //主数据， 包含之前 页面 传递的信息
    private var remoteTransferData = RemoteTransferData()

    //原始品牌列表
    private val mOriginBrandList = ArrayList<BasicRemoteItem>()

    //原始品牌名称
    private var mOriginBrandName: String = ""

    //recyclerView 适配器
    private var mModeAdapter: ModeRecyclerViewAdapter? = null

    private var branchManager: LinearLayoutManager? = null

    /**
     * Reads the arguments first and falls back to the memory store under "curRemoteData", the key
     * enterExaminationView writes. If both are null, the !! throws and the fragment finishes and
     * returns, so parentHub is not loaded.
     */
    override fun initData() {
        super.initData()
        try {
            var bundle = requireArguments().getParcelable<RemoteTransferData>("remoteTransferData")
            if (bundle == null) {
                bundle = ARouterUtil.retrieveMemData("curRemoteData") as RemoteTransferData?
            }
            remoteTransferData = bundle!!
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
            return
        }
        remoteTransferData?.let {
            // The original brand list and name are only set when remoteList is non-empty.
            // Otherwise mOriginBrandName stays "" and onResume queries with it.
            if (null != it.remoteList && it.remoteList.isNotEmpty()) {
                mOriginBrandList.clear()
                mOriginBrandList.addAll(remoteTransferData!!.remoteList)
                mOriginBrandName = remoteTransferData!!.remoteBranchName
            }
            parentHub = DeviceRepo.loadOnePhysicalDevice(DeviceController.simplifyMac(remoteTransferData!!.remoteHubAddress, true))
        }
    }

    override fun initView() {
        super.initView()
        // Needed so onCreateOptionsMenu is called, where the menu is cleared.
        setHasOptionsMenu(true)
        try {
            // The title view belongs to the host activity. A missing view or a failed cast is
            // caught and only printed.
            requireActivity().findViewById<View>(R.id.tvTitleShow).let { view -> (view as AppCompatTextView).text = requireActivity().getString(R.string.searchByModels) }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        //列表初始化
        branchManager = LinearLayoutManager(activity)?.also {
            it.orientation = LinearLayoutManager.VERTICAL
        }
        binding.rvModeScroll.layoutManager = branchManager
        // The adapter receives the same mModeLists instance that filterModeData and getModel
        // mutate.
        mModeAdapter = ModeRecyclerViewAdapter(mModeLists!!)
        binding.rvModeScroll.adapter = mModeAdapter
        mModeAdapter!!.setOnListener(object : OnListItemInteractionListener<BasicRemoteItem> {
            override fun onListItemClick(`object`: BasicRemoteItem, position: Int) {
                RemoteUtil.traceRemoteAddEvent("ir_model_select", true)
                // Logs the selection event, then hands the tapped item to onSelectedModel.
                onSelectedModel(`object`!!)
            }

            override fun onListItemLongClick(`object`: BasicRemoteItem, position: Int) {

            }

            override fun onListItemDeleted(`object`: BasicRemoteItem) {

            }

            override fun onListItemUpdate(`object`: BasicRemoteItem, position: Int) {

            }
        })

        //搜索框监听
        binding.filterModeEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The list is re-filtered on every text change, so each keystroke rebuilds the
                // shown list from searchModeList.
                filterModeData(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        // Focus and click each log the same "ir_model_type" event, so one tap into the field can
        // log it twice.
        binding.filterModeEdit.onFocusChangeListener = OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                RemoteUtil.traceRemoteAddEvent("ir_model_type", true)
            }
        }
        binding.filterModeEdit.clickWithTrigger {
            RemoteUtil.traceRemoteAddEvent("ir_model_type", true)
        }
        //自定义型号
        binding.customizeModeBt.setOnClickListener {
            RemoteUtil.traceRemoteAddEvent("ir_model_custom", true)
            goCustomRemotePage()
        }
        mProgressDialog = ProgressDialog(activity).also {
            it.setMessage(resources.getString(R.string.str_loading))
        }
        // The dialog stays open on outside taps until the query callbacks dismiss it.
        mProgressDialog!!.setCanceledOnTouchOutside(false)

        // Only when the host is RemotePairLearnActivity is updatePairQuestView(false) called; any
        // other host is left untouched.
        if (this.activity is RemotePairLearnActivity) {
            (this.activity as RemotePairLearnActivity).updatePairQuestView(false)
        }

        binding.apply {
            customizeModeBt.addImageTail(
                    resIdToString(R.string.no_mode_choose_custom_tip),
                    R.mipmap.icon_1628_arrow_more_blue
            )
        }
    }

    /**
     * 用户选择型号
     */
    private fun onSelectedModel(`object`: BasicRemoteItem) {
        // The brand name comes from the chosen item's brandEn, not from mOriginBrandName.
        val selectBranchName = `object`.brandEn
        //传递的数据 给智能学习界面使用
        val options: MutableList<BasicRemoteItem> = ArrayList()
        // The list holds just the selected model, and the examination screen receives this
        // one-item list.
        options.add(`object`) //只需要加入一个 即可

        //更新对象数据
        remoteTransferData!!.remoteBranchName = selectBranchName
        remoteTransferData!!.isTapMatchForBranch = false //这个界面是选择型号界面
        remoteTransferData!!.remoteList = options
        // Item type 0 is the single-model path; goAllNoModeTemplatePage sets 1 instead.
        remoteTransferData!!.remoteItemType = 0
        enterExaminationView(options, 2) //用户选择型号后，进入智能学习或者自定义学习
    }

    /**
     * 进入智能学习界面  可以指定 进入的类型
     * @param box                           红外对象列表
     * @param smartLeanringTypeEnterType    进入的类型
     */
    private fun enterExaminationView(box: MutableList<BasicRemoteItem>, smartLeanringTypeEnterType: Int) {
        // Copies the caller's list before storing it, so later changes to that list do not reach
        // remoteTransferData.
        val options = ArrayList(box)
        remoteTransferData!!.remoteList = options
        remoteTransferData!!.remoteItemType = 0
        remoteTransferData!!.enterRemoteType = smartLeanringTypeEnterType

        val intent = Intent(context, RemoteExaminationActivity::class.java)
        // The intent carries no extras. The data travels through the memory store under
        // "curRemoteData", the same key initData falls back to.
        ARouterUtil.putMemData("curRemoteData", remoteTransferData)
        startActivity(intent)
    }

    /**
     * 根据 型号 过滤列表
     */
    private fun filterModeData(filterStr: String) {
        var filterDateList: MutableList<BasicRemoteItem> = ArrayList()
        if (TextUtils.isEmpty(filterStr)) {
            // An empty query makes filterDateList refer to searchModeList itself, so the whole
            // loaded list is shown.
            filterDateList = searchModeList //获取所有数据
        } else {
            filterDateList.clear()
            for (branch in searchModeList) {
                // The !! throws if a model has no modelNewLine.
                val brandName = branch.modelNewLine!! //型号名称
                // A model matches if its name contains the query ignoring case, or if its
                // first-spell string, as is, lowercased or uppercased, starts with the query. For
                // example, first-spell "ABC" matches query "ab" through the lowercase form, but
                // the query itself is never lowercased for these prefix tests.
                if (brandName.lowercase(Locale.getDefault()).contains(filterStr.lowercase(Locale.getDefault())) ||  //型号名称
                        PinyinUtils.getFirstSpell(brandName).startsWith(filterStr) ||  //首字母
                        PinyinUtils.getFirstSpell(brandName).lowercase(Locale.getDefault()).startsWith(filterStr) ||  //首字母，小写
                        PinyinUtils.getFirstSpell(brandName).uppercase(Locale.getDefault()).startsWith(filterStr) //首字母，大写
                ) {
                    filterDateList.add(branch)
                }
            }
        }
        // Refilling the adapter's own list and calling notifyDataSetChanged redraws every row.
        mModeLists.clear()
        mModeLists.addAll(filterDateList)
        mModeAdapter!!.notifyDataSetChanged()
    }

    /**
     * 查询原始品牌是否有匹配的数据
     * @return
     */
    private fun shouldShowNoModeTip(): Boolean {
        // Runs a synchronous Room query on the calling thread. Returns true when the original
        // brand has any rows in the current table.
        val list = RoomAppDatabase.getAppDatabase(context).useRawDao()
                .rawQuery(AllMatchBranchItemSqlQuery(tableName, mOriginBrandName))
        return list.isNotEmpty()
    }

    /**
     * 根据遥控类型获取对应的表名
     * @return
     */
    private val tableName: String
        get() {
            // Maps remoteTransferData.remoteType to a table name. Any value not listed, for
            // example 0 or 2, falls back to TV_TABLE.
            var tableName = "TV_TABLE"
            when (remoteTransferData!!.remoteType) {
                10 -> tableName = "AIR_TABLE"
                1 -> tableName = "ARC_TABLE"
                3 -> tableName = "IPTV_TABLE"
                5 -> tableName = "DVD_TABLE"
                12 -> tableName = "WATER_TABLE"
                11 -> tableName = "ADO_TABLE"
                4 -> tableName = "TVBOX_TABLE"
                14 -> tableName = "Light_TABLE"
                6 -> tableName = "FAN_TABLE"
                7 -> tableName = "PJT_TABLE"
                8 -> tableName = "SLR_TABLE"
                13 -> tableName = "Sweeper_TABLE"
                else -> {}
            }
            return tableName
        }

    /**
     * 跳转 全部型号 选择模板配对界面
     */
    private fun goAllNoModeTemplatePage() {
        // Loads every row for the current remoteBranchName from the mapped table, not just one
        // model, and passes them with item type 1 and enter type 2.
        val options = ArrayList(RoomAppDatabase.getAppDatabase(context).useRawDao()
                .rawQuery(AllMatchBranchItemSqlQuery(tableName, remoteTransferData!!.remoteBranchName)))//获取需要展示的品牌列表
        remoteTransferData!!.isTapMatchForBranch = false
        remoteTransferData!!.remoteList = options
        remoteTransferData!!.remoteItemType = 1
        remoteTransferData!!.enterRemoteType = 2

        val intent = Intent(context, RemoteExaminationActivity::class.java)
        //传递的数据 给智能学习界面使用
        val bundle = Bundle()
        // The data goes through the memory store, so the attached bundle is empty.
        ARouterUtil.putMemData("curRemoteData", remoteTransferData)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    /**
     * 跳转到 自定义配对的时候 跳转模式
     */

    private fun goCustomRemotePage() {
        this.activity?.also {
            RemoteUtil.gotoCustomLearn(it, remoteTransferData)
        }
    }

    /**
     * 获取品牌对应的型号列表
     */
    @SuppressLint("CheckResult")
    private fun getModel(branchName: String) {
        Logger.i("branchName:$branchName")
        Logger.i("branchName:$tableName")
        // The query is built from the mapped table and the branch name. The log lines print both
        // and the generated SQL.
        val sqlQuery = EnBranchModeItemNoModelSqlQuery(tableName, branchName)
        Logger.i("sql:" + sqlQuery.sql)
        // Shown before the query starts; each of the three subscribe callbacks dismisses it.
        mProgressDialog?.show()
        RoomAppDatabase.getAppDatabase(context).useRawDao()
                .rawRxQuery(sqlQuery)
                .flatMap { list: List<BasicRemoteItem> ->
                    Flowable
                            .fromIterable(list).sorted { o1: BasicRemoteItem, o2: BasicRemoteItem ->
                                o1.model!!.uppercase(Locale.getDefault()).compareTo(o2.model!!.uppercase(Locale.getDefault()))
                            }
                            .toList()
                            .toFlowable()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ data: List<BasicRemoteItem> ->
                    Logger.i("data:" + data[0]!!.keyMap.size)
                    Logger.i("data:" + data[0]!!.hxdIndex)
                    mModeLists.clear()
                    mModeLists.addAll(data)

                    // 设备不支持发送时光码时，去除时光码（codeType 为 "3"）型号
                    if (!RemoteTool.canDeviceSendTimeCode(parentHub)) {
                        // Walks from the end so removeAt does not shift unvisited indices. With
                        // size 3, index 2 is removed first and then index 1 is checked unaffected.
                        var i = mModeLists.size - 1
                        while (i >= 0) {
                            Logger.d(mModeLists[i].keyMap)
                            // A model is removed only when its codeType is exactly "3".
                            if (mModeLists[i].codeType != null && mModeLists[i].codeType == "3") {
                                mModeLists.removeAt(i)
                            }
                            i--
                        }
                    }

                    //初始化 搜索列表
                    searchModeList.clear()
                    searchModeList.addAll(mModeLists)
                    // Reapplies whatever text is already typed, so a reload keeps the user's
                    // current filter.
                    filterModeData(binding.filterModeEdit.text.toString())
                    mProgressDialog!!.dismiss()
                }, { data: Throwable? ->
                    Logger.i(data.toString())
                    mProgressDialog!!.dismiss()
                }) {
                    // The completion callback also dismisses, so the dialog closes whether the
                    // stream ends normally or with an error.
                    mProgressDialog!!.dismiss()
                }
    }


    override fun onResume() {
        super.onResume()
            // The list reloads on every resume, including when coming back from the examination
            // screen, always for mOriginBrandName.
            getModel(mOriginBrandName)
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears any items the host has added, so this screen shows no options.
        menu.clear()
    }

    override fun onStop() {
        super.onStop()
        // The dialog is hidden, not dismissed, so the same instance can be shown again on the next
        // resume.
        mProgressDialog?.hide()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Consumes the home button and does nothing with it, so super never handles it.
        if (item.itemId == android.R.id.home) {
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
