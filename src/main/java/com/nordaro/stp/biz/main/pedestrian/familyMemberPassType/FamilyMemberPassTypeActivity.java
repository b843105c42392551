/*
 * Builds the family member pass-type screen. onCreate binds views, sizes the header to cover the
 * status bar, and then fills the container with area blocks. Each addArea call inflates an area
 * layout with the garden name and appends one row per Door through addGate, which shows the door
 * name, the identity and a permission icon. The data shown is fixed in onCreate rather than
 * loaded.
 */
package com.nordaro.stp.biz.main.pedestrian.familyMemberPassType;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;

/**
 * 家属-通行类型
 */
@Deprecated
public class FamilyMemberPassTypeActivity extends BaseActivity {

    /**
     * Assigned by the generated binder during ButterKnife.bind; null before that call.
     */
    ImageView ivTitleBack;
    TextView tvTitle;
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    LinearLayout llFamilyMemberPassTypeContainer;
    LinearLayout mHeadView;


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_member_pass_type);
        ButterKnife.bind(this);
        // Must follow bind, since it reads mHeadView.
        initHeadView();


        // Adds the same hard-coded area twice, each with two identical doors, giving four gate
        // rows in total.
        for (int i = 0; i < 2; i++) {

            addArea("示例花园", new Door[]{
                new Door("3幢1单元", true, "业主"),
                new Door("3幢1单元", true, "业主"),
            });
        }
    }

    private void initHeadView() {
        ViewGroup.LayoutParams params = mHeadView.getLayoutParams();
        // The height is 44 dp converted to pixels plus the status bar height; for example, 88 px
        // for the 44 dp and a 48 px status bar give 136 px.
        params.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        mHeadView.setLayoutParams(params);
    }


    /**
     * Empty, so nothing is refreshed when this hook runs, whether or not the user changed.
     */
    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    private void addArea(String gardenName, Door[] doors) {

        // Views are found inside the inflated area rather than the activity, so each area gets its
        // own gate label and row container.
        LinearLayout areaLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_item_family_member_pass_type, null);
        TextView gate = (TextView) areaLayout.findViewById(R.id.gate_name);
        LinearLayout linearLayout = (LinearLayout) areaLayout.findViewById(R.id.pass_type_container);
        gate.setText(gardenName);
        for (Door door : doors) {
            addGate(linearLayout, door);
        }
        // The area is appended only after its rows are built, so blocks appear in call order.
        llFamilyMemberPassTypeContainer.addView(areaLayout);

    }

    private void addGate(LinearLayout parent, Door door) {
        View gateView = getLayoutInflater().inflate(R.layout.layout_item_family_pass_type_item, null);
        TextView tvFamilyPassTypeGateName = (TextView) gateView.findViewById(R.id.tv_family_pass_type_gate_name);
        TextView tvFamilyPassTypeGateIdentity = (TextView) gateView.findViewById(R.id.iv_family_pass_type_gate_identity);
        ImageView ivFamilyPassTypeGatePermission = (ImageView) gateView.findViewById(R.id.iv_family_pass_type_gate_permission);
        tvFamilyPassTypeGateName.setText(door.doorsName);
        tvFamilyPassTypeGateIdentity.setText(door.identity);
        // A true permission shows the green question icon; false shows the error icon.
        ivFamilyPassTypeGatePermission.setImageResource(door.hasPermission ? R.drawable.visitor_icon_green_question_d : R.drawable.visitor_icon_error_d);
        parent.addView(gateView);
    }

    /**
     * Inner, non-static class, so each Door is created from an activity instance, as onCreate
     * does.
     */
    class Door {


        String doorsName;
        boolean hasPermission;
        String identity;

        public Door(String doorsName, boolean hasPermission, String identity) {

            this.doorsName = doorsName;
            this.hasPermission = hasPermission;
            this.identity = identity;
        }
    }

}
