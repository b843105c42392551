/*
 * Process-wide in-memory holder for two lists, the user permit data and the family member data,
 * created lazily through double-checked locking. Callers share the same list objects, so changes
 * made through one caller's reference are seen by all others.
 */
package com.nordaro.stp.stpUtils.manager;

import com.nordaro.stp.biz.main.pedestrian.familyMember.FamilyMemberBean;
import com.nordaro.stp.biz.main.pedestrian.pedestrianbean.PedestrianUserPassBean;

import java.util.ArrayList;
import java.util.List;

public class STPPedestrianMng {
    private static volatile STPPedestrianMng mInstance = null;
    String key_json_userpermit = "key_json_userpermit";
    String key_json_familymember = "key_json_familymember";
    List<PedestrianUserPassBean.DataBean> mUserPermitList;
    List<FamilyMemberBean.DataBean> mMemberdataList;


    public static STPPedestrianMng getInstance() {
        if (mInstance == null) {
            synchronized (STPPedestrianMng.class) {
                if (mInstance == null) {
                    mInstance = new STPPedestrianMng();
                }
            }
        }
        return mInstance;

    }
    private STPPedestrianMng(){

    }

    /**
     * Replaces a null list with an empty ArrayList and keeps it, so callers never get null and can
     * fill the returned list in place.
     */
    public List<PedestrianUserPassBean.DataBean> getmUserPermitList() {
        if (mUserPermitList == null) { mUserPermitList = new ArrayList<PedestrianUserPassBean.DataBean>();}
        return mUserPermitList;
    }

    /**
     * Keeps the given reference itself; a null argument is turned into a fresh empty list on the
     * next get.
     */
    public void setmUserPermitList(List<PedestrianUserPassBean.DataBean> mUserPermitList) {
        this.mUserPermitList = mUserPermitList;
    }

    /**
     * Same lazy empty-list rule as the permit list.
     */
    public List<FamilyMemberBean.DataBean> getmMemberdataList() {
        if (mMemberdataList == null) {mMemberdataList = new ArrayList<FamilyMemberBean.DataBean>();}
        return mMemberdataList;
    }

    public void setmMemberdataList(List<FamilyMemberBean.DataBean> mMemberdataList) {
        this.mMemberdataList = mMemberdataList;
    }
}
