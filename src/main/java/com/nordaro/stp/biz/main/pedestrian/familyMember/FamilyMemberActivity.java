/*
 * Lists the signed-in user's family members. A swipe menu deletes a member, a tap opens the edit
 * screen, and the add button checks the account's review state before starting the add flow.
 * onCreate binds the views and sets up the list, menu and listeners once, while onResume reloads
 * the list from the server every time the screen comes back. mList is shared by the adapter setup,
 * the click handlers and both network callbacks. changeView switches between the refreshable list
 * and the blank container. Deletion removes the row before the request finishes, then restores or
 * reloads it if the server does not confirm.
 */
package com.nordaro.stp.biz.main.pedestrian.familyMember;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.ShadowLayout;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.main.filter.INordaRoFilter;
import com.nordaro.stp.biz.main.pedestrian.addFamilyMember.AddFamilyMember2Activity;
import com.nordaro.stp.biz.main.pedestrian.editfamilymember.EditFamilyActivity;
import com.nordaro.stp.biz.main.user.userInfo.UserInfoActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;
import com.nordaro.yiyunnet.NordaRoNet;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 家庭成员管理
 */
public class FamilyMemberActivity extends BaseActivity implements INordaRoFilter {

    ImageView ivTitleBack;
    TextView tvTitle;
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    SlideAndDragListView slideAndDragListView;
    RelativeLayout rlContainer;
    TextView tvFamilyAdd;
    ShadowLayout slAddFamily1;
    ImageView ivBlank;
    SmartRefreshLayout srf;
    LinearLayout llFailyMemberHeadView;
    /**
     * This is the same object as this. It is used inside anonymous classes, where this means the
     * listener, and it is cast to INordaRoFilter for the callbacks.
     */
    private Activity mActivity;

