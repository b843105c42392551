/*
 * Common behaviour for fragments. It shows toasts that replace one another, holds a single loading
 * dialog that each new show replaces, and requests runtime permissions. It also checks whether the
 * host activity is gone and sends users to the web page or their profile depending on the review
 * state. As the response filter for models, filter sends the user to LoginActivity on "token404"
 * or a missing-user message. Two static HomeFragment flags are shared by every fragment:
 * mAllReadyJumpToLogin and mAllReadyToast. Each suppresses repeats once it has been set.
 */
package com.nordaro.stp.base;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.nordaro.commonutils.view.LoadingDialog;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.home.HomeFragment;
import com.nordaro.stp.biz.login.LoginActivity;
import com.nordaro.stp.biz.main.filter.INordaRoFilter;
import com.nordaro.stp.biz.main.user.userInfo.UserInfoActivity;
import com.nordaro.stp.biz.main.webView.WebActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;

public class BaseFragment extends Fragment implements INordaRoFilter {

    /**
     * Each toast method cancels this toast before showing a new one, so rapid calls replace each
     * other instead of queueing.
     */
    private Toast mLastToast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void toast(String content) {
        if (mLastToast != null) {
            mLastToast.cancel();
        }
        mLastToast = Toast.makeText(getContext(), content, Toast.LENGTH_SHORT);
        mLastToast.show();
    }

    public void toast(int content) {
        if (mLastToast != null) {
            mLastToast.cancel();
        }
        mLastToast = Toast.makeText(getContext(), content, Toast.LENGTH_SHORT);
        mLastToast.show();
    }

    // 社区不支持该功能
    public void toastNotSupport() {
        if (mLastToast != null) {
            mLastToast.cancel();
        }
        mLastToast = Toast.makeText(getContext(), R.string.the_community_does_not_support_this_function, Toast.LENGTH_SHORT);

        mLastToast.show();
    }

