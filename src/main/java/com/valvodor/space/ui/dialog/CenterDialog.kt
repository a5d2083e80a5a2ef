/*
 * Builds a centered confirm dialog with a title, a message and two buttons, inflating its layout
 * and filling in all four texts while the object is constructed. The cancel button dismisses the
 * dialog. The confirm button only calls clickListener, which callers set after construction
 * because it is read at click time.
 */
package com.valvodor.space.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import cn.valvodor.milebex.R

import com.valvodor.common.widget.customdialog.BaseDialog

/**
 * 通用的中间提示dialog
 */
class CenterDialog(val mContext: Context,val mTitle:String, val mContent:String, val mCancelContent:String,val mSurecContent:String):BaseDialog(mContext), View.OnClickListener {


    private lateinit var title_tv: TextView
    private lateinit var content_tv: TextView
    private lateinit var cancel_tv: TextView
    private lateinit var sure_tv: TextView
    var clickListener:((View)->Unit)? = null
    /**
     * Runs during construction, after the constructor properties are assigned, so the views are
     * ready once the object exists.
     */
    init {
        findView()
    }

    private fun findView(){
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        //获取自定义布局文件dialog_center_layout.xml的视图
        val layout: View? = inflater.inflate(R.layout.dialog_center_layout, null)
        setWidthRatio(0.7f)
        setCanCancelable(canCancel)
        addView(layout)
        title_tv = layout!!.findViewById(R.id.title_tv)
        content_tv = layout.findViewById(R.id.content_tv)
        cancel_tv = layout.findViewById(R.id.cancel_tv)
        sure_tv = layout.findViewById(R.id.sure_tv)
        title_tv.text = mTitle
        content_tv.text = mContent
        cancel_tv.text = mCancelContent
        sure_tv.text = mSurecContent
        cancel_tv.setOnClickListener(this)
        sure_tv.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.cancel_tv -> dismiss()
            // The dialog is not dismissed here, and with no clickListener set the tap does
            // nothing.
            R.id.sure_tv -> clickListener?.invoke(v)
        }
    }
}
