/*
 * Decides whether the signed-in user may go on, using the user record held by STPUserMng. If the
 * complex, area or house id is missing, or the audit state is below 1, it shows a dialog whose
 * button opens UserInfoActivity. The caller's activity can also be finished at that point. Only a
 * complete record with an audit state of 1 or more returns true. With no current user it returns
 * false and shows nothing.
 */
package com.nordaro.stp.biz;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.main.user.userInfo.UserInfoActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;

public class MainInteractor {
    /**
     * 检查当前用户审核状态
     *
     * @param autoFinishCurrentActivity 是否自动关闭当前界面
     */
    public static boolean checkUserCheckState(final Activity mActivity, final boolean autoFinishCurrentActivity) {
        boolean isPassChecked = false;

        UserInfoBean.UserInfo userInfo = STPUserMng.getInstance().getCurrentUser();
        if (userInfo != null) {
            String complexId = userInfo.getComplexId();
            String allowareaId = userInfo.getAllowareaId();
            String houseId = userInfo.getHouseId();

            // 缺少必要信息，提示用户必须填写
            if (TextUtils.isEmpty(complexId) || TextUtils.isEmpty(allowareaId) || TextUtils.isEmpty(houseId)) {
                Dialogs.showDialogWithFinshActivity(mActivity, R.string.tips, R.string.please_complete_user_info,
                        R.string.yes, 0, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                intent.setClass(mActivity, UserInfoActivity.class);
                                mActivity.startActivity(intent);
                                // Finishing happens after startActivity so the user lands on the
                                // info screen instead of coming back to the blocked one.
                                if (autoFinishCurrentActivity) {
                                    mActivity.finish();
                                }
                            }
                        });
            } else {
                // 用户信息完整的情况下，检测是否已经通过审核，未通过审核，跳转到用户信息界面，提示用户完善信息
                if (userInfo.getBurauditState() < 1) {
                    Dialogs.showDialogWithFinshActivity(mActivity, R.string.tips, R.string.your_userinfo_no_checked,
                            R.string.back, R.string.continue_complete, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mActivity, UserInfoActivity.class);
                                    mActivity.startActivity(intent);
                                    if (autoFinishCurrentActivity) {
                                        mActivity.finish();
                                    }
                                }
                            });
                } else {
                    isPassChecked = true;
                }
            }
        }
        // For example, a complete record with audit state 0 shows the second dialog and returns
        // false, while state 1 returns true.
        return isPassChecked;
    }
    /**
     * Lets a caller receive the check result as a callback instead of a return value.
     */
    public interface OnCheckUsrStateListener {
        void onCheckUsrState(boolean isPass);
    }
}
