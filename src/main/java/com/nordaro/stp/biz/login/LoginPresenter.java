/*
 * Sits between LoginActivity and LoginModel: view actions are forwarded to the model's contract,
 * and model results are forwarded to the view's contract. Each method that reaches the view first
 * returns if getView() is null, so results that arrive after the view is gone are dropped.
 * getModel creates the model bound to this presenter, and setOkGoTag passes the request tag on to
 * it.
 */
package com.nordaro.stp.biz.login;

import android.graphics.Bitmap;

import com.nordaro.stp.base.BaseACPresenter;

public class LoginPresenter extends BaseACPresenter<LoginModel, LoginActivity, LoginContract.Presenter> {

    @Override
    public LoginContract.Presenter getContract() {
        // Builds a new stateless contract object on each call; all state lives in the model, the
        // view and the base class.
        return new LoginContract.Presenter() {
            @Override
            public void showErr(int errCode, String errStr) {
                // Returns without doing anything when no view is attached.
                if (getView() == null) return;
                getView().getContract().showErr(errCode, errStr);
            }

            @Override
            public void showErr(int errCode, int stringId) {
                if (getView() == null) return;
                getView().getContract().showErr(errCode, stringId);
            }

            @Override
            public void showPicCode(Bitmap bitmap) {
                if (getView() == null) return;
                getView().getContract().showPicCode(bitmap);
            }

            @Override
            public void loginByPassword(String phoneNum, String pwd, String picCode) {
                model.getContract().loginByPassword(phoneNum, pwd, picCode);
            }

            @Override
            public void loginByVerifyCode(final String phoneNum, final String picCode, final String verifyCode) {
                model.getContract().loginByVerifyCode(phoneNum, picCode, verifyCode);
            }

            @Override
            public void loginByWX() {
               // Calls the model method, whose name starts with an upper-case letter.
               model.getContract().LoginByWX();
            }

            @Override
            public void getPicCode() {
                model.getContract().getPicCode();
            }

            @Override
            public void sendVerifyCode(String phoneNum, String picCode) {
                model.getContract().sendVerifyCode(phoneNum,picCode);
            }

            @Override
            public void getPermission() {
                if (getView() == null) return;
                // The view is passed as the Activity for the permission check; with no view, the
                // UUID is never set.
                model.getContract().getPermission(getView());
            }

            @Override
            public void loginByWXResult(int errCode, String... values) {
                if (getView() == null) return;
                getView().getContract().showLoginByWXResult(errCode,values);
            }

            @Override
            public void loadWxOpenIdFromServer(String code) {
                model.getContract().loadWxOpenIdFromServer(code);
            }
        };

    }

    @Override
    public LoginModel getModel() {
        // Builds a new model wired back to this presenter.
        return new LoginModel(this);
    }

    @Override
    public void setOkGoTag(String okGoTag) {
        // Forwards to the model, so the model must already exist when this is called.
        model.setOkGoTag(okGoTag);
    }
}
