/*
 * Hosts four OwnerInfoReviewFragment pages in a ViewPager under a sliding tab bar and lets the
 * user filter them by building and search the last page. onCreate creates the fragments tagged 0
 * to 3, attaches them, clears the building on each, and then fetches the list of allowed areas
 * into data. Picking a building from the wheel dialog sends its ID to every fragment. Typing in
 * etKey or tapping search affects only the last fragment, and search also switches to it. data
 * stays null until loadBuilding succeeds, and until then the building picker only shows a toast.
 */
package com.nordaro.stp.biz.main.user.owermsgreview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.user.passByFace.AllowAreaBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * 业主信息审核
 */
public class OwnerInfoReviewActivity extends BaseActivity {

    ImageView ivTitleBack;
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    TextView tvTitle;
    TextView tvBuilding;
    SlidingTabLayout tab;
    ViewPager vp;
    LinearLayout mHeadView;
    EditText etKey;
    TextView tvSearch;
    private ArrayList<Fragment> fragments;
    /**
     * Null until loadBuilding succeeds. A failed load leaves any earlier value in place.
     */
    private List<AllowAreaBean.DataBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ower_msg_review);
        ButterKnife.bind(this);
        initView();

        fragments = new ArrayList();
        OwnerInfoReviewFragment reviewFragment1 = OwnerInfoReviewFragment.getInstance();
        OwnerInfoReviewFragment reviewFragment2 = OwnerInfoReviewFragment.getInstance();
        OwnerInfoReviewFragment reviewFragment3 = OwnerInfoReviewFragment.getInstance();
        OwnerInfoReviewFragment reviewFragment4 = OwnerInfoReviewFragment.getInstance();
        // Each fragment gets its position, which matches the order of the tab titles set below.
        reviewFragment1.setTag(0);
        reviewFragment2.setTag(1);
        reviewFragment3.setTag(2);
        reviewFragment4.setTag(3);

        fragments.add(reviewFragment1);
        fragments.add(reviewFragment2);
        fragments.add(reviewFragment3);
        fragments.add(reviewFragment4);
        BaseViewPagerAdapter viewPagerAdapter = new BaseViewPagerAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(viewPagerAdapter);
        // The limit of 6 is above the page count of 4, so every page stays alive once it is
        // created.
        vp.setOffscreenPageLimit(6);
        // The title array needs one entry per fragment, in the same order as the fragments list.
        tab.setViewPager(vp, new String[]{getString(R.string.wait_review), getString(R.string.passed), getString(R.string.not_passed), getString(R.string.all)});
        // Every page starts with a null building ID.
        for (int i = 0; i < fragments.size(); i++) {
            OwnerInfoReviewFragment fragment = (OwnerInfoReviewFragment) fragments.get(i);
            fragment.setBuildingId(null);
        }
        // Runs after the pager is set up. It is asynchronous, so data may still be null when the
        // first clicks arrive.
        loadBuilding();
    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        layoutParams.height = ScreenUtils.dp2px(this, 44.0F) + StatusBarUtils.getStatusBarHeight();
        mHeadView.setLayoutParams(layoutParams);
        tvTitle.setText(R.string.owner_msg_list);
        StatusBarUtils.setStatusBarDarkTheme(this, false);

        etKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each change sends the whole current text to the last fragment, at index size -
                // 1, which is 3 with four pages.
                String key = charSequence.toString();
                OwnerInfoReviewFragment fragment = (OwnerInfoReviewFragment) fragments.get(fragments.size() - 1);//搜索只搜索“全部”
                fragment.changeKey(key);

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    void loadBuilding() {
        // Unlike the JSON requests elsewhere, this sends complexId as a form parameter and adds a
        // Twi_Client header of "app".
        PostRequest<AllowAreaBean> todoPost = OkGo.<AllowAreaBean>post
                ("http://192.168.5.101:8400/User/UserManage/GetAllowAreaById")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .params("complexId", STPUserMng.getInstance().getCurrentUser().getComplexId());
        todoPost.execute(new NordaRoCallBack<AllowAreaBean>(AllowAreaBean.class, this) {
            @Override
            public void onSuccess(Response<AllowAreaBean> response) {
                AllowAreaBean body = response.body();
                // Only success with non-null data stores the list. Success with null data shows
                // the server message, or the generic text if it is empty. A failed flag, a null
                // body or a network error shows the generic text.
                if (body != null) {
                    if (body.isSuccess()) {
                        if (body.getData() != null) {
                            data = body.getData();
                        } else {
                            if (!TextUtils.isEmpty(body.getMessage())) {
                                toast(body.getMessage());
                            } else {
                                toast(R.string.load_can_pass_area_failed);
                            }
                        }
                    } else {
                        toast(R.string.load_can_pass_area_failed);
                    }

                } else {
                    toast(R.string.load_can_pass_area_failed);
                }
            }

            @Override
            public void onError(Response<AllowAreaBean> response) {
                super.onError(response);
                toast(R.string.load_can_pass_area_failed);
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_building:
                if (data != null) {
                    // The array is one longer than data, and the extra last slot is the all
                    // option. For example, buildings A and B give [A, B, 全部].
                    final String[] strs = new String[data.size() + 1];
                    for (int i = 0; i < data.size(); i++) {
                        strs[i] = data.get(i).getName();
                    }
                    strs[data.size()] = "全部";
                    Dialogs.showBtmWheelViewDialog(this, "", strs, new Dialogs.IOnChoose() {
                                @Override
                                public void onItemSelected(int index) {
                                    String buildingId;
                                    String buildingName = "全部";
                                    // Choosing the all entry sends an empty building ID, not the
                                    // null used in onCreate. In the example, index 2 gives "".
                                    if (strs[index].equals("全部")) {
                                        buildingId = "";
                                    } else {
                                        // Any other index lines up with data directly, so index 1
                                        // picks B's ID and name.
                                        buildingId = data.get(index).getId();
                                        buildingName = data.get(index).getName();
                                    }
                                    // All four pages receive the same building ID, so the filter
                                    // applies to every tab.
                                    for (int i = 0; i < fragments.size(); i++) {
                                        OwnerInfoReviewFragment reviewFragment = (OwnerInfoReviewFragment) fragments.get(i);
                                        reviewFragment.setBuildingId(buildingId);
                                    }
                                    tvBuilding.setText(buildingName);
                                }

                            }, false
                    );
                } else {
                    toast(R.string.load_can_pass_area_failed);
                }
                break;
            case R.id.tv_search:
                // Search uses the current field text, then switches the pager to the last page so
                // its results are visible.
                OwnerInfoReviewFragment fragment = (OwnerInfoReviewFragment) fragments.get(fragments.size() - 1);//搜索只搜索“全部”
                fragment.search(etKey.getText().toString());
                vp.setCurrentItem(fragments.size() - 1);
                break;
        }
    }
}
