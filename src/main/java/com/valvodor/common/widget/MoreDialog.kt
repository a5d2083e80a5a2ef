/*
 * Shows a full-screen dialog whose list of icon-and-label rows starts just below an anchor view,
 * animating the list and the background in on show and out on dismiss. Callers use show(target,
 * onClick), which stores the row callback, moves the list down to the anchor's bottom edge and
 * then shows the dialog. Background taps, cancel and row taps all go through the animated dismiss,
 * and the real dismissal happens only when the list's exit animation ends. The dismissing flag is
 * set on dismiss and cleared on show, so rows ignore taps during that exit animation. System bars
 * are styled on attach and reset on detach.
 */
package com.valvodor.common.widget

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.valvodor.milebex.R

import com.valvodor.common.databinding.DialogMoreBinding
import com.valvodor.common.databinding.ItemMoreBinding
import com.valvodor.common.util.getDimen
import com.valvodor.common.util.resetSystemBar
import com.valvodor.common.util.setupSystemBar

class MoreDialog(activity: Activity, items: List<Item>) :
    Dialog(activity, R.style.CenterDialogStyle) {
    /**
     * Inflated with the dialog's own context at construction, before init uses it.
     */
    private val mBinding: DialogMoreBinding = DialogMoreBinding.inflate(LayoutInflater.from(context))
    /**
     * The adapter reads this property on every count and bind call, so rows show whatever list it
     * holds at that moment.
     */
    var items: List<Item> = items
    val activity = activity

    init {
        setContentView(mBinding.root)
        // The root fills the whole window, so a tap anywhere outside the rows starts the animated
        // dismiss.
        mBinding.root.setOnClickListener {
            dismiss()
        }
        initView()
    }

    private fun initView() {
        mBinding.rvItems.addItemDecoration(
            DividerItemDecoration(
                ContextCompat.getColor(context, R.color.divider_color),
                getDimen(context, R.dimen.divider_height)
            )
        )
        mBinding.rvItems.layoutManager = LinearLayoutManager(activity)
        mBinding.rvItems.adapter = ItemAdapter()
    }

    /**
     * Stays null if the plain show() is used, and then a row tap only dismisses the dialog.
     */
    private var onItemClick: ((Int) -> Unit)? = null

    /**
     * Blocks row taps while the exit animation runs.
     */
    private var dismissing = false

    fun show(target: View, onClick: (Int) -> Unit) {
        onItemClick = onClick
        // The anchor's bottom in screen coordinates becomes the list's top margin. For example, an
        // anchor at screen y 200 with height 56 gives a margin of 256.
        val top = getViewBottom(target)
        val layoutParams = mBinding.rvItems.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = top
        mBinding.rvItems.layoutParams = layoutParams
        show()
    }

    private fun getViewBottom(view: View): Int {
        val height: Int = view.height
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location[1] + height
    }

    override fun show() {
        super.show()
        // Reset after every show, so a dialog shown again after a dismiss accepts row taps.
        dismissing = false
        val window: Window = getWindow()!!
        val layoutParams: WindowManager.LayoutParams = window.attributes
        // The window is stretched to full size, so the background covers the screen and the top
        // margin is measured from the window's top.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
        // 自定义动画
        val animation: Animation = AnimationUtils.loadAnimation(
            context, R.anim
                .scenes_more_dialog_in_anim
        )
        mBinding.rvItems.startAnimation(
            animation
        )
        val animation2: Animation = AnimationUtils.loadAnimation(
            context, R.anim
                .dialog_alpha_in
        )
        mBinding.root.startAnimation(
            animation2
        )
    }

    override fun dismiss() {
        // Set before the animations start, so a second row tap during the exit is dropped.
        dismissing = true
        val animation: Animation = AnimationUtils.loadAnimation(
            context, R.anim
                .scenes_more_dialog_out_anim
        )
        // Only the list animation carries a listener. Its end, not the background fade, triggers
        // the real dismissal.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                superDismiss()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        mBinding.rvItems.startAnimation(animation)
        val animation2: Animation = AnimationUtils.loadAnimation(
            context, R.anim
                .dialog_alpha_out
        )
        mBinding.root.startAnimation(
            animation2
        )
    }

    /**
     * Sends cancel requests, such as the back key, through the same animated exit.
     */
    override fun cancel() {
        dismiss()
    }

    /**
     * Calls the base dismiss directly, skipping the override, which would otherwise start the exit
     * animation again.
     */
    private fun superDismiss() {
        super.dismiss()
    }

    inner class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = ItemMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ItemViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            holder.binding.ivIcon.setImageResource(item.icon)
            holder.binding.tvName.setText(item.name)
            holder.itemView.setOnClickListener {
                if (dismissing) return@setOnClickListener
                dismiss()
                // Passes the row's index into items. It runs right away, while the exit animation
                // is still playing.
                onItemClick?.invoke(position)
            }
        }
    }

    class ItemViewHolder(val binding: ItemMoreBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Both fields are resource ids: the icon is a drawable and the name is a string.
     */
    data class Item(
        @DrawableRes val icon: Int,
        @StringRes val name: Int
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        /**
         * Styles the host activity's bars with transparent colors while the dialog is attached.
         */
        setupSystemBar(
            activity,
            com.tuya.ota.R.color.transparent,
            true,
            false,
            com.tuya.ota.R.color.transparent,
            false,
            isNavigationBarLight = true
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Undoes the bar styling applied in onAttachedToWindow.
        resetSystemBar(this, activity)
    }
}
