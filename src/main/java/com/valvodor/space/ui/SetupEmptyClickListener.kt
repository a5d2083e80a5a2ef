/*
 * Click listener whose onClick ignores every click and does nothing.
 */
package com.valvodor.space.ui

import android.view.View

class SetupEmptyClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // don't do anything
    }
}
