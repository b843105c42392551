/*
 * Shows head counts for the current user's complex, optionally narrowed to one college, and opens
 * a detail list from some of the counters. onCreate binds the views, sizes the title bar, then
 * starts two independent requests: one fills mAllColleges and the name array for the chooser, and
 * the other fills the counter TextViews. Choosing a college in the bottom dialog updates
 * mCollegeId and the shown name, then reloads the counters with that area filter. A tap on a
 * counter reads its displayed text to decide between a toast and starting DetailActivity with the
 * college id, the college name and a type key. Both requests are skipped when STPUserMng has no
 * current user.
 */
package com.nordaro.stp.biz.main.user.university;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.user.passByFace.AllowAreaBean;
import com.nordaro.stp.biz.main.user.university.bean.AllDataBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;

import java.util.List;

public class UniversityActivity extends BaseActivity {

    /**
     * The view fields are package-visible, not private, because the generated binder assigns and
     * clears them directly.
     */
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.iv_title_right_btn)
    ImageView ivTitleRightBtn;
    @BindView(R.id.tv_people_num)
    TextView tvPeopleNum;
    @BindView(R.id.tv_register_num)
    TextView tvRegisterNum;
    @BindView(R.id.tv_unregister_num)
    TextView tvUnregisterNum;
    @BindView(R.id.tv_green_code_num)
    TextView tvGreenCodeNum;
    @BindView(R.id.tv_yellow_code_num)
    TextView tvYellowCodeNum;
    @BindView(R.id.tv_red_code_num)
    TextView tvRedCodeNum;
    @BindView(R.id.tv_normally_count)
    TextView tvNormallyCount;
    @BindView(R.id.tv_abnormal_count)
    TextView tvAbnormalCount;
    @BindView(R.id.tv_today_num)
    TextView tvTodayNum;
    @BindView(R.id.tv_recently_7days)
    TextView tvRecently7days;
    @BindView(R.id.rl_all_num)
    RelativeLayout rlAllNum;
    @BindView(R.id.rl_register_num)
    RelativeLayout rlRegisterNum;
    @BindView(R.id.rl_unregister_num)
    RelativeLayout rlUnregisterNum;
    @BindView(R.id.rl_green_code_num)
    RelativeLayout rlGreenCodeNum;
    @BindView(R.id.rl_yellow_code_num)
    RelativeLayout rlYellowCodeNum;
    @BindView(R.id.rl_red_code_num)
    RelativeLayout rlRedCodeNum;
    @BindView(R.id.rl_normally_num)
    RelativeLayout rlNormallyNum;
    @BindView(R.id.rl_abnormally_num)
    RelativeLayout rlAbnormallyNum;
    @BindView(R.id.rl_today_num)
    RelativeLayout rlTodayNum;
    @BindView(R.id.rl_recently_7days_num)
    RelativeLayout rlRecently7daysNum;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.tv_all)
    TextView tvAll;

    /**
     * Filled only by a successful loadAllCollege. Each entry sits one index below its position in
     * the chooser, because chooser position 0 is the all-colleges entry.
     */
    private List<AllowAreaBean.DataBean> mAllColleges;
    /**
     * Label of the current selection. It is passed to DetailActivity and used as the preselected
     * chooser item, and it starts at the all-colleges label that matches an empty mCollegeId.
     */
    private String mLastTimeSelectCollegeStr = "全部";
    /**
     * An empty value means no area filter. loadData sends it as areaId, and the counter taps pass
     * it to DetailActivity as the "data" extra.
     */
    private String mCollegeId = "";
    /**
     * Chooser labels, one longer than mAllColleges: index 0 is the all-colleges entry and index
     * i+1 is the name of mAllColleges[i]. It stays null until the college request succeeds, which
     * the tv_all branch checks.
     */
    private String[] mAollegeNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must follow setContentView, because ButterKnife looks views up in the inflated
        // layout; initView then needs llTitle and tvTitle already bound.
        setContentView(R.layout.activity_university);
        ButterKnife.bind(this);
        initView();
        // Both loads are asynchronous and independent, so the counters do not wait for the college
        // list. The first counter request uses the empty mCollegeId, which means all colleges.
        loadAllCollege();
        loadData();
    }

    private void initView() {
        ViewGroup.LayoutParams params = llTitle.getLayoutParams();
        // Title bar height is 44dp converted to pixels plus the status bar height; for example,
        // 132 px for the bar plus a 72 px status bar gives 204 px.
        params.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight();
        llTitle.setLayoutParams(params);
        // The title shows the user's complex name, or a fixed label when no user is logged in.
        if (STPUserMng.getInstance().getCurrentUser() != null) {
            tvTitle.setText(STPUserMng.getInstance().getCurrentUser().getComplex());
        } else {
            tvTitle.setText("校园");
        }
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }

    private void loadData() {
        // No request is sent without a user, because the complexId param comes from the current
        // user; the counters then keep their layout text.
        if (STPUserMng.getInstance().getCurrentUser() == null) return;
        showLoadingDialog();
        // The counters come from one combined count request, filtered by areaId (empty for all
        // colleges) and the user's complexId, with the token header from BaseActivity.
        OkGo.<AllDataBean>post("http://192.168.5.101:8400/query/queryCombineCount")
                .headers(getTokenHeader())
                .params("areaId", mCollegeId)
                .params("complexId", STPUserMng.getInstance().getCurrentUser().getComplexId())
                .execute(new NordaRoCallBack<AllDataBean>(AllDataBean.class) {
                    @Override
                    public void onSuccess(Response<AllDataBean> response) {
                        cancelLoadingDialog();
                        // A missing body or missing data leaves the previous counters in place;
                        // the loading dialog has already been dismissed in either case.
                        if (response.body() != null){
                            AllDataBean.DataBean data = response.body().getData();
                            if (data != null){
                                // Concatenating with "" turns each numeric value into text, and
                                // onViewClicked later compares that text to "0".
                                tvPeopleNum.setText("" + data.getUserSum());
                                tvRegisterNum.setText("" + data.getRegisterTotal());
                                // The unregistered count is derived rather than received: for
                                // example, a userSum of 120 and a registerTotal of 95 show 25.
                                tvUnregisterNum.setText("" + (data.getUserSum() - data.getRegisterTotal()));
                                tvGreenCodeNum.setText("" + data.getGreen());
                                // The normal-temperature count is also a remainder: a userSum of
                                // 120 and a bodyTempSum of 3 give 117 normal and 3 abnormal.
                                tvNormallyCount.setText("" + (data.getUserSum() - data.getBodyTempSum()));
                                tvAbnormalCount.setText("" + data.getBodyTempSum());
                                tvYellowCodeNum.setText("" + data.getYellow());
                                tvRedCodeNum.setText("" + data.getRed());
                                // tvRecently7days is not set here, so it keeps its layout text.
                                tvTodayNum.setText("" + data.getEntryRec());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<AllDataBean> response) {
                        // Dismisses the dialog, then lets NordaRoCallBack handle the error.
                        cancelLoadingDialog();
                        super.onError(response);
                    }
                });
    }

    /**
     * One handler serves all eleven listeners from the binder. The all, unregistered, green,
     * normal and 7-day ids fall through to break and do nothing.
     */
    @OnClick({R.id.rl_all_num, R.id.rl_register_num, R.id.rl_unregister_num, R.id.rl_green_code_num,
            R.id.rl_yellow_code_num, R.id.rl_red_code_num, R.id.rl_normally_num, R.id.rl_abnormally_num,
            R.id.rl_today_num, R.id.rl_recently_7days_num, R.id.tv_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_all_num:
                break;
            case R.id.rl_register_num:
                // Only text that is exactly "0" shows the no-data toast; any other displayed value
                // opens DetailActivity.
                if (tvRegisterNum.getText().toString().equals("0")) {
                    Toast.makeText(UniversityActivity.this, "无数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Every detail case passes the same three extras, and only the type key differs:
                // registered, yellow code, red code, temperature or passes.
                Intent intent0 = new Intent(this, DetailActivity.class);
                intent0.putExtra("data", mCollegeId);
                intent0.putExtra("college", mLastTimeSelectCollegeStr);
                intent0.putExtra("type", "type_registered");
                startActivity(intent0);
                break;
            case R.id.rl_unregister_num:
                break;
            case R.id.rl_green_code_num:
                break;
            case R.id.rl_yellow_code_num:
                if (tvYellowCodeNum.getText().toString().equals("0")) {
                    Toast.makeText(UniversityActivity.this, "无数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent1 = new Intent(this, DetailActivity.class);
                intent1.putExtra("data", mCollegeId);
                intent1.putExtra("college", mLastTimeSelectCollegeStr);
                intent1.putExtra("type", "type_yellow_code");
                startActivity(intent1);
                break;
            case R.id.rl_red_code_num:
                if (tvRedCodeNum.getText().toString().equals("0")) {
                    Toast.makeText(UniversityActivity.this, "无数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent2 = new Intent(this, DetailActivity.class);
                intent2.putExtra("data", mCollegeId);
                intent2.putExtra("college", mLastTimeSelectCollegeStr);
                intent2.putExtra("type", "type_red_code");
                startActivity(intent2);
                break;
            case R.id.rl_normally_num:
                break;
            case R.id.rl_abnormally_num:
                // This counter shows bodyTempSum and opens the temperature list.
                if (tvAbnormalCount.getText().toString().equals("0")) {
                    Toast.makeText(UniversityActivity.this, "无数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent3 = new Intent(this, DetailActivity.class);
                intent3.putExtra("data", mCollegeId);
                intent3.putExtra("college", mLastTimeSelectCollegeStr);
                intent3.putExtra("type", "type_temp");
                startActivity(intent3);
                break;
            case R.id.rl_today_num:
                if (tvTodayNum.getText().toString().equals("0")) {
                    Toast.makeText(UniversityActivity.this, "无数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent4 = new Intent(this, DetailActivity.class);
                intent4.putExtra("data", mCollegeId);
                intent4.putExtra("college", mLastTimeSelectCollegeStr);
                intent4.putExtra("type", "type_pass");
                startActivity(intent4);
                break;
            case R.id.rl_recently_7days_num:
                break;
            case R.id.tv_all:
                // If the college list has not arrived yet or has failed, the tap retries
                // loadAllCollege and shows a toast instead of opening an empty chooser.
                if (mAollegeNames == null || mAollegeNames.length == 0) {
                    Toast.makeText(this, "未获取到学院信息,请稍候...", Toast.LENGTH_SHORT).show();
                    loadAllCollege();
                    return;
                }
                // The chooser lists mAollegeNames with mLastTimeSelectCollegeStr preselected, and
                // its callback receives the chosen index.
                Dialogs.showBottomSingleChoiceDialog(this, mAollegeNames, new Dialogs.IOnChoose() {
                    @Override
                    public void onItemSelected(int which) {
                        // Position 0 needs no list entry, but the whole branch is still guarded on
                        // mAllColleges, which is set together with the name array.
                        if (mAllColleges != null) {
                            // index 0 is the "all" entry, the rest map to mAllColleges shifted by one
                            if (which == 0) {
                                tvAll.setText("全部");
                                mCollegeId = "";
                                mLastTimeSelectCollegeStr = "全部";
                            } else {
                                // Chooser position which maps to mAllColleges[which - 1]; for
                                // example, picking index 2 selects the second college.
                                mCollegeId = mAllColleges.get(which - 1).getId();
                                mLastTimeSelectCollegeStr = mAllColleges.get(which - 1).getName();
                                tvAll.setText(mLastTimeSelectCollegeStr);
                            }
                            // Every selection, including picking the current one again, reloads
                            // the counters with the new areaId.
                            showLoadingDialog();
                            loadData();
                        }
                    }
                }, mLastTimeSelectCollegeStr);
                break;
        }
    }

    /**
     * Without a current user, no area request is sent.
     */
    private void loadAllCollege() {
        if (STPUserMng.getInstance().getCurrentUser() == null) return;
        // The request carries the token header, a client header and the complexId. This callback
        // is given the activity, unlike the one in loadData.
        OkGo.<AllowAreaBean>post("http://192.168.5.101:8400/User/UserManage/GetAllowAreaById")
                .headers(getTokenHeader())
                .headers("Twi_Client", "app")
                .params("complexId", STPUserMng.getInstance().getCurrentUser().getComplexId())
                .execute(new NordaRoCallBack<AllowAreaBean>(AllowAreaBean.class,this) {
                    @Override
                    public void onSuccess(Response<AllowAreaBean> response) {
                        AllowAreaBean bean = response.body();
                        // Each success replaces both the list and the name array, so a retry from
                        // the tv_all branch overwrites earlier results.
                        mAllColleges = bean.getData();
                        // One extra slot holds the all-colleges entry at index 0; for example,
                        // three colleges give a four-name array.
                        mAollegeNames = new String[mAllColleges.size() + 1];
                        mAollegeNames[0] = "全部";
                        for (int i = 0; i < mAllColleges.size(); i++) {
                            mAollegeNames[i + 1] = mAllColleges.get(i).getName();
                        }
                    }

                    @Override
                    public void onError(Response<AllowAreaBean> response) {
                        // On failure both fields keep their earlier values, which are null if no
                        // load has succeeded, so the next tv_all tap retries.
                        super.onError(response);
                    }
                });
    }

}
