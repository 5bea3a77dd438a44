package com.welvivia.guoshuoapp.base;

import com.welvivia.guoshuoapp.presenter.Contract;

/**
 * Base of the older MVP presenters, made with the view that the presenter reports to.
 */
public class BasePresenterClass implements Contract.IPresenter {

    public BasePresenterClass(Object view) {
    }
}
