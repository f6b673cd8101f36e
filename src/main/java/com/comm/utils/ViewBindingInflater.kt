/*
 * Creates a page's view binding by reflection. findBindingClass walks the page's superclass chain
 * for a concrete ViewBinding type argument, then inflate calls that class's static three-argument
 * inflate method. inflateBinding is the activity shortcut: it uses the activity's own inflater and
 * never attaches to the parent.
 */
package com.comm.utils

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * 根据页面类声明的 ViewBinding 泛型参数创建 ViewBinding（调用生成类的 inflate(LayoutInflater, ViewGroup, boolean)）
 */
object ViewBindingInflater {

    @JvmStatic
    fun inflateBinding(activity: Activity, parent: ViewGroup?): ViewBinding =
        inflate(activity, activity.layoutInflater, parent, false)

    /**
     * The binding class is the first ViewBinding type argument found walking up from the owner's
     * class, so a page declared as `X : BaseActivity<XBinding>` inflates XBinding.
     */
    @JvmStatic
    fun inflate(owner: Any, inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ViewBinding {
        // A class chain with no parameterized superclass naming a binding class fails here, before
        // any reflection on methods.
        val bindingClass = findBindingClass(owner.javaClass)
            ?: throw IllegalArgumentException("${owner.javaClass.name} declares no ViewBinding type argument")
        val inflate = bindingClass.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        // The receiver is null because inflate is static; an exception it throws reaches the
        // caller wrapped in InvocationTargetException.
        return inflate.invoke(null, inflater, parent, attachToParent) as ViewBinding
    }

    private fun findBindingClass(start: Class<*>): Class<*>? {
        var type: Class<*>? = start
        while (type != null && type != Any::class.java) {
            val generic = type.genericSuperclass
            if (generic is ParameterizedType) {
                for (argument in generic.actualTypeArguments) {
                    // ViewBinding itself is skipped, and type variables such as T are not Class
                    // instances, so only a concrete binding class matches.
                    if (argument is Class<*> && argument != ViewBinding::class.java &&
                        ViewBinding::class.java.isAssignableFrom(argument)
                    ) {
                        return argument
                    }
                }
            }
            type = type.superclass
        }
        return null
    }
}
