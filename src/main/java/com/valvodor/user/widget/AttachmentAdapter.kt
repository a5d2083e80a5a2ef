/*
 * Feeds a RecyclerView grid of attachment thumbnails, appending one add tile after the real items
 * while editable and under maxCount. setList, addAttachment and deleteAttachment each rebuild
 * mList and refresh the whole list, keeping that tile last. Clicks go out through one callback as
 * an action code plus the attachment.
 */
package com.valvodor.user.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.valvodor.common.util.dp2px
import com.valvodor.common.util.onClick
import com.valvodor.user.databinding.FeedbackAttachmentAddBinding
import com.valvodor.user.databinding.FeedbackAttachmentItemBinding
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class AttachmentAdapter(
    val isEditable: Boolean = true,
    val maxCount: Int = 9,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var onAttachmentClick: ((Int, Attachment) -> Unit)? = null

    /**
     * One shared add tile; the mutators remove and re-add this same instance so at most one
     * appears.
     */
    private val addAttachment = Attachment(type = Attachment.TYPE_ADD, "")
    private val mList: ArrayList<Attachment> = arrayListOf()

    init {
        if (isEditable) {
            mList.add(addAttachment)
        }
    }

    fun setOnAttachmentClick(onClick: ((Int, Attachment) -> Unit)?) {
        onAttachmentClick = onClick
    }

    fun setList(list: List<Attachment>) {
        mList.clear()
        mList.addAll(list)
        // The tile only shows below the cap: with maxCount 9, a list of 8 gives 9 rows including
        // the tile, a list of 9 gives 9 rows and no tile.
        if (list.size < maxCount && isEditable) {
            mList.add(addAttachment)
        }
        notifyDataSetChanged()
    }

    fun addAttachment(item: Attachment) {
        // Dropping the tile first means the size check below counts only real items: 8 real plus
        // the new one is 9, not below 9, so no tile returns.
        mList.remove(addAttachment)
        mList.add(item)
        if (mList.size < maxCount && isEditable) {
            mList.add(addAttachment)
        }
        notifyDataSetChanged()
    }

    fun deleteAttachment(attachment: Attachment) {
        // Removal uses data-class equality, so the first attachment with equal fields goes; the
        // tile is re-added only if absent, avoiding a duplicate.
        mList.remove(attachment)
        if (mList.size < maxCount && !mList.contains(addAttachment) && isEditable) {
            mList.add(addAttachment)
        }
        notifyDataSetChanged()
    }

    /**
     * Counts real attachments only, excluding the add tile, for the n/max counter.
     */
    fun getRealCount() = mList.count { it.type != Attachment.TYPE_ADD }

    /**
     * Type 0 is the add tile and 1 every other item; onCreateViewHolder maps these back to
     * holders.
     */
    override fun getItemViewType(position: Int): Int =
        if (mList[position].type == Attachment.TYPE_ADD) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> AttachmentAddViewHolder(FeedbackAttachmentAddBinding.inflate(inflater, parent, false))
            1 -> AttachmentItemViewHolder(FeedbackAttachmentItemBinding.inflate(inflater, parent, false))
            else -> AttachmentItemViewHolder(FeedbackAttachmentItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val attachment = mList[position]
        when (holder) {
            is AttachmentAddViewHolder -> {
                holder.itemView.onClick {
                    onAttachmentClick?.invoke(Attachment.ACTION_ADD, attachment)
                }
            }

            is AttachmentItemViewHolder -> {
                setRoundImage(holder.binding.image, attachment.filePath, holder.itemView.context.dp2px(6))
                holder.binding.delete.isVisible = isEditable
                holder.binding.delete.onClick {
                    onAttachmentClick?.invoke(Attachment.ACTION_DELETE, attachment)
                }
                holder.itemView.onClick {
                    onAttachmentClick?.invoke(Attachment.ACTION_PREVIEW, attachment)
                }

                // A nonzero errorCode shows the error overlay with errorText and hides the play
                // icon; otherwise the play icon marks videos only.
                if (attachment.errorCode == 0) {
                    holder.binding.errorLayout.isVisible = false
                    holder.binding.ivPlay.isVisible = attachment.type == Attachment.TYPE_VIDEO
                } else {
                    holder.binding.errorLayout.isVisible = true
                    holder.binding.ivPlay.isVisible = false
                    holder.binding.errorText.text = attachment.errorText
                }
            }
        }
    }

    override fun getItemCount(): Int = mList.size

    fun setRoundImage(
        iv: ImageView,
        url: String,
        corner: Int,
        cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL,
        placeholder: Int = cn.valvodor.milebex.R.mipmap.feedback_image_holder,
    ) {
        // Crops to fill, then rounds all corners by corner pixels (6dp from the caller); the
        // placeholder also stands in on load failure, and exceptions are dropped, leaving the view
        // as it was.
        try {
            val transformation = RoundedCornersTransformation(corner, 0, cornerType)
            val options = RequestOptions()
                .transform(CenterCrop(), transformation)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholder)
                .error(placeholder)
            Glide.with(iv).load(url).apply(options).into(iv)
        } catch (e: Exception) {
        }
    }
}
