/*
 * Same layout and init flow as BaseFragment, but before init() it resolves a ViewModel through
 * Koin into model. The ViewModel class is read at runtime from the type argument the subclass
 * declares.
 */
package com.welvivia.guoshuoapp.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class BaseModelFragment<T : ViewModel> : Fragment() {
    var isLazyLoaded = false
    var isViewPrepared = false
    protected var disposables: CompositeDisposable = CompositeDisposable()

    lateinit var model: T

    abstract fun setLayoutId(): Int
    abstract fun init()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before init(), which may read model; reading the lateinit model earlier throws.
        initViewModel()
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(setLayoutId(), container, false)
    }

    private fun initViewModel() {
        // For class X : BaseModelFragment<MyViewModel>(), the first supertype is
        // BaseModelFragment<MyViewModel> and its first argument yields MyViewModel::class; this
        // requires the concrete class to extend BaseModelFragment directly with a concrete type
        // argument.
        val vmClass = this::class.supertypes[0].arguments[0].type!!.classifier!! as KClass<T>
        model = getViewModel(clazz = vmClass)
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isViewPrepared = true
    }
}
