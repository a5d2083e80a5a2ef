/*
 * Test screen that inflates the layout named by the layoutName extra through dynamicLayout. A
 * missing extra throws.
 */
package com.valvodor.common.ui

import com.valvodor.common.databinding.ActivityLayoutEmptyBinding

class DynamicTestActivity : DynamicLayoutActivity() {
    override fun setup() {
        val layoutName = intent.getStringExtra("layoutName")!!
        val binding: ActivityLayoutEmptyBinding = dynamicLayout(layoutName)
    }
}
