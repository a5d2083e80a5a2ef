/*
 * Draws six boxes and lays a full-size, invisible EditText over them, so touches and keys reach
 * the field while each box mirrors one character. The field's text-change watcher fills the boxes
 * and compares the new length with lastLength to choose which listener callback to run.
 * inputContent always reads the field directly, and clearInputContent clears it through the same
 * watcher.
 */
package com.valvodor.user.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.doAfterTextChanged

/**
 * Six code boxes over one transparent EditText that holds the code. Each typed character calls
 * inputComplete and each deletion calls deleteContent.
 */
class VerificationCodeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val codeLength = 6
    private val boxes = ArrayList<TextView>()
    private var inputCompleteListener: InputCompleteListener? = null
    /**
     * Length seen at the previous change. Pasting "1234" into "12" grows the length from 2 to 4
     * and gives one inputComplete call, not two.
     */
    private var lastLength = 0

    /**
     * Public so callers can reach the field directly; text set on it goes through the same
     * watcher.
     */
    val editText: EditText = AppCompatEditText(context)

    val inputContent: String
        get() = editText.text.toString()

    init {
        val density = resources.displayMetrics.density
        val row = LinearLayout(context)
        repeat(codeLength) { index ->
            val box = AppCompatTextView(context)
            box.gravity = Gravity.CENTER
            box.setTextColor(Color.BLACK)
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
            box.background = GradientDrawable().apply {
                cornerRadius = 8 * density
                // The stroke is at least 1px even where the density is below 1.
                setStroke(density.toInt().coerceAtLeast(1), Color.GRAY)
            }
            // Width 0 with weight 1 splits the row equally among the six boxes, each 48dp high.
            val params = LinearLayout.LayoutParams(0, (48 * density).toInt(), 1f)
            // An 8dp gap goes before every box except the first.
            if (index != 0) params.marginStart = (8 * density).toInt()
            row.addView(box, params)
            boxes.add(box)
        }
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        // Input is capped at six characters, so a seventh is dropped before the watcher sees it.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(codeLength))
        editText.inputType = InputType.TYPE_CLASS_NUMBER
        editText.setTextColor(Color.TRANSPARENT)
        editText.background = null
        editText.isCursorVisible = false
        // Added after the row, so it is drawn above the boxes and receives the touches; its text,
        // background and cursor are all hidden.
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        editText.doAfterTextChanged {
            val code = inputContent
            // Boxes past the end of the code are emptied; with "12" the last four are blank.
            boxes.forEachIndexed { index, box -> box.text = code.getOrNull(index)?.toString() ?: "" }
            // Only a change of length counts, so clearing an already empty code reports nothing.
            val previous = lastLength
            lastLength = code.length
            if (code.length > previous) {
                inputCompleteListener?.inputComplete()
            } else if (code.length < previous) {
                inputCompleteListener?.deleteContent()
            }
        }
    }

    fun setInputCompleteListener(listener: InputCompleteListener) {
        inputCompleteListener = listener
    }

    fun clearInputContent() {
        // Reports deleteContent only when the field had text; clearing an empty field reports
        // nothing.
        editText.setText("")
    }

    interface InputCompleteListener {
        fun inputComplete()

        fun deleteContent()
    }
}
