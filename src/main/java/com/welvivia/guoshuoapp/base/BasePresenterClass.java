package com.welvivia.guoshuoapp.base;

import com.welvivia.guoshuoapp.presenter.Contract;

/**
 * Base of the older MVP presenters: it keeps the view that the presenter reports to (the view is
 * also the tag of the presenter's OkGo requests).
 */
public class BasePresenterClass implements Contract.IPresenter {
    protected final Object mView;

    public BasePresenterClass(Object view) {
        mView = view;
    }
}
