/*
 * Renders the home screen status block, which shows a climate card, a light card, both or neither
 * depending on the bound item, and keeps them current from device data events. onRender picks a
 * layout, inflates it only when the layout or the presence of a climate device changes, wires the
 * click handlers, then fills the climate and light parts. The climate device id and light ids
 * recorded while rendering are what onShow subscribes to and onHide unsubscribes from on
 * DeviceDataBus. Each data event repaints both parts from the current item. Edit-mode selection is
 * held in companion flags, so every instance of this holder shares it.
 */
package com.valvodor.milebex.index.ui.homepro.adpter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import cn.valvodor.milebex.R

import com.valvodor.connector.abs.IDevice
import com.valvodor.connector.abs.RunDataType
import com.valvodor.connector.util.MeterUtil
import com.valvodor.connector.util.getHumiText
import com.valvodor.connector.util.getTempText
import com.valvodor.device.control.DeviceController
import com.valvodor.device.protocol.event.DeviceDataBus
import com.valvodor.device.protocol.event.DeviceObserver
import com.valvodor.milebex.databinding.HomeProStatusBlockBinding
import com.valvodor.milebex.databinding.HomeProStatusClimateBinding
import com.valvodor.milebex.databinding.HomeProStatusClimateLightBinding
import com.valvodor.milebex.databinding.HomeProStatusLightBinding
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewBaseItem
import com.valvodor.milebex.index.ui.homepro.bean.HomeViewStatueItem
import com.valvodor.milebex.index.ui.homepro.utilis.HomeTools

class HomeStatusViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
    HomeBaseViewHolder<HomeProStatusBlockBinding, HomeViewStatueItem>(
        HomeProStatusBlockBinding.inflate(layoutInflater, parent, false)
    ),
    DeviceObserver {
    private val TAG = "HomeStatusViewHolder"

    /**
     * 0：climate和lights组合显示 1：仅climate 2：仅lights 3：都没有
     * */
    private var viewType = -1

    /**
     * Set from the climate card only for layouts 0 and 1; every climate text write goes through
     * these references.
     */
    private var tvTemp: TextView? = null
    private var tvHumi: TextView? = null

    private var hasMeter = false
    /**
     * Id of the climate device used for the data-bus subscription; null when the item has no
     * climate device.
     */
    private var meterId: String? = null

    private var lightCardView: View? = null
    private var climateCardView: View? = null
    /**
     * Unique ids of the item's lights, rebuilt on every render and used for the same subscriptions
     * as meterId.
     */
    private val lightIds = arrayListOf<String>()

    /**
     * Key of the layout currently inflated, in the form viewType_meterFlag such as "0_1"; empty
     * until the first render, so the first call always inflates.
     */
    private var flag = ""

    /**
     * Companion fields are shared by all holders of this class, so a selection survives rebinding
     * and is cleared only when an item not in edit mode renders.
     */
    companion object {
        var lightsSelected = false
        var climateSelected = false
    }

    override fun onRender(data: HomeViewStatueItem) {
        if (!data.isEdit) {
            climateSelected = false
            lightsSelected = false
        }
        val hasLight = data.light.isNotEmpty()
        // The climate part shows when a climate device is present or the item reports climate
        // devices; for example, climate null with hasClimateDevices true and one light gives
        // viewType 0 and hasMeter false.
        val hasClimate = !(data.climate == null && !data.hasClimateDevices)
        hasMeter = data.climate != null
        viewType = if (hasLight && hasClimate) {
            0
        } else if (hasClimate) {
            1
        } else if (hasLight) {
            2
        } else {
            3
        }
        // For that example the key is "0_0"; views are rebuilt only when the key changes, so plain
        // data updates keep the existing views and listeners.
        val newFlag = "${viewType}_${if (hasMeter) 1 else 0}"
        if (newFlag != flag) {
            flag = newFlag
            mBinding.clContainer.removeAllViews()
            val inflater = LayoutInflater.from(mBinding.root.context)
            when (viewType) {
                0 -> {
                    // The combined layout holds both a meter section and a no-meter section, and
                    // only the one matching hasMeter is made visible.
                    val binding = HomeProStatusClimateLightBinding.inflate(
                        inflater,
                        mBinding.clContainer,
                    )
                    climateCardView = binding.climateCard
                    lightCardView = binding.lightCard

                    if (hasMeter) {
                        binding.layoutMeter.visibility = View.VISIBLE
                        binding.layoutNoMeter.root.visibility = View.GONE
                    } else {
                        binding.layoutMeter.visibility = View.GONE
                        binding.layoutNoMeter.root.visibility = View.VISIBLE
                    }
                }

                1 -> {
                    val binding = HomeProStatusClimateBinding.inflate(
                        inflater,
                        mBinding.clContainer
                    )
                    // References from an earlier layout are dropped so later renders and clicks
                    // never touch detached views.
                    lightCardView = null
                    if (hasMeter) {
                        climateCardView = binding.clMeter
                        binding.clMeter.visibility = View.VISIBLE
                        binding.clNoMeter.visibility = View.GONE
                    } else {
                        climateCardView = binding.clNoMeter
                        binding.clMeter.visibility = View.GONE
                        binding.clNoMeter.visibility = View.VISIBLE
                    }
                }

                2 -> {
                    val binding = HomeProStatusLightBinding.inflate(
                        inflater,
                        mBinding.clContainer
                    )
                    lightCardView = binding.root
                    climateCardView = null
                }
            }

            setOnLongClickListener(lightCardView)
            setOnLongClickListener(climateCardView)

            // Listeners read mData at click time, so they act on the latest bound item even though
            // they are installed only when the layout changes. In edit mode a click toggles this
            // card's shared flag and marks the item checked when either card is selected;
            // otherwise it forwards an action whose second argument is 1 for climate and 2 for
            // lights.
            climateCardView?.setOnClickListener() {
                if (mData?.isEdit == true) {
                    climateSelected = climateSelected.not()
                    mData?.isCheck = climateSelected || lightsSelected
                    onEditAction(mData!!.isCheck, mData!!)
                } else {
                    onAction(1, 1, "")
                }
            }
            lightCardView?.setOnClickListener() {
                if (mData?.isEdit == true) {
                    lightsSelected = lightsSelected.not()
                    mData?.isCheck = climateSelected || lightsSelected
                    onEditAction(mData!!.isCheck, mData!!)
                } else {
                    onAction(1, 2, "")
                }
            }

        }

        // Applied on every render, not only after inflation, because the shared flags may have
        // been reset or toggled since the views were built.
        climateCardView?.isSelected = climateSelected
        lightCardView?.isSelected = lightsSelected

        // Cleared first so that ids of lights removed from the item do not stay subscribed on the
        // next onShow.
        lightIds.clear()
        lightIds.addAll(data.light.map { it.uniqueId() })

        renderClimate(data)
        renderLight(data)
    }


    /**
     * Rebinds the climate text views, sets the background only for the climate-only layout, then
     * writes values or placeholders and records meterId; each data event runs it again.
     */
    private fun renderClimate(data: HomeViewStatueItem) {
        if (viewType == 0 || viewType == 1) {
            tvTemp =
                climateCardView?.findViewById(R.id.tempValueText)
            tvHumi = climateCardView?.findViewById(R.id.humiValueText)

        }

        if (viewType == 1) {
            climateCardView?.findViewById<ImageView>(R.id.bgMeter)
                ?.setImageResource(HomeTools.getClimateCardBg())
        }

        val climate = data.climate
        renderClimateIcon(climate)
        // An absent or offline climate device shows "--" with units. An absent one clears
        // meterId, so no subscription is made for it; an offline one keeps its id.
        if (climate == null || !DeviceController.isOnline(climate)) {
            meterId = climate?.uniqueId()
            noClimateData()
            return
        }
        refreshClimateData(climate)
        meterId = climate.uniqueId()
    }

    /**
     * Placeholders keep the current units, so only the number is replaced by dashes.
     */
    private fun noClimateData() {
        tvTemp?.text = "--${MeterUtil.getUnitToRN()}"
        tvHumi?.text = "--${MeterUtil.getHumiUnitText()}"
    }

    private fun renderClimateIcon(device: IDevice?) {
        if (viewType == 0 || viewType == 1) {
            climateCardView?.findViewById<ImageView>(R.id.ivHumi)
                ?.setImageResource(HomeTools.getClimateHumiIcon(device))
            climateCardView?.findViewById<ImageView>(R.id.ivTemp)
                ?.setImageResource(HomeTools.getClimateTempIcon(device))
        }
    }

    /**
     * Reached only for an online device; the text formatting comes from getTempText and
     * getHumiText.
     */
    private fun refreshClimateData(device: IDevice) {
        tvTemp?.text = getTempText(device)
        tvHumi?.text = getHumiText(device)
    }

    /**
     * count is a pair from HomeTools holding a number in first and nullable text in second, and
     * every decision below uses one of these two.
     */
    private fun renderLight(data: HomeViewStatueItem) {
        val count = HomeTools.getLightInfo(data.light)
        val lightTextView = lightCardView?.findViewById<TextView>(R.id.lightText2)
        // With no text, the combined layout falls back to the generic lights label, while the
        // light-only layout hides the label entirely.
        if (count.second.isNullOrEmpty()) {
            if (viewType == 0) {
                lightTextView?.visibility = View.VISIBLE
                lightTextView?.text =
                    this.itemView.context.getString(R.string.home_pro_lights)
            } else if (viewType == 2) {
                lightTextView?.visibility = View.GONE
            }
        } else {
            lightTextView?.visibility = View.VISIBLE
            lightTextView?.text = count.second
        }
        lightCardView?.findViewById<TextView?>(R.id.lightText2)
            ?.let { lightTextView -> HomeTools.updatingCheck(lightTextView, data) }
        // The shadow shows only when first is positive and loading has finished; otherwise it is
        // hidden.
        lightCardView?.findViewById<View>(R.id.shadowView)?.visibility =
            if (count.first > 0 && data.loadState == HomeViewBaseItem.LoadStatus.LOAD_FINISH)
                View.VISIBLE
            else
                View.GONE


        lightCardView?.findViewById<ImageView>(R.id.lightIcon)?.apply {
            // The icon is on when first is positive or there is no text; for example, first 0 with
            // empty text gives the on icon, and first 0 with non-empty text gives off. The
            // combined layout uses 16pt icons and the light-only layout uses 50pt ones.
            val isOn = count.first > 0 || count.second.isNullOrEmpty()
            if (viewType == 0) {
                setImageResource(
                    if (isOn)
                        R.mipmap.icon_16pt_light_on
                    else
                        R.mipmap.icon_16pt_light_off
                )
            } else if (viewType == 2) {
                setImageResource(
                    if (isOn)
                        R.mipmap.icon_50pt_light_on
                    else
                        R.mipmap.icon_50pt_light_off
                )
            }

        }
    }


    /**
     * Subscribes with the ids from the last render; onHide removes the same ids, so both calls
     * rely on meterId and lightIds being unchanged in between.
     */
    override fun onShow(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {
        meterId?.let { DeviceDataBus.subscribe(it, this) }
        lightIds.forEach { DeviceDataBus.subscribe(it, this) }
    }

    override fun onHide(holder: HomeBaseViewHolder<out ViewBinding, out HomeViewBaseItem>) {
        meterId?.let { DeviceDataBus.unsubscribe(it, this) }
        lightIds.forEach { DeviceDataBus.unsubscribe(it, this) }
    }

    /**
     * deviceId and dataType are ignored, so any event repaints both parts from the bound item;
     * renderClimate recomputes meterId here without changing any subscription.
     */
    override fun onDeviceDataChanged(deviceId: String, dataType: RunDataType) {
        renderLight(this.data)
        renderClimate(this.data)
    }

    override fun getModuleIdentify() = "1"


}
