/*
 * Builds a multi-line form row with a live character counter. Construction reads the title, hint,
 * optional flag and a maximum length (2000 if unset), caps the field with a length filter and
 * shows "0/max". Each edit then updates the counter, notifies the callback and switches bold text
 * on or off, in that order. Errors show on the surrounding content layout, not on the field.
 */
package com.valvodor.user.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.valvodor.user.databinding.FeedbackLargeInputItemBinding

class FeedbackLargeInputView constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private val redStar = ContextCompat.getDrawable(context, R.drawable.svg_red_star)!!
    private var maxLength = 2000
    private var onTextChangedCallback: ((CharSequence) -> Unit)? = null
    private val binding = FeedbackLargeInputItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        val typedArray =
            context.obtainStyledAttributes(attrs, com.valvodor.milebex.R.styleable.FeedbackLargeInputView, 0, 0)
        val optional = typedArray.getBoolean(2, false)
        val title = typedArray.getString(3) ?: ""
        val hintText = typedArray.getString(0) ?: ""
        maxLength = typedArray.getInt(1, 2000)
        if (optional)
            binding.tvTitle.setCompoundDrawables(null, null, null, null)
        binding.tvTitle.text = title
        binding.tvContent.hint = hintText
        binding.tvLength.text = "0/$maxLength"
        // TextView also applies filters on setText, so setContent with a longer text is cut to
        // maxLength.
        binding.tvContent.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        typedArray.recycle()

        binding.tvContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This call takes one argument, so it resolves to the private onTextChanged below
                // and not to the watcher's four-argument method.
                onTextChanged(s!!.length)
                onTextChangedCallback?.invoke(s)

                if (s.isEmpty()) {
                    binding.tvContent.typeface = Typeface.DEFAULT
                } else {
                    binding.tvContent.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    fun setContent(text: CharSequence) {
        binding.tvContent.setText(text)
    }

    val content: String
        get() = binding.tvContent.text.toString()

    fun setOnTextChangedCallback(callback: (CharSequence) -> Unit) {
        onTextChangedCallback = callback
    }

    private fun onTextChanged(length: Int) {
        // The filter stops input at maxLength, so the accent color marks reaching the cap. With a
        // cap of 2000, 1999 characters show "1999/2000" in the description color and 2000 show
        // "2000/2000" in accent.
        val textColor = if (length >= maxLength) {
            ContextCompat.getColor(context, com.tuya.ota.R.color.colorAccent)
        } else {
            ContextCompat.getColor(context, R.color.desc_text_color)
        }
        binding.tvLength.setTextColor(textColor)
        binding.tvLength.text = "$length/$maxLength"
    }

    fun setOptional(isOptional: Boolean) {
        if (isOptional) {
            binding.tvTitle.setCompoundDrawables(null, null, null, null)
        } else {
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, redStar, null)
        }
    }

    fun showError(isError: Boolean) {
        // Marks the whole content container as selected, not the text field.
        binding.contentLayout.isSelected = isError
    }

}
