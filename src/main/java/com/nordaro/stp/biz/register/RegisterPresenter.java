/*
 * Sits between RegisterView and RegisterInteractor. Its three methods pass user actions straight
 * through, and an anonymous listener maps each interactor callback onto a view method. Most
 * mappings are one to one. The exceptions are showPicCodeLoadErr, which becomes showPicCode(null),
 * and onFailure, which becomes showErr.
 */
package com.nordaro.stp.biz.register;

import android.graphics.Bitmap;

import com.nordaro.stp.biz.main.filter.INordaRoFilter;

class RegisterPresenter {

    private RegisterView registerView;
    private RegisterInteractor registerInteractor;

    RegisterPresenter(RegisterView view) {
        this.registerView = view;
        // The same view is also passed as the interactor's filter. It must implement
        // INordaRoFilter, or the cast at the end of this call throws ClassCastException.
        registerInteractor = new RegisterInteractor(new RegisterInteractor.IOnRegisterListener() {
            @Override
            public void showInputErr(String msg) {
                registerView.showInputErr(msg);
            }

            @Override
            public void showInputErr(int strRes) {
                registerView.showInputErr(strRes);
            }

            @Override
            public void picCode(Bitmap bitmap) {
                registerView.showPicCode(bitmap);
            }

            @Override
            public void showPicCodeLoadErr() {
                // Passing null is how the view tells a failed load apart from a loaded image.
                registerView.showPicCode(null);
            }

            @Override
            public void sendPhoneVerifyCodeSuccess() {
                registerView.showSendVerifyCodeSuccess();
            }

            @Override
            public void showRegisterSuccess() {
                registerView.showRegisterSuccess();
            }


            @Override
            public void onFailure(String msg) {
                registerView.showErr(msg);
            }

            @Override
            public void onStartSendCode() {
                registerView.onStartSendCode();
            }
        },(INordaRoFilter) view);
    }

    void registerNow(String phoneNum, String base64Code, String phoneVerifyCode, String newWd) {
        registerInteractor.register(phoneNum, base64Code, phoneVerifyCode, newWd);
    }

    public void loadPicCode() {
        registerInteractor.getPicCode();
    }

    public void sendVerifyCode(String phoneNum, String picCode) {
        registerInteractor.sendPhoneVerifyCode(phoneNum, picCode);
    }
}