    private String TAG = "FamilyMemberActivity";
    /**
     * mList is given to the adapter in initView. Every clear, add or remove on it below is
     * followed by notifyDataSetChanged.
     */
    private List<FamilyMemberBean.DataBean> mList;
    /**
     * The adapter is created in initView during onCreate, so it already exists when onResume first
     * calls initData.
     */
    FamilyMemberManagerSimpleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member);
        ButterKnife.bind(this);
        mActivity = this;
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means that coming back from the edit or add screens shows the
        // server's current list.
        initData();
    }

    private void initView() {
        tvTitle.setText(R.string.family_member_manager);
        // As on the device screen, the header height is the status bar height plus 44dp, so the
        // title row keeps 44dp below the status bar.
        ViewGroup.LayoutParams layoutParams = llFailyMemberHeadView.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        int dp44 = ScreenUtils.dp2px(this, 44);
        layoutParams.height = statusBarHeight + dp44;
        llFailyMemberHeadView.setLayoutParams(layoutParams);
        StatusBarUtils.setStatusBarDarkTheme(this, false);


        // The menu has one right-side item, 180 wide with a delete icon, so it is button position
        // 0 in the click handler.
        Menu menu = new Menu(false, 0);
        menu.addItem(new MenuItem.Builder().setWidth(180)
                .setBackground(getResources().getDrawable(R.color.white))
                .setDirection(MenuItem.DIRECTION_RIGHT)
                .setIcon(getResources().getDrawable(R.drawable.garage_btn_icon_delete))
                .build());
        slideAndDragListView.setMenu(menu);

        if (mList == null) {
            mList = new ArrayList<>();
        }

        mAdapter = new FamilyMemberManagerSimpleAdapter(mList, this);
        slideAndDragListView.setAdapter(mAdapter);
        slideAndDragListView.setOnMenuItemClickListener(new SlideAndDragListView.OnMenuItemClickListener() {

            @Override
            public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
                switch (direction) {
                    case MenuItem.DIRECTION_RIGHT:
                        switch (buttonPosition) {
                            case 0:
                                Log.d(TAG, "onMenuItemClick: 删除item postion " + itemPosition);
                                // The bean is read here only for the log line; reMoveData reads it
                                // again itself.
                                FamilyMemberBean.DataBean bean = mList.get(itemPosition);
                                Log.d(TAG, "onMenuItemClick: bean is " + bean);
                                reMoveData(itemPosition);
                                return Menu.ITEM_DELETE_FROM_BOTTOM_TO_TOP;
                            default:
                                return Menu.ITEM_NOTHING;
                        }

                }
                return Menu.ITEM_NOTHING;

            }
        });
        slideAndDragListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 进入成员编辑界面
                Log.d(TAG, "onItemClick: pos is " + position);
                // The clicked position is used directly as the index into mList.
                FamilyMemberBean.DataBean bean = mList.get(position);
                // The edit screen receives the whole bean plus each field under its own key, along
                // with key_modify_member set to true.
                Intent intent = new Intent(mActivity, EditFamilyActivity.class);
                intent.putExtra("data", bean);
                intent.putExtra("key_modify_member_title", "编辑家庭成员");
                intent.putExtra("key_modify_member_memberid", bean.getId());
                intent.putExtra("key_modify_member_name", bean.getName());
                intent.putExtra("key_modify_member_headPic", bean.getFaceImg());
                intent.putExtra("key_modify_member_phone", bean.getPhoneNum());
                intent.putExtra("key_modify_member_relation", bean.getRelation());
                intent.putExtra("key_modify_member", true);

                mActivity.startActivity(intent);
            }
        });
    }

    private void initData() {
        // In the usual order initView has already created mList, so this takes the else branch: it
        // empties the list and redraws before the fetch. The null branch covers a call before
        // initView.
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }

        JSONObject jsonObject = new JSONObject();
        String paramJson = null;
        try {
            // org.json drops a key whose value is put as null, so paramJson becomes "{}".
            jsonObject.put("count", null);
            paramJson = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // paramJson stays null only if building the JSON threw, in which case no request is sent.
        if (paramJson != null) {
            Log.d(TAG, "initData: paramjson is " + paramJson);
            // The POST sends the JSON body and the token headers. The activity is passed as the
            // filter for the callback.
            OkGo.<FamilyMemberBean>post("http://203.0.113.10:8400/Pedestrian/Family/GetMemberFamily")
                    .upString(paramJson, MediaType.parse("application/json"))
                    .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                    .headers("Twi_Client", "app")
                    .execute(new NordaRoCallBack<FamilyMemberBean>(FamilyMemberBean.class, (INordaRoFilter) mActivity) {
                        @Override
                        public void onSuccess(Response<FamilyMemberBean> response) {
                            FamilyMemberBean body = response.body();
                            if (body != null) {

                                List<FamilyMemberBean.DataBean> data = body.getData();
                                Log.d(TAG, "onSuccess: get " + body.toString());
                                // The list is shown only when the call succeeded and returned at
                                // least one member; a successful empty result shows the blank page
                                // instead.
                                if (body.isSuccess() && data.size() > 0) {
                                    changeView(true);
                                    mList.addAll(data);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    changeView(false);
                                }
                            }
                        }

                        @Override
                        public void onError(Response<FamilyMemberBean> response) {
                            super.onError(response);
                            // On a network error the view matches whatever mList holds. Because
                            // initData cleared it first, a failed reload usually ends on the blank
                            // page.
                            changeView(!mList.isEmpty());
                        }
                    });
        }


    }

    /**
     * The row is removed locally first. The captured dataBean and itemPosition let onError put it
     * back where it was.
     */
    private void reMoveData(final int itemPosition) {
        final FamilyMemberBean.DataBean dataBean = mList.get(itemPosition);
        String id = dataBean.getId();
        mList.remove(itemPosition);
        mAdapter.notifyDataSetChanged();
        // If the last row was deleted, the blank page appears at once without waiting for the
        // server.
        if (mList.isEmpty()) {
            changeView(false);
        }
        showLoading();
        // The member id is sent under the key fid. A loading indicator stays up until either
        // callback cancels it.
        OkGo.<RemoveFamilyMemeberBean>post(NordaRoNet.checkUrlKeyValue("http://203.0.113.10:8400/Pedestrian/v2/Family/RemoveMemberFamily", "fid", id))
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<RemoveFamilyMemeberBean>(RemoveFamilyMemeberBean.class, (INordaRoFilter) mActivity) {
                    @Override
                    public void onSuccess(Response<RemoveFamilyMemeberBean> response) {
                        cancleLoading();
                        RemoveFamilyMemeberBean body = response.body();
                        Log.d(TAG, "onSuccess: remove " + body.toString());

                        // A delete counts as done only when isSuccess holds and data is above
                        // zero. Otherwise initData refetches the whole list, so the row reappears
                        // if the server still has it.
                        if (body.isSuccess() && body.getData() > 0) {
                            toast(R.string.operate_successfully);
                        } else {
                            initData();
                            toastSeverErr(body.getErrors().toString());
                        }
                    }

                    @Override
                    public void onError(Response<RemoveFamilyMemeberBean> response) {
                        super.onError(response);
                        cancleLoading();
                        // Math.min caps the index at the current size. For example, if a row at
                        // index 3 was removed and the list has since shrunk to 2 rows, the
                        // restored row goes in at index 2, the end, instead of throwing.
                        mList.add(Math.min(itemPosition, mList.size()), dataBean);
                        mAdapter.notifyDataSetChanged();
                        // The list now holds at least the restored row, so it is shown.
                        changeView(true);
                    }
                });
    }

    /**
     * 切换状态 显示列表 或者空白页
     *
     * @param isBlank true 显示列表 false 显示空白页面
     */
    private void changeView(boolean isBlank) {
        // true shows srf and hides rlContainer, while false does the opposite; exactly one of the
        // two is visible afterwards.
        srf.setVisibility(isBlank ? View.VISIBLE : View.GONE);
        rlContainer.setVisibility(isBlank ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void wakeup(boolean isChangeUser) {
    }

    /**
     * This runs from the debounced click the binder attaches to tvFamilyAdd. With no current user
     * it does nothing. A review state of 0 or -1 shows a dialog whose confirm button opens
     * UserInfoActivity, and any other value opens AddFamilyMember2Activity directly.
     */
    public void onViewClicked() {
        UserInfoBean.UserInfo currentUser = STPUserMng.getInstance().getCurrentUser();
        if (currentUser == null) {
            return;
        }
        if (currentUser.getBurauditState() == 0) {
            //待审核
            Dialogs.showDialog2(this, R.string.tips, R.string.userinfo_is_under_review
                    , R.string.yes, R.string.cancel
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(FamilyMemberActivity.this, UserInfoActivity.class));
                        }
                    });
        } else if (currentUser.getBurauditState() == -1) {
            //审核失败
            Dialogs.showDialog2(this, R.string.tips, R.string.userinfo_is_review_failed
                    , R.string.yes, R.string.cancel
                    , new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(FamilyMemberActivity.this, UserInfoActivity.class));
                        }
                    });
        } else {
            //正确
            startActivity(new Intent(this, AddFamilyMember2Activity.class));
        }
    }
}