    /**
     * The first non-empty message sets the static HomeFragment.mAllReadyToast. From then on, every
     * fragment skips server-error toasts until the flag is set back to false.
     */
    public void toastSeverErr(String message) {
        /*防止多次弹出toast*/
        if (HomeFragment.mAllReadyToast)
            return;

        if (!TextUtils.isEmpty(message)) {
            if (message.contains("token已失效")) {
                HomeFragment.mAllReadyToast = true;
                Toast.makeText(getContext(), R.string.token_erro, Toast.LENGTH_SHORT).show();
            } else {
                HomeFragment.mAllReadyToast = true;
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Holds the current dialog. Unlike the activity version, every show method cancels the
     * previous dialog first, so only the newest one remains.
     */
    LoadingDialog mCurrentLoadingDialog;

    public LoadingDialog showLoadingDialog() {
        cancelLoadingDialog();
        mCurrentLoadingDialog = new LoadingDialog.Builder(getActivity())
                .setMessage(getString(R.string.loading))
                .setCancelable(true)
                .setCancelOutside(false).create();
        mCurrentLoadingDialog.show();
        return mCurrentLoadingDialog;
    }

    public void resetTitleHeight(View titleView) {
        ViewGroup.LayoutParams params = titleView.getLayoutParams();
        params.height = ScreenUtils.dp2px(getContext(), 44) + StatusBarUtils.getStatusBarHeight(getContext());
        titleView.setLayoutParams(params);


    }

    /**
     * LoadingDialog
     * 使用时需要在页面退出时主动cancel,否则可能造成窗口泄漏
     */
    public LoadingDialog showLoadingDialog(int resId) {
        // A resId of 0 returns null and leaves any current dialog in place.
        if (resId == 0) {
            return null;
        }

        cancelLoadingDialog();
        mCurrentLoadingDialog = new LoadingDialog.Builder(getActivity())
                .setMessage(getString(resId))
                .setCancelable(true)
                .setCancelOutside(false).create();
        mCurrentLoadingDialog.show();

        return mCurrentLoadingDialog;
    }

    public LoadingDialog showLoadingDialogWithContent(String content) {
        cancelLoadingDialog();
        mCurrentLoadingDialog = new LoadingDialog.Builder(getActivity())
                .setMessage(content)
                .setCancelable(true)
                .setCancelOutside(false).create();
        mCurrentLoadingDialog.show();
        return mCurrentLoadingDialog;
    }

    public void updateDialogMsg(String message) {
        // Updates are dropped when no dialog is held or the held dialog is no longer showing.
        if (mCurrentLoadingDialog != null && mCurrentLoadingDialog.isShowing())
            mCurrentLoadingDialog.updateMessage(message);
    }

    public void updateDialogMsg(int resMessageId) {
        if (mCurrentLoadingDialog != null && mCurrentLoadingDialog.isShowing())

            mCurrentLoadingDialog.updateMessage(resMessageId);
    }

    public void cancelLoadingDialog() {
        if (mCurrentLoadingDialog != null) {
            mCurrentLoadingDialog.dismiss();
            mCurrentLoadingDialog = null;
        }
    }

    @Override
    public String filter(String jsonObj) {
        String restObj = jsonObj;
        // Once a jump to login has happened, all JSON passes through untouched. The first
        // "token404" or missing-user response clears the token, opens LoginActivity and raises the
        // flag, so only one jump occurs. Unlike the activity version, the JSON is still returned
        // and the relogin flag is not set.
        if (HomeFragment.mAllReadyJumpToLogin) {
            return restObj;
        }
        if ((jsonObj != null && jsonObj.contains("token404")) || (jsonObj != null && jsonObj.contains("用户不存在"))) {
            STPUserMng.getInstance().setUserToken("");
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
            Log.e("是谁进行了跳转", getClass().getName());
            HomeFragment.mAllReadyJumpToLogin = true;
        }
        return restObj;
    }

    /**
     * 动态权限的申请, 参数是权限列表, 有权限未获得时发起申请
     *
     * @return 是否已获得全部权限，如果没有获得权限返回false
     */
    public boolean requestPermission(String permissions[]) {
        // The method returns true when every permission is granted. For example, with two
        // permissions and one denied, both are requested with code 100 and false is returned. A
        // null activity skips the checks and returns true; below API 23 a denial returns false
        // without any request.
        boolean permission = true;

        FragmentActivity activity = getActivity();
        if (activity != null) {
            for (String item : permissions) {
                int result = ContextCompat.checkSelfPermission(activity, item);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permission = false;
                }
            }
        }

        if (!permission) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ActivityCompat.requestPermissions(activity, permissions, 100);
            }
        }
        return permission;
    }

    protected boolean checkPageIsDestroyed() {
        // From API 17 the check uses isDestroyed. Earlier versions only offer isFinishing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return getActivity() == null || getActivity().isDestroyed();
        } else {
            return getActivity() == null || getActivity().isFinishing();
        }
    }


    //跳转到web之前，先审核用户权限
    protected void jumpToWebAfterReviewPermission(final String url) {
        // Nothing happens when there is no current user. A burauditState of 0 shows the
        // userinfo_is_under_review dialog, and -1 shows the review-failed dialog; both offer
        // UserInfoActivity. Any other state opens WebActivity with the url extra.
        UserInfoBean.UserInfo user = STPUserMng.getInstance().getCurrentUser();
        if (user != null) {
            if (user.getBurauditState() == 0) {

                Dialogs.showDialog2(getActivity(), R.string.tips, R.string.userinfo_is_under_review, R.string.yes, R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), UserInfoActivity.class));
                    }
                });
            } else if (user.getBurauditState() == -1) {
                Dialogs.showDialog2(getActivity(), R.string.tips, R.string.userinfo_is_review_failed, R.string.yes, R.string.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), UserInfoActivity.class));
                    }
                });
            } else {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        }
    }
}
