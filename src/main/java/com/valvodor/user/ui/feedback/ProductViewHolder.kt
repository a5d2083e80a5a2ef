/*
 * Keeps a feedback product row's binding so its views are reachable from the holder.
 */
package com.valvodor.user.ui.feedback

import androidx.recyclerview.widget.RecyclerView
import com.valvodor.user.databinding.ItemFeedbackProductBinding

class ProductViewHolder(val binding: ItemFeedbackProductBinding) : RecyclerView.ViewHolder(binding.root)
