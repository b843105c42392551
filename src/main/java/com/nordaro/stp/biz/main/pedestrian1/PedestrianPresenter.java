/*
 * Connects PedestrianModel and PedestrianFragment. Load calls from the view are forwarded to the
 * model, and show calls from the model are forwarded to the view. Each show call first checks
 * getView, so any result that arrives after the view is gone is dropped without an error.
 */
package com.nordaro.stp.biz.main.pedestrian1;

import com.nordaro.stp.base.BasePresenter;
import com.nordaro.stp.biz.main.pedestrian.familyMember.FamilyMemberBean;
import com.nordaro.stp.biz.main.pedestrian.pedestrianbean.PedestrianUserPassBean;

import java.util.List;

/**
 * Pedestrian
 */
class PedestrianPresenter extends BasePresenter<PedestrianModel, PedestrianFragment,
        PedestrianContract.Presenter> {

    @Override
    public PedestrianModel getModel() {
        // Builds a new model linked back to this presenter on each call.
        return new PedestrianModel(this);
    }

    @Override
    public PedestrianContract.Presenter getContract() {
        // The returned contract keeps no state of its own; every call goes straight to the view or
        // the model.
        return new PedestrianContract.Presenter() {
            @Override
            public void showFamilyMember(List<FamilyMemberBean.DataBean> users) {
                // Forwards the list unchanged, including null after a failed load or a second call
                // that follows a cached result.
                if (getView() != null) {
                    getView().getContract().showFamilyMember(users);
                }
            }

            @Override
            public void showPass(List<PedestrianUserPassBean.DataBean> users) {
                if (getView() != null) {
                    getView().getContract().showPass(users);
                }
            }

            @Override
            public void showBuildingCall() {
                if (getView() != null) {
                    getView().getContract().showBuildingCall();
                }
            }

            @Override
            public void showPassRecorder() {
                if (getView() != null) {
                    getView().getContract().showPassRecorder();
                }
            }

            @Override
            public void loadFamilyMember() {
                // Delegates to the model, whose request later calls this contract's
                // showFamilyMember.
                model.getContract().loadFamilyMember();
            }

            @Override
            public void loadPass() {
                model.getContract().loadPass();
            }

            @Override
            public void loadOpenAttendance() {
                model.getContract().loadOpenAttendance();
            }

            @Override
            public void showOpenAttendance(boolean isOpen) {
                if (getView() != null) {
                    getView().getContract().showOpenAttendance(isOpen);
                }
            }

        };
    }
}
