/*
 * Shows a verification-code entry as a row of boxes, one per character, backed by one EditText
 * from the inflated layout that holds the real text. Each text change copies the characters into
 * the boxes, highlights the next empty box with an animated background and reports the code to the
 * listener. Box count, size, spacing, masking and backgrounds come from styleable attributes; with
 * expand set, the spacing is recomputed from the view's width whenever it is measured or resized.
 */
package com.milebex.ui.input

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import cn.valvodor.milebex.R
import com.milebex.ui.utils.dpToPx

class SBInputCodeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val mTextList = ArrayList<TextView>()
    private val mTextLayout: LinearLayout
    private val mEditText: EditText
    private var mCodeInputListener: CodeInputListener? = null
    private var codeLength: Int = 6
    private var codeTextColor: Int = ContextCompat.getColor(context, R.color.sb_primary_text)
    private var codeTextSize: Int = context.resources.getDimensionPixelSize(R.dimen.sb_text_l)
    private var cardBackground: Drawable? = ContextCompat.getDrawable(context, R.drawable.sb_card_bg)
    /**
     * A single animated drawable that is moved to whichever box is currently highlighted.
     */
    private var cardSelectedBackground =
        ContextCompat.getDrawable(context, R.drawable.sb_card_selected_bg) as AnimationDrawable
    private var isPassword = false
    private var codeMargin = 0
    private var codeBoxSize = 0
    private var expand = false


    init {
        inflate(context, R.layout.sb_input_code_view, this)
        mTextLayout = findViewById(R.id.textLL)
        mEditText = findViewById(R.id.editText)
        val typedArray = context.obtainStyledAttributes(
            attrs,
            com.valvodor.milebex.R.styleable.SBInputCodeView,
            0,
            0
        )
        codeLength = typedArray.getInt(3, 6)
        isPassword = typedArray.getBoolean(6, false)
        codeMargin =
            typedArray.getDimensionPixelSize(4, dpToPx(context, 8))
        codeBoxSize =
            typedArray.getDimensionPixelSize(2, dpToPx(context, 48))
        expand = typedArray.getBoolean(5, false)
        typedArray.getDrawable(0)?.let {
            cardBackground = it
        }
        typedArray.getDrawable(1)?.let {
            cardSelectedBackground = it as AnimationDrawable
        }
        typedArray.recycle()
        // Runs after the attributes are read because box count, size, margins and masking come
        // from them; the text watcher added next reads mTextList.
        initTextLayout()
        initEditText()
        // Gaining focus highlights the next empty box; losing it returns all boxes to the plain
        // background.
        mEditText.setOnFocusChangeListener { _, focus ->
            if (focus) {
                showCodeTextFocus()
            } else {
                clearCodeTextFocus()
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        ifNeedExpand(w)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after the parent measure so measuredWidth holds this pass's width.
        ifNeedExpand(measuredWidth)
    }

    private fun showCodeTextFocus() {
        val code = getCode()
        // The animation is stopped and every box reset first, so only one box carries the selected
        // background at a time.
        cardSelectedBackground.stop()
        for (textView in mTextList) {
            textView.background = cardBackground
        }
        // The highlighted box is the one at the code length, the next to be filled; for example,
        // with six boxes and code "12" box 2 is highlighted, while a full code highlights none.
        if (code.length < mTextList.size) {
            mTextList[code.length].background = cardSelectedBackground
            cardSelectedBackground.start()
        }
    }

    private fun clearCodeTextFocus() {
        for (textView in mTextList) {
            textView.background = cardBackground
        }
    }

    fun getEditText(): EditText = mEditText

    fun getCode() = mEditText.text.toString()

    fun setCodeInputListener(listener: CodeInputListener) {
        mCodeInputListener = listener
    }

    private fun initEditText() {
        // The length filter stops the text from growing past the number of boxes.
        mEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(codeLength))
        mEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val code: String = editable!!.toString()
                // Boxes past the end of the code are cleared, so deleting a character empties its
                // box; for example, with six boxes and code "123", boxes 0 to 2 show 1, 2 and 3
                // and boxes 3 to 5 are blank.
                for ((index, textView) in mTextList.withIndex()) {
                    if (index < code.length) {
                        textView.text = code[index].toString()
                    } else {
                        textView.text = ""
                    }
                }
                showCodeTextFocus()
                // completed is true only when the code reaches codeLength characters.
                mCodeInputListener?.onInput(code, code.length == codeLength)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
    }

    private fun initTextLayout() {
        mTextLayout.removeAllViews()
        initTextList()
        for (textView in mTextList) {
            mTextLayout.addView(textView)
        }
    }

    private fun initTextList() {
        mTextList.clear()
        // Each box is a square of codeBoxSize, and every box except the first gets codeMargin
        // before it.
        for (index in 0 until codeLength) {
            val layoutParams =
                LinearLayout.LayoutParams(codeBoxSize, codeBoxSize)
            if (index != 0) {
                layoutParams.marginStart = codeMargin
            }
            val textView = AppCompatTextView(this.context)
            textView.layoutParams = layoutParams
            textView.gravity = Gravity.CENTER
            textView.setTextColor(codeTextColor)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, codeTextSize.toFloat())
            setTextPassword(textView, isPassword)
            textView.background = cardBackground
            mTextList.add(textView)
        }
    }

    private fun setTextPassword(textView: TextView, password: Boolean) {
        if (password) {
            textView.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            textView.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
    }

    /**
     * Updates the length filter and rebuilds the boxes with the current style fields.
     */
    fun setCodeLength(len: Int) {
        codeLength = len
        mEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(codeLength))
        initTextLayout()
    }

    fun setPassword(isPassword: Boolean) {
        this.isPassword = isPassword
        // With no boxes yet the layout is built, which applies the new flag; otherwise the
        // existing boxes are updated in place.
        if (mTextList.isEmpty()) {
            initTextLayout()
        } else {
            for (textView in mTextList) {
                setTextPassword(textView, isPassword)
            }
        }
    }

    private fun ifNeedExpand(width: Int) {
        if (!expand) {
            return
        }
        // Spreads the leftover width evenly over the gaps between boxes; for example, width 360,
        // box size 48 and six boxes give (360 - 288) / 5 = 14 pixels of margin.
        val margin = (width - codeBoxSize * codeLength) / (codeLength - 1)
        for ((index, textView) in mTextList.withIndex()) {
            val layoutParams = textView.layoutParams as LinearLayout.LayoutParams
            if (index != 0) {
                layoutParams.marginStart = margin
            }
            textView.layoutParams = layoutParams
        }
    }

    interface CodeInputListener {
        fun onInput(code: String, completed: Boolean)
    }
}
