/*
 * Base fragment that inflates the subclass layout in onCreateView and calls the subclass init() in
 * onViewCreated, once the view exists. isViewPrepared becomes true when the host activity is
 * created; isLazyLoaded is never changed here.
 */
package com.welvivia.guoshuoapp.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable

abstract class BaseFragment : Fragment() {
    var isLazyLoaded = false
    var isViewPrepared = false
    protected var disposables: CompositeDisposable = CompositeDisposable()
    abstract fun setLayoutId(): Int
    abstract fun init()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(setLayoutId(), container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        isViewPrepared = true

    }
}
