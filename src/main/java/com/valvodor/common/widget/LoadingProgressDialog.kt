/*
 * Shows a percentage loading dialog whose close icon forwards to a registered LoadingCallBack
 * instead of dismissing the dialog itself. init assigns binding, so it must run before setMessage,
 * setCloseShow or setLoadingValue touch the views.
 */
package com.valvodor.common.widget

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.q360.fastconnect.R
import com.valvodor.common.databinding.DialogLoadingProgressBinding

class LoadingProgressDialog(context: Context, themeResId: Int) : Dialog(context,themeResId){
    private lateinit var binding: DialogLoadingProgressBinding
    private var message:String? = null
    private var isCancelOutside: Boolean = false
    private var callBack: LoadingCallBack? = null

    constructor(context:Context):this(context,R.style.CustomDialogStyle){
        init()
    }
    fun init(){
        binding = DialogLoadingProgressBinding.inflate(LayoutInflater.from(context))
        binding.ivClose.setOnClickListener {
            callBack?.closeDialog()
        }

        setContentView(binding.root)
        setCancelable(false)
        // Back-key cancelling is off; outside taps follow the isCancelOutside flag, which stays
        // false until setCancelOutside changes it.
        setCanceledOnTouchOutside(isCancelOutside)
    }

    fun setMessage(message:String?){
        this.message = message
        binding.tvDownTip.text = message
    }

    /**
     * Stores the flag and applies it with setCanceledOnTouchOutside.
     */
    fun setCancelOutside(isCancelOutside:Boolean) {
        this.isCancelOutside = isCancelOutside
        setCanceledOnTouchOutside(isCancelOutside)
    }

    fun setCloseShow(isShow:Boolean){
        // GONE rather than INVISIBLE, so the icon takes no layout space when hidden.
        binding.ivClose.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setLoadingValue(value:Int=0){
        // Out-of-range values such as -1 or 101 are ignored, leaving the last shown percentage.
        if(value>=0 && value <=100){
            binding.tvLoadingNum.text = "$value%"
            binding.pbDownload.progress = value
        }
    }

    fun setLoadingCallBack(callBack: LoadingCallBack) {
        this.callBack = callBack
    }

    interface LoadingCallBack{
        fun closeDialog()
    }
}
