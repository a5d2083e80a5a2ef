/*
 * Provides a one-line text input with an optional leading icon, a clear button and a password
 * visibility toggle around an EditText inflated from a layout. The constructor reads styleable
 * attributes for background, hint, initial text, icon, input type, IME action, maximum length,
 * text style, size and colours, then wires the listeners. The clear button is shown only while
 * there is text and the field has focus, and focus changes are forwarded to one optional external
 * listener.
 */
package com.milebex.ui.input

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R

/**
 * 单行输入框
 */
class SBOneLineInputView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val editText: EditText
    private val clearText: ImageView
    private val passwordVisible: ImageView
    private var focusChangeListener: ((View, Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        minimumHeight = context.resources.getDimensionPixelSize(R.dimen.sb_height_56dp)
        inflate(context, R.layout.sb_one_line_input_view, this)
        editText = findViewById(R.id.editText)
        clearText = findViewById(R.id.clearText)
        passwordVisible = findViewById(R.id.passwordVisible)

        val typedArray = context.obtainStyledAttributes(
            attrs,
            com.valvodor.milebex.R.styleable.SBOneLineInputView,
            0,
            0
        )

        // Attributes are read by styleable index; absent ones fall back to the defaults given
        // here, such as the plain text input type and the done action.
        val background =
            typedArray.getDrawable(2)
                ?: ContextCompat.getDrawable(context, R.drawable.sb_alert_dialog_bg)
        val hint = typedArray.getString(4)
        val text = typedArray.getString(3)
        val icon = typedArray.getDrawable(8)
        val inputType = typedArray.getInteger(6, InputType.TYPE_CLASS_TEXT)
        val imeOptions = typedArray.getInteger(7, EditorInfo.IME_ACTION_DONE)
        val maxLength = typedArray.getInteger(5, 0)
        val textType = typedArray.getInteger(1, Typeface.NORMAL)
        val textSize = typedArray.getDimensionPixelSize(
            0,
            context.resources.getDimensionPixelSize(R.dimen.sb_text_h)
        )
        val textColor = typedArray.getColor(
            9,
            ContextCompat.getColor(context, R.color.sb_primary_text)
        )
        val hintTextColor = typedArray.getColor(
            10,
            ContextCompat.getColor(context, R.color.sb_support_text_9c)
        )
        typedArray.recycle()

        this.background = background
        // The icon view is made visible only when the attribute supplies a drawable.
        if (icon != null) {
            findViewById<ImageView>(com.tuya.ota.R.id.icon).also {
                it.setImageDrawable(icon)
                it.visibility = VISIBLE
            }
        }

        // 只有当输入类型为密码的时候展示隐藏图标
        val visibleSwitch =
            inputType != (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) &&
                inputType != (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) &&
                inputType != (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)

        // visibleSwitch is true for non-password types, so the toggle is hidden for them and shown
        // only for the three password variations.
        passwordVisible.visibility = if (visibleSwitch) GONE else VISIBLE

        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        editText.setTextColor(textColor)
        editText.setHintTextColor(hintTextColor)
        editText.imeOptions = imeOptions
        // A maximum length of 0, the default, means no length filter is installed.
        if (maxLength > 0) {
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        }
        if (hint != null) {
            editText.hint = hint
        }
        if (text != null) {
            editText.setText(text)
        }
        // The input type is set after the text, and the typeface style is applied afterwards so it
        // is the last typeface change made.
        editText.inputType = inputType
        editText.setTypeface(null, textType)
        initListener()
    }

    private fun initListener() {
        clearText.setOnClickListener {
            editText.text.clear()
        }

        passwordVisible.setOnClickListener {
            // The toggle flips between masked and plain text and swaps the eye icon to match.
            if (editText.transformationMethod is PasswordTransformationMethod) {
                editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
                passwordVisible.setImageResource(R.mipmap.eye_open)
            } else {
                editText.transformationMethod = PasswordTransformationMethod.getInstance()
                passwordVisible.setImageResource(R.mipmap.eye_close)
            }
            // The cursor moves to the end after the switch; empty or whitespace-only text is
            // skipped.
            if (!editText.text.isNullOrBlank()) {
                editText.setSelection(editText.text.length)
            }
        }

        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // While typing, the clear button follows only whether there is text.
                clearText.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })
        // On a focus change the clear button shows only if the field gained focus and is not
        // empty, then the event is forwarded to the external listener.
        editText.setOnFocusChangeListener { view, b ->
            clearText.visibility = if (b && !text.isNullOrEmpty()) View.VISIBLE else View.GONE
            focusChangeListener?.invoke(view, b)
        }
    }

    val clearImage: ImageView get() = clearText

    val visibleSwitch: ImageView get() = passwordVisible

    val text: String get() = editText.text.toString()

    fun setText(content: String) {
        editText.setText(content)
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setOnFocusListener(listener: (View, Boolean) -> Unit) {
        focusChangeListener = listener
    }
}
