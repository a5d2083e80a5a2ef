/*
 * Builds a form row whose content is filled in by code through setContent. The title and hint come
 * from XML at construction. A watcher on the content view bolds it once it holds text and returns
 * it to the plain face when cleared. There is no edit callback or error state, and only the
 * required star can be changed afterwards.
 */
package com.valvodor.user.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.valvodor.user.databinding.FeedbackSelectItemBinding

class FeedbackSelectView constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val redStar = ContextCompat.getDrawable(context, R.drawable.svg_red_star)!!
    private val binding = FeedbackSelectItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        val typedArray = context.obtainStyledAttributes(attrs, com.valvodor.milebex.R.styleable.FeedbackSelectView, 0, 0)
        val optional = typedArray.getBoolean(1, false)
        val title = typedArray.getString(2) ?: ""
        val hintText = typedArray.getString(0) ?: ""
        if (optional)
            binding.tvTitle.setCompoundDrawables(null, null, null, null)
        binding.tvTitle.text = title
        binding.tvContent.hint = hintText
        // The listener is attached before recycle but reads nothing from the typed array, so that
        // order has no effect.
        binding.tvContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s!!.isEmpty()) {
                    binding.tvContent.typeface = Typeface.DEFAULT
                } else {
                    binding.tvContent.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        typedArray.recycle()
    }

    fun setContent(text: CharSequence) {
        // Setting text runs the watcher, so content set here appears bold at once, and an empty
        // value restores the plain hint face.
        binding.tvContent.text = text
    }

    fun setOptional(isOptional: Boolean) {
        if (isOptional) {
            binding.tvTitle.setCompoundDrawables(null, null, null, null)
        } else {
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, redStar, null)
        }
    }

}
