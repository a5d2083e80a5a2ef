/*
 * Shows the brands available for one remote-control type so the user can pick one while adding an
 * infrared remote. initData takes the shared RemoteTransferData and the parent hub, and initView
 * wires the list, the letter side bar and the search box before loading brands from the Room
 * tables on a background thread. Every load fills branchList with popular-brand copies at the
 * head, then copies it into searchBranchList, which the search filter later rebuilds branchList
 * from. Choosing a brand writes the choice into remoteTransferData and opens either the model list
 * or the examination screen, handing the data over through ARouterUtil's memory store under
 * "curRemoteData".
 */
package com.valvodor.device.impl.remote.select

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.common.ext.clickWithTrigger
import com.valvodor.common.interfaces.OnListItemInteractionListener
import com.valvodor.common.logger.Logger
import com.valvodor.common.manager.finish
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.util.dp2Px
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.type.PhysicalDevice
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.FragmentSelectBrandBinding
import com.valvodor.device.impl.remote.bean.RemoteTransferData
import com.valvodor.device.impl.remote.fragment.BaseRemoteFragment
import com.valvodor.device.impl.remote.room.BasicRemoteItem
import com.valvodor.device.impl.remote.room.RoomAppDatabase
import com.valvodor.device.impl.remote.room.remotedao.AllDistinctBranchSqlQuery
import com.valvodor.device.impl.remote.room.remotedao.EnBranchAllItemSqlQuery
import com.valvodor.device.impl.remote.room.remotedao.EnBranchExistItemSqlQuery
import com.valvodor.device.impl.remote.room.remotedao.EnBranchModeItemNoModelSqlQuery
import com.valvodor.device.impl.remote.select.adapter.BranchRvAdapter
import com.valvodor.device.impl.remote.select.adapter.BrandItemDecoration
import com.valvodor.device.impl.remote.tool.PinyinUtils
import com.valvodor.device.impl.remote.tool.RemoteTool
import com.valvodor.device.impl.remote.tool.RemoteUtil
import com.valvodor.device.repo.DeviceRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import io.reactivex.Flowable

/**
 * Popular brands appear twice: once as cloned entries marked popularTitle, which sort to the top,
 * and once in their normal letter position.
 */
class RemoteSelectBrandFragment : BaseRemoteFragment<FragmentSelectBrandBinding>() {

    @JvmField
    var mBranchAdapter: BranchRvAdapter? = null

    /**
     * Clones of popular brands built during a load; they are prepended to branchList after the
     * load finishes.
     */
    var popularList: ArrayList<BasicRemoteItem> = ArrayList()

    /**
     * Full loaded list, kept unchanged so every filter starts from all brands rather than from the
     * previous result.
     */
    var searchBranchList: ArrayList<BasicRemoteItem> = ArrayList()

    @JvmField
    var remoteTransferData = RemoteTransferData()

    /**
     * The adapter and BrandItemDecoration both hold this same instance, so it is only ever changed
     * in place (clear, addAll, removeAt, sort); assigning a new list would leave them showing
     * stale data.
     */
    var branchList: ArrayList<BasicRemoteItem> = ArrayList()

    @JvmField
    var mProgressDialog: ProgressDialog? = null

    /**
     * Set by getBranchFromDb and read later by the one-argument checkMode, so that checkMode
     * depends on a load having run first.
     */
    private var mTableName: String? = null
    var parentHub: PhysicalDevice? = null
    private var mWithoutPhysicalRemote = false
    private var branchManager: LinearLayoutManager? = null

    override fun initData() {
        super.initData()
        try {
            // Arguments win; the memory store is the fallback. Missing arguments, a missing memory
            // entry (the !! throws) or a wrong type all land in the catch and close the screen.
            remoteTransferData = requireArguments().getParcelable<RemoteTransferData>("remoteTransferData")
                ?: ARouterUtil.retrieveMemData("curRemoteData")!! as RemoteTransferData
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
            return
        }
        // The hub address is passed through simplifyMac before the lookup; parentHub may stay null
        // and is passed as is to the RemoteTool checks.
        parentHub =
            DeviceRepo.loadOnePhysicalDevice(DeviceController.simplifyMac(remoteTransferData.remoteHubAddress, true))
        mWithoutPhysicalRemote = requireArguments().getBoolean("addRemoteWithoutDevice", false)
    }

