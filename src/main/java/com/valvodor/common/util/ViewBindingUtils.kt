/*
 * Finds the binding class by reflection from generic superclass declarations, then calls that
 * class's static inflate method.
 */
package com.valvodor.common.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the ViewBinding named by the first ViewBinding type argument of obj's class or its
 * superclasses.
 */
object ViewBindingUtils {

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <VB : ViewBinding> binding(obj: Any, inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): VB {
        // For example, with class HomeFragment : BaseFragment<FragmentHomeBinding>(), the generic
        // superclass of HomeFragment yields FragmentHomeBinding. No match throws
        // IllegalArgumentException.
        val bindingClass = findBindingClass(obj.javaClass)
            ?: throw IllegalArgumentException("No ViewBinding type argument on ${obj.javaClass.name}")
        // Generated binding classes declare a static inflate(LayoutInflater, ViewGroup, boolean).
        // The primitive boolean class must be requested to find it.
        val inflate = bindingClass.getMethod(
            "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
        )
        // The receiver is null because the method is static.
        return inflate.invoke(null, inflater, container, attach) as VB
    }

    private fun findBindingClass(start: Class<*>): Class<*>? {
        var clazz: Class<*>? = start
        while (clazz != null && clazz != Any::class.java) {
            val type = clazz.genericSuperclass
            if (type is ParameterizedType) {
                type.actualTypeArguments.forEach { arg ->
                    if (arg is Class<*> && ViewBinding::class.java.isAssignableFrom(arg)) {
                        return arg
                    }
                }
            }
            clazz = clazz.superclass
        }
        return null
    }
}
