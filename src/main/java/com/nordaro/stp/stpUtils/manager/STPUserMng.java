/*
 * Central store for the signed-in user's session and profile, reached through one lazily created
 * instance. Phone, password, token, the face-pass community values, and the user info and user
 * state (stored as JSON) are written through to PreferenceUtils. They are read back lazily: the
 * cached field is used first and storage only when it is null. Unit, house, class and the relogin
 * flag live only in memory. cleanUserToken ends a session by signing the profile off in analytics,
 * blanking the stored token and wiping the user info and state. Static fields hold the user's
 * passes, which are looked up by device MAC, and a preferred device.
 */
package com.nordaro.stp.stpUtils.manager;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.nordaro.stp.biz.commonbean.Pass;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.main.user.GetUserStateBean;
import com.nordaro.stp.stpUtils.common.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

public class STPUserMng {
    private static final String USER_MANAGER_FACE_PASS_COMMUNITY_ID_KEY = "USER_MANAGER_FACE_PASS_COMMUNITY_ID_KEY";
    private static final String USER_MANAGER_FACE_PASS_COMMUNITY_KEY = "USER_MANAGER_FACE_PASS_COMMUNITY_KEY";
    private static final String USER_MANAGER_FACE_PASS_COMMUNITY_TYPE_KEY = "USER_MANAGER_FACE_PASS_COMMUNITY_TYPE_KEY";
    private static final String USER_PASSWORD_KEY = "USER_PASSWORD_KEY";
    private static final String USER_PHONE_KEY = "USER_PHONE_KEY";
    private static final String USER_TOKEN_KEY = "USER_TOKEN_KEY";

    private String TAG = "LoginActivity:" + STPUserMng.class.getSimpleName();
    private static  volatile STPUserMng mInstance = null;
    private STPUserMng(){

    }
    private int ManagerFacePassCommunitytype;
    private String ManagerFacePassCommunity;
    private String ManagerFacePassCommunityId;

    /**
     * Shared by all callers without locking; havePass and getPass scan it in order and match on
     * device MAC.
     */
    public static List<Pass> mUserPasses = new ArrayList<Pass>();
    /**
     * Static preferred Pass, built from a fixed device MAC when the class loads.
     */
    public static Pass mPreferredDevice = new Pass("18:7A:93:00:08:1D");

    /**
     * Double-checked locking on the volatile field, so only one instance is ever created.
     */
    public static  STPUserMng getInstance() {
        if (mInstance == null) {
            synchronized (STPUserMng.class) {
                if (mInstance == null) {
                    mInstance = new STPUserMng();
                }
            }
        }
        return mInstance;
    }
    String key_json_userinfo = "key_json_userinfo";
    String key_json_userinfo_state = "key_json_userinfo_state";
    /**
     * Both beans cache the JSON stored under key_json_userinfo and key_json_userinfo_state; null
     * means not loaded yet or cleared.
     */
    private GetUserStateBean.DataBean mCurrentUserState;
    private UserInfoBean.UserInfo mCurrentUser;
    private String userPhone;
    private String userPassword;
    private String userToken;
    private boolean flagRelogin;
    private String unitName;
    private String houseNumber;
    private String houseId;
    private String classId;
    private String unitId;
    private String wxNickname;
    private String wxHead;
    private String wxOpenid;

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getHouseNumber() {
        return houseNumber;
    }

    public void setHouseNumber(String houseNumber) {
        this.houseNumber = houseNumber;
    }

    public String getHouseId() {
        return houseId;
    }

