/*
 * Keeps the binding of the feedback row that adds an attachment.
 */
package com.valvodor.user.widget

import androidx.recyclerview.widget.RecyclerView
import com.valvodor.user.databinding.FeedbackAttachmentAddBinding

class AttachmentAddViewHolder(val binding: FeedbackAttachmentAddBinding) : RecyclerView.ViewHolder(binding.root)
