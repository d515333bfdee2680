/*
 * Reads VM from the direct superclass's first type argument; that superclass must be parameterized
 * with a concrete class, or a ClassCastException follows.
 */
package com.privetix.kaoyan.base.ext

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/**
 * 获取当前类绑定的泛型ViewModel的Class：取直接父类（如 BaseVMActivity<VM>）的第一个泛型参数
 */
@Suppress("UNCHECKED_CAST")
fun <VM : ViewModel> getVmClazz(obj: Any): Class<VM> {
    return (obj.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
}