    override fun initView() {
        super.initView()
        setHasOptionsMenu(true)
        binding.also {
            // The side bar passes a letter string; its first character's code is looked up in the
            // adapter, and -1 means no brand starts with that letter, so nothing scrolls. The
            // listener only runs on touch, after branchManager below has been created.
            it.sbTVBranch.setOnTouchLetterChangeListener { s ->
                mBranchAdapter!!.getPositionForSection(s[0].code).let { position ->
                    if (position != -1) {
                        branchManager!!.scrollToPositionWithOffset(position, 0)
                    }
                }
            }

            branchManager = LinearLayoutManager(activity)
            branchManager!!.orientation = RecyclerView.VERTICAL
            it.rvScrollerTVBranch.layoutManager = branchManager

            // The adapter's second list is a fresh empty one; only branchList drives what is
            // shown.
            mBranchAdapter = BranchRvAdapter(branchList, ArrayList(), remoteTransferData.remoteLanguage)
            it.rvScrollerTVBranch.adapter = mBranchAdapter

            // Receives branchList itself, so its drawing follows the same in-place updates as the
            // adapter.
            it.rvScrollerTVBranch.addItemDecoration(
                BrandItemDecoration(
                    0,
                    dp2Px(10f),
                    branchList
                )
            )

            mBranchAdapter!!.setOnListener(object : OnListItemInteractionListener<BasicRemoteItem> {
                override fun onListItemUpdate(item: BasicRemoteItem, position: Int) {}

                override fun onListItemDeleted(item: BasicRemoteItem) {}

                override fun onListItemLongClick(item: BasicRemoteItem, position: Int) {}

                override fun onListItemClick(item: BasicRemoteItem, position: Int) {
                    RemoteUtil.traceRemoteAddEvent("ir_select", true)
                    onSelectBrand(item)
                }
            })


            it.filterEdit.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

                }

                // Filtering runs on every keystroke against searchBranchList.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    filterBranchData(s.toString())
                }

