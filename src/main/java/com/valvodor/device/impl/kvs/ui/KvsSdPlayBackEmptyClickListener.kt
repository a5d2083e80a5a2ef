/*
 * A click listener whose onClick does nothing when its view is tapped.
 */
package com.valvodor.device.impl.kvs.ui

import android.view.View

class KvsSdPlayBackEmptyClickListener: View.OnClickListener {
    override fun onClick(view: View) {
        //空点击
    }
}
