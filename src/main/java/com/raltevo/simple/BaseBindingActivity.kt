/*
 * Base activity that applies a light status bar, inflates its layout through data binding and then
 * hands off to initData, clearing the binding on destroy.
 */
package com.raltevo.simple

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

abstract class BaseBindingActivity<VDB : ViewDataBinding>(val layoutId: Int) : AppCompatActivity() {

    @JvmField
    var binding: VDB? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBar(this, true)

        // The binding is set before initData runs, so subclasses can use it there.
        binding = DataBindingUtil.setContentView(this, layoutId)

        initData(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nulled after destroy so the activity's views are not held through the binding field.
        binding = null
    }

    abstract fun initData(savedInstanceState: Bundle?)

    open fun <T : ViewModel> obtainViewModel(modelClass: Class<T>): T {
        return ViewModelProvider(this).get(modelClass)
    }

    open fun getSimpleClassName(): String {
        return this::class.java.simpleName
    }

    val simpleClassName: String
        /**
         * Renamed for the JVM so this getter does not clash with the getSimpleClassName method.
         */
        @JvmName("simpleClassNameValue") get() = getSimpleClassName()

    fun getTagName(): String = getSimpleClassName()

    fun logTag(): String = getSimpleClassName()

    val TAG: String
        get() = getSimpleClassName()
}
