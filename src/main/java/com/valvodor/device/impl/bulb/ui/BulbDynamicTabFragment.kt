/*
 * Shows a bulb's dynamic presets and its play loop, and turns taps on them into device actions.
 * The first visit loads presets and loop from the hosting BulbControlActivity once (checkTab, then
 * sendBlePrestPreset, then refreshPresetView); later visits only repaint from the cached lists.
 * Preset taps go to sendDynamicCommand; edits go through DynamicPresetDialogFragment to
 * dynamicAddPreset or dynamicDeletePreset; loop edits go through a bottom popup to setLoopDynamic.
 * All of these share dynamicBeans and loop. Preset add and delete change the lists only after the
 * action reports success, while the popup changes loop before sending it.
 */
package com.valvodor.device.impl.bulb.ui

import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.valvodor.milebex.R
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.gson
import com.valvodor.connector.abs.RunDataType
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.databinding.FragmentTabDynamicBinding
import com.valvodor.device.impl.bulb.action.DynamicPresetAddAction
import com.valvodor.device.impl.bulb.action.DynamicPresetDeleteAction
import com.valvodor.device.impl.bulb.action.DynamicSendColorNoSaveAction
import com.valvodor.device.impl.bulb.action.DynamicSendPresetAction
import com.valvodor.device.impl.bulb.action.DynamicSetLoopAction
import com.valvodor.device.impl.bulb.action.GroupDynamicChangeAction
import com.valvodor.device.impl.bulb.adapter.LoopSetAdapter
import com.valvodor.device.impl.bulb.bean.BulbActionEnum
import com.valvodor.device.impl.bulb.bean.BulbDynamicPresetBean
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils
import com.valvodor.device.impl.remote.tool.BottomSpaceItemDecoration
import com.valvodor.device.impl.remote.tool.MyGridLayoutManager

class BulbDynamicTabFragment : BaseFragment<FragmentTabDynamicBinding>() {
    lateinit var controlActivity: BulbControlActivity
    /**
     * Presets in display order. Lookups by id use indexOf on a BulbDynamicPresetBean built from
     * that id, and deleting a preset decrements every id above the deleted position.
     */
    lateinit var dynamicBeans: ArrayList<BulbDynamicPresetBean>
    /**
     * Preset ids in play order, sent whole to the device by setLoopDynamic. Nothing stops the same
     * id being added twice, and deletion removes every copy.
     */
    lateinit var loop: ArrayList<Int>
    /**
     * Set once the first load finishes. Until then checkTab starts the load instead of repainting,
     * because dynamicBeans and loop are lateinit and reading them earlier would throw.
     */
    var isInit: Boolean = false
    /**
     * Time of the last colour preview actually sent, used by the 200 ms throttle in the edit
     * dialog listener.
     */
    var lastControlTime = 0L
    /**
     * Kept so that a tap while the loop popup is showing does not open a second one.
     */
    private var popupWindow: PopupWindow? = null

