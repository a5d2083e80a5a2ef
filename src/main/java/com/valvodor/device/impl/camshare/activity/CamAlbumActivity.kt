/*
 * Shows a camera's media album as a date-grouped list, lets the user filter it to pictures or
 * videos, select items and delete their files. Data comes from AlbumViewModel.getAlbumData as
 * LiveData, and each emission replaces allAlbumDatas. The picture and video lists are rebuilt from
 * it by bean type, putting the same bean objects into new day groups. albumTypeMode picks which of
 * the three lists feeds TimeAlbumAdapter, the select-all button, the delete action and the preview
 * screen. Check state lives on the beans, and each change recounts checked beans for
 * updateSelectNum, which enables or dims the delete control; a LiveDataBus channel lets the
 * preview screen trigger a reload or push back a bean's check state.
 */
package com.valvodor.device.impl.camshare.activity

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import cn.valvodor.milebex.R
import com.valvodor.common.ext.showToast
import com.valvodor.common.livedata.LiveDataBus
import com.valvodor.common.ui.BaseActivity
import com.valvodor.common.util.ARouterUtil
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.ActivityCameraAlbumBinding
import com.valvodor.device.impl.camshare.adapter.TimeAlbumAdapter
import com.valvodor.device.impl.camshare.album.CamAlbumData
import com.valvodor.device.impl.camshare.bean.AlbumMaterialBean
import com.valvodor.device.impl.camshare.bean.CamUpdateType
import com.valvodor.device.impl.camshare.view.CamAlbumTypeView
import com.valvodor.device.impl.camshare.viewmodel.AlbumViewModel
import java.io.File
import java.util.Locale
import pub.devrel.easypermissions.EasyPermissions
import com.alibaba.android.arouter.facade.annotation.Route
import com.valvodor.connector.route.RoutePath

/**
 *Description:摄像机相册界面
 */
@Route(path = RoutePath.deviceCameraAlbum)
class CamAlbumActivity : BaseActivity<ActivityCameraAlbumBinding>(), EasyPermissions.PermissionCallbacks {
    private val viewModel by viewModels<AlbumViewModel>()
    private var curCameraId: String? = null
    /**
     * Created in initView before any click can reach it; it opens the type menu and reports the
     * chosen mode back through its SelectCallBack.
     */
    private lateinit var camAlbumTypeView: CamAlbumTypeView
    /**
     * Stays null until the first album LiveData emission, so every call goes through ?. and is
     * skipped before data arrives.
     */
    private var timeAlbumAdapter: TimeAlbumAdapter? = null
    /**
     * Day groups from the view model, each with a date and a list of beans; it is reassigned on
     * every emission, not refilled.
     */
    var allAlbumDatas = arrayListOf<CamAlbumData>()
    /**
     * Holds only beans of type 1, rebuilt from allAlbumDatas when that type is chosen or data
     * reloads. Its day groups are new CamAlbumData objects, but the beans in them are the same
     * instances as in allAlbumDatas, so setting isCheck here also changes the bean seen in the
     * full list.
     */
    var picAlbumDatas = arrayListOf<CamAlbumData>()
    /**
     * Same as picAlbumDatas but filled with beans of type 2.
     */
    var videoAlbumDatas = arrayListOf<CamAlbumData>()
    /**
     * 0 shows allAlbumDatas, 1 picAlbumDatas and 2 videoAlbumDatas; the same three-way branch
     * recurs in every handler, and setDeleteAlbum and updateSuspensionBar fall back to
     * allAlbumDatas for any other value.
     */
    var albumTypeMode = 0
    /**
     * Passed to the preview screen so it can open in the same selection state.
     */
    private var editMode = false

    /**
     * 吸顶栏高度
     */
    private var mSuspensionHeight = 0
    /**
     * Last first-visible adapter position seen by the scroll listener, starting at 0;
     * updateSuspensionBar uses it as the index of the day group whose date the sticky header
     * shows.
     */
    private var mCurrentPosition = 0
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * initView must run first because it reads curCameraId, which updateData later passes to the
     * view model when the bus asks for a reload.
     */
    override fun setup() {
        initView()
        initLiveData()
    }

