/*
 * Builds the text commands sent to a plug, and adds one small UI helper. formatTcpCommand wraps a
 * WIFI command in a TCD header that carries the payload's byte length. setScheduleCommand and
 * addScheduleCommand turn a BulbTimeBean into a space-separated schedule line. woStringSplit cuts
 * a string on a literal separator and keeps empty pieces, and setFlashSign starts a looping
 * fade-in on a view. The methods share no state and can be called in any order.
 */
package com.valvodor.device.impl.plug.utils

import android.text.TextUtils
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import com.valvodor.device.impl.bulb.adapter.ScheduleEditRecyclerViewAdapter
import com.valvodor.device.impl.bulb.bean.BulbAction
import com.valvodor.device.impl.bulb.bean.BulbTimeBean

import java.nio.charset.StandardCharsets

import org.apache.commons.lang3.StringUtils

object PlugDataUtils {

    /**
     * Splits s at every literal occurrence of splitString, scanning left to right and resuming
     * after each match, so matches never overlap. Empty pieces are kept: "a,,b" split on "," gives
     * "a", "", "b", and an empty s gives one empty string.
     */
    fun woStringSplit(s: String, splitString: String): Array<String> {
        val strList = mutableListOf<String>()
        var s_sPos = 0
        var i = 0
        // The loop checks every position, so a separator that ends s is matched and leaves an
        // empty final piece.
        while (i + splitString.length <= s.length) {
            val tmpStr = s.substring(i, i + splitString.length)
            if (tmpStr == splitString) {
                strList.add(strList.size, s.substring(s_sPos, i))
                s_sPos = i + splitString.length
                // Set one before the separator's end because the i++ below moves the scan to the
                // first character after it.
                i = s_sPos - 1
            }
            i++
        }
        // After the loop, i is past the last position where a separator could start; both branches
        // add the tail after the last separator, and the first also covers a tail that is empty.
        if (s_sPos >= i) {
            strList.add(strList.size, s.substring(s_sPos))
        } else if (s_sPos < s.length) {
            strList.add(strList.size, s.substring(s_sPos))
        }
        return strList.toTypedArray()
    }

    /**
     * Returns "TCD " + sessionID + "02" + random + three hex length digits, then a space and the
     * payload; a null or empty cmdParam drops the parameter and its space. Example: commandType
     * "12" with no parameter gives payload "WIFI 12", which is 7 bytes, so the length field is
     * "007".
     */
    fun formatTcpCommand(
        sessionID: String,
        random: String,
        commandType: String,
        cmdParam: String?
    ): String {
        val result: String
        result = if (TextUtils.isEmpty(cmdParam)) {
            "WIFI $commandType"
        } else {
            "WIFI $commandType $cmdParam"
        }
        // Payload byte length in hex, zero-padded to three digits
        val length = result.toByteArray(StandardCharsets.UTF_8).size.toString(16)
        // leftPad only pads, so a payload of 4096 bytes or more yields a field longer than three
        // digits.
        val lengthString = StringUtils.leftPad(length, 3, "0")
        val codeAndLength =
            "TCD $sessionID${StringUtils.leftPad(2.toString(16), 2, "0")}$random$lengthString"
        return "$codeAndLength $result"
    }

    /**
     * Shows the view and fades it from transparent to opaque every 500 ms, restarting without end.
     * The animation never finishes by itself, so the end listener hides the view only if the
     * animation is stopped from outside.
     */
    fun setFlashSign(view: View) {
        view.visibility = View.VISIBLE
        val alphaAnimation = AlphaAnimation(0f, 1f)
        alphaAnimation.duration = 500
        alphaAnimation.repeatCount = Animation.INFINITE
        alphaAnimation.repeatMode = Animation.RESTART
        view.animation = alphaAnimation
        alphaAnimation.start()
        alphaAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) = Unit
            override fun onAnimationEnd(animation: Animation) {
                view.visibility = View.INVISIBLE
            }

            override fun onAnimationRepeat(animation: Animation) = Unit
        })
    }

    /**
     * Encodes one schedule as index, enabled flag, a flag that is 1 only when no repeat day is
     * set, seven day flags from repeat[0] to repeat[6], hour, minute, 0, action code, then four
     * zeros, ending with a trailing space. utcTime is in seconds and leftover seconds are dropped:
     * 3723 gives hour 1, minute 2.
     */
    fun setScheduleCommand(index: Int, bulbTimeBean: BulbTimeBean): String {
        val h = bulbTimeBean.utcTime / 3600
        val m = bulbTimeBean.utcTime % 3600 / 60
        var isRepeat = true
        for (r in bulbTimeBean.repeat) {
            if (r) {
                isRepeat = false
            }
        }
        // The action code is 1 when the first action's parameter equals SWITCH_ON_STR and 2
        // otherwise; repeat needs at least seven entries and actions needs a BulbAction first, or
        // an exception is thrown.
        val isPower =
            (bulbTimeBean.actions[0] as BulbAction).value.parameter == ScheduleEditRecyclerViewAdapter.SWITCH_ON_STR
        val cStr = (if (isPower) "1" else "2")
        return ("$index ${if (bulbTimeBean.enable) 1 else 0} ${if (isRepeat) 1 else 0} " +
                "${if (bulbTimeBean.repeat[0]) 1 else 0} ${if (bulbTimeBean.repeat[1]) 1 else 0} ${if (bulbTimeBean.repeat[2]) 1 else 0} " +
                "${if (bulbTimeBean.repeat[3]) 1 else 0} ${if (bulbTimeBean.repeat[4]) 1 else 0} ${if (bulbTimeBean.repeat[5]) 1 else 0} " +
                "${if (bulbTimeBean.repeat[6]) 1 else 0} " +
                "$h $m 0 $cStr 0 0 0 0 ")
    }

    /**
     * Uses the same encoding as setScheduleCommand, prefixed with model and total.
     */
    fun addScheduleCommand(
        model: String,
        total: Int,
        index: Int,
        bulbTimeBean: BulbTimeBean
    ): String {
        val h = bulbTimeBean.utcTime / 3600
        val m = bulbTimeBean.utcTime % 3600 / 60
        var isRepeat = true
        for (r in bulbTimeBean.repeat) {
            if (r) {
                isRepeat = false
            }
        }
        val isPower =
            (bulbTimeBean.actions[0] as BulbAction).value.parameter == ScheduleEditRecyclerViewAdapter.SWITCH_ON_STR
        val cStr = (if (isPower) "1" else "2")
        return ("$model $total $index ${if (bulbTimeBean.enable) 1 else 0} ${if (isRepeat) 1 else 0} " +
                "${if (bulbTimeBean.repeat[0]) 1 else 0} ${if (bulbTimeBean.repeat[1]) 1 else 0} ${if (bulbTimeBean.repeat[2]) 1 else 0} " +
                "${if (bulbTimeBean.repeat[3]) 1 else 0} ${if (bulbTimeBean.repeat[4]) 1 else 0} ${if (bulbTimeBean.repeat[5]) 1 else 0} " +
                "${if (bulbTimeBean.repeat[6]) 1 else 0} " +
                "$h $m 0 $cStr 0 0 0 0 ")
    }
}
