/*
 * Binds family members to rows with a display name and a status label, and forwards taps to an
 * optional callback. For status 0 the label counts down three days and then shows an expiry text;
 * otherwise it names the member's role.
 */
package com.valvodor.space.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import cn.valvodor.milebex.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvodor.common.util.SpAccessor
import com.valvodor.common.util.UserUtil
import com.valvodor.connector.util.FamilyRole
import com.valvodor.space.dto.FamilyMember

class FamilyMerberAdapter(val list: MutableList<FamilyMember>) : BaseQuickAdapter<FamilyMember, BaseViewHolder>(R.layout.family_member_item, list) {
    var clickListener: ((View, Int, FamilyMember) -> Unit)? = null

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: FamilyMember) {
        val memberName = holder.getView<AppCompatTextView>(R.id.member_name_tv)
        val roleTV = holder.getView<AppCompatTextView>(R.id.member_role_tv)
        // Alias wins over email; the placeholder string is used only when both are empty.
        var memberNameStr = if (TextUtils.isEmpty(item.email) && TextUtils.isEmpty(item.alias)) {
            context.getString(R.string.input_beizhu)
        } else if (!TextUtils.isEmpty(item.alias)) {
            item.alias
        } else if (!TextUtils.isEmpty(item.email)) {
            item.email
        } else {
            ""
        }
        // The logged-in user's row ignores the choice above: it uses the saved nickname, else the
        // member email, else the login email.
        if (item.userID == UserUtil.getUserId()) {
            memberNameStr = SpAccessor.getString("sp_login_nickname", "")
            if (TextUtils.isEmpty(memberNameStr)) {
                memberNameStr = item.email
            }
            if (memberNameStr.isEmpty()) {
                memberNameStr = UserUtil.getLoginEmail()
            }
        }
        memberName.text = memberNameStr
        // days elapsed since the invitation was sent
        val time = (System.currentTimeMillis() - item.inviteTime) / 1000 / 3600 / 24.0
        if (item.status == 0) {
            if (time < 3) {
                // Remaining days are rounded up: 0.5 elapsed gives ceil(2.5)=3, and 2.08 gives 1;
                // a negative elapsed value gives more than 3 and falls to else.
                when (Math.ceil(3 - time).toInt()) {
                    3 -> context.getString(R.string.three)
                    2 -> context.getString(R.string.two)
                    1 -> context.getString(R.string.one)
                    else -> context.getString(R.string.three)
                }.also {
                    roleTV.text = it
                }
                roleTV.setTextColor(context.resources.getColor(R.color.c6))
            } else {
                roleTV.setTextColor(context.resources.getColor(R.color.c6))
                roleTV.text = context.getString(R.string.expertime)
            }
        } else {
            roleTV.setTextColor(context.resources.getColor(R.color.c5))
            when (item.identity) {
                FamilyRole.ONWNER.identity -> roleTV.text = context.getString(R.string.owner)
                FamilyRole.MANAGER.identity -> {
                    roleTV.text = context.getString(R.string.admin)
                }
                FamilyRole.MEMBER.identity -> {
                    roleTV.text = context.getString(R.string.members)
                }
            }
        }
        // Passes the position at tap time, then the bound member.
        holder.itemView.setOnClickListener {
            clickListener?.invoke(it, holder.adapterPosition, item)
        }
    }
}
