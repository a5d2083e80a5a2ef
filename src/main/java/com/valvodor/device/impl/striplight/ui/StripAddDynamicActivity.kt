/*
 * Lets the user build a new dynamic color scene for a light strip, or edit or delete an existing
 * one, as chosen by the NEW_DYNAMIC_SCENE extra and the STRIP_CUR_DYNAMIC scene passed in the
 * intent. The scene being built lives in curStripDynamic. dynamicColors holds the same colors in
 * the form the color grid shows. Each change in the grid, the preset list, the mode dialog or the
 * speed bar is written back into curStripDynamic. Saving or deleting copies the stored scene list,
 * changes the copy and uploads the whole list through DeviceViewModel; only after a successful
 * upload is the list stored locally and the screen finished with a result. Preview sends
 * curStripDynamic to the LightStripShowActivity that startCurActivity recorded in the companion
 * object.
 */
package com.valvodor.device.impl.striplight.ui

import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.SeekBar
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.common.ext.showLoadingDialog
import com.valvodor.common.manager.ActivityListManager
import com.valvodor.common.util.NetUtils
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.dialog.IosTipDialog
import com.valvodor.device.DeviceApp
import com.valvodor.device.control.DeviceController
import com.valvodor.device.databinding.ActivityLsDynamicSceneBinding
import com.valvodor.device.impl.common.setting.DeviceOperateActivity
import com.valvodor.device.impl.common.vm.DeviceViewModel
import com.valvodor.device.impl.remote.tool.MyGridLayoutManager
import com.valvodor.device.impl.striplight.adapter.LightDynamicAdapter
import com.valvodor.device.impl.striplight.adapter.LightSceneSetColorAdapter
import com.valvodor.device.impl.striplight.bean.ColorBeanInfo
import com.valvodor.device.impl.striplight.bean.StripModeColorInfo
import com.valvodor.device.impl.striplight.data.SceneColorLump
import com.valvodor.device.impl.striplight.utils.LightStripTool
import com.valvodor.device.impl.striplight.view.EditNameDialogFragment
import com.valvodor.device.impl.striplight.view.LightStripColorEditView
import com.valvodor.device.impl.striplight.view.LightStripDeleteDialog
import com.valvodor.device.impl.striplight.view.StripModeTypeDialog
import java.util.ArrayList
import java.util.Collections
import kotlin.jvm.JvmStatic