    /**
     * 初始化界面
     */
    private fun initView() {
        // May be null when the extra is absent; it is handed on as is to getAlbumData.
        curCameraId = intent.getStringExtra("curCameraId")
        binding.ivMenuBack.setOnClickListener { finish() }
        // Entering edit mode swaps the type menu for the edit bar and starts the counter at 0, so
        // the delete control begins dimmed and disabled.
        binding.ivMenuEdit.setOnClickListener {
            binding.clEditPart.visibility = View.VISIBLE
            binding.cvDelete.visibility = View.VISIBLE
            binding.clMenuType.visibility = View.GONE
            timeAlbumAdapter?.setCheckBoxShow(true)
            updateSelectNum(0)
            editMode = true
        }
        // Leaving edit mode clears isCheck in all three lists; because the filtered lists share
        // bean objects with allAlbumDatas, this leaves no bean checked in any view.
        binding.btnEditDone.setOnClickListener {
            binding.clEditPart.visibility = View.GONE
            binding.cvDelete.visibility = View.GONE
            binding.clMenuType.visibility = View.VISIBLE
            timeAlbumAdapter?.setCheckBoxShow(false)
            editMode = false
            binding.ivBtnSelectAll.isActivated = false
            for (data in allAlbumDatas) {
                for (materialBean in data.list) {
                    materialBean.isCheck = false
                }
            }
            for (data in picAlbumDatas) {
                for (materialBean in data.list) {
                    materialBean.isCheck = false
                }
            }
            for (data in videoAlbumDatas) {
                for (materialBean in data.list) {
                    materialBean.isCheck = false
                }
            }
        }
        // Select-all flips its activated state and copies it onto every bean of the current mode's
        // list only. The counter therefore ends as the total bean count or 0; for example, two
        // days with 3 and 2 pictures in mode 1 give i = 5.
        binding.ivBtnSelectAll.setOnClickListener {
            binding.ivBtnSelectAll.isActivated = !binding.ivBtnSelectAll.isActivated
            var i = 0
            // Beans outside the current filter keep their state, though in modes 1 and 2 the
            // shared beans also show as checked in the full list.
            if (albumTypeMode == 0) {
                for (data in allAlbumDatas) {
                    for (materialBean in data.list) {
                        materialBean.isCheck = binding.ivBtnSelectAll.isActivated
                        if (materialBean.isCheck) {
                            i++
                        }
                    }
                }
                timeAlbumAdapter?.setData(allAlbumDatas)
            } else if (albumTypeMode == 1) {
                for (data in picAlbumDatas) {
                    for (materialBean in data.list) {
                        materialBean.isCheck = binding.ivBtnSelectAll.isActivated
                        if (materialBean.isCheck) {
                            i++
                        }
                    }
                }
                timeAlbumAdapter?.setData(picAlbumDatas)
            } else if (albumTypeMode == 2) {
                for (data in videoAlbumDatas) {
                    for (materialBean in data.list) {
                        materialBean.isCheck = binding.ivBtnSelectAll.isActivated
                        if (materialBean.isCheck) {
                            i++
                        }
                    }
                }
                timeAlbumAdapter?.setData(videoAlbumDatas)
            }

            // Must follow the loop so the label and delete control match the new state.
            updateSelectNum(i)
        }


        camAlbumTypeView = CamAlbumTypeView(this)
        // Choosing a type closes the menu, stores the mode and points the adapter at the matching
        // list, rebuilding picture or video lists from allAlbumDatas each time.
        camAlbumTypeView.setSelectCallBack(object : CamAlbumTypeView.SelectCallBack {
            override fun onSelect(type: Int) {
                camAlbumTypeView.closeType()
                albumTypeMode = type
                if (albumTypeMode == 0) {
                    timeAlbumAdapter?.setData(allAlbumDatas)
                    binding.tvMenuType.setText(DeviceApp.instance.getString(R.string.cam_all_type))
                } else if (albumTypeMode == 1) {
                    // Filters day by day: a day holding beans of types 1, 2, 1 yields a new group
                    // with that date and the two type-1 beans, and a day with no type-1 bean adds
                    // no group, so no empty headers appear.
                    picAlbumDatas.clear()
                    for (data in allAlbumDatas) {
                        val albumData = CamAlbumData()
                        for (materialBean in data.list) {
                            if (materialBean.type == 1) {
                                albumData.date = data.date
                                albumData.list.add(materialBean)
                            }
                        }
                        if (albumData.list.isNotEmpty()) {
                            picAlbumDatas.add(albumData)
                        }
                    }
                    timeAlbumAdapter?.setData(picAlbumDatas)
                    binding.tvMenuType.setText(getString(R.string.cam_album_pic))
                } else if (albumTypeMode == 2) {
                    videoAlbumDatas.clear()
                    for (data in allAlbumDatas) {
                        val albumData = CamAlbumData()
                        for (materialBean in data.list) {
                            if (materialBean.type == 2) {
                                albumData.date = data.date
                                albumData.list.add(materialBean)
                            }
                        }
                        if (albumData.list.isNotEmpty()) {
                            videoAlbumDatas.add(albumData)
                        }
                    }
                    timeAlbumAdapter?.setData(videoAlbumDatas)
                    binding.tvMenuType.setText(getString(R.string.cam_album_video))
                }
            }
        })
        // isSelected on the title acts as the menu's open flag, so a second tap closes it.
        binding.tvMenuType.setOnClickListener {
            if (binding.tvMenuType.isSelected) {
                camAlbumTypeView.closeType()
            } else {
                camAlbumTypeView.openType(binding.clMenuType, binding.vGrayBg, binding.tvMenuType)
            }
        }

        // Deletion only runs after the user confirms in the dialog, and the dialog can't be closed
        // by tapping outside.
        binding.ivDeleteCruise.setOnClickListener {
            val iosTipDialog = IosTipDialog.Builder(this)
                .setMessage(getString(R.string.cam_delete_recording_screend))
                .setCanCancelOutside(false)
                .setEnsureClickListener { dialog: IosTipDialog ->
                    dialog.dismiss()
                    setDeleteAlbum()
                }
                .build()
            iosTipDialog.show()
        }

        // Items use a linear layout, and change animations are turned off so check toggles redraw
        // without a fade.
        val recyclerView = binding.recyclerView
        mLayoutManager = LinearLayoutManager(this)
        recyclerView.layoutManager = mLayoutManager
        recyclerView.setHasFixedSize(true)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        //添加滑动监听
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The sticky bar's height is read here rather than at setup; until the first
            // scroll-state change mSuspensionHeight stays 0.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                mSuspensionHeight = binding.suspensionBar.height
            }

