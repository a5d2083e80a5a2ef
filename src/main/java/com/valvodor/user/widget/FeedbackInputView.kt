/*
 * Builds one form row from an inflated title, text field and error label. XML attributes fill the
 * title and hint once, at construction. A text watcher then bolds the field whenever it holds text
 * and forwards each edit to a single replaceable callback. Callers switch the required star and
 * the error state afterwards.
 */
package com.valvodor.user.widget

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.valvodor.user.databinding.FeedbackInputItemBinding
import android.widget.EditText

class FeedbackInputView constructor(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * A missing resource makes the !! throw while the view is being constructed.
     */
    private val redStar = ContextCompat.getDrawable(context, R.drawable.svg_red_star)!!
    private var onTextChangedCallback: ((CharSequence) -> Unit)? = null
    private val binding = FeedbackInputItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // Values are read by index into the styleable array, so these indexes must follow its
        // order.
        val typedArray = context.obtainStyledAttributes(attrs, com.valvodor.milebex.R.styleable.FeedbackInputView, 0, 0)
        val optional = typedArray.getBoolean(1, false)
        val title = typedArray.getString(2) ?: ""
        val hintText = typedArray.getString(0) ?: ""
        if (optional)
            binding.tvTitle.setCompoundDrawables(null, null, null, null)
        binding.tvTitle.text = title
        binding.tvContent.hint = hintText
        typedArray.recycle()

        binding.tvContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Hands over the field's live Editable, so a callback that keeps it sees later
                // edits.
                onTextChangedCallback?.invoke(s!!)
                if (s!!.isEmpty()) {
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

    fun setTitle(text: CharSequence) {
        binding.tvTitle.text = text
    }

    fun setTitle(resId: Int) {
        binding.tvTitle.setText(resId)
    }

    fun setOnTextChangedCallback(callback: (CharSequence) -> Unit) {
        onTextChangedCallback = callback
    }

    val content: String
        get() = binding.tvContent.text.toString()

    val etContent: EditText get() = binding.tvContent

    fun setOptional(isOptional: Boolean) {
        if (isOptional) {
            binding.tvTitle.setCompoundDrawables(null, null, null, null)
        } else {
            // Intrinsic bounds are required here: setCompoundDrawables draws with the drawable's
            // current bounds, which are empty for a freshly loaded one.
            binding.tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, redStar, null)
        }
    }

    fun showError(isError: Boolean, errorText: CharSequence?) {
        // The error flag shows only through the field's selected state, and a null errorText hides
        // the label whatever isError is.
        binding.tvContent.isSelected = isError
        binding.tvError.visibility = if (errorText != null) View.VISIBLE else View.GONE
        if (errorText != null) {
            binding.tvError.text = errorText
        }
    }

}
