/*
 * Shows a download dialog with two panes: a progress pane visible at first and a result pane that
 * setSuccess or setFail swaps in before dismissing the dialog three seconds later. Every setter
 * writes through binding, which init assigns, so init has to run before any of them. The cancel
 * button only forwards to the registered LoadingCallBack and leaves closing the dialog to that
 * callback.
 */
package com.valvodor.common.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import com.q360.fastconnect.R
import com.valvodor.common.CommonApp
import com.valvodor.common.databinding.DialogDownProgressBinding

class DownProgressDialog(context: Context, themeResId: Int) : Dialog(context,themeResId){
    private lateinit var binding: DialogDownProgressBinding
    private var message:String? = null
    private var callBack: LoadingCallBack? = null
    private var isCancelOutside: Boolean = false
    constructor(context:Context):this(context,R.style.CustomDialogStyle){
        init()
    }

    fun init(){
        binding = DialogDownProgressBinding.inflate(LayoutInflater.from(context))
        // Nothing happens on a tap when no callback is set, because the dialog is not dismissed
        // here.
        binding.tvCancel.setOnClickListener {
            callBack?.closeDialog()
        }

        setContentView(binding.root)
        binding.clDowning.visibility = View.VISIBLE
        binding.clDownResult.visibility = View.GONE
        // The back key cannot cancel the dialog, so it closes only through dismiss, including the
        // delayed one after a result.
        setCancelable(false)
        setCanceledOnTouchOutside(isCancelOutside)
    }

    fun setMessage(message:String?){
        this.message = message
        binding.tvDownTip.text = message
    }

    fun setCancelShow(isShow:Boolean){
        if(isShow){
            binding.vLine.visibility = View.VISIBLE
            binding.tvCancel.visibility = View.VISIBLE
        }else{
            binding.vLine.visibility = View.GONE
            binding.tvCancel.visibility = View.GONE
        }
    }

    fun setCancelOutside(isCancelOutside:Boolean) {
        this.isCancelOutside = isCancelOutside
    }

    fun setLoadingValue(value:Int=0){
        // Values outside 0..100 are ignored and keep the previous display; for 42 the label reads
        // "42%" and the bar sits at 42.
        if(value>=0 && value <=100){
            binding.tvLoadingNum.text = "$value%"
            binding.pbDownload.progress = value
        }
    }

    fun setSuccess(@StringRes tip:Int=0){
        binding.clDowning.visibility = View.GONE
        binding.clDownResult.visibility = View.VISIBLE
        binding.ivResult.setImageResource(cn.valvodor.milebex.R.mipmap.icon_down_success)
        // A tip of 0 selects the default downloaded text; any other string resource id is shown
        // instead.
        if(tip == 0){
            binding.tvResultTip.text = CommonApp.instance.getText(cn.valvodor.milebex.R.string.camera_playback_downloaded)
        }else{
            binding.tvResultTip.text = CommonApp.instance.getText(tip)
        }
        // The dismiss is queued on clDowning and runs 3000 ms later.
        binding.clDowning.postDelayed({
            dismiss()
        },3000)
    }

    fun setFail(@StringRes tip:Int=0){
        binding.clDowning.visibility = View.GONE
        binding.clDownResult.visibility = View.VISIBLE
        binding.ivResult.setImageResource(cn.valvodor.milebex.R.mipmap.icon_down_fail)
        if(tip == 0) {
            binding.tvResultTip.text =
                CommonApp.instance.getText(cn.valvodor.milebex.R.string.camera_playback_down_failed)
        }else{
            binding.tvResultTip.text =
                CommonApp.instance.getText(tip)
        }
        // Uses the same 3000 ms auto-dismiss as the success path.
        binding.clDowning.postDelayed({
            dismiss()
        },3000)
    }

    fun setLoadingCallBack(callBack: LoadingCallBack) {
        this.callBack = callBack
    }

    interface LoadingCallBack{
        fun closeDialog()
    }

}
