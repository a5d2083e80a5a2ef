/*
 * Renames a device: the user either types a name or builds one by tapping label chips in three
 * rows (room, device type and index). The arguments set by newInstance are read in setup, which
 * looks up the device, fills each flexbox row with selectable TextViews and wires up the edit
 * field and buttons. A chip click stores its text, or an empty string, as the tag of its row
 * container, and updateName rebuilds the edit text from the three tags. Confirming trims and
 * checks the text, then passes it to the registered DialogCallBack without dismissing the dialog.
 */
package com.valvodor.device.impl.common.view

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import cn.valvodor.milebex.R
import com.google.android.flexbox.FlexboxLayout
import com.valvodor.common.util.TipUtil
import com.valvodor.common.util.dp2Px
import com.valvodor.connector.abs.DeviceType
import com.valvodor.connector.util.MeterUtil
import com.valvodor.device.DeviceApp
import com.valvodor.device.databinding.FragmentNameEditBinding
import com.valvodor.device.impl.common.control.ControlDialog
import com.valvodor.device.impl.remote.tool.RemoteTool
import com.valvodor.device.protocol.DeviceUtil
import com.valvodor.device.repo.DeviceRepo
import java.util.Locale

class NameEditDialog : ControlDialog<FragmentNameEditBinding>() {
    private var TAG = NameEditDialog::class.simpleName
    private var deviceName: String? = null
    private var deviceType: String?= null
    /**
     * Stays null until setDialogCallBack is called; while null, a valid OK tap passes its checks
     * but delivers the name nowhere.
     */
    private var mDialogCallBack: DialogCallBack? = null

