/*
 * Dialog fragment that shows an upgrade message and a progress bar. setMsg and setProgress write
 * through the view binding, so they have no effect before onCreateView runs.
 */
package com.valvodor.device.protocol.ota

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment

import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.valvodor.device.databinding.DialogOtaProgressBinding

class OTAProgressDialog : DialogFragment() {
    private var binding:DialogOtaProgressBinding?= null
    private var visible = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogOtaProgressBinding.inflate(inflater,container,false)
        if(!visible){
            binding?.pbProgress?.visibility = View.GONE
        }
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The width is five sixths of the screen, so 1080 px gives 900 px, and the height is fixed
        // at 150 dp.
        dialog?.window?.setLayout((QMUIDisplayHelper.getScreenWidth(context)*5/6f).toInt(),
            QMUIDisplayHelper.dpToPx(150)
        )

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
    }

    fun setMsg(msg:String){
        binding?.tvDesc?.text = msg
    }

    fun setProgress(progress:Int){
        binding?.pbProgress?.progress = progress
    }

    fun setProgressVisible(isVisible:Boolean){
        // Only stores the flag, which onCreateView reads, so it must be called before the dialog's
        // view is built.
        visible = isVisible

    }
}