                override fun afterTextChanged(s: Editable) {

                }
            })
            it.filterEdit.setOnFocusChangeListener { v, hasFocus ->
                if (hasFocus)
                    RemoteUtil.traceRemoteAddEvent("ir_brand_type", true)
            }
            it.filterEdit.clickWithTrigger {
                RemoteUtil.traceRemoteAddEvent("ir_brand_type", true)
            }

            it.cvCustomButton.setOnClickListener {
                RemoteUtil.traceRemoteAddEvent("ir_brand_custom", true)
                goCustomRemotePage()
            }
        }

        // Must be created before getBranchFromDb, which calls show on it through !!.
        mProgressDialog = ProgressDialog(activity)
        mProgressDialog!!.setMessage(resources.getString(R.string.str_loading))
        mProgressDialog!!.setCanceledOnTouchOutside(false)
        activity?.also {
            if (it is RemotePairLearnActivity) {
                it.updatePairQuestView(false)
            }
        }
        getBranchFromDb()
    }

    /**
     * An empty query restores every brand. Otherwise a brand matches when its shown name (brandCn
     * for language 3, else brandEn) contains the text ignoring case, or when its PinyinUtils
     * first-spell string starts with the text as-is, lowercased or uppercased; the typed text
     * itself is not case-folded for those prefix checks. For example, if the first-spell is "Ab",
     * typing "AB" matches through the uppercase form and "ab" through the lowercase one.
     */
    private fun filterBranchData(filterStr: String) {
        val filterDateList: MutableList<BasicRemoteItem> = ArrayList()
        if (TextUtils.isEmpty(filterStr)) filterDateList.addAll(searchBranchList) else {
            filterDateList.clear()
            for (item in searchBranchList) {
                val brandNameToShow = remoteTransferData.remoteLanguage.let { mLang ->
                    if (mLang == 3) item.brandCn else item.brandEn
                }
                if (brandNameToShow.lowercase(Locale.getDefault()).contains(filterStr.lowercase(Locale.getDefault())) || PinyinUtils.getFirstSpell(
                        brandNameToShow
                    ).startsWith(filterStr) || PinyinUtils.getFirstSpell(brandNameToShow).lowercase(Locale.getDefault())
                        .startsWith(filterStr) || PinyinUtils.getFirstSpell(brandNameToShow).uppercase(Locale.getDefault())
                        .startsWith(filterStr)
                ) filterDateList.add(
                    item
                )
            }
        }
        // The result replaces branchList in place and is re-sorted so popular entries stay at the
        // head.
        branchList.clear()
        branchList.addAll(filterDateList)
        sortBrandList(branchList)
        mBranchAdapter!!.notifyDataSetChanged()
    }

    private fun getBranchFromDb() {
        // Skips the load when the list already holds data, so recreating the view while this
        // fragment instance is kept does not add brands twice.
        if (branchList.size > 0) return
        mProgressDialog!!.show()
        // Maps remoteTransferData.remoteType to a table name; any unlisted type falls back to
        // "TV_TABLE".
        mTableName = when (remoteTransferData.remoteType) {
            11 -> {
                "ADO_TABLE"
            }
            2 -> {
                "TV_TABLE"
            }
            6 -> {
                "FAN_TABLE"
            }
            8 -> {
                "SLR_TABLE"
            }

            10 -> {
                "AIR_TABLE"
            }
            4 -> {
                "TVBOX_TABLE"
            }
            3 -> {
                "IPTV_TABLE"
            }
            7 -> {
                "PJT_TABLE"
            }
            5 -> {
                "DVD_TABLE"
            }
            12 -> {
                "WATER_TABLE"
            }
            1 -> {
                "ARC_TABLE"
            }
            13 -> {
                "Sweeper_TABLE"
            }
            14 -> {
                "Light_TABLE"
            }
            else -> {
                "TV_TABLE"
            }
        }

        // Language 3 orders the distinct-brand query by the PINYIN column, every other language by
        // BRAND_EN.
        val orderColumne: String = if (remoteTransferData.remoteLanguage == 3) "PINYIN" else "BRAND_EN"
        val remoteType = remoteTransferData.remoteType
        // Types 2, 11, 4 and 5 go to getBranchFromDbTV, which also removes duplicate names and
        // sorts in code; the other types rely on the query's order.
        if (remoteType != 2 && remoteType != 11 && remoteType != 4 && remoteType != 5) {
            // The thread only builds and subscribes the Rx chain; the query runs on the io
            // scheduler and results are handled on the main thread.
            val dbThread = Thread {
                val sqlQuery = AllDistinctBranchSqlQuery(mTableName, orderColumne)
                RoomAppDatabase.getAppDatabase(DeviceApp.instance.baseContext).useRawDao()
                    .rawRxQuery(sqlQuery)
                    .flatMap { Flowable.fromIterable(it).toList().toFlowable() }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ items ->
                        for (i in items.indices) {
                            // Only priorities longer than 6 characters carry the region fields
                            // read below; shorter or null ones are never popular.
                            if (items[i].priority == null || items[i].priority.length <= 6) continue
                            val isPopular: Boolean
                            // Each language reads a two-digit region field: language 2 uses
                            // characters 1 and 2, language 3 characters 5 and 6, all others
                            // characters 3 and 4. A value above 10 marks the brand popular and is
                            // stored as regionPriority. For example, if characters 1 and 2 are
                            // "15" under language 2, then 15 > 10, so the brand is popular with
                            // regionPriority 15.
                            if (remoteTransferData.remoteLanguage == 2) {
                                val regionPri =
                                    items[i].priority.substring(1, 3).toInt()
                                if (regionPri > 10) {
                                    isPopular = true
                                    items[i].regionPriority = regionPri
                                } else {
                                    isPopular = false
                                }
                            } else if (remoteTransferData.remoteLanguage == 3) {
                                val regionPri =
                                    items[i].priority.substring(5, 7).toInt()
                                if (regionPri > 10) {
                                    isPopular = true
                                    items[i].regionPriority = regionPri
                                } else {
                                    isPopular = false
                                }
                            } else {
                                val regionPri =
                                    items[i].priority.substring(3, 5).toInt()
                                if (regionPri > 10) {
                                    isPopular = true
                                    items[i].regionPriority = regionPri
                                } else {
                                    isPopular = false
                                }
                            }
                            // Popular code-type "3" brands get a clone only if
                            // RemoteTool.getRemoteForHotBranch accepts the hub; continue stops
                            // them being cloned a second time by the check below.
                            if (isPopular) {
                                if (items[i].codeType != null) {
                                    if (items[i].codeType == "3") {
                                        if (RemoteTool.getRemoteForHotBranch(parentHub))
                                            popularList.add(items[i].clone() as BasicRemoteItem)
                                        continue
                                    }
                                }
                            }
                            // A popular brand with a null codeType gets no popular copy.
                            if (isPopular && items[i].codeType != null) {
                                popularList.add(items[i].clone() as BasicRemoteItem)
                            }
                        }

                        // Code-type "3" brands are added only when the hub can send time codes.
                        // return@forEach skips to the next item, so skipped items also miss the
                        // curLanguageValue update below.
                        items.forEach {
                            if (it.codeType != null) {
                                if (it.codeType == "3") {
                                    //时间码指令的品牌只有在可发送时间码的设备中显示
                                    if (RemoteTool.canDeviceSendTimeCode(parentHub)) {
                                        branchList.add(it)
                                    } else {
                                        return@forEach
                                    }
                                } else {
                                    branchList.add(it)
                                }
                            } else {
                                branchList.add(it)
                            }
                            it.curLanguageValue = remoteTransferData.remoteLanguage
                        }
                        popularList.forEach {
                            it.popularTitle = true
                        }
                        // Popular clones are inserted at the front and flagged; the sort then
                        // keeps them ahead of all letter groups. searchBranchList is filled only
                        // after this point, so filtering covers the popular entries too.
                        branchList.addAll(0, popularList)
                        sortBrandList(branchList)
                        searchBranchList.addAll(branchList)
                        mBranchAdapter!!.notifyDataSetChanged()
                        mProgressDialog!!.dismiss()
                    }, {
                        // The dialog is dismissed on error and on completion as well as after a
                        // successful batch.
                        mProgressDialog!!.dismiss()
                    }, {
                        mProgressDialog!!.dismiss()
                    })
            }
            dbThread.start()
        } else {
            val dbThread = Thread { getBranchFromDbTV(mTableName!!, orderColumne, remoteTransferData.remoteLanguage) }
            dbThread.start()
        }
    }

    /**
     * Loads brands for the types routed here: removes duplicates by lowercase brandEn, keeping the
     * first, then sorts by uppercase pinyin for language 3 or by brandEn ignoring case otherwise.
     */
    private fun getBranchFromDbTV(
        mTableName: String, mOrderColumne: String,
        mLang: Int
    ) {
        val sqlQuery = AllDistinctBranchSqlQuery(mTableName, mOrderColumne)
        RoomAppDatabase.getAppDatabase(context).useRawDao()
            .rawRxQuery(sqlQuery)
            .flatMap { items ->
                Flowable.fromIterable(items).distinct { it.brandEn.lowercase(Locale.getDefault()) }.sorted { a, b ->
                    if (mLang == 3) a.pinyin.uppercase(Locale.getDefault())
                        .compareTo(b.pinyin.uppercase(Locale.getDefault())) else a.brandEn.compareTo(
                        b.brandEn,
                        true
                    )

                }.toList().toFlowable()
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                if (items != null) branchList.addAll(items)
                // Walks from the last index down, so removeAt(i) only shifts entries already
                // visited.
                branchList.indices.reversed().forEach { i ->
                    if (!RemoteTool.canDeviceSendTimeCode(parentHub)) {
                        // When the hub cannot send time codes, a code-type "3" brand is removed
                        // only if checkMode finds no rows for it; brandEn must be non-null here or
                        // !! throws.
                        if (branchList[i].codeType != null) {
                            if (branchList[i].codeType == "3") {
                                //不能发送时间码的设备删除时间码的品牌及其机型
                                val brandEn = branchList[i].brandEn
                                if (checkMode(brandEn!!)) {
                                    branchList.removeAt(i)
                                    return@forEach
                                }
                            }
                        }
                    }
                    //热门品牌
                    if (branchList[i].priority != null && branchList[i].priority
                            .length > 6
                    ) {
                        // Popularity here is a single character per language: index 5 for language
                        // 3, index 1 for languages 2 and 0, index 3 for languages 1, 4 and 5, and
                        // any character other than '0' counts. Other language values never mark a
                        // brand popular.
                        if (mLang == 3 && branchList[i].priority[5] != '0' || (mLang == 2 || mLang == 0) && branchList[i].priority[1] != '0'
                            || (mLang == 1 || mLang == 4 || mLang == 5) && branchList[i].priority[3] != '0'
                        ) {
                            // Because the walk runs backwards, inserting at index 0 leaves
                            // popularList in the list's forward order.
                            popularList.add(0, branchList[i].clone() as BasicRemoteItem)
                        }
                    }
                    if (branchList[i] != null) {
                        branchList[i].curLanguageValue = mLang
                    }
                }
                popularList.forEach {
                    it.popularTitle = true
                }
                branchList.addAll(0, popularList)
                sortBrandList(branchList)
                searchBranchList.addAll(branchList)
                mBranchAdapter!!.notifyDataSetChanged()
                mProgressDialog!!.dismiss()
            }, { throwable: Throwable ->
                Logger.d(throwable.toString())
                mProgressDialog!!.dismiss()
            }, { mProgressDialog!!.dismiss() })
    }

    /**
     * Returns true when the brand has no rows in the table named by mTableName, the field set by
     * getBranchFromDb.
     */
    private fun checkMode(branchName: String): Boolean {
        val remoteType = remoteTransferData.remoteType
        // 查询该品牌是否没有任何条目
        return RoomAppDatabase.getAppDatabase(context).useRawDao()
            .rawQuery(EnBranchExistItemSqlQuery(mTableName, branchName))
            .isEmpty()
    }

    /**
     * Clearing the menu leaves this screen with no option items.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menu.clear()
    }

    override fun onResume() {
        super.onResume()
        // Sets the activity's title view; if the activity has no such view, the resulting
        // exception is caught and the title is left unchanged.
        try {
            requireActivity().findViewById<AppCompatTextView>(R.id.tvTitleShow).text =
                requireActivity().getString(R.string.smartlearn_manual)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        // Uses hide, not dismiss, so the dialog object stays usable if a load callback dismisses
        // it later.
        if (mProgressDialog != null && mProgressDialog!!.isShowing) {
            mProgressDialog!!.hide()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        Log.i("Home", "Home")
        return when (item.itemId) {
            // The home button is consumed here and does nothing.
            android.R.id.home -> {
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Works out its table from remoteType itself instead of relying on the mTableName field. With
     * onlyBasic set, a brand counts as empty unless one of its rows has codeType "1" or "4";
     * otherwise it is empty only when the existence query returns no rows.
     */
    private fun checkMode(branchName: String, onlyBasic: Boolean): Boolean {
        var isEmpty = false
        val remoteType = remoteTransferData.remoteType
        val mTableName = when (remoteType) {
            2 -> {
                "TV_TABLE"
            }
            11 -> {
                "ADO_TABLE"
            }
            6 -> {
                "FAN_TABLE"
            }
            8 -> {
                "SLR_TABLE"
            }
            10 -> {
                "AIR_TABLE"
            }
            4 -> {
                "TVBOX_TABLE"
            }
            3 -> {
                "IPTV_TABLE"
            }
            7 -> {
                "PJT_TABLE"
            }
            5 -> {
                "DVD_TABLE"
            }
            12 -> {
                "WATER_TABLE"
            }
            1 -> {
                "ARC_TABLE"
            }
            13 -> {
                "Sweeper_TABLE"
            }
            14 -> {
                "Light_TABLE"
            }
            else -> {
                "TV_TABLE"
            }
        }
        if (onlyBasic) {
            val query = RoomAppDatabase.getAppDatabase(context).useRawDao()
                .rawQuery(EnBranchModeItemNoModelSqlQuery(mTableName, branchName))
            val arrayList = ArrayList<BasicRemoteItem>()
            for (i in query.indices) {
                if (query[i].codeType == "1" || query[i].codeType == "4") {
                    arrayList.add(query[i])
                }
            }
            isEmpty = arrayList.isEmpty()
        } else {
            val query = RoomAppDatabase.getAppDatabase(context).useRawDao()
                .rawQuery(EnBranchExistItemSqlQuery(mTableName, branchName))
            isEmpty = query.isEmpty()
        }
        return isEmpty
    }

    /**
     * remoteTransferData is updated before the branch check, so both destinations receive the
     * chosen brand, its model, a one-item remoteList and enterRemoteType 1.
     */
    private fun onSelectBrand(item: BasicRemoteItem) {
        val currentSelectBrand = item.brandEn
        val transition = requireActivity().supportFragmentManager.beginTransaction()
        val bundle = Bundle()

        remoteTransferData.apply {
            remoteBranchName = currentSelectBrand
            modelName = item.model
            branchEn = item.brandEn
            remoteList = arrayListOf(item)
            enterRemoteType = 1
        }

        // true means the existence query found no rows for the brand, which sends the user to the
        // examination page instead of the model list.
        if (checkMode(currentSelectBrand, false)) {
            //跳转到测试页面
            goExamTemplatePage(currentSelectBrand)
        } else {
            // The model fragment gets the bundle as its arguments before the flag is added;
            // putting the flag afterwards still works because the fragment keeps the same Bundle
            // object. The transfer data itself goes only through the memory store, not the bundle.
            val selectModeFragment = RemoteSelectModeFragment()
            selectModeFragment.arguments = bundle

            ARouterUtil.putMemData("curRemoteData", remoteTransferData)
            bundle.putBoolean("addRemoteWithoutDevice", mWithoutPhysicalRemote)
            transition.replace(R.id.fragment_container, selectModeFragment)
            // Added to the back stack, so pressing back returns to this brand list with its fields
            // and loaded branches kept.
            transition.addToBackStack(null)
            transition.commit()
        }
    }

    /**
     * Loads every row for remoteTransferData.remoteBranchName, which onSelectBrand has just set to
     * the chosen brand, and replaces remoteList with them. A null result becomes an empty list.
     */
    private fun goExamTemplatePage(brandName: String) {
        val remoteType: Int = remoteTransferData.remoteType
        val mTableName = when (remoteType) {
            2 -> {
                "TV_TABLE"
            }
            11 -> {
                "ADO_TABLE"
            }
            6 -> {
                "FAN_TABLE"
            }
            8 -> {
                "SLR_TABLE"
            }
            10 -> {
                "AIR_TABLE"
            }
            4 -> {
                "TVBOX_TABLE"
            }
            3 -> {
                "IPTV_TABLE"
            }
            7 -> {
                "PJT_TABLE"
            }
            5 -> {
                "DVD_TABLE"
            }
            12 -> {
                "WATER_TABLE"
            }
            1 -> {
                "ARC_TABLE"
            }
            13 -> {
                "Sweeper_TABLE"
            }
            14 -> {
                "Light_TABLE"
            }
            else -> {
                "TV_TABLE"
            }
        }
        val query = RoomAppDatabase.getAppDatabase(context).useRawDao()
            .rawQuery(
                EnBranchAllItemSqlQuery(
                    mTableName, remoteTransferData.remoteBranchName
                )
            )
        val remoteList = if (null != query) ArrayList(query) else ArrayList()

        remoteTransferData.remoteBranchName = brandName
        remoteTransferData.remoteList = remoteList
        // remoteItemType is set to 1 before the data is stored for the examination activity.
        remoteTransferData.remoteItemType = 1

        // The intent carries no extras; the activity has to read the data from the memory store
        // under "curRemoteData".
        val intent = Intent(context, RemoteExaminationActivity::class.java)
        ARouterUtil.putMemData("curRemoteData", remoteTransferData)
        startActivity(intent)
    }

    /**
     * Does nothing if the fragment is no longer attached to an activity.
     */
    private fun goCustomRemotePage() {
        activity?.apply {
            RemoteUtil.gotoCustomLearn(this, remoteTransferData)
        }
    }

    /**
     * 将数据源的热门品牌排列到头部
     */
    fun sortBrandList(list: ArrayList<BasicRemoteItem>) {
        // Entries whose titleLetterValue equals the localized "Popular brands" string get the key
        // "!", which sorts before letters, digits and "#"; all other keys are uppercased with
        // Locale.ROOT. sortBy is stable, so within one key the entries keep their loaded order,
        // such as the pinyin or brandEn order from the query.
        if (list.size > 1) {
            list.sortBy {
                if (it.titleLetterValue == DeviceApp.instance.getString(R.string.Popular_brands)) {
                    "!"
                } else {
                    it.titleLetterValue.uppercase(Locale.ROOT)
                }
            }
        }
    }
}
