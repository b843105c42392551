/*
 * Loads family members, the user's passes and the attendance setting, each through an asynchronous
 * POST that carries the user token header. Results go back through the presenter p's contract, and
 * the presenter passes them on to the view. The two list fields are kept on the model itself, so
 * they are shared by every contract instance that getContract returns.
 */
package com.nordaro.stp.biz.main.pedestrian1;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.stp.base.BaseModel;
import com.nordaro.stp.biz.main.pedestrian.attendance.bean.AttendanceRule;
import com.nordaro.stp.biz.main.pedestrian.familyMember.FamilyMemberBean;
import com.nordaro.stp.biz.main.pedestrian.pedestrianbean.PedestrianUserPassBean;
import com.nordaro.stp.stpUtils.manager.STPPedestrianMng;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

/**
 * Extends BaseModel with the presenter type and the contract type the model exposes.
 */
class PedestrianModel extends BaseModel<PedestrianPresenter, PedestrianContract.Model> {


    /**
     * Cleared at the start of each family-member load and again when the response arrives.
     */
    private List<FamilyMemberBean.DataBean> mMemberDataList;
    /**
     * Holds at most three passes from the latest successful response; showPass receives this same
     * list.
     */
    private List<PedestrianUserPassBean.DataBean> mUserPermitList;

    PedestrianModel(PedestrianPresenter presenter) {
        super(presenter);
    }

    @Override
    public PedestrianContract.Model getContract() {
        // Returns a new anonymous contract on each call, but all of them read and write the same
        // outer fields.
        return new PedestrianContract.Model() {
            @Override
            public void loadFamilyMember() {

                if (mMemberDataList == null) {
                    mMemberDataList = new ArrayList<>();
                } else {
                    mMemberDataList.clear();
                }

                //有缓存取缓存
                List<FamilyMemberBean.DataBean> dataBeans = STPPedestrianMng.getInstance().getmMemberdataList();

                // A non-empty cached list is shown right away, before the request is sent, so the
                // view can receive showFamilyMember twice for one load: once from the cache and
                // once from the server.
                if (dataBeans != null && !dataBeans.isEmpty()) {
                    p.getContract().showFamilyMember(dataBeans);
                }

                //从服务器拿
                OkGo.<FamilyMemberBean>post("http://192.168.5.101:8400/Pedestrian/Family/GetMemberFamily").headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                        .headers("Twi_Client", "app")
                        .upString("{data:4}", MediaType.parse("application/json"))
                        .execute(new NordaRoCallBack<FamilyMemberBean>(FamilyMemberBean.class, mFilter) {
                                     @Override
                                     public void onSuccess(Response<FamilyMemberBean> response) {

                                         if (mMemberDataList == null) {
                                             mMemberDataList = new ArrayList<>();
                                         } else {
                                             mMemberDataList.clear();
                                         }
                                         FamilyMemberBean body = response.body();
                                         // A null body produces no callback, while onError sends
                                         // null, so the view must accept a null list.
                                         if (body != null) {
                                             List<FamilyMemberBean.DataBean> data = body.getData();
                                             p.getContract().showFamilyMember(data);
                                         }
                                     }

                                     @Override
                                     public void onError(Response<FamilyMemberBean> response) {
                                         super.onError(response);
                                         p.getContract().showFamilyMember(null);
                                     }
                                 }
                        );
            }

            @Override
            public void loadPass() {

                if (mUserPermitList == null) {
                    mUserPermitList = new ArrayList<>();
                } else {
                    mUserPermitList.clear();
                }

                String userToken = STPUserMng.getInstance().getUserToken();
                OkGo.<PedestrianUserPassBean>post("http://192.168.5.101:8400/Pedestrian/DeviceManage/GetMyPermit")
                        .headers("TwiAuth", userToken)
                        .headers("Twi_Client", "app")
                        .execute(new NordaRoCallBack<PedestrianUserPassBean>(PedestrianUserPassBean.class, mFilter) {
                                     @Override
                                     public void onSuccess(Response<PedestrianUserPassBean> response) {
                                         PedestrianUserPassBean body = response.body();
                                         List<PedestrianUserPassBean.DataBean> data = body.getData();
                                         if (mUserPermitList == null) {
                                             mUserPermitList = new ArrayList<>();
                                         } else {
                                             mUserPermitList.clear();
                                         }
                                         // Keeps only the first three passes. For example, five
                                         // passes leave entries 0 to 2. The cache in
                                         // STPPedestrianMng is updated only when data is
                                         // non-empty. showPass still runs with an empty list when
                                         // there is no data.
                                         if (data != null && !data.isEmpty()) {
                                             if (data.size() <= 3) {
                                                 mUserPermitList.addAll(data);
                                             } else {
                                                 // subList is only a view of data, but addAll copies
                                                 // its elements into mUserPermitList, so the stored
                                                 // list does not depend on the response.
                                                 List<PedestrianUserPassBean.DataBean> subList = data.subList(0, 3);
                                                 mUserPermitList.addAll(subList);
                                             }
                                             STPPedestrianMng.getInstance().setmUserPermitList(mUserPermitList);
                                         }

                                         p.getContract().showPass(mUserPermitList);
                                     }

                                     @Override
                                     public void onError(Response<PedestrianUserPassBean> response) {
                                         super.onError(response);
                                         p.getContract().showPass(null);
                                     }
                                 }
                        );
            }

            /**
             * 请求是否开启考勤
             */
            @Override
            public void loadOpenAttendance() {

                // Without a current user, no request is sent and the view gets no attendance
                // callback.
                if (STPUserMng.getInstance().getCurrentUser() == null) {
                    return;
                }

                // The JSON body is built by string concatenation around the complex id, which is
                // inserted as is without escaping.
                String requestBody = "{\"cid\":\"" + STPUserMng.getInstance().getCurrentUser().getComplexId() + "\"}";

                OkGo.<AttendanceRule>post("http://192.168.5.101:8400/Attendance/WorkManage/GetWorkRule")
                        .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                        .upString(requestBody, MediaType.parse("application/json"))
                        .execute(new NordaRoCallBack<AttendanceRule>(AttendanceRule.class, mFilter) {
                                     @Override
                                     public void onSuccess(Response<AttendanceRule> response) {

                                         AttendanceRule attendanceRule = response.body();
                                         AttendanceRule.DataBean data = attendanceRule.getData();
                                         // Only an isNeedWork value of 1 counts as open, and any
                                         // other value shows attendance as closed. When data is
                                         // null, no callback is made.
                                         if (data != null) {
                                             int isNeedWork = data.getIsNeedWork();
                                             p.getContract().showOpenAttendance(isNeedWork == 1);
                                         }

                                     }

                                     // Errors are ignored, so the view keeps whatever attendance
                                     // state it last showed.
                                     @Override
                                     public void onError(Response<AttendanceRule> response) {

                                     }
                                 }
                        );

            }
        };
    }
}
