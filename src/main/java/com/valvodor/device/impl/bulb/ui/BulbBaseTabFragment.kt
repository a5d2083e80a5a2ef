/*
 * Runs a bulb control tab that edits a preset in white or color mode, sends it to the device, and
 * keeps a favorites list in step with a server. setup reads the device from the host
 * BulbControlActivity and has the subclass bind its views through initBaseView. It then wires the
 * favorite toggle and loads favorites: white mode fetches them through BulbViewModel, and color
 * mode builds the strip from the in-memory presetList. Favorite edits go to a copy, and that copy
 * replaces presetList only after the server save succeeds.
 */
package com.valvodor.device.impl.bulb.ui

import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import cn.valvodor.milebex.R
import com.google.gson.Gson
import com.qmuiteam.qmui.kotlin.onClick
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valvodor.common.logger.Logger
import com.valvodor.common.ui.BaseFragment
import com.valvodor.common.util.TipUtil
import com.valvodor.common.widget.CircleImageview
import com.valvodor.device.DeviceApp
import com.valvodor.device.abs.service.IAction
import com.valvodor.device.impl.bulb.action.ColorChangeAction
import com.valvodor.device.impl.bulb.action.WhiteChangeAction
import com.valvodor.device.impl.bulb.bean.BulbPresetBean
import com.valvodor.device.impl.bulb.bean.BulbPresetNetBean
import com.valvodor.device.impl.bulb.bean.WoBulbDevice
import com.valvodor.device.impl.bulb.repo.BulbViewModel
import com.valvodor.device.impl.bulb.utlis.BulbCollectLumpUtils
import com.valvodor.device.impl.bulb.utlis.BulbCommonUtils

/**
 * The lateinit view fields and currPresetBean are read during setup and in later callbacks, so
 * initBaseView must assign them all.
 */
abstract class BulbBaseTabFragment<T : ViewBinding> : BaseFragment<T> {
    lateinit var controlActivity: BulbControlActivity
    lateinit var bulbDevice: WoBulbDevice
    protected var modeType: Int = TYPE_WHITE
    protected lateinit var currPresetBean: BulbPresetBean
    lateinit var alphaView: View
    lateinit var bulbImage: CircleImageview
    lateinit var groupLayout: LinearLayoutCompat
    lateinit var collectImage: AppCompatImageView
    lateinit var brightnessSeekBar: SeekBar
    lateinit var brightnessLevelText: TextView
    lateinit var collectLayout: LinearLayoutCompat
    var presetList: MutableList<BulbPresetBean> = ArrayList()
    var lumpUtils: BulbCollectLumpUtils? = null
    val bulbViewModel: BulbViewModel by viewModels()

    companion object {
        val TYPE_WHITE = 1
        val TYPE_COLOR = 2
        val PARAMS_KEY = "paramsType"
    }

    constructor()

    override fun setup() {
        // The cast throws if the fragment is hosted by any other activity.
        controlActivity = activity as BulbControlActivity
        bulbDevice = controlActivity.bulbDevice
        initBaseView()
        groupLayout.isVisible = controlActivity.isGroup
        collectImage.onClick {
            // Edits go to a copy, so presetList keeps the server-confirmed state until
            // postNetPreset reports success.
            val tempPresetList = ArrayList<BulbPresetBean>().also { it.addAll(presetList) }
            if (collectImage.isSelected) {
                // Removal relies on BulbPresetBean equality, because a fresh clone is passed
                // rather than the stored instance.
                tempPresetList.remove(currPresetBean.clone())
            } else {
                // Favorites cap: 30 white presets, 50 color presets
                val limit = if (modeType == TYPE_WHITE) 30 else 50
                // For example, a white tab with 30 favorites shows the white limit tip instead of
                // adding.
                if (tempPresetList.size >= limit) {
                    val strId = if (modeType == TYPE_WHITE)
                        R.string.bulb_collect_white_upper_limit_tip
                    else
                        R.string.bulb_collect_color_upper_limit_tip
                    TipUtil.showToast(
                        this@BulbBaseTabFragment.controlActivity,
                        getString(strId)
                    )
                } else {
                    // The newest favorite goes in at index 0, so it shows first in the strip.
                    tempPresetList.add(0, currPresetBean.clone())
                }
            }
            postNetPreset(tempPresetList)
        }
        loadCollectData()
    }

    private fun loadCollectData() {
        if (modeType == TYPE_COLOR) {
            initCollectView()
            return
        }
        val bulbPresetNetQeq =
            BulbCommonUtils.getBulbPresetNetQeq(bulbDevice.uniqueId(), modeType)
        val data = bulbViewModel.getBulbColorPreset(bulbPresetNetQeq)
        // Both branches convert pair.second. On success the list is cleared first; otherwise the
        // converted entries are appended to whatever presetList already holds.
        data.observe(this, { pair: Pair<Boolean, List<BulbPresetNetBean>> ->
            if (pair.first) {
                presetList.clear()
                val presetBeans =
                    BulbCommonUtils.transNetPresetBean(pair.second, modeType)
                presetList.addAll(presetBeans)
                initCollectView()
            } else {
                val presetBeans =
                    BulbCommonUtils.transNetPresetBean(pair.second, modeType)
                presetList.addAll(presetBeans)
                initCollectView()
            }
        })
    }

