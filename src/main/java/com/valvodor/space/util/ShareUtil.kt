/*
 * Shares family invitations and parses shared invitation text. systemShare maps the chosen share
 * option to a target app, opens a send chooser, and records the share way together with whether
 * this is a first invite. The parsing functions split invitation text into lines. isFamilyShare
 * compares the text with the app's own invitation template, and the other two read the tip from
 * the second line and the code from the end of the first line.
 */
package com.valvodor.space.util

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import cn.valvodor.milebex.R

import com.valvodor.common.CommonApp
import com.valvodor.common.util.UserUtil
import com.valvodor.space.dto.FamilyInvateTypeInfo
import com.valvodor.space.event.FamilyManagerEventTracker

class ShareUtil {
    companion object {

        /**
         * 调用系统分享方法
         */
        fun systemShare(activity: Activity, item: FamilyInvateTypeInfo, shareText: String,isFirstInvate:Boolean = false) {
            // way stays empty when item.name matches no option, and the event is still tracked.
            var way = ""
            when (item.name) {
                activity.resources.getString(R.string.facebook) -> {
                    shareDialog(activity, shareText, "com.facebook.katana")
                    way = "Facebook"
                }
                activity.resources.getString(R.string.twitter) -> {
                    shareDialog(activity, shareText, "com.twitter.android")
                    way = "Twitte"
                }
                activity.resources.getString(R.string.line) -> {
                    shareDialog(activity, shareText, "jp.naver.line.android")
                    way = "Line"
                }
                // The copy option opens nothing here; only the tracking event is sent.
                activity.resources.getString(R.string.copytext) -> {
                    way = "复制链接"
                }
                activity.resources.getString(com.qihoo.sweeper_map.R.string.more) -> {
                    // Passing isOpenApp as false leaves the package unset, so the chooser offers
                    // any app that accepts plain text.
                    shareDialog(activity, shareText, "",false)
                    way = "更多"
                }
                else -> {
                }
            }
            var  inviteType: String = ""
            if (isFirstInvate){
                inviteType = "首次邀请"
            }else{
                inviteType = "非首次邀请"
            }
            FamilyManagerEventTracker.invateFamilyMemberWayClick(way,inviteType)
        }

        /**
         * 触发分享功能
         */
        fun shareDialog(activity: Activity,shareText: String, packageName:String, isOpenApp:Boolean = true) {
            val intent = Intent(Intent.ACTION_SEND)
            if (isOpenApp) {
                intent.setPackage(packageName)
            }
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, shareText)
            activity.startActivity(Intent.createChooser(intent, "选择分享"))
        }

        /**
         * 判断是否是家庭分享
         */
        fun isFamilyShare(invitationStr: String):Boolean{
            val localIvetateText = CommonApp.instance.getString(R.string.invatecode)
            var localInvatelist = localIvetateText.split("\n")
            val sharedInvatelist = invitationStr.split("\n")

            //两边都需多于五行，且第五行需一致
            //sharedInvatelist[1] 不能包含当前用户的邮箱或昵称
            if (localInvatelist.size > 5 && sharedInvatelist.size >5 && localInvatelist[4] == sharedInvatelist[4]
                && !sharedInvatelist[1].contains(UserUtil.getLoginEmail())
                && !(!TextUtils.isEmpty(UserUtil.getNickName()) && sharedInvatelist[1].contains(UserUtil.getNickName()))
            ){
                return true
            }
            return false
        }

        /**
         * 提取提示信息
         */
        fun getFamilyShareDialogTip(invitationStr: String):String{
            val sharedInvatelist = invitationStr.split("\n")
            // Throws if the text has no second line.
            return sharedInvatelist[1]
        }
        /**
         * 取得邀请码
         */
        fun getFamilyShareInvitationCode(invitationStr: String):String{
            var sharedInvatecodeSplit = invitationStr.split("\n")
            var codeStr = sharedInvatecodeSplit[0]
            // Keeps the last six characters, so "Code: ABC123" gives "ABC123". A first line
            // shorter than six characters throws.
            return codeStr.substring(codeStr.length - 6,codeStr.length)
        }
    }
}
