/*
 * Keeps the binding of a feedback row showing one attachment.
 */
package com.valvodor.user.widget

import androidx.recyclerview.widget.RecyclerView
import com.valvodor.user.databinding.FeedbackAttachmentItemBinding

class AttachmentItemViewHolder(val binding: FeedbackAttachmentItemBinding) : RecyclerView.ViewHolder(binding.root)
