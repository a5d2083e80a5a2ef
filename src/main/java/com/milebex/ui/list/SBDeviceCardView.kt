/*
 * A card for the device list that inflates its own layout and exposes its parts: two progress
 * icons, a name, top and bottom icon bars, a bottom status bar and a top-right badge. Callers fill
 * the card through the getters and builders. reset() clears the icons' progress, selection and
 * clicks, and hides the second icon and the badge, so a reused card starts blank. Offline state is
 * shown by dimming the whole card.
 */
package com.milebex.ui.list

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import cn.valvodor.milebex.R
import com.milebex.switchbotui.databinding.SbDeviceCardViewBinding

/**
 * 通用设备卡片视图
 *
 * 出现在列表页的卡片
 */
class SBDeviceCardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Passing this as parent with attach set to true adds the inflated layout to the card at
     * construction, so no addView is needed.
     */
    private val binding: SbDeviceCardViewBinding = SbDeviceCardViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setBackgroundResource(R.drawable.sb_device_card_bg)
    }

    /**
     * Left empty so that setSelected on the card is not passed down to the children; callers set
     * each icon's isSelected themselves, and reset() clears it.
     */
    override fun dispatchSetSelected(selected: Boolean) {
        // do nothing
    }

    /**
     * 重置卡片
     */
    fun reset() {
        binding.ivDeviceIcon1.setProgress(0f)
        binding.ivDeviceIcon1.isSelected = false
        binding.ivDeviceIcon1.setOnClickListener(null)

        // The second icon is hidden on reset, while the first stays visible, so callers must show
        // it again when a device needs two buttons.
        binding.ivDeviceIcon2.isVisible = false
        binding.ivDeviceIcon2.setProgress(0f)
        binding.ivDeviceIcon2.isSelected = false
        binding.ivDeviceIcon2.setOnClickListener(null)

        binding.topStatusIconBar.reset()
        binding.bottomStatusIconBar.reset()
        binding.bottomStatusBar.reset()
        // The badge stays hidden until showTopRightBadge is called with isVisible set to true.
        binding.ivTopRightBadge.isVisible = false
    }

    /**
     * 获取设备按键1的视图
     */
    fun getFirstDeviceIcon(): SBProgressImageView {
        return binding.ivDeviceIcon1
    }

    /**
     * 获取设备按键2的视图
     */
    fun getSecondDeviceIcon(): SBProgressImageView {
        return binding.ivDeviceIcon2
    }

    /**
     * 是否离线
     */
    fun setOfflineBg(isOffline:Boolean) {
        // Alpha covers every child, so an offline card shows all parts at half opacity (true gives
        // 0.5, false gives 1).
        binding.root.alpha = if (isOffline) 0.5f else 1f
    }

    /**
     * 设置设备名称
     */
    fun setDeviceName(name: CharSequence) {
        binding.tvDeviceName.text = name
    }

    /**
     * 顶部状态 图标条
     */
    fun getTopIconBarBuilder(): SBStatusIconBar.IconsBuilder {
        return binding.topStatusIconBar.getIconsBuilder()
    }

    /**
     * 底部状态 图标条
     */
    fun getBottomIconBarBuilder(): SBStatusIconBar.IconsBuilder {
        return binding.bottomStatusIconBar.getIconsBuilder()
    }

    /**
     * 底部状态 状态条
     */
    fun getStatusBarBuilder(): SBStatusBar.ElementsBuilder {
        return binding.bottomStatusBar.getElementBuilder()
    }

    /**
     * 显示右上角徽章
     */
    fun showTopRightBadge(@DrawableRes src: Int, isVisible: Boolean) {
        // The image is loaded even when isVisible is false, so the hidden badge still holds src.
        binding.ivTopRightBadge.isVisible = isVisible
        binding.ivTopRightBadge.setImageResource(src)
    }
}