    abstract fun initBaseView()
    abstract fun changeBrightPreset(progress: Int): BulbPresetBean
    public abstract fun updateFavouriteView()

    private fun initCollectView() {
        // The strip shares presetList and the current preset, and reports taps through the
        // callback below. Position -1 only clears the favorite button.
        lumpUtils = BulbCollectLumpUtils(requireActivity(), collectLayout, presetList, currPresetBean, false,
            if (modeType == TYPE_WHITE) R.string.bulb_favorites_white_empty_tip else R.string.bulb_favorites_color_empty_tip
        ) { position: Int, bulbPreset: BulbPresetBean ->
            if (position != -1) {
                updateFavButton(true)
                currPresetBean = bulbPreset.clone()
                // A tapped favorite takes the seek bar's current brightness instead of its own
                // stored level.
                currPresetBean.al = brightnessSeekBar.progress
                checkPreset(currPresetBean)
                sendColorChangeCommand(currPresetBean)
            } else {
                updateFavButton(false)
            }
        }
    }

    abstract fun checkPreset(bulbPreset: BulbPresetBean)
    var lightLevelListener: SeekBar.OnSeekBarChangeListener =
        object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Throttle commands while dragging to at most one per 500 ms
                if (System.currentTimeMillis() - curBrightSeekBarTime > 500) {
                    curBrightSeekBarTime = System.currentTimeMillis()
                    brightnessLevelText.text = progress.toString() + "%"
                    sendColorChangeCommand(changeBrightPreset(progress))
                }
            }

            // The release always sends, whatever the throttle, so the device ends at the released
            // value.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                brightnessLevelText.text = seekBar.progress.toString() + "%"
                sendColorChangeCommand(changeBrightPreset(seekBar.progress))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
        }

    private fun postNetPreset(tempPresetList: ArrayList<BulbPresetBean>) {
        controlActivity.loading.show()
        val req =
            BulbCommonUtils.postBulbPresetNetQeq(tempPresetList, bulbDevice.uniqueId(), modeType)
        val data = bulbViewModel.saveBulbColorPreset(req)
        // A success commits the copied list, then refreshes the button and the subclass's favorite
        // view.
        data.observe(this, { integer: Boolean ->
            controlActivity.loading.dismiss()
            if (integer) {
                presetList.clear()
                presetList.addAll(tempPresetList)
                notifyCollectView(currPresetBean)
                updateFavouriteView()
            } else {
                TipUtil.showToast(requireContext(), R.string.error_try_again)
            }
        })
    }

    private var curBrightSeekBarTime: Long = 0

    fun notifyCollectView(checkBean: BulbPresetBean) {
        // The star reflects whether the checked preset is in presetList. Only white mode also
        // refreshes the strip's selection.
        updateFavButton(presetList.contains(checkBean))
        if (modeType == TYPE_WHITE) {
            lumpUtils?.refreshData(checkBean)
        }
    }

    fun updateFavButton(isSelected: Boolean) {
        collectImage.isSelected = isSelected
    }

    fun showBulbImage() {
        val colorList = ArrayList<Int>()
        colorList.add(currPresetBean.showColor)
        // The preview bitmap is drawn 100 dp in size from the preset's single show color.
        bulbImage.setImageBitmap(
            BulbCommonUtils.getBulbBitmap(colorList, QMUIDisplayHelper.dp2px(
                DeviceApp.instance, 100))
        )
        // Dim overlay grows as brightness drops (0 at 100%, 0.3 at 0%)
        alphaView.alpha = ((100 - currPresetBean.al) * 0.003).toFloat()
    }

    fun sendColorChangeCommand(presetBean: BulbPresetBean) {
        // The mode picks the action class, so white presets go through WhiteChangeAction and color
        // presets through ColorChangeAction.
        val action: IAction? = if (modeType == TYPE_WHITE) {
            bulbDevice.getAction(WhiteChangeAction::class.java)
        } else {
            bulbDevice.getAction(ColorChangeAction::class.java)
        }
        // The !! throws if the device has no such action. The callback runs on success and on
        // failure, and it refreshes from currPresetBean, not from the bean that was sent.
        action!!.invoke(stringValue = Gson().toJson(presetBean)) { success, _ ->
            Logger.d("sendColorChangeCommand", "sendColorChangeCommand=" + success)
            notifyCollectView(currPresetBean)
            showBulbImage()
        }
    }

    /**
     * Rebuilds favorites from locally stored presets for the current mode, then refreshes the star
     * and the subclass's favorite view.
     */
    fun syncPresetSuccess() {
        presetList.clear()
        val presetArray =
            BulbCommonUtils.getLocalPreset(modeType == TYPE_WHITE)
        val presetBeans =
            BulbCommonUtils.transNetPresetBean(presetArray, modeType)
        presetList.addAll(presetBeans)
        notifyCollectView(currPresetBean)
        updateFavouriteView()
    }
}
