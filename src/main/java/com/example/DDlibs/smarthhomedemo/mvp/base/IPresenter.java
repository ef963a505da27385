/*
 * Contract for attaching, detaching and reading a presenter's view.
 */
package com.example.DDlibs.smarthhomedemo.mvp.base;

public interface  IPresenter<V extends IView> {
    void attachView(V view);
    void detachView();
    IView getView();
}
