/*
 * Declares empty nested model, presenter and view interfaces with no methods.
 */
package com.welvivia.guoshuoapp.presenter;

public interface Contract {
    interface IModel {

    }

    interface IPresenter {

    }

    interface IView {

    }
}