            // Pushes the sticky date bar up as the next day's item reaches it, so the two headers
            // don't overlap.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //吸顶关键代码
                val v = mLayoutManager.findViewByPosition(mCurrentPosition + 1)
                if (v != null) {
                    if (v.top <= mSuspensionHeight) {
                        //获取下一个child view的顶部坐标，即移动的距离，
                        val dealtY = mSuspensionHeight - v.top
                        binding.suspensionBar.y = -dealtY.toFloat()
                    } else {
                        binding.suspensionBar.y = 0F
                    }
                }
                //如果当前r的一个条目位置与一开始的位置不等,说明已经到达一个新的条目
                if (mCurrentPosition != mLayoutManager.findFirstVisibleItemPosition()) {
                    // Once a new item becomes first visible, the header shows its date and the bar
                    // returns to its normal place.
                    mCurrentPosition = mLayoutManager.findFirstVisibleItemPosition()
                    //这里还需要更新一下吸顶头部
                    updateSuspensionBar()
                    //复原位置
                    binding.suspensionBar.y = 0F
                }
            }
        })
        // Runs after the listeners are attached, so the first data arrival finds the list set up.
        loadPhotoDataFromDir()
    }


    /**
     * 删除相册文件
     */
    private fun setDeleteAlbum() {
        // Deletion works on the list the user sees; any other mode value falls back to
        // allAlbumDatas.
        val tempAllAlbumDatas = if (albumTypeMode == 0) {
            allAlbumDatas
        } else if (albumTypeMode == 1) {
            picAlbumDatas
        } else if (albumTypeMode == 2) {
            videoAlbumDatas
        } else {
            allAlbumDatas
        }
        val deleteList = arrayListOf<AlbumMaterialBean>()
        for (data in tempAllAlbumDatas) {
            for (materialBean in data.list) {
                if (materialBean.isCheck) {
                    val file = File(materialBean.path)
                    // A bean counts as deleted when its file is already gone or removed now; if
                    // File.delete returns false the bean stays in the list and stays checked.
                    if (!file.exists() || file.delete()) {
                        deleteList.add(materialBean)
                    }
                }
            }
        }
        // 移除后直接处理下一个，避免在遍历中修改集合
        deleteLoop@ for (materialBean in deleteList) {
            // Each deleted bean is matched by path and removed from its day group, and a group
            // left empty is dropped so no bare date header remains.
            for (data in tempAllAlbumDatas) {
                for (bean in data.list) {
                    if (bean.path == materialBean.path) {
                        data.list.remove(bean)
                        if (data.list.isEmpty()) {
                            tempAllAlbumDatas.remove(data)
                        }
                        continue@deleteLoop
                    }
                }
            }
        }
        // In modes 1 and 2 the filtered list has its own day groups, so the same beans must also
        // be removed from allAlbumDatas or they would come back when the user switches to All.
        if (albumTypeMode != 0) {
            allDeleteLoop@ for (materialBean in deleteList) {
                for (data in allAlbumDatas) {
                    for (bean in data.list) {
                        if (bean.path == materialBean.path) {
                            data.list.remove(bean)
                            if (data.list.isEmpty()) {
                                allAlbumDatas.remove(data)
                            }
                            continue@allDeleteLoop
                        }
                    }
                }
            }
        }
        // Beans whose files could not be deleted are still checked, so this recount leaves the
        // counter at the number of failures.
        timeAlbumAdapter?.setData(tempAllAlbumDatas)
        var selectNum = 0
        for (data in tempAllAlbumDatas) {
            for (materialBean in data.list) {
                if (materialBean.isCheck) {
                    selectNum++
                }
            }
        }
        updateSelectNum(selectNum)
        // The success toast only shows when every selected file was removed; for example, 3
        // selected with 1 failure leaves selectNum at 1 and shows no toast.
        if (selectNum == 0) {
            showToast(R.string.cam_delete_success)
        }
    }

    /**
     * 刷新吸顶部内容
     */
    private fun updateSuspensionBar() {
        // Treats the first visible adapter position as an index into the list for the current
        // mode. The bounds check keeps an empty list or an out-of-range position from throwing.
        val curAlbumDatas = if (albumTypeMode == 1) picAlbumDatas else if (albumTypeMode == 2) videoAlbumDatas else allAlbumDatas
        if (curAlbumDatas.size > 0 && mCurrentPosition < curAlbumDatas.size && mCurrentPosition >= 0) {
            binding.tvDate.text = curAlbumDatas.get(mCurrentPosition).date
        }
    }


    /**
     * 从媒体库获取文件
     */
    private fun loadPhotoDataFromDir() {
        // Each emission replaces allAlbumDatas and builds a new adapter with fresh listeners, so
        // the list starts with check boxes hidden whatever the edit state.
        val albumData = viewModel.getAlbumData(contentResolver, curCameraId)
        albumData.observe(this) {
            allAlbumDatas = it.albumDatas
            timeAlbumAdapter = TimeAlbumAdapter(this)
            timeAlbumAdapter?.setData(allAlbumDatas)
            timeAlbumAdapter?.setOnClickListener(object : TimeAlbumAdapter.onClickListenr {
                // The adapter passes in the bean it toggled; its state is copied to every bean in
                // the current list with the same path, and all checked beans are recounted for the
                // label.
                override fun onCheckClick(code: Int, materialBean: AlbumMaterialBean) {
                    var i = 0
                    if (albumTypeMode == 0) {
                        for (data in allAlbumDatas) {
                            for (bean in data.list) {
                                if (bean.path == materialBean.path) {
                                    bean.isCheck = materialBean.isCheck
                                }
                                if (bean.isCheck) {
                                    i++
                                }
                            }
                        }
                    } else if (albumTypeMode == 1) {
                        for (data in picAlbumDatas) {
                            for (bean in data.list) {
                                if (bean.path == materialBean.path) {
                                    bean.isCheck = materialBean.isCheck
                                }
                                if (bean.isCheck) {
                                    i++
                                }
                            }
                        }
                    } else if (albumTypeMode == 2) {
                        for (data in videoAlbumDatas) {
                            for (bean in data.list) {
                                if (bean.path == materialBean.path) {
                                    bean.isCheck = materialBean.isCheck
                                }
                                if (bean.isCheck) {
                                    i++
                                }
                            }
                        }
                    }
                    updateSelectNum(i)
                }

                // Same sync as onCheckClick, but it also recomputes the delete control from the
                // list and turns off select-all, since at least one bean is now unchecked.
                override fun onCheckUnClick(code: Int, materialBean: AlbumMaterialBean) {
                    var i = 0
                    if (albumTypeMode == 0) {
                        for (data in allAlbumDatas) {
                            for (bean in data.list) {
                                if (bean.path == materialBean.path) {
                                    bean.isCheck = materialBean.isCheck
                                }
                                if (bean.isCheck) {
                                    i++
                                }
                            }
                        }
                        updateDeleteView(allAlbumDatas)
                    } else if (albumTypeMode == 1) {
                        for (data in picAlbumDatas) {
                            for (bean in data.list) {
                                if (bean.path == materialBean.path) {
                                    bean.isCheck = materialBean.isCheck
                                }
                                if (bean.isCheck) {
                                    i++
                                }
                            }
                        }
                        updateDeleteView(picAlbumDatas)
                    } else if (albumTypeMode == 2) {
                        for (data in videoAlbumDatas) {
                            for (bean in data.list) {
                                if (bean.path == materialBean.path) {
                                    bean.isCheck = materialBean.isCheck
                                }
                                if (bean.isCheck) {
                                    i++
                                }
                            }
                        }
                        updateDeleteView(videoAlbumDatas)
                    }
                    // Runs after the branch so select-all is cleared in every mode.
                    binding.ivBtnSelectAll.isActivated = false
                    updateSelectNum(i)
                }

                // A plain tap opens the preview with the current mode's beans.
                override fun onClick(code: Int, materialBean: AlbumMaterialBean, position: Int) {
                    showPictureDetail(materialBean)
                }

                override fun onLongClick(code: Int, materialBean: AlbumMaterialBean) {
                }

            })
            // The adapter is attached only after listeners are set, with check boxes hidden.
            timeAlbumAdapter?.let { adapter ->
                adapter.setCheckBoxShow(false)
                binding.recyclerView.adapter = adapter
            }
            // Shows the date of the day group at mCurrentPosition as soon as data arrives, before
            // any scroll.
            updateSuspensionBar()
        }

    }

    /**
     * 更新选中数量
     */
    internal fun updateSelectNum(curSelectNum: Int) {
        // The count goes through the selected_count format string with the default locale.
        binding.tvSelectedIndex.text = String.format(
            Locale.getDefault(), getString(R.string.selected_count), curSelectNum)
        // Any positive count fully shows and enables the delete control; 0 dims it to 40 percent
        // and disables it, so a dialog can't open with nothing selected.
        if (curSelectNum > 0) {
            binding.ivDeleteCruise.alpha = 1f
            binding.tvDeleteCruise.alpha = 1f
            binding.ivDeleteCruise.isEnabled = true
        } else {
            binding.ivDeleteCruise.alpha = 0.4f
            binding.tvDeleteCruise.alpha = 0.4f
            binding.ivDeleteCruise.isEnabled = false
        }
    }

    /**
     * 更新删除控件状态
     */
    internal fun updateDeleteView(data: ArrayList<CamAlbumData>) {
        // Stops at the first checked bean, since one is enough to enable deletion; the number of
        // checked beans is not needed here.
        var flag = false
        for (cData in data) {
            for (materialBean in cData.list) {
                if (materialBean.isCheck) {
                    flag = true
                    break
                }
            }
            if (flag) {
                break
            }
        }
        if (flag) {
            binding.ivDeleteCruise.alpha = 1f
            binding.tvDeleteCruise.alpha = 1f
            binding.ivDeleteCruise.isEnabled = true
        } else {
            binding.ivDeleteCruise.alpha = 0.4f
            binding.tvDeleteCruise.alpha = 0.4f
            binding.ivDeleteCruise.isEnabled = false
        }
    }

    /**
     * 去查看大图
     * @param checkBean
     */
    internal fun showPictureDetail(checkBean: AlbumMaterialBean?) {
        // Beans of type 3 open no preview.
        if (checkBean == null) return
        if (checkBean.type == 3) return
        // Flattens the current mode's day groups in display order, so curPosition is the bean's
        // index across all days.
        val result = arrayListOf<AlbumMaterialBean>()
        if (albumTypeMode == 0) {
            for (data in allAlbumDatas) {
                result.addAll(data.list)
            }
        } else if (albumTypeMode == 1) {
            for (data in picAlbumDatas) {
                result.addAll(data.list)
            }
        } else if (albumTypeMode == 2) {
            for (data in videoAlbumDatas) {
                result.addAll(data.list)
            }
        }
        if (result.isNotEmpty()) {
            // indexOf relies on equals of AlbumMaterialBean, so it gives -1 if the bean is not in
            // the flattened list.
            val curPosition = result.indexOf(checkBean)
            // The list goes through ARouterUtil's memory store under CAM_MEDIA_LIST_KEY rather
            // than in the extras; the preview reads it under that key.
            ARouterUtil.putMemData("CAM_MEDIA_LIST_KEY", result)
            ARouterUtil.navigation(this, "/device/deviceCamAlbumPreview") {
                it.extras.putInt("curPosition", curPosition)
                it.extras.putBoolean("curEditMode", editMode)
            }
        }
    }


    /**
     * Listens on the LIVEDATA_CAM_ALBUM bus channel for the lifetime of this activity; other
     * update types are ignored.
     */
    fun initLiveData() {
        val liveEventBeanLiveData =
            LiveDataBus.get().with("LIVEDATA_CAM_ALBUM",
                CamUpdateType::class.java)
        liveEventBeanLiveData.observe(this) {
            when (it.updateType) {
                //相册数据更新
                14 -> updateData()
                //大图状态操作
                15 -> {
                    // The cast assumes that for type 15 the sender put an AlbumMaterialBean into
                    // status.
                    val curSelectBean = it.status as AlbumMaterialBean
                    updateSelectData(curSelectBean)
                }
            }
        }
    }

    /**
     * 大图选中信息更新
     */
    private fun updateSelectData(curSelectBean: AlbumMaterialBean) {
        // Applies a check change from the preview to the current list, recounts checked beans
        // there and refreshes the adapter and counter.
        var i = 0

        if (albumTypeMode == 1) {
            for (data in picAlbumDatas) {
                for (bean in data.list) {
                    if (bean.path == curSelectBean.path) {
                        bean.isCheck = curSelectBean.isCheck
                    }
                    if (bean.isCheck) {
                        i++
                    }
                }
            }
            // Writes the state onto the matching bean in allAlbumDatas too, stopping at the first
            // match in each day group.
            for (data in allAlbumDatas) {
                for (bean in data.list) {
                    if (bean.path == curSelectBean.path) {
                        bean.isCheck = curSelectBean.isCheck
                        break
                    }
                }
            }
            timeAlbumAdapter?.setData(picAlbumDatas)
            updateSelectNum(i)
        } else if (albumTypeMode == 2) {
            for (data in videoAlbumDatas) {
                for (bean in data.list) {
                    if (bean.path == curSelectBean.path) {
                        bean.isCheck = curSelectBean.isCheck
                    }
                    if (bean.isCheck) {
                        i++
                    }
                }
            }
            for (data in allAlbumDatas) {
                for (bean in data.list) {
                    if (bean.path == curSelectBean.path) {
                        bean.isCheck = curSelectBean.isCheck
                        break
                    }
                }
            }
            timeAlbumAdapter?.setData(videoAlbumDatas)
            updateSelectNum(i)
        } else {
            // Mode 0 and any other mode update allAlbumDatas alone, since it is the list being
            // shown.
            for (data in allAlbumDatas) {
                for (bean in data.list) {
                    if (bean.path == curSelectBean.path) {
                        bean.isCheck = curSelectBean.isCheck
                    }
                    if (bean.isCheck) {
                        i++
                    }
                }
            }
            timeAlbumAdapter?.setData(allAlbumDatas)
            updateSelectNum(i)
        }
    }


    /**
     * 相册数据更新
     */
    fun updateData() {
        // Fetches the album again for the same camera and reapplies the current filter. Unlike
        // loadPhotoDataFromDir it keeps the existing adapter, so nothing happens here if no
        // adapter was ever built.
        val albumData = viewModel.getAlbumData(contentResolver, curCameraId)
        albumData.observe(this) {
            allAlbumDatas = it.albumDatas
            if (albumTypeMode == 0) {
                timeAlbumAdapter?.setData(allAlbumDatas)
            } else if (albumTypeMode == 1) {
                // Same rule as the type menu: beans of type 1 only, grouped under their original
                // day's date, with empty days skipped.
                picAlbumDatas.clear()
                for (data in allAlbumDatas) {
                    val albumData = CamAlbumData()
                    for (materialBean in data.list) {
                        if (materialBean.type == 1) {
                            albumData.date = data.date
                            albumData.list.add(materialBean)
                        }
                    }
                    if (albumData.list.isNotEmpty()) {
                        picAlbumDatas.add(albumData)
                    }
                }
                timeAlbumAdapter?.setData(picAlbumDatas)
            } else if (albumTypeMode == 2) {
                // Same filter for videos, keeping beans of type 2.
                videoAlbumDatas.clear()
                for (data in allAlbumDatas) {
                    val albumData = CamAlbumData()
                    for (materialBean in data.list) {
                        if (materialBean.type == 2) {
                            albumData.date = data.date
                            albumData.list.add(materialBean)
                        }
                    }
                    if (albumData.list.isNotEmpty()) {
                        videoAlbumDatas.add(albumData)
                    }
                }
                timeAlbumAdapter?.setData(videoAlbumDatas)
            }
        }

    }


}
