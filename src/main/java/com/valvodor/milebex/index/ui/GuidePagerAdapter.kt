/*
 * Supplies one guide page per image resource in the given array. The last page uses the layout
 * that has text views, and every earlier page uses the plain image layout. getItemViewType and
 * onBindViewHolder both test position == images.size - 1. This shared test makes the holder cast
 * in binding match the holder created for that view type.
 */
package com.valvodor.milebex.index.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.valvodor.milebex.databinding.ItemSceneGuideBinding
import com.valvodor.milebex.databinding.SceneproItemWithTextWelcomeBinding

class GuidePagerAdapter(private val images: IntArray) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type code 0 for plain image pages. IMAGE_AND_TEXT is code 1 for the last page.
     */
    private var IMAGE = 0
    private val IMAGE_AND_TEXT = 1
    private val constraintSet: ConstraintSet by lazy { ConstraintSet() }
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // Any type other than IMAGE_AND_TEXT gets the plain image holder.
        return if (viewType == IMAGE_AND_TEXT) {
            GuideViewWithTextHolder(SceneproItemWithTextWelcomeBinding.inflate(LayoutInflater.from(
                parent.context), parent, false))
        } else {
            GuideViewHolder(ItemSceneGuideBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // With 3 images, positions 0 and 1 bind GuideViewHolder and position 2 binds
        // GuideViewWithTextHolder. With a single image, position 0 is the last page.
        if (position == images.size - 1) {
            holder as GuideViewWithTextHolder
            holder.binding.welcomeImage.setImageResource(images[position])
            // Both text views are hidden, so the last page shows only its image.
            holder.binding.text1.visibility = View.GONE
            holder.binding.text2.visibility = View.GONE
        } else {
            holder as GuideViewHolder
            holder.binding.welcomeImage.setImageResource(images[position])
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == images.size - 1) {
            IMAGE_AND_TEXT
        } else {
            IMAGE
        }
    }

    /**
     * An empty array gives zero pages, so no view is ever bound.
     */
    override fun getItemCount(): Int {
        return images.size
    }

}

/**
 * Keeps the binding so onBindViewHolder can reach the image view after the cast.
 */
class GuideViewHolder(val binding: ItemSceneGuideBinding) : RecyclerView.ViewHolder(binding.root)

class GuideViewWithTextHolder(val binding: SceneproItemWithTextWelcomeBinding) : RecyclerView.ViewHolder(binding.root)
