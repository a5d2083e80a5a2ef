package com.valvodor.common.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Activity that shows a layout chosen by name at run time; setup() picks it.
 */
abstract class DynamicLayoutActivity : AppCompatActivity() {

    protected abstract fun setup()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setup()
    }

    /**
     * Sets the container binding VB as the content and inflates the layout named layoutName into
     * its root; an unknown name leaves the container empty.
     */
    inline fun <reified VB : ViewBinding> dynamicLayout(layoutName: String): VB {
        @Suppress("UNCHECKED_CAST")
        val binding = VB::class.java.getMethod("inflate", LayoutInflater::class.java)
            .invoke(null, layoutInflater) as VB
        setContentView(binding.root)
        val id = resources.getIdentifier(layoutName, "layout", packageName)
        if (id != 0) {
            layoutInflater.inflate(id, binding.root as ViewGroup, true)
        }
        return binding
    }
}
