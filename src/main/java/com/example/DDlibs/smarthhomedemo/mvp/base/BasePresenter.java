/*
 * Keeps the attached view only through a WeakReference, so the presenter does not keep the view
 * alive. getView returns null before attachView, after detachView, or once the view is collected.
 */
package com.example.DDlibs.smarthhomedemo.mvp.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends IView> implements IPresenter{
    private WeakReference actReference;
    @Override
    public void attachView(IView view) {
        actReference = new WeakReference(view);
    }

    @Override
    public void detachView() {
        if (actReference != null) {
            actReference.clear();
            actReference = null;
        }
    }

    @Override
    public V getView() {
        if (actReference == null) {
            return null;
        }
        return (V) this.actReference.get();
    }
}