    override fun binding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ) = FragmentTabDynamicBinding.inflate(inflater, container, attach)


    /**
     * Group control hides the loop and group sections, and sendDynamicCommand sends group changes
     * through GROUP_DYNAMIC_CHANGE instead.
     */
    override fun setup() {
        controlActivity = activity as BulbControlActivity
        if (controlActivity.isGroup) {
            binding.loopLayout.visibility = View.GONE
            binding.loopText.visibility = View.GONE
            binding.groupLayout.visibility = View.GONE
        }

    }

    /**
     * The first call loads from the device. Later calls repaint the selection and play label from
     * the run values that refreshBulbImage stores.
     */
    fun checkTab() {
        if (!isInit)
            sendBlePrestPreset()
        else {
            // Mode 3 is treated as a single preset playing, so its index is highlighted; mode 4 is
            // treated as the loop playing, matching the values refreshBulbImage writes on those
            // paths.
            val mode = controlActivity.device.getRunIntValue(RunDataType.WO_BULB_MODE)
            binding.presetView.setColos(dynamicBeans, if (mode == 3) controlActivity.device.getRunIntValue(RunDataType.WO_BULB_INDEX) else -1)
            binding.playText.setText(if (mode == 4) R.string.dynamic_play_ing else R.string.dynamic_play)
            refeshEditIcon()
        }
    }

    private fun sendBlePrestPreset() {
        controlActivity.loading.show()
        // The block runs once the fragment is at least CREATED. The preset count, presets and loop
        // are fetched in that order, and the loading dialog stays up until all three return.
        lifecycleScope.launchWhenCreated {
            controlActivity.getPresetNumber()
            dynamicBeans = controlActivity.getDynamicPreset()
            loop = controlActivity.getBulbDynamicLoop()
            controlActivity.loading.dismiss()
            // Marked before repainting, so a checkTab arriving afterwards takes the repaint path.
            isInit = true
            refreshPresetView()
        }
    }

    private fun refreshPresetView() {
        val mode = controlActivity.device.getRunIntValue(RunDataType.WO_BULB_MODE)
        if (mode == 3) {
            var presetIndex = controlActivity.device.getRunIntValue(RunDataType.WO_BULB_INDEX)
            // The stored index can point past the list, for example after a deletion. With 4
            // presets and index 5, nothing is highlighted and the bulb image is not redrawn.
            if (presetIndex >= dynamicBeans.size) {
                presetIndex = -1
            }

            binding.presetView.setColos(dynamicBeans, presetIndex)
            if (presetIndex != -1) {
                refreshBulbImage(dynamicBeans[presetIndex].allColor, presetIndex, 3)
            }
        } else if (mode == 4) {
            binding.presetView.setColos(dynamicBeans, -1)
            // The image shows the first preset in the loop. An empty loop falls back to the preset
            // with id 0.
            refreshBulbImage(
                dynamicBeans[dynamicBeans.indexOf(BulbDynamicPresetBean(if (loop.isNotEmpty()) loop[0] else 0))].allColor,
                0,
                4
            )
            binding.playText.setText(R.string.dynamic_play_ing)
        } else {
            binding.presetView.setColos(dynamicBeans, -1)
        }
        refeshEditIcon()

        // Listeners are attached here, after the lists exist, since this method runs only when the
        // load finishes.
        binding.presetEditIv.setOnClickListener {
            if (binding.presetView.clickIndex != -1)
                showEditDynamicPreset(false, dynamicBeans[binding.presetView.clickIndex])
        }
        // Choosing a preset clears the loop highlight. The add cell opens the dialog with a
        // default bean built from the current preset count; any other cell plays that preset.
        binding.presetView.setColorCallback { add, index ->
            refreshLoopView(-1)
            if (add) {
                showEditDynamicPreset(
                    true,
                    BulbDynamicPresetBean.createDefaultBean(
                        controlActivity,
                        dynamicBeans.size
                    )
                )
            } else {
                sendDynamicCommand(index, false)
            }
            refeshEditIcon()
        }
        refreshLoopView(-1)
        // Choosing a loop cell clears the preset highlight. The add cell opens the popup at slot
        // loop.size, which means append, with nothing preselected; an existing cell preselects the
        // preset its id points to.
        binding.loopView.setColorCallback { add, index ->

            binding.presetView.setColos(dynamicBeans, -1)
            refeshEditIcon()
            if (add) {
                showLoopSettingPopWindow(loop.size, -1)
            } else {
                showLoopSettingPopWindow(
                    index,
                    dynamicBeans.indexOf(BulbDynamicPresetBean(loop[index]))
                )
            }

        }
        // Play starts the loop; index 0 only matters on the group path.
        binding.playText.setOnClickListener {
            sendDynamicCommand(0, true)
        }
    }

    /**
     * The parameter loop shadows the field, hence this.loop inside the callbacks. A single bulb
     * gets the preset index and the loop flag; a group gets the preset serialized as JSON.
     * Callbacks ignore the success flag, so the UI updates whatever the result.
     */
    private fun sendDynamicCommand(index: Int, loop: Boolean) {
        if (!controlActivity.isGroup) {
            getAction(BulbActionEnum.DYNAMIC_SEND_PRESET)!!
                .invoke(intValue = index, boolValue = loop) { _, _ ->
                    if (!loop) {
                        binding.playText.setText(R.string.dynamic_play)
                        refreshBulbImage(dynamicBeans[index].allColor, index, 3)
                    } else {
                        // While looping, the image shows the loop's first preset and records index
                        // 0 with mode 4.
                        refreshBulbImage(
                            dynamicBeans[dynamicBeans.indexOf(BulbDynamicPresetBean(this.loop[0]))].allColor,
                            0,
                            4
                        )
                        binding.presetView.setColos(dynamicBeans, -1)
                        refeshEditIcon()
                        binding.playText.setText(R.string.dynamic_play_ing)
                    }
                }
        } else {
            // With loop set to true, index is 0 here, so the group receives dynamicBeans[0] as
            // JSON.
            getAction(BulbActionEnum.GROUP_DYNAMIC_CHANGE)!!.invoke(intValue = index, stringValue = gson.toJson(dynamicBeans[index])) { _, _ ->
                if (!loop) {
                    binding.playText.setText(R.string.dynamic_play)
                    refreshBulbImage(dynamicBeans[index].allColor, index, 3)
                } else {
                    refreshBulbImage(
                        dynamicBeans[dynamicBeans.indexOf(BulbDynamicPresetBean(this.loop[0]))].allColor,
                        0,
                        4
                    )
                    binding.presetView.setColos(dynamicBeans, -1)
                    refeshEditIcon()
                    binding.playText.setText(R.string.dynamic_play_ing)
                }
            }
        }
    }

    /**
     * Records the index and mode in the bulb's run data, where checkTab and refreshPresetView read
     * them back, then draws the colour list as a 100 dp bitmap.
     */
    fun refreshBulbImage(list: List<Int>, position: Int, presetMode: Int) {
        controlActivity.bulbDevice.setRunIntValue(RunDataType.WO_BULB_INDEX,position)
        controlActivity.bulbDevice.setRunIntValue(RunDataType.WO_BULB_MODE,presetMode)
        binding.bulbImage.setImageBitmap(
            BulbCommonUtils.getBulbBitmap(
                list,
                QMUIDisplayHelper.dp2px(
                    controlActivity, 100
                )
            )
        )
    }


    /**
     * Serves both add and edit. The loading dialog stays up until the callback, and on failure the
     * list is left as it was.
     */
    fun dynamicAddPreset(isAdd: Boolean, bulbDynamicPresetBean: BulbDynamicPresetBean) {
        getAction(BulbActionEnum.DYNAMIC_PRESET_ADD)
            .let {
                controlActivity.loading.show()
                it!!.invoke(stringValue = gson.toJson(bulbDynamicPresetBean)) { success, _ ->
                    controlActivity.loading.dismiss()
                    if (success) {
                        var index = 0
                        if (isAdd) {
                            dynamicBeans.add(bulbDynamicPresetBean)
                            index = dynamicBeans.size - 1
                        } else {
                            // The saved bean is the dialog's copy, so the original is found by
                            // equality, not identity. The loop view is redrawn because it shows
                            // beans taken from dynamicBeans.
                            dynamicBeans[dynamicBeans.indexOf(bulbDynamicPresetBean)] = bulbDynamicPresetBean
                            refreshLoopView(-1)
                            index = dynamicBeans.indexOf(bulbDynamicPresetBean)
                        }
                        binding.presetView.setColos(dynamicBeans, index)
                        refeshEditIcon()
                        // Plays the saved preset so the bulb shows what was just stored.
                        sendDynamicCommand(index, false)
                    }
                }
            }
    }

    /**
     * Sends the whole loop as JSON and dismisses the loading dialog when the action answers.
     */
    private fun setLoopDynamic() {
        getAction(BulbActionEnum.DYNAMIC_LOOP_SET)!!.invoke(stringValue = gson.toJson(loop)) { _, _ ->
            controlActivity.loading.dismiss()
        }
    }

    /**
     * The device is told the position, and local ids are then renumbered on the assumption that
     * ids above that position shift down. Example: ids 0 to 4, delete 2, loop [1,3,2,4] becomes
     * [1,3,4] and then [1,2,3].
     */
    private fun dynamicDeletePreset(index: Int, dynamicBean: BulbDynamicPresetBean) {
        getAction(BulbActionEnum.DYNAMIC_PRESET_DELETE)
            .let {
                controlActivity.loading.show()
                it!!.invoke(intValue = index) { success, _ ->
                    controlActivity.loading.dismiss()
                    if (success) {
                        // On an ArrayList<Int>, remove takes a value, not a position. Repeating it
                        // loop.size times removes every copy of the deleted id.
                        for (i in 0 until loop.size) {
                            if (loop.contains(dynamicBean.id)) {
                                loop.remove(dynamicBean.id)
                            }
                        }
                        dynamicBeans.remove(dynamicBean)
                        for (bean in dynamicBeans) {
                            if (bean.id > index) {
                                bean.id = bean.id - 1
                            }
                        }
                        for (i in 0 until loop.size) {
                            if (loop[i] > index) {
                                loop[i] = loop[i] - 1
                            }
                        }
                        // Sends the renumbered loop so the device order matches the new ids.
                        setLoopDynamic()
                        binding.presetView.setColos(dynamicBeans, -1)
                        refeshEditIcon()
                        refreshLoopView(-1)

                    }
                }
            }
    }

    /**
     * Previews a colour on the bulb without storing it; the result is ignored.
     */
    private fun sendColorNotSave(colorBean: BulbPresetBean) {
        getAction(BulbActionEnum.DYNAMIC_SEND_COLOR_NO_SAVE)!!
            .invoke(stringValue = gson.toJson(colorBean)) { _, _ ->

            }
    }

    /**
     * The else branch serves DYNAMIC_LOOP_SET and any other value. Callers apply !! to the result,
     * so a missing action throws NullPointerException.
     */
    private fun getAction(bulbActionEnum: BulbActionEnum): IAction? {
        return when (bulbActionEnum) {
            BulbActionEnum.GROUP_DYNAMIC_CHANGE -> controlActivity.bulbDevice.getAction(
                GroupDynamicChangeAction::class.java)
            BulbActionEnum.DYNAMIC_PRESET_ADD -> controlActivity.bulbDevice.getAction(
                DynamicPresetAddAction::class.java)
            BulbActionEnum.DYNAMIC_PRESET_DELETE -> controlActivity.bulbDevice.getAction(
                DynamicPresetDeleteAction::class.java)
            BulbActionEnum.DYNAMIC_SEND_COLOR_NO_SAVE -> controlActivity.bulbDevice.getAction(
                DynamicSendColorNoSaveAction::class.java)
            BulbActionEnum.DYNAMIC_SEND_PRESET -> controlActivity.bulbDevice.getAction(
                DynamicSendPresetAction::class.java)
            else -> controlActivity.bulbDevice.getAction(DynamicSetLoopAction::class.java)
        }
    }

    /**
     * Resolves each loop id to its preset and skips ids with no match, so the shown list can be
     * shorter than loop. The index is passed on as the highlight, and Play shows only when there
     * is something to play.
     */
    private fun refreshLoopView(index: Int) {
        val list = mutableListOf<BulbDynamicPresetBean>()
        loop.forEach {
            val bean = BulbDynamicPresetBean(it)
            if (dynamicBeans.indexOf(bean) != -1) {
                list.add(dynamicBeans[dynamicBeans.indexOf(bean)])
            }
        }
        binding.loopView.setColos(list, index)
        if (list.size > 0) {
            binding.playText.visibility = View.VISIBLE
        } else {
            binding.playText.visibility = View.GONE
        }
    }


    /**
     * The edit icon is hidden when nothing is selected, the selection is past the list, or the
     * first preset is selected, so position 0 cannot be edited from here.
     */
    internal fun refeshEditIcon() {
        val clickIndex = binding.presetView.clickIndex
        if (clickIndex == -1 || clickIndex >= dynamicBeans.size || clickIndex == 0) {
            binding.presetEditIv.visibility = View.INVISIBLE
        } else {
            binding.presetEditIv.visibility = View.VISIBLE
        }
    }

    private fun showEditDynamicPreset(add: Boolean, dynamicBean: BulbDynamicPresetBean) {
        // The dialog edits a copy, so the list is untouched until a save succeeds. The callbacks
        // below still refer to the original bean.
        val newBean = BulbCommonUtils.copy(dynamicBean) as BulbDynamicPresetBean
        DynamicPresetDialogFragment
            .newInstance(add, newBean)
            .also {
                it.show(parentFragmentManager, "DynamicPresetDialogFragment")

                it.setDisMissClickListener(object :
                    DynamicPresetDialogFragment.OnDisMissClickListener {
                    override fun saveDynamic(dynamicBean: BulbDynamicPresetBean) {
                        dynamicAddPreset(add, dynamicBean)
                    }

                    override fun deleteDynamic() {
                        // Deletes by the original bean's current position.
                        dynamicDeletePreset(dynamicBeans.indexOf(dynamicBean), dynamicBean)
                    }

                    override fun sendColorCommand(colorBean: BulbPresetBean) {
                        // Previewing clears the highlight. A preview within 200 ms of the last one
                        // sent is dropped, not queued: with one sent at 1000, one at 1150 is
                        // dropped and one at 1250 is sent.
                        binding.presetView.setColos(dynamicBeans, -1)
                        val current = System.currentTimeMillis()
                        if ((current - lastControlTime) < 200) {
                            return
                        }
                        lastControlTime = current
                        sendColorNotSave(colorBean)
                    }

                    // Leaving an edit reselects and replays the original preset, so the bulb
                    // returns from any previews. Leaving an add does nothing.
                    override fun onBack() {
                        if (!add) {
                            var index = dynamicBeans.indexOf(dynamicBean)
                            binding.presetView.setColos(dynamicBeans, index)
                            refeshEditIcon()
                            sendDynamicCommand(index, false)
                        }
                    }
                })
            }
    }

    /**
     * loopIndex is the slot being edited, and equal to loop.size for a new slot. presetPosition is
     * the preset to preselect, or -1.
     */
    private fun showLoopSettingPopWindow(loopIndex: Int, presetPosition: Int) {
        if (popupWindow != null) {
            if (popupWindow!!.isShowing) {                      //如果当前弹窗正显示，就不再显示
                return
            }
        }
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_get_loop_item, null)
        val rlRootPart = rootView.findViewById<RelativeLayout>(R.id.rlRootPart)                  //最底部的根布局
        rlRootPart.setOnClickListener {
            popupWindow?.dismiss()
        }

        popupWindow = PopupWindow(
            rootView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow!!.setBackgroundDrawable(BitmapDrawable())          //下面这三行，可以保证在外边点击一下就消失
        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.animationStyle = R.style.PopupWindow
        popupWindow!!.setOnDismissListener {
        }
        // The popup is shown first, and its list, buttons and grid are set up afterwards on the
        // already shown view.
        popupWindow!!.showAtLocation(binding.root, Gravity.BOTTOM, 0, 0)
        val loopSetAdapter = LoopSetAdapter(context, dynamicBeans)
        loopSetAdapter.setmSelectedPosition(
            presetPosition
        )
        val loopRl = rootView.findViewById<RecyclerView>(R.id.bulb_loop_set_list)
        val cancel_tv = rootView.findViewById<TextView>(R.id.cancel_tv)
        val ok_tv = rootView.findViewById<TextView>(R.id.ok_tv)
        val add = rootView.findViewById<ImageView>(R.id.bulb_loop_add)
        val bulb_loop_null_view = rootView.findViewById<RelativeLayout>(R.id.bulb_loop_null_view)
        // A placeholder replaces the grid when there are no presets to pick.
        if (dynamicBeans.size > 0) {
            loopRl.visibility = View.VISIBLE
            bulb_loop_null_view.visibility = View.GONE
        } else {
            loopRl.visibility = View.GONE
            bulb_loop_null_view.visibility = View.VISIBLE
        }
        // Six spans with each item taking two give three presets per row.
        val gridLayoutManager = MyGridLayoutManager(context, 6)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 2
            }
        }
        loopRl.itemAnimator = null
        loopRl.layoutManager = gridLayoutManager
        loopRl.adapter = loopSetAdapter
        loopRl.itemAnimator = null
        loopRl.addItemDecoration(BottomSpaceItemDecoration(0))
        // With no preset selected, the entry at loopIndex is removed, which does nothing for a new
        // slot. Otherwise its id is replaced or appended. The loop view is then redrawn with that
        // slot highlighted and the loop sent to the device.
        ok_tv.setOnClickListener {
            if (loopSetAdapter.getmSelectedPosition() == -1) {
                if (loopIndex < loop.size) {
                    loop.removeAt(loopIndex)
                }
            } else {
                if (loopIndex < loop.size) {
                    loop[loopIndex] =
                        dynamicBeans[loopSetAdapter.getmSelectedPosition()].id
                } else {
                    loop.add(dynamicBeans[loopSetAdapter.getmSelectedPosition()].id)
                }
            }
            refreshLoopView(loopIndex)
            setLoopDynamic()
            popupWindow!!.dismiss()
        }
        cancel_tv.setOnClickListener {
            popupWindow!!.dismiss()
        }
        // The add icon only closes the popup.
        add.setOnClickListener {
            popupWindow!!.dismiss()
        }

    }

}
