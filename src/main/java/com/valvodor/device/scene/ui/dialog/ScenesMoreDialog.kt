/*
 * Shows a full-screen drop-down menu of icon and name items that opens just below an anchor view.
 * show(target, onClick) measures the anchor's bottom edge on screen and uses it as the list's top
 * margin, then shows the menu with slide and fade animations. dismiss, and cancel through it, play
 * exit animations and close the dialog for real only when the list's exit animation ends. The
 * dismissing flag covers that gap so item taps cannot fire twice. System bar styling is applied on
 * attach and restored on detach.
 */
package com.valvodor.device.scene.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.valvodor.milebex.R
import com.valvodor.common.util.resetSystemBar
import com.valvodor.common.util.setupSystemBar
import com.valvodor.device.databinding.DialogScenesMoreBinding
import com.valvodor.device.databinding.ItemScenesMoreBinding

class ScenesMoreDialog(val activity: Activity, var items: List<Item>) : Dialog(activity, R.style.CenterDialogStyle) {
    /**
     * Set by show(target, onClick). After a plain show() it stays null or keeps its old value.
     */
    private var onItemClick: ((Int) -> Unit)? = null
    /**
     * Stays true from dismiss until the next show.
     */
    private var dismissing = false
    private val mBinding = DialogScenesMoreBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(mBinding.root)
        // A tap on the backdrop around the list closes the menu.
        mBinding.root.setOnClickListener {
            dismiss()
        }
        initView()
    }

    private fun initView() {
        mBinding.rvItems.layoutManager = LinearLayoutManager(activity)
        mBinding.rvItems.adapter = ItemAdapter()
    }

    fun show(target: View, onClick: (Int) -> Unit) {
        onItemClick = onClick
        // Example: an anchor at screen y 200 with height 48 gives a top margin of 248.
        val margin = getViewBottom(target)
        val params = mBinding.rvItems.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = margin
        mBinding.rvItems.layoutParams = params
        show()
    }

    private fun getViewBottom(view: View): Int {
        val height = view.height
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location[1] + height
    }

    override fun show() {
        super.show()
        dismissing = false
        // Done after super.show so the window exists. Full-size attributes make the list's top
        // margin line up with the anchor's screen coordinates.
        window!!.apply {
            val layoutParams = attributes
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = layoutParams
        }
        mBinding.rvItems.startAnimation(AnimationUtils.loadAnimation(context, R.anim.scenes_more_dialog_in_anim))
        mBinding.root.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_alpha_in))
    }

    override fun dismiss() {
        // Set before the exit animation starts so item taps during it are ignored.
        dismissing = true
        mBinding.rvItems.startAnimation(
            AnimationUtils.loadAnimation(context, R.anim.scenes_more_dialog_out_anim).apply {
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {
                    }

                    override fun onAnimationEnd(animation: Animation) {
                        // The only path to Dialog.dismiss. If dismiss is called again, the exit
                        // animations start again.
                        superDismiss()
                    }

                    override fun onAnimationRepeat(animation: Animation) {
                    }
                })
            }
        )
        mBinding.root.startAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_alpha_out))
    }

    /**
     * Back presses and other cancels also go through the animated dismiss.
     */
    override fun cancel() {
        dismiss()
    }

    /**
     * Lets the anonymous listener reach Dialog.dismiss without going back through the override.
     */
    private fun superDismiss() {
        super.dismiss()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupSystemBar(
            this,
            activity,
            com.tuya.ota.R.color.transparent,
            true,
            false,
            com.tuya.ota.R.color.transparent,
            false
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetSystemBar(activity)
    }

    /**
     * An inner class, so it reads the dialog's current items, dismissing flag and callback.
     */
    inner class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            return ItemViewHolder(ItemScenesMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = items[position]
            holder.binding.ivIcon.setImageResource(item.icon)
            holder.binding.tvName.setText(item.name)
            holder.itemView.setOnClickListener {
                // Ignores repeat taps while the exit animation runs.
                if (dismissing) return@setOnClickListener
                dismiss()
                // Runs after the exit animation has started, with the position captured at bind
                // time.
                onItemClick?.invoke(position)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }

    }

    class ItemViewHolder(val binding: ItemScenesMoreBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * icon and name are resource ids, passed to setImageResource and setText.
     */
    data class Item(val icon: Int, val name: Int)

}
