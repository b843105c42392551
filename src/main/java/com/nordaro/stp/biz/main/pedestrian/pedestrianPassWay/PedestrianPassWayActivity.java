/*
 * Shows a two-column grid of pass methods and opens the screen for the one tapped. The "pass_type"
 * intent extra picks the list: "pass_type_users" gives eight entries, and any other value or none
 * gives four. The adapter reports taps on each tile's container. The listener here maps the tapped
 * position back into arrayList to find the target activity class and the extras to forward from
 * this activity's own intent.
 */
package com.nordaro.stp.biz.main.pedestrian.pedestrianPassWay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.user.passByBluetooth.PassByBluetoothActivity;
import com.nordaro.stp.biz.main.user.passByFace.PassByHumanFaceActivity;
import com.nordaro.stp.biz.main.user.passByIdCard.PassByIdcardActivity;
import com.nordaro.stp.biz.main.user.passByWX.PassByWechatActivity;
import com.nordaro.stp.biz.main.webView.WebActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;

import java.util.ArrayList;

public class PedestrianPassWayActivity extends BaseActivity {
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.rv_pass_way)
    RecyclerView rvPassWay;
    @BindView(R.id.ll_head)
    LinearLayout mHeadView;
    /**
     * Holds this activity so the anonymous listener can build its Intent with it as the context.
     */
    private Activity mActivity;
    private String familyMemberId;
    /**
     * These are the rows shown by the adapter. The click listener indexes into this same list, so
     * its positions and the grid's positions must agree.
     */
    private ArrayList<PedestrianPassWayAdapter.Items> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedestrian_pass_way);
        ButterKnife.bind(this);
        initHeadView();
        mActivity = this;
        tvTitle.setText(R.string.pass_type);
        // Null when the extra is absent. A null value takes the shorter four-item branch below,
        // because the comparison puts the constant first.
        String pass_type = getIntent().getStringExtra("pass_type");

        // Two columns, scrolling vertically, not reversed.
        GridLayoutManager layoutManager = new GridLayoutManager(this,2,GridLayoutManager.VERTICAL,false);
        rvPassWay.setLayoutManager(layoutManager);
        arrayList = new ArrayList<>();
        // Each item takes, in order, the icon used when the flag is false, the label, the flag,
        // the icon used when the flag is true, and the activity to open. Every entry flagged false
        // here passes null as the class, so tapping it shows a toast instead.
        PedestrianPassWayAdapter.Items byFaceItem = new PedestrianPassWayAdapter.Items(R.drawable.pedestrian_icon_face_d,getString(R.string.pass_by_face),true,R.drawable.pedestrian_icon_face_s, PassByHumanFaceActivity.class);
        PedestrianPassWayAdapter.Items fingerPrint = new PedestrianPassWayAdapter.Items(R.drawable.pedestrian_icon_fingerprint_d,getString(R.string.pass_fingerprint),false,R.drawable.pedestrian_icon_fingerprint_s,null);
        PedestrianPassWayAdapter.Items bluetooth = new PedestrianPassWayAdapter.Items(R.drawable.pedestrian_icon_bluetooth_d,getString(R.string.pass_by_blue_tooth),true,R.drawable.pedestrian_icon_bluetooth_s,PassByBluetoothActivity.class);
        PedestrianPassWayAdapter.Items idCard = new PedestrianPassWayAdapter.Items(R.drawable.pedestrian_icon_id_d,getString(R.string.pass_by_id_card),true,R.drawable.pedestrian_icon_id_s,PassByIdcardActivity.class);
        PedestrianPassWayAdapter.Items wristband = new PedestrianPassWayAdapter.Items(R.drawable.pedestrian_icon_bracelet_d,getString(R.string.pass_by_wristband),false,R.drawable.pedestrian_icon_bracelet_s,null);
        PedestrianPassWayAdapter.Items icCard = new PedestrianPassWayAdapter.Items(R.drawable.pedestrian_icon_ic_card_d,getString(R.string.pass_by_ic_card),false,R.drawable.pedestrian_icon_ic_card_s,null);
        STPUserMng.getInstance().getCurrentUser();

        PedestrianPassWayAdapter.Items wx = new PedestrianPassWayAdapter.Items(R.drawable.pedestrian_icon_wechat_d,getString(R.string.pass_by_wechat), true,R.drawable.pedestrian_icon_wechat_s,PassByWechatActivity.class);
        PedestrianPassWayAdapter.Items healthyCode = new PedestrianPassWayAdapter.Items(R.drawable.people_icon_healthy_d,getString(R.string.pass_by_healthy_code), true,R.drawable.people_icon_healthy_s,WebActivity.class);

        // In both branches the face entry comes first, which the click listener relies on when it
        // forwards the family member id for position 0.
        if ("pass_type_users".equals(pass_type)){
            arrayList.add(byFaceItem);
            arrayList.add(fingerPrint);
            arrayList.add(bluetooth);
            arrayList.add(idCard);
            arrayList.add(wristband);
            arrayList.add(icCard);
            arrayList.add(wx);
            arrayList.add(healthyCode);
        }else {
            arrayList.add(byFaceItem);
            arrayList.add(fingerPrint);
            arrayList.add(idCard);
            arrayList.add(healthyCode);
        }
        PedestrianPassWayAdapter adapter = new PedestrianPassWayAdapter(R.layout.layout_item_pedestrian_pass_way,arrayList);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions outside the list are ignored rather than thrown on.
                if (arrayList == null) return;
                if (position >= arrayList.size()) return;
                if (arrayList.get(position).clazz == null) {
                    toast(R.string.the_community_does_not_support_this_function);
                    return;
                }
                Intent intent = new Intent(mActivity, arrayList.get(position).clazz);
                // Position 0 is the face entry in either list, so only that screen always gets
                // intentFamilyMemberId.
                if (position == 0) {
                    intent.putExtra("intentFamilyMemberId", getIntent().getStringExtra("intentFamilyMemberId"));
                }
                // The health code entry opens WebActivity with a fixed address under the key
                // "url". It also forwards intentFamilyMemberId, but only when the list is not the
                // users variant, which it checks by reading pass_type from the intent again.
                if (arrayList.get(position).clazz.equals(WebActivity.class)){
                    intent.putExtra("url","https://h5.vendor.example/#/healthcode");
                    if (!"pass_type_users".equals(getIntent().getStringExtra("pass_type"))) {
                        intent.putExtra("intentFamilyMemberId", getIntent().getStringExtra("intentFamilyMemberId"));
                    }
                }
                startActivity(intent);
            }
        });

        rvPassWay.setAdapter(adapter);
    }

    private void initHeadView() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        // The header is a 44dp bar plus the status bar height, so the title sits under the status
        // bar.
        layoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        mHeadView.setLayoutParams(layoutParams);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }


}
