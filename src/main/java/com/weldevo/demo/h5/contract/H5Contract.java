/*
 * Pairs the view and presenter roles for the web page screen: H5Presenter calls these View methods
 * when page JavaScript invokes the matching bridge handlers.
 */
package com.weldevo.demo.h5.contract;

public interface H5Contract {
    interface View extends BaseView {
        void setTitle(String title);

        void closeDialog();

        void configNavigationBarColor(String data);

        /**
         * H5Presenter passes true for any value other than "0".
         */
        void configNavigationBarHidden(boolean b);

        void configNavigationBarOrder(String data);

        void showMessage(String data);

        void scanPage();

        void configStatusBarHidden(boolean b);

        /**
         * Receives true only when the page sends exactly "0", the opposite of the hidden flags.
         */
        void configStatusBarStyle(boolean b);

        void configNavigationBarOrderCno(String data);

        void configNavigationBarRightButtoninfo(String data);

        void displayDiscountCoupon(String productId);

        void newPage(String data);

        void payPage(PayParams jsPayParams);

        void paySuccessPage(String title, String money, String orderId, String orderType);

        void googleBuyAction(JsPayParams jsParams);
    }

    interface Presenter extends BasePresenter {

    }
}
