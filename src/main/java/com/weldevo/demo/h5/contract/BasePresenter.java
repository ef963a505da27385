/*
 * Empty marker interface that presenter contracts, such as H5Contract.Presenter, extend.
 */
package com.weldevo.demo.h5.contract;

public interface BasePresenter {
}