    override fun binding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ) = FragmentNameEditBinding.inflate(inflater, container, attachToParent)

    companion object {
        // The bundle keys must match the ones setup reads; the device id is stored under
        // "deviceMac".
        fun newInstance(deviceId: String, deviceName: String, deviceType: String): NameEditDialog {
            return NameEditDialog().apply {
                arguments = Bundle().apply {
                    putString("deviceMac", deviceId)
                    putString("deviceName", deviceName)
                    putString("deviceType", deviceType)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setSize(dialog?.window)
        setup()
    }

    override fun setup() {
        arguments?.apply {
            deviceType = this.getString("deviceType")
            deviceMac = this.getString("deviceMac")
            // For the remote type, deviceMac!! throws if the "deviceMac" argument was missing.
            device = if (deviceType == DeviceType.WoRemote.code) {
                DeviceRepo.loadOneRemoteDevice(deviceMac!!)
            } else {
                DeviceUtil.getDevice(deviceMac)
            }
            deviceName = this.getString("deviceName")
        }

        // Room chips get 5dp of horizontal padding and index chips 10dp; the index row always
        // offers exactly three choices.
        val room = resources.getStringArray(R.array.room_type)
        val index = arrayOf("1", "2", "3")

        bindArrayToLabel(room, binding.roomFlexBoxLayout, 5)
        bindArrayToLabel(index, binding.indexFlexBoxLayout, 10)
        val deviceTypeText= RemoteTool.getDeviceTypeStr(context,deviceType,device)
        // INVISIBLE keeps the label's space in the layout; the type row then has no chips, so its
        // tag stays null and updateName substitutes "".
        if (deviceTypeText.isEmpty()){
            binding.tvDeviceType.visibility = View.INVISIBLE
        }else{
            bindArrayToLabel(deviceTypeText,binding.typeFlexBoxLayout,5)
        }
        binding.etName.setText(deviceName)
        binding.etName.setHint(R.string.text_rename)
        binding.etName.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?, start: Int,
                    count: Int, after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence?, start: Int,
                    before: Int, count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The listener is added after setText, so the prefilled name never runs this
                    // check; the button keeps its layout state until the first edit.
                    binding.tvNameOk.isEnabled = !s.isNullOrBlank()
                }
            })
        // Closes without calling the callback's cancel.
        binding.tvNameCancle.setOnClickListener {
            dismiss();
        }
        binding.tvNameOk.setOnClickListener {
            // The trim drops leading and trailing characters up to and including space, including
            // control characters, so "  Kitchen\n" becomes "Kitchen" and an all-whitespace entry
            // becomes empty.
            val deviceName: String = binding.etName.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(deviceName)) {
                TipUtil.showToast(requireActivity(), R.string.strip_name_empty)
                return@setOnClickListener
            }
            // Meter-type devices reject names containing special characters
            if (deviceType == DeviceType.WoIOSensor.code || deviceType == DeviceType.WoMeter.code || deviceType == DeviceType.WoMeterPlus.code) {
                if (MeterUtil.containsIllegalString(deviceName)) {
                    Toast.makeText(requireContext(), R.string.io_sensor_include_special, Toast.LENGTH_LONG).show()
                    return@setOnClickListener
                }
            }
            // Re-reads and trims the field the same way, giving the same value as the validated
            // deviceName.
            mDialogCallBack?.confirm(
                binding.etName.text.toString().trim { it <= ' ' })
        }
    }

    fun setDialogCallBack(dialogCallBack: DialogCallBack?) {
        mDialogCallBack = dialogCallBack
    }


    /**
     * container!! throws on a null container before any chip is added.
     */
    private fun bindArrayToLabel(array: Array<String>, container: FlexboxLayout?, paddingHor: Int) {
        for (text in array) {
            val textView = createNewFlexItemTextView(text,container,paddingHor)
            container!!.addView(textView)
        }
    }

    private fun createNewFlexItemTextView(text: String?,container: FlexboxLayout?,paddingHor: Int): TextView {
        val textView = TextView(activity)
        textView.run {
            gravity = Gravity.CENTER

            TextUtils.isEmpty(text).let { this@run.text = text }

            setTextColor(this@NameEditDialog.resources.getColorStateList(R.color.selector_label))
            setBackgroundResource(R.drawable.selector_label)
            setOnClickListener {
                Log.e(TAG, "text")
                // Each row works as a single-choice group. Tapping the selected chip deselects it
                // and clears the row tag. Tapping another chip deselects all its siblings, selects
                // itself and stores its text in the tag. Either way the name is regenerated.
                it.isSelected.apply {
                    if (this) {
                        it.isSelected = false
                        container!!.tag = ""
                        updateName()
                        return@apply
                    }
                    val count = container!!.childCount
                    for (i in 0 until count) {
                        container.getChildAt(i).isSelected = false
                    }
                    it.isSelected = true
                    container.tag = (it as TextView).text.toString()
                    updateName()
                    return@apply
                }
            }
            // Chips get 5dp vertical padding, the given horizontal padding and a 5dp margin on
            // every side.
            val dp = dp2Px(5)
            val paddingHor = dp2Px(paddingHor)
            ViewCompat.setPaddingRelative(this, paddingHor, dp, paddingHor, dp)
            layoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                dp2Px(5).apply {
                    setMargins(this, this, this, this)
                }
            }
        }
        return textView
    }

    private fun updateName() {
        // Null tags (rows never touched) become "". For example, room "Bedroom", an untouched type
        // row and index "2" are formatted as "Bedroom", "", "2" under the default locale.
        val format = String.format(
            Locale.getDefault(),
            DeviceApp.instance.getString(R.string.rename_text_format),
            binding.roomFlexBoxLayout.tag ?: "",
            binding.typeFlexBoxLayout.tag ?: "",
            binding.indexFlexBoxLayout.tag ?: ""
        )
        // setText fires afterTextChanged, so OK becomes enabled unless the formatted text is
        // blank; the selection then puts the cursor after the generated name.
        binding.etName.setText(format)
        binding.etName.setSelection(binding.etName.text!!.length)
    }

    /**
     * Implementers receive the trimmed, validated name through confirm.
     */
    interface DialogCallBack {
        fun confirm(name: String)
        fun cancel()
    }
}
