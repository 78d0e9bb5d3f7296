/*
 * Gives fragments a data-binding object for their layout. onCreateView inflates the subclass's
 * layoutId, onViewCreated binds that view and then starts the setup chain at initViews, and
 * onDestroyView drops the binding. binding is set only between onViewCreated and onDestroyView, so
 * subclasses must reach it through null checks.
 */
package com.raltevo.simple

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

abstract class BaseBindingFragment<VDB : ViewDataBinding> : Fragment() {
    @JvmField var binding: VDB? = null

    @get:LayoutRes
    abstract val layoutId: Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(this.layoutId, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment keeps no reference to the destroyed view tree while
        // it lives on, for example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding runs before initViews so the whole setup chain already sees the bound object.
        binding = DataBindingUtil.bind(view)
        initViews(view, savedInstanceState)
    }

    open fun initViews(rootView: View, savedInstanceState: Bundle?) = initView(rootView, savedInstanceState)

    /**
     * The subclasses set their views up under one of these names; each hands on to the next, so
     * the one a subclass overrides runs once the view is bound.
     */
    open fun initView(view: View, savedInstanceState: Bundle?) = onViewCreated2(view, savedInstanceState)

    open fun onViewCreated2(view: View, savedInstanceState: Bundle?) = onViewCreated3(view, savedInstanceState)

    open fun onViewCreated3(view: View, savedInstanceState: Bundle?) {}

}
