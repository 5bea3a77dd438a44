/*
 * Base for fragments bound to a ViewModel. onCreateView inflates the layout the subclass names.
 * onViewCreated then resolves the ViewModel through Koin and only afterwards hands control to the
 * subclass's init().
 */
package com.welvivia.guoshuoapp.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

import kotlin.reflect.KClass

import org.koin.androidx.viewmodel.ext.android.getViewModel

abstract class BaseModelFragmet<T:ViewModel>:Fragment() {
    lateinit var model:T
    protected var disposables: CompositeDisposable = CompositeDisposable()



    abstract protected fun init()

    abstract protected fun setLayoutId():Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // model is assigned before init() runs, so init() may read it; touching model earlier, for
        // example in onCreateView, throws because it is lateinit.
        initViewModel()
        init()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return LayoutInflater.from(activity).inflate(setLayoutId(),null,false)
    }

    // Resolves the ViewModel class from the first generic argument of the direct supertype
    private fun initViewModel() {
        // Relies on the concrete subclass extending BaseModelFragmet<X> directly, so supertypes[0]
        // is this class and arguments[0] is X; any other supertype order yields a different
        // classifier for the unchecked cast.
        val cls =this::class.supertypes[0].arguments[0].type?.classifier as KClass<T>

        model = getViewModel<T>(clazz = cls)
    }

}