//this activity is for both add and edit dynamic scene
class StripAddDynamicActivity : DeviceOperateActivity<ActivityLsDynamicSceneBinding>(),
    LightStripColorEditView.CheckColorCallback {
    /**
     * Inflates the view binding that the base activity then exposes as binding.
     */
    override fun binding(): ActivityLsDynamicSceneBinding {
        return ActivityLsDynamicSceneBinding.inflate(layoutInflater)
    }

    /**
     * Name the user has chosen; it starts as the passed scene's name, and it is what
     * createStripDynamic saves and what isNewDynamicSceneExist checks.
     */
    private var dynamicName: String? = null
    /**
     * Name the edited scene had when the screen opened; it never changes afterwards, so save and
     * delete can still find the stored entry after a rename.
     */
    private var firstDynamicName: String? = null
    /**
     * True while a color tile is being dragged; it is mirrored into the coordinate layout so that
     * layout stops moving during the drag.
     */
    private var isStartDrag = false
    private var lightSceneAdapter: LightDynamicAdapter? = null
    private var lightSceneSetColorAdapter: LightSceneSetColorAdapter? = null
    /**
     * Colors shown in the edit grid, each being the stored value minus 0x1000000; a stored
     * 0x00FF0000 is held here as 0xFFFF0000, and converting back adds 0x1000000 again.
     */
    private val dynamicColors: MutableList<Int> = ArrayList()
    private var isNewDynamic = // default is add new dynamic
        true //true:add new  dynamic  false:edit new dynamic
    /**
     * Scene list as stored locally when the screen opened; it is only read, and save and delete
     * work on copies of it.
     */
    private var curSceneListPairs: List<SceneColorLump> = ArrayList()
    /**
     * Scene being built or edited; for a new scene it starts empty, gets mode 1 and rate 1 in
     * initView, then sceneType 1 and type 1 on save.
     */
    private var curStripDynamic: SceneColorLump = SceneColorLump()

    private val deviceViewModel: DeviceViewModel by viewModels()
    /**
     * Data must be read before the views are set up, because initView branches on isNewDynamic and
     * fills its fields from curStripDynamic.
     */
    override fun setup() {
        super.setup()
        initData()
        initView()
        ActivityListManager.addDestoryActivity(this, TAG)
    }

    /**
     * Reads the mode flag and the scene to edit from the intent, defaulting to adding a new scene,
     * and loads the stored scene list that duplicate checks, saves and deletes are based on.
     */
    private fun initData() {
        isNewDynamic = intent.getBooleanExtra("NEW_DYNAMIC_SCENE", true)
        val stripDynamicScene =
            intent.getParcelableExtra<SceneColorLump>("STRIP_CUR_DYNAMIC")

        if (stripDynamicScene != null) {
            curStripDynamic = stripDynamicScene
            firstDynamicName = curStripDynamic.name
            dynamicName = curStripDynamic.name
        }
        curSceneListPairs = LightStripTool.getStripSceneList()
        // Falls back to an empty list so that later loops over it run zero times instead of
        // failing.
        if (curSceneListPairs == null) {
            curSceneListPairs = ArrayList()
        }
    }

    /**
     * Wires every control to curStripDynamic and dynamicColors; the listeners set here are the
     * only paths by which the scene changes before a save, delete or preview.
     */
    fun initView() {
        val rightTextView: AppCompatTextView = binding.tvDynamicName.rightTextView
        rightTextView.setLines(1)
        rightTextView.ellipsize = TextUtils.TruncateAt.END
        binding.cancelText.setOnClickListener { onBackPressed() }
        binding.ivMenuBack.setOnClickListener { onBackPressed() }
        // A new scene shows the back arrow and an edited one shows a cancel text; both lead to the
        // same confirm-before-leaving dialog in onBackPressed.
        if (isNewDynamic) {
            binding.cancelText.visibility = View.GONE
            binding.ivMenuBack.visibility = View.VISIBLE

        } else {
            binding.cancelText.visibility = View.VISIBLE
            binding.ivMenuBack.visibility = View.GONE

        }
        if (!TextUtils.isEmpty(curStripDynamic.name)) {
            binding.tvDynamicName.setValue(curStripDynamic.name)
        }
        // Edits the name through a dialog prefilled with dynamicName, or with the scene's own name
        // when dynamicName is empty; a confirmed name goes to both dynamicName and
        // curStripDynamic.name, while a null result leaves the label as it was.
        binding.tvDynamicName.setOnClickListener {
            val fragment = EditNameDialogFragment(
                this,
                object : EditNameDialogFragment.DialogCallBack {
                    override fun confirm(name: String?) {
                        dynamicName = name
                        curStripDynamic.name = name
                        if (dynamicName != null) {
                            binding.tvDynamicName.setValue(dynamicName!!)
                        }
                    }

                    override fun cancel() {}
                })
            if (!TextUtils.isEmpty(dynamicName)) fragment.setEditName(dynamicName) else fragment.setEditName(
                curStripDynamic.name
            )
            fragment.show()
        }

        // A new scene has nothing stored to delete, and its preview and save buttons stay disabled
        // until it has at least one color.
        if (isNewDynamic) {
            binding.tvDeleteDynamic.visibility = View.GONE
            setColorAvailable(false)
        } else {
            binding.tvDeleteDynamic.visibility = View.VISIBLE
            binding.tvDeleteDynamic.setOnClickListener {
                // Deletion runs only when the user confirms in this dialog.
                val stripLightDeleteDialog = LightStripDeleteDialog(
                    this@StripAddDynamicActivity
                ) { deleteStripDynamic() }
                stripLightDeleteDialog.setTitle(
                    getString(R.string.strip_light_ask_delete_scene)
                )
                stripLightDeleteDialog.show()
            }
        }

        //添加新的 in the beginning
        binding.tvCreateDynamicScene.setOnClickListener(View.OnClickListener {
            //1. create new scene
            if (isNewDynamic) {
                // A new scene needs at least one color before saving; a null or empty color array
                // shows a tip and stops here.
                if (curStripDynamic.color == null || curStripDynamic.color != null && curStripDynamic.color.size == 0) {
                    val tips =
                        DeviceApp.instance
                            .getString(R.string.strip_color_choose_tip)
                    showMessage(tips)
                    return@OnClickListener
                } else {
                    createStripDynamic()
                }
            } else {
                createStripDynamic()
            }
        })
        // New scenes start in mode 1; the same value is set again further down, just before the
        // mode label is filled.
        if (isNewDynamic) curStripDynamic.setMode(1)
        binding.tvModeSelect.setOnClickListener(View.OnClickListener { showChooseModeDialog() })
        // Speed runs from 0 to 60 and is shown as that many seconds; for example, progress 5 shows
        // 5s and sets rate 5 on the scene.
        binding.sbDynamicSpeed.setMax(60)
        binding.sbDynamicSpeed.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Android also calls this for setProgress calls that change the value, so setting the
            // bar from code writes the rate into curStripDynamic too.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                binding.tvSpeedTitle.setValue("" + progress + "s")
                curStripDynamic.setRate(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Four columns, with the first item spanning all four so it sits on its own row while the
        // rest sit four to a row.
        val gridLayoutManager = MyGridLayoutManager(this, 4)
        gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return  if (position ==0) 4 else 1
            }
        })
        binding.rvLocalSceneList.setLayoutManager(gridLayoutManager)
        // Picking a preset replaces the edit grid with the preset's colors, each lowered by
        // 0x1000000, and copies the preset's color array into the scene; the mode and speed views
        // are refreshed from curStripDynamic's own values, not from the preset's.
        lightSceneAdapter = LightDynamicAdapter(
            this, true
        ) { pair ->
            dynamicColors.clear()
            for (i in 0 until pair.color.size) {
                dynamicColors.add(pair.color[i] - 0x1000000)
            }
            lightSceneSetColorAdapter!!.setData(dynamicColors)
            setColorAvailable(true)
            curStripDynamic.setColor(pair.color)
            updateModeName(curStripDynamic.mode)
            binding.sbDynamicSpeed.setProgress(curStripDynamic.rate)
            binding.tvSpeedTitle.setValue("" + binding.sbDynamicSpeed.progress + "s")
        }
        binding.rvLocalSceneList.setAdapter(lightSceneAdapter)
        lightSceneAdapter!!.setData(curSceneListPairs, null)
        val manager =
            MyGridLayoutManager(this, 5)
        binding.rvSetColorList.setLayoutManager(manager)
        // The color grid adapter is handed the same drag helper that is attached to its
        // RecyclerView further down.
        lightSceneSetColorAdapter = LightSceneSetColorAdapter(this, colorItemTouchHelper)
        binding.rvSetColorList.setAdapter(lightSceneSetColorAdapter)
        // Callback from the color grid adapter. A non-empty grid enables preview and save and
        // rebuilds the scene's colors by adding 0x1000000 back to each value; a value that is not
        // negative leaves its slot as 0. An empty grid disables both buttons and leaves the
        // scene's colors as they were.
        lightSceneSetColorAdapter!!.setSetColorCallBack(LightSceneSetColorAdapter.StripSceneSetColorCallback {
            if (dynamicColors.size > 0) {
                setColorAvailable(true)
                val colors = IntArray(
                    dynamicColors.size
                )
                for (j in dynamicColors.indices) {
                    if (dynamicColors[j] < 0) {
                        colors[j] = dynamicColors[j] - -0x1000000
                    }
                }
                curStripDynamic.setColor(colors)
            } else {
                setColorAvailable(false)
            }
        })
        lightSceneSetColorAdapter!!.setData(dynamicColors)
        colorItemTouchHelper.attachToRecyclerView(binding.rvSetColorList)
        // For a new scene the defaults are set here: the title, a speed of 1 second, mode 1 with
        // its label, and a visible preset list.
        if (isNewDynamic) {
            binding.tvMenuTitle.setText(R.string.strip_light_add_dynamic_scene)
            //1. setup mode
            binding.sbDynamicSpeed.setProgress(1)
            binding.tvSpeedTitle.setValue("" + binding.sbDynamicSpeed.progress + "s")
            curStripDynamic.rate = binding.sbDynamicSpeed.progress
            curStripDynamic.setMode(1)
            updateModeName(curStripDynamic.mode)
            binding.rvLocalSceneList.visibility = View.VISIBLE
        } else {
            binding.tvMenuTitle.setText(R.string.strip_edit_scene)
            //2. default name
            dynamicName = curStripDynamic.name
            binding.tvDynamicName.setValue(curStripDynamic.name)
            // In edit mode this second name listener is installed; its confirm updates only
            // dynamicName, and createStripDynamic copies that name onto the stored entry when
            // saving.
            binding.tvDynamicName.setOnClickListener {
                val fragment = EditNameDialogFragment(
                    this,
                    object : EditNameDialogFragment.DialogCallBack {
                        override fun confirm(name: String?) {
                            dynamicName = name
                            if (dynamicName != null) {
                                binding.tvDynamicName.setValue(dynamicName!!)
                            }
                        }

                        override fun cancel() {}
                    })
                if (!TextUtils.isEmpty(dynamicName)) fragment.setEditName(dynamicName) else fragment.setEditName(
                    curStripDynamic.name
                )
                fragment.show()
            }

            //2. default speed
            binding.sbDynamicSpeed.setProgress(curStripDynamic.rate)
            binding.tvSpeedTitle.setValue("" + binding.sbDynamicSpeed.progress + "s")
            //3. default mode
            updateModeName(curStripDynamic.mode)
            //4. default color
            for (i in curStripDynamic.color.indices) {
                // Fills the grid from the stored colors, lowering each by 0x1000000 into the form
                // the grid holds.
                dynamicColors.add(curStripDynamic.color[i] - 0x1000000)
            }
            lightSceneSetColorAdapter!!.setData(dynamicColors)
        }
        // The coordinate layout scrolls llBodyPart and works with the preset list; its scroll
        // limits are set only once layout has measured the views.
        binding.coordinateLayout.setHelpLayout(binding.llBodyPart)
        binding.coordinateLayout.setRecyclerView(binding.rvLocalSceneList as View)
        binding.coordinateLayout.setStatusBarHeight(0)
        // Runs once after the first layout pass, then removes itself. With a coordinate layout
        // 1800 px tall, a stop part of 300 px and a body of 1000 px, the preset list becomes 1500
        // px tall and the layout can scroll from 0 to 700.
        binding.llStopPart.getViewTreeObserver()
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val height: Int =
                        binding.coordinateLayout.getMeasuredHeight() - binding.llStopPart.getMeasuredHeight()
                    val _maxScroll: Int =
                        binding.llBodyPart.getMeasuredHeight() - binding.llStopPart.getMeasuredHeight()
                    binding.coordinateLayout.setMaxScroll(_maxScroll)
                    binding.coordinateLayout.setMinScroll(0)
                    binding.coordinateLayout.scrollTo(0, 0)
                    val settingLayoutParams: ViewGroup.LayoutParams =
                        binding.rvLocalSceneList.getLayoutParams()
                    settingLayoutParams.height = height
                    binding.rvLocalSceneList.setLayoutParams(settingLayoutParams)
                    binding.llStopPart.getViewTreeObserver().removeOnGlobalLayoutListener(this)
                }
            })

        // Preview converts the grid colors back the same way the grid callback does, writes them
        // into the scene and sends it to the recorded LightStripShowActivity; when none was
        // recorded, nothing is sent and no loading dialog shows.
        binding.tvPreview.setOnClickListener(
            View.OnClickListener {
                //strip the alpha byte from each color
                val colorInfo = IntArray(
                    dynamicColors.size
                )
                for (i in dynamicColors.indices) {
                    if (dynamicColors[i] < 0) {
                        colorInfo[i] = dynamicColors[i] - -0x1000000
                    }
                }
                curStripDynamic.setColor(colorInfo)
                if (curActivity != null) {
                    showLoadingDialog(this)
                    curActivity!!.setStripLightColor(curStripDynamic, false, false)
                }
            }
        )
    }

    /**
     * Drag-to-reorder for the color grid. The callback keeps dynamicColors in the same order as
     * the tiles and mirrors each move into curStripDynamic. It is a property set up when the
     * activity is constructed, so initView can hand it to the adapter.
     */
    private val colorItemTouchHelper: ItemTouchHelper =
        ItemTouchHelper(object : ItemTouchHelper.Callback() {
            // Called as a drag is considered, so the coordinate layout is frozen here. A grid
            // layout allows dragging in all four directions, any other layout only up and down,
            // and swiping is never enabled.
            override fun getMovementFlags(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ): Int {
                isStartDrag = true
                if (binding.coordinateLayout != null) {
                    binding.coordinateLayout.setStopViewMove(isStartDrag)
                }
                return if (recyclerView.layoutManager is GridLayoutManager) {
                    //上下左右的拖动
                    val dragFlags =
                        ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                    makeMovementFlags(dragFlags, 0)
                } else {
                    //上下的拖动
                    val dragFlags =
                        ItemTouchHelper.UP or ItemTouchHelper.DOWN
                    makeMovementFlags(dragFlags, 0)
                }
            }

            // Moves the color from fromPosition to toPosition by swapping neighbours one step at a
            // time, so the items in between shift by one. Dragging down from 1 to 3 swaps 1 with
            // 2, then 2 with 3; dragging up from 3 to 1 swaps 3 with 2, then 2 with 1.
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                isStartDrag = true
                if (binding.coordinateLayout != null) {
                    binding.coordinateLayout.setStopViewMove(isStartDrag)
                }
                try {
                    //得到当拖拽的viewHolder的Position
                    val fromPosition = viewHolder.getAdapterPosition()
                    //拿到当前拖拽到的item的viewHolder
                    val toPosition = target.getAdapterPosition()
                    if (fromPosition < toPosition) {
                        //向下拖拽
                        for (i in fromPosition until toPosition) {
                            if (dynamicColors.size >= i + 1) {
                                Collections.swap(
                                    dynamicColors,
                                    i,
                                    i + 1
                                ) //交换 dynamicColors 数据Item位置
                            }
                        }
                    } else {
                        //向上拖拽
                        if ((toPosition + 1) <= fromPosition) {
                            for (i in fromPosition downTo toPosition + 1) {
                                if (dynamicColors.size >= i) {
                                    Collections.swap(
                                        dynamicColors,
                                        i,
                                        i - 1
                                    ) //交换 dynamicColors 数据Item位置
                                }
                            }
                        }
                    }
                    // The adapter is told about the move only after dynamicColors has been
                    // reordered, and the scene's colors are then rebuilt from the new order.
                    lightSceneSetColorAdapter!!.notifyItemMoved(fromPosition, toPosition)
                    //update data
                    if (dynamicColors.size > 0) {
                        val colors = IntArray(
                            dynamicColors.size
                        )
                        for (j in dynamicColors.indices) {
                            if (dynamicColors.get(j) < 0) {
                                colors[j] = dynamicColors.get(j) -
                                        -0x1000000
                            }
                        }
                        curStripDynamic.setColor(colors)
                    }
                } catch (e: Exception) {
                    // Any exception from the swaps or the rebuild is only printed; onMove still
                    // reports the move as done.
                    e.printStackTrace()
                }
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
            // A long press does not start a drag, so a drag begins only through this helper's
            // startDrag.
            override fun isLongPressDragEnabled(): Boolean {
                return false
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
            }

            // Once the dragged tile is released, the coordinate layout may move again.
            override fun clearView(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder
            ) {
                super.clearView(recyclerView, viewHolder)
                isStartDrag = false
                if (binding.coordinateLayout != null) {
                    binding.coordinateLayout.setStopViewMove(isStartDrag)
                }
            }
        })

    /**
     * Lets the user pick a mode; the chosen value is stored on the scene and its label is updated.
     */
    private fun showChooseModeDialog() {
        val modeTypeDialog = StripModeTypeDialog(
            this@StripAddDynamicActivity
        ) { mode ->
            curStripDynamic.mode = mode
            updateModeName(mode)
        }
        modeTypeDialog.show()
    }

    /**
     * Maps modes 1 to 5 to their label strings; any other value leaves the current label
     * untouched.
     */
    private fun updateModeName(mode: Int) {
        when (mode) {
            1 -> binding.tvModeSelect.setValue(
                DeviceApp.instance.getString(R.string.strip_light_fade_in)
            )

            2 -> binding.tvModeSelect.setValue(
                DeviceApp.instance.getString(R.string.strip_light_fade_out)
            )

            3 -> binding.tvModeSelect.setValue(
                DeviceApp.instance.getString(R.string.strip_light_display)
            )

            4 -> binding.tvModeSelect.setValue(
                DeviceApp.instance.getString(R.string.strip_light_breath)
            )

            5 -> binding.tvModeSelect.setValue(
                DeviceApp.instance.getString(R.string.strip_light_flash)
            )
        }
    }

    /**
     * Saves the scene. It validates the scene, builds a copy of the stored list with the scene
     * added at the front or merged into its old entry, and uploads the whole list; only on success
     * does it store the list locally and return the scene to the caller. Validation and network
     * failures show a tip and keep the screen open.
     */
    private fun createStripDynamic() {
        if (isNewDynamicSceneExist()) {
            return
        }
        val newSceneList: MutableList<SceneColorLump?> = ArrayList()
        for (scenePair in curSceneListPairs) {
            newSceneList.add(scenePair)
        }
        if (isNewDynamic) {//it is new create,so insert to front of list
            //1. setup scene name
            curStripDynamic.name = dynamicName
            //2. setup mode
            curStripDynamic.sceneType = 1
            // New scenes are always stored with sceneType 1, the only type that
            // isNewDynamicSceneExist compares by content.
            curStripDynamic.type = 1
            newSceneList.add(0, curStripDynamic)
        } else {//not new dynamic,so replace old dynamic
            //1. setup scene name
            for (i in newSceneList.indices) {
                // An edited scene is found by its original name and sceneType; if nothing matches,
                // the list goes up unchanged. The entry is edited as a copy in newSceneList, so
                // curSceneListPairs keeps the stored scene until the upload succeeds and a retry
                // finds it again. curStripDynamic is then pointed at that copy so the result extra
                // carries it.
                val scenePair = newSceneList[i]!!.clone() as SceneColorLump
                if (scenePair.name == firstDynamicName && scenePair.sceneType == curStripDynamic.sceneType) {
                    newSceneList[i] = scenePair
                    scenePair.color = curStripDynamic.color
                    scenePair.name = dynamicName
                    scenePair.mode = curStripDynamic.mode
                    scenePair.rate = curStripDynamic.rate
                    scenePair.type = curStripDynamic.type
                    curStripDynamic = scenePair
                    break
                }
            }
        }
        // The network check comes after the list is built, so a failure here discards the copy and
        // leaves the stored list unchanged.
        if (!NetUtils.isNetworkAvailable(this)) {
            val tips =
                DeviceApp.instance.getString(R.string.text_internet_not_available)
            showMessage(tips)
            return
        }

        // 2.http upload
        //1. get the colorlist and comvert to match strip api
        val stripInformation: ArrayList<ColorBeanInfo> = ArrayList()
        // Each scene becomes a ColorBeanInfo with its colors as a list. A null entry throws inside
        // this try, and because the catch is outside the loop, that entry and every one after it
        // are left out of the upload.
        try {
            for (scenePair in newSceneList) {
                val colorBeanInfo = ColorBeanInfo()
                colorBeanInfo.name = scenePair!!.name
                colorBeanInfo.type = scenePair.type
                colorBeanInfo.rate = scenePair.rate
                colorBeanInfo.mode = scenePair.mode
                colorBeanInfo.sceneType = scenePair.sceneType
                val colorList = ArrayList<Int>()
                for (j in scenePair.color) {
                    colorList.add(j)
                }
                colorBeanInfo.color = colorList
                stripInformation.add(colorBeanInfo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The request always sends the complete list, with action update and sceneType scene.
        val stripColor = StripModeColorInfo()
        stripColor.action = "update"
        stripColor.sceneType = "scene"
        stripColor.deviceMac = DeviceController.simplifyMac(device!!.uniqueId(),true)
        stripColor.status = stripInformation
        TipUtil.showLoadingDialog(this)
        // The loading dialog is dismissed on every reply; on a false result nothing is saved and
        // the screen stays open.
        deviceViewModel.updateStripColorInfo(stripColor).observe(this) {
            dismissLoadingWindow()
            if (it) {
                //4. update local list
                LightStripTool.saveStripSceneList(newSceneList)
                val intent = Intent()
                // The caller gets the saved scene under STRIP_SCENE_ADD_DYNAMIC; in edit mode this
                // is the merged copy taken from the list.
                intent.putExtra("STRIP_SCENE_ADD_DYNAMIC", curStripDynamic as Parcelable?)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Deletes the edited scene by uploading the stored list without it. Null entries are dropped
     * first. On success the list is saved and the caller gets the scene plus a
     * STRIP_SCENE_DYNAMIC_DELETE flag. If no entry matches, the unchanged list is uploaded.
     */
    private fun deleteStripDynamic() {
        val newSceneList: MutableList<SceneColorLump?> = ArrayList()
        for (scenePair in curSceneListPairs) {
            if (scenePair != null) {
                newSceneList.add(scenePair)
            }
        }
        for (scenePair in newSceneList) {
            // The scene is found by its stored name, firstDynamicName, which a rename that was not
            // saved leaves in the list. Only the first match is removed, and the break is needed
            // because removing while iterating would otherwise throw
            // ConcurrentModificationException.
            if (scenePair!!.name == firstDynamicName && scenePair!!.sceneType == curStripDynamic.sceneType) {
                newSceneList.remove(scenePair)
                break
            }
        }
        // Checked after the list is built; with no network, nothing is uploaded or saved.
        if (!NetUtils.isNetworkAvailable(this)) {
            val tips =
                DeviceApp.instance.getString(R.string.text_internet_not_available)
            showMessage(tips)
            return
        }
        //1. get the colorlist and comvert to match strip api
        val stripInformation: ArrayList<ColorBeanInfo> = ArrayList()
        try {
            for (scenePair in newSceneList) {
                val colorBeanInfo = ColorBeanInfo()
                colorBeanInfo.name = scenePair!!.name
                colorBeanInfo.type = scenePair.type
                colorBeanInfo.rate = scenePair.rate
                colorBeanInfo.mode = scenePair.mode
                colorBeanInfo.sceneType = scenePair.sceneType
                val colorList = ArrayList<Int>()
                for (j in scenePair.color) {
                    colorList.add(j)
                }
                colorBeanInfo.color = colorList
                stripInformation.add(colorBeanInfo)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val stripColor = StripModeColorInfo()
        stripColor.action = "update"
        stripColor.sceneType = "scene"
        stripColor.deviceMac = DeviceController.simplifyMac(device!!.uniqueId(),true)
        stripColor.status = stripInformation
        TipUtil.showLoadingDialog(this)
        deviceViewModel.updateStripColorInfo(stripColor).observe(this){
            dismissLoadingWindow()
            if (it) {
                //2.5 update local list
                LightStripTool.saveStripSceneList(newSceneList)
                val intent = Intent()
                intent.putExtra("STRIP_SCENE_ADD_DYNAMIC", curStripDynamic as Parcelable?)
                intent.putExtra("STRIP_SCENE_DYNAMIC_DELETE", true)
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    /**
     * Required by LightStripColorEditView.CheckColorCallback; this screen ignores the color.
     */
    override fun onItemColor(color: Int) {}

    /**
     * 检验是否存在重名
     *
     * @return 是否存在
     */
    private fun isNewDynamicSceneExist(): Boolean {
        // Returns true when saving must stop, after showing the reason: an empty name, a missing
        // or empty color array, a name already used by another scene, or a sceneType 1 scene with
        // the same colors, mode and rate. In edit mode, entries still named firstDynamicName are
        // skipped, so a scene never clashes with itself, but renaming it to another scene's name
        // does.
        if (TextUtils.isEmpty(dynamicName)) {
            val tips =
                DeviceApp.instance.getString(R.string.strip_scene_name_tip)
            showMessage(tips)
            return true
        }
        if (curStripDynamic.color != null) {
            if (curStripDynamic.color == null || curStripDynamic.color != null && curStripDynamic.color.size == 0) {
                val tips =
                    DeviceApp.instance.getString(R.string.strip_color_choose_tip)
                showMessage(tips)
                return true
            }
            //判断是否存在相同的名字
            for (scenePair in curSceneListPairs) {
                if (scenePair != null) {
                    if (isNewDynamic) {
                        if (scenePair.name == dynamicName) {
                            val tips =
                                DeviceApp.instance.getString(R.string.strip_name_exists)
                            showMessage(tips)
                            return true
                        } else {
                            if (scenePair.sceneType == 1) {
                                val colorEquals =
                                    LightStripTool.intDataSame(scenePair.color, curStripDynamic.color)
                                val modeEquals = scenePair.mode == curStripDynamic.mode
                                val rateEquals = scenePair.rate == curStripDynamic.rate
                                if (colorEquals && modeEquals && rateEquals) {
                                    val tips =
                                        DeviceApp.instance.getString(R.string.strip_scene_exists)
                                    showMessage(tips)
                                    return true
                                }
                            }
                        }
                    } else {
                        //不是第一的，所以要检测返回所有的命名是否和相同
                        if (scenePair.name != firstDynamicName) {
                            if (scenePair.name == dynamicName) {
                                val tips =
                                    DeviceApp.instance.getString(R.string.strip_name_exists)
                                showMessage(tips)
                                return true
                            } else {
                                if (scenePair.sceneType == 1) {
                                    val colorEquals =
                                        LightStripTool.intDataSame(scenePair.color, curStripDynamic.color)
                                    val modeEquals =
                                        scenePair.mode == curStripDynamic.mode
                                    val rateEquals = scenePair.rate == curStripDynamic.rate
                                    if (colorEquals && modeEquals && rateEquals) {
                                        val tips =
                                            DeviceApp.instance.getString(R.string.strip_scene_exists)
                                        showMessage(tips)
                                        return true
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            val tips =
                DeviceApp.instance.getString(R.string.strip_color_choose_tip)
            showMessage(tips)
            return true
        }
        return false
    }

    /**
     * Enables or disables preview and save together, dimming both to 0.3 alpha when disabled.
     */
    private fun setColorAvailable(canSet: Boolean) {
        if (canSet) {
            binding.tvPreview.isEnabled = true
            binding.tvPreview.alpha = 1.0f
            binding.tvCreateDynamicScene.isEnabled = true
            binding.tvCreateDynamicScene.alpha = 1.0f
        } else {
            binding.tvPreview.isEnabled = false
            binding.tvPreview.alpha = 0.3f
            binding.tvCreateDynamicScene.isEnabled = false
            binding.tvCreateDynamicScene.alpha = 0.3f
        }
    }

    /**
     * Leaving always asks first; confirming finishes without setResult, so the caller gets
     * RESULT_CANCELED and nothing is saved.
     */
    override fun onBackPressed() {
        val tipDialog: IosTipDialog = IosTipDialog.Builder(this)
            .setMessage(
                DeviceApp.instance.getString(R.string.strip_scene_save_tip)
            )
            .setCanCancelOutside(false)
            .setEnsureClickListener { dialog ->
                dialog.dismiss()
                finish()
            }.build()
        tipDialog.show()
    }

    companion object {
        private val TAG = StripAddDynamicActivity::class.java.simpleName
        /**
         * Static reference to the strip activity that preview sends colors to; it is set each time
         * startCurActivity runs and stays set after this activity finishes.
         */
        private var curActivity: LightStripShowActivity? = null
        @JvmStatic
        fun startCurActivity(
            fragment: Fragment,
            intent: Intent,
            curActivity: LightStripShowActivity
        ) {
            // Starts this screen with request code 101, which arrives in the fragment's
            // onActivityResult, and records the strip activity that preview will send colors to.
            fragment.startActivityForResult(intent, 101)
            StripAddDynamicActivity.curActivity = curActivity
        }

    }
}