    public void setHouseId(String houseId) {
        this.houseId = houseId;
    }
    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }


    /**
     * Lazy read-through: the first call with a null field loads from storage, and later calls
     * return the cached value. If storage yields null, the field stays null and the next call
     * reads storage again.
     */
    public String getManagerFacePassCommunity() {
        if (ManagerFacePassCommunity == null) {
            ManagerFacePassCommunity = PreferenceUtils.getInstance().getStringValue(USER_MANAGER_FACE_PASS_COMMUNITY_KEY);
        }
        return ManagerFacePassCommunity;
    }

    /**
     * Updates the cache and storage together, so the lazy getter returns what was just stored.
     */
    public void setManagerFacePassCommunity(String managerFacePassCommunity) {
        ManagerFacePassCommunity = managerFacePassCommunity;
        PreferenceUtils.getInstance().setStringValue(USER_MANAGER_FACE_PASS_COMMUNITY_KEY, ManagerFacePassCommunity);
    }

    public String getManagerFacePassCommunityId() {
        if (ManagerFacePassCommunityId == null) {
            ManagerFacePassCommunityId = PreferenceUtils.getInstance().getStringValue(USER_MANAGER_FACE_PASS_COMMUNITY_ID_KEY);
        }
        return ManagerFacePassCommunityId;
    }

    public void setManagerFacePassCommunityId(String managerFacePassCommunityId) {
        ManagerFacePassCommunityId = managerFacePassCommunityId;
        PreferenceUtils.getInstance().setStringValue(USER_MANAGER_FACE_PASS_COMMUNITY_ID_KEY, ManagerFacePassCommunityId);
    }

    /**
     * Unlike the other community values, this one is not cached: each call reads storage.
     */
    public String getManagerFacePassCommunitytype() {
        String property = PreferenceUtils.getInstance().getStringValue(USER_MANAGER_FACE_PASS_COMMUNITY_TYPE_KEY);
        return property;
    }

    public void setManagerFacePassCommunitytype( String managerFacePassCommunitytype) {
        PreferenceUtils.getInstance().setStringValue(USER_MANAGER_FACE_PASS_COMMUNITY_TYPE_KEY, managerFacePassCommunitytype);
    }

    /**
     * Kept only in memory, so it reads false again after a process restart; setFlagRelogin and
     * resetFlagRelogin are the only writers.
     */
    public boolean isFlagRelogin() {
        return flagRelogin;
    }

    public void setFlagRelogin() {
        Log.d(TAG, "setFlagRelogin: ");
        this.flagRelogin =  true;
    }
    public void resetFlagRelogin() {
        Log.d(TAG, "resetFlagRelogin: ");
        this.flagRelogin =  false;
    }

    /**
     * Phone, password and token all follow the same lazy read-through and write-through pattern as
     * the community values.
     */
    public String getUserPhone() {
        if (userPhone == null) {
            userPhone = PreferenceUtils.getInstance().getStringValue(USER_PHONE_KEY);
        }
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
        PreferenceUtils.getInstance().setStringValue(USER_PHONE_KEY,this.userPhone);
    }

    public String getUserPassword() {
        if (userPassword == null) {
            userPassword = PreferenceUtils.getInstance().getStringValue(USER_PASSWORD_KEY);
        }
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
        PreferenceUtils.getInstance().setStringValue(USER_PASSWORD_KEY,this.userPassword);
    }

    public String getUserToken() {
        if (userToken == null) {
            userToken = PreferenceUtils.getInstance().getStringValue(USER_TOKEN_KEY);
        }
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
        PreferenceUtils.getInstance().setStringValue(USER_TOKEN_KEY,this.userToken);
    }
    /**
     * Runs in this order: analytics sign-off, then the token is set to an empty string (not null)
     * in memory and in storage, then the user info and state are cleared. Because the field
     * becomes empty rather than null, getUserToken then returns the empty string without reading
     * storage.
     */
    public void cleanUserToken() {
        UmengMng.getInstance().cleanUserToken();
        this.userToken = "";
        PreferenceUtils.getInstance().setStringValue(USER_TOKEN_KEY,this.userToken);
        clearUserInfo();
    }

    private void clearUserInfo() {
        clearCurrentUser();
        clearCurrentUserState();
    }

    public boolean isExistUserToken(){
        // A null or empty cached token triggers a reload through getUserToken. That getter reads
        // storage only when the field is null, so an empty cached token stays empty. The token
        // exists only when it is non-null and non-empty.
        if (userToken == null || userToken.isEmpty()) {
            userToken = getUserToken();
        }
        boolean exist = true;
        if (userToken == null || userToken.isEmpty()) {
            exist = false;
        }
        System.out.println("token exists: " + exist);
        return exist ;
    }
    
    /**
     * Returns true for the first Pass whose MAC equals deviceMac exactly, using case-sensitive
     * String.equals; a null argument returns false without scanning.
     */
    public static boolean havePass(String deviceMac) {
        if (deviceMac != null ){
            for (int i = 0; i < mUserPasses.size(); i++) {
                if (mUserPasses.get(i).getmDeviceMac().equals(deviceMac)) {
                    return true;
                }
            }
        } 
        return false;

    }

    /**
     * Same scan as havePass, but returns the first matching Pass, or null when deviceMac is null
     * or nothing matches.
     */
    public Pass getPass(String deviceMac) {
        if (deviceMac != null ){
            for (int i = 0; i < mUserPasses.size(); i++) {
                if (mUserPasses.get(i).getmDeviceMac().equals(deviceMac)) {
                    return mUserPasses.get(i);
                }
            }
        }
        return null;

    }

    /**
     * Caches the bean, signs the user's id into analytics, then saves it as JSON so getCurrentUser
     * can rebuild it after a restart. userInfo must be non-null because getId is called on it.
     */
    public void setCurrentUser(UserInfoBean.UserInfo userInfo) {
        mCurrentUser = userInfo;
        UmengMng.getInstance().signin(mCurrentUser.getId());
       String userInfoJson =  new Gson().toJson(mCurrentUser);
        PreferenceUtils.getInstance().setStringValue(key_json_userinfo,userInfoJson );
        Log.d(TAG, "setCurrentUser: userInfoJson is "+userInfoJson);
    }

    /**
     * Rebuilds from stored JSON only when the cache is null. An empty stored string, as left by
     * clearCurrentUser, leaves the result null.
     */
    public UserInfoBean.UserInfo getCurrentUser() {

        if (mCurrentUser == null) {
            String userinfoJson = PreferenceUtils.getInstance().getStringValue(key_json_userinfo);
            if (!TextUtils.isEmpty(userinfoJson)) {
                mCurrentUser = new Gson().fromJson(userinfoJson, UserInfoBean.UserInfo.class);
            }
        }
        return mCurrentUser;
    }

    /**
     * Writes an empty string instead of removing the key; the getter treats that as no user.
     */
    private void clearCurrentUser() {
        mCurrentUser = null;
        PreferenceUtils.getInstance().setStringValue(key_json_userinfo,"" );
    }
    private void clearCurrentUserState() {
        mCurrentUserState = null;
        PreferenceUtils.getInstance().setStringValue(key_json_userinfo_state,"" );
    }

    /**
     * Same lazy JSON rebuild as getCurrentUser, for the user state.
     */
    public GetUserStateBean.DataBean getmCurrentUserState() {
        if (mCurrentUserState == null) {
            String userStateJson = PreferenceUtils.getInstance().getStringValue(key_json_userinfo_state);
            if (!TextUtils.isEmpty(userStateJson)) {
                mCurrentUserState = new Gson().fromJson(userStateJson, GetUserStateBean.DataBean.class);
            }
        }
        return mCurrentUserState;
    }

    /**
     * A null state is serialized by Gson as the text null, which the getter parses back to null.
     */
    public void setmCurrentUserState(GetUserStateBean.DataBean currentUserState) {
        this.mCurrentUserState = currentUserState;
        String userStateJson = new Gson().toJson(currentUserState);
        PreferenceUtils.getInstance().setStringValue(key_json_userinfo_state,userStateJson );
    }

    /**
     * Held as a string with default "60", in memory only; a new value lasts until the process
     * ends.
     */
    private  String humanFaceMaxSize = "60";

    public String getHumanFaceMaxSize() {
        return humanFaceMaxSize;
    }

    public void setHumanFaceMaxSize(String humanFaceMaxSize) {
        this.humanFaceMaxSize = humanFaceMaxSize;
    }
}
