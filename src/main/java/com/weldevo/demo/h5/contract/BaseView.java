/*
 * View contract whose only member supplies the Android Context presenters read.
 */
package com.weldevo.demo.h5.contract;

import android.content.Context;

public interface BaseView {

    Context getContext();

}
