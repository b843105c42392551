/*
 * Shows the signed-in user's profile for editing and saves it. onCreate binds the views, sizes the
 * title bar, then fills the fields and ids from the current user held by STPUserMng. The place
 * type (community, school or factory) and the static identity mIdentify decide which rows
 * changeView shows. Taps go through onViewClicked, which opens pickers that each need their parent
 * id first. Picker results return in onActivityResult, which stores the new id, clears the
 * dependent choices and rebuilds the preview line. Save validates the fields for the current type,
 * builds a JSON body and sends it through RequestInteractor.
 */
package com.nordaro.stp.biz.main.user.userInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.commonbean.CommonEventBean;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.main.user.passByFace.ClassesBean;
import com.nordaro.stp.biz.main.user.passByFace.HouseBean;
import com.nordaro.stp.biz.main.user.passByFace.SelectCommunityActivity;
import com.nordaro.stp.biz.main.user.passByFace.SelectUnitOrHouseActivity;
import com.nordaro.stp.stpUtils.common.RegularUtils;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;
import com.nordaro.yiyunble.library.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {
    /**
     * These view fields are written directly by UserInfoActivity$$ViewBinder, so they must stay
     * accessible from this package and keep their names, or binding breaks.
     */
    ImageView ivTitleBack;
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    TextView tvName;
    LinearLayout llName;
    TextView tvPhone;
    LinearLayout llPhone;
    TextView tvCommunity;
    LinearLayout llCommunity;
    TextView tvBuild;
    LinearLayout llBuild;
    TextView tvRoom;
    LinearLayout llRoom;
    TextView tvDepartment;
    TextView tvRoomDepartmentVal;
    LinearLayout llDepartment;
    TextView tvClass;
    TextView tvClassVal;
    LinearLayout llClass;
    TextView tvRoomDormitory;
    TextView tvRoomDormitoryVal;
    LinearLayout llRoomDormitory;
    TextView tvIdentity;
    RadioButton rbIdentity1;
    RadioButton rbIdentity2;
    LinearLayout llIdentity;
    LinearLayout llAddOwnerPreviewContainer;
    TextView btnSave;
    NestedScrollView svUser;
    RadioButton rbAdministrative;

    /**
     * Identity codes that are compared with mIdentify, and sent as "type" when a school profile is
     * saved.
     */
    public static final String STUDENT = "2";
    public static final String TEACHER = "3";
    public static final String ADMINISTRATIVE = "4";
    /**
     * Static, so the value is shared by every instance of this activity and survives past this
     * one. initData overwrites it with the user's utype, and the identity radio taps change it.
     */
    public static String mIdentify = STUDENT;
    TextView tvStudentNo;
    EditText tvStudentNoVal;
    LinearLayout llStudentNo;
    private String TAG = UserInfoActivity.class.getSimpleName();
    LinearLayout mHeadView;
    TextView tvTitle;
    EditText tvNameVal;
    TextView tvPhoneVal;
    TextView tvCommunityVal;
    TextView tvBuildVal;

    TextView tvRoomVal;

    /**
     * Used by the anonymous listeners and picker launches to refer to this activity.
     */
    private Activity mActivity = this;

    /**
     * Request codes that onActivityResult uses to tell which picker returned. Together with the
     * three at 442 to 444, the codes 74 to 79 must stay distinct.
     */
    private static final int request_code_intent_community = 74;
    private static final int request_code_intent_unit = 75;
    private static final int request_code_intent_house = 76;

    /**
     * Place-type codes compared with the user's type and with the type of a newly chosen place.
     * They select the branch taken in changeView, changePreviewInfo and the save request.
     */
    private final String TYPE_COMMUNITY = "0";
    private final String TYPE_SCHOOL = "1";
    private final String TYPE_FACTORY = "2";
    TextView tvValueHumanFaceCheckStateN;
    TextView tvAddressChecked;
    LinearLayout llContainerCheckState;
    TextView tvValueHumanFaceCommunityFormatPreview;
    SmartRefreshLayout refreshLayout;

    /**
     * Starts as community. initData replaces it only when the user's type is "0" or "1"; the
     * community picker result can set any non-null type.
     */
    private String currentDefaultType = TYPE_COMMUNITY;
    /**
     * 小区或学校的 id
     */
    private String current_Community_School_Id;
    /**
     * 单元或院系的 id
     */
    private String current_Unit_Department_Id;
    /**
     * 房屋或宿舍的 id
     */
    private String current_House_Domitory_Id;
    private static final int request_code_intent_department = 77;
    private static final int request_code_intent_class = 78;
    private static final int request_code_intent_dormitory = 79;

    /**
     * Must be non-blank before a school profile can save. It is set from STPUserMng when a class
     * is picked, or by loadClass when a department has exactly one class.
     */
    private String currentClassId;


    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Must run before initVieW and initData, which read the bound fields and would hit null
        // views otherwise.
        ButterKnife.bind(this);
        initVieW();
        initData();
    }

    private void initData() {
        // The result is used without a null check, so this screen expects a current user to be set
        // in STPUserMng.
        UserInfoBean.UserInfo currentUser = STPUserMng.getInstance().getCurrentUser();
        // The saved ids are copied into the fields so that pickers can open for the existing place
        // before anything new is chosen. The save request sends these fields.
        current_Community_School_Id = currentUser.getComplexId();
        current_Unit_Department_Id = currentUser.getAllowareaId();
        current_House_Domitory_Id = currentUser.getHouseId();
        currentClassId = currentUser.getClassid();

        tvNameVal.setText(currentUser.getRealName());
        tvPhoneVal.setText(currentUser.getPhoneNum());
        tvCommunityVal.setText(currentUser.getComplex());
        tvBuildVal.setText(currentUser.getAllowarea());
        tvRoomVal.setText(currentUser.getBur());

        // In the school layout, the department row shows the same allowarea value that the build
        // row shows for communities, matching the single id field current_Unit_Department_Id.
        tvRoomDepartmentVal.setText(currentUser.getAllowarea());
        tvClassVal.setText(currentUser.getClassname());
        tvRoomDormitoryVal.setText(currentUser.getHouse());
        tvStudentNoVal.setText(currentUser.getNum());
        // With complex "A", allowarea "B" and house "C", the checked address reads "A-B-C".
        // Without a complex, the whole check-state block is hidden.
        if (StringUtils.isNotBlank(currentUser.getComplex())) {
            llContainerCheckState.setVisibility(View.VISIBLE);
            tvAddressChecked.setText(currentUser.getComplex() + "-" + currentUser.getAllowarea() + "-" + currentUser.getHouse());
        } else {
            llContainerCheckState.setVisibility(View.GONE);
        }

        changePreviewInfo();
        changeUserInfoCheckState(currentUser.getBurauditState());

        // Only "0" and "1" are mapped; any other type leaves currentDefaultType as it was.
        String type2 = currentUser.getType();
        if (TYPE_COMMUNITY.equals(type2)) {
            currentDefaultType = TYPE_COMMUNITY;
        } else if (TYPE_SCHOOL.equals(type2)) {
            currentDefaultType = TYPE_SCHOOL;
        }
        // changeView reads mIdentify, so the identity has to be assigned before that call.
        mIdentify = currentUser.getUtype();
        changeView();
    }

    private void initVieW() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        // Title bar height is 44dp plus the status bar height. For example, if 44dp converts to
        // 132 px and the status bar is 72 px, the header becomes 204 px.
        layoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        mHeadView.setLayoutParams(layoutParams);
        tvTitle.setText(R.string.person_info);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }

    /**
     * Single handler for all sixteen bound click views, chosen by view id. Each picker case checks
     * that its parent id is set, and shows a toast instead of opening the picker when that id is
     * empty.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_community:
            case R.id.tv_community_val:
                startActivityForResult(new Intent(this, SelectCommunityActivity.class), request_code_intent_community);
                break;
            case R.id.ll_build:
            case R.id.tv_build_val:
                Intent intentBuild = new Intent(this, SelectUnitOrHouseActivity.class);
                // A unit can be picked only once a community id is known; the result comes back
                // under request_code_intent_unit.
                intentBuild.putExtra("code", 1); //传入1,表示选择单元
                if (!TextUtils.isEmpty(current_Community_School_Id)) {
                    intentBuild.putExtra("key_community_id", current_Community_School_Id);
                    mActivity.startActivityForResult(intentBuild, request_code_intent_unit);
                } else {
                    toast(R.string.please_set_your_complex_first);
                }
                break;
            case R.id.ll_room:
            case R.id.tv_room_val:
                Intent intent = new Intent(this, SelectUnitOrHouseActivity.class);
                intent.putExtra("code", 2); //传入2,表示选择房屋
                if (!TextUtils.isEmpty(current_Unit_Department_Id)) {
                    intent.putExtra("key_unit_id", current_Unit_Department_Id);
                    mActivity.startActivityForResult(intent, request_code_intent_house);
                } else {
                    toast(R.string.please_set_your_unit_first);
                }
                break;
            case R.id.btn_save:
                // A JSONException while building the body is only printed, so the screen stays
                // open with no message to the user.
                try {
                    requestSaveInfoBaseInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_department:
            case R.id.tv_room_department_val:
                Intent intentDepartment = new Intent(this, SelectUnitOrHouseActivity.class);
                intentDepartment.putExtra("code", 3); //传入3,表示选择院系
                intentDepartment.putExtra("key_school_identify", mIdentify);
                if (!TextUtils.isEmpty(current_Community_School_Id)) {
                    intentDepartment.putExtra("key_community_id", current_Community_School_Id);
                    mActivity.startActivityForResult(intentDepartment, request_code_intent_department);
                } else {
                    toast(R.string.please_set_your_school_first);
                }
                break;

            case R.id.ll_class:
            case R.id.tv_class_val:
                Intent intentClass = new Intent(this, SelectUnitOrHouseActivity.class);
                intentClass.putExtra("code", 4); //传入4,表示选择班级
                // In the school layout, current_Unit_Department_Id holds the department id, so a
                // class can be picked only after a department.
                if (!TextUtils.isEmpty(current_Unit_Department_Id)) {
                    intentClass.putExtra("key_department_id", current_Unit_Department_Id);
                    mActivity.startActivityForResult(intentClass, request_code_intent_class);
                } else {
                    toast(R.string.please_set_your_department_first);
                }
                break;

            case R.id.ll_room_dormitory:
            case R.id.tv_room_dormitory_val:
                Intent intentRoomDormitory = new Intent(this, SelectUnitOrHouseActivity.class);
                intentRoomDormitory.putExtra("code", 5); //传入5,表示选择宿舍
                if (!TextUtils.isEmpty(current_Unit_Department_Id)) {
                    intentRoomDormitory.putExtra("key_class_id", current_Unit_Department_Id);
                    mActivity.startActivityForResult(intentRoomDormitory, request_code_intent_dormitory);
                } else {
                    toast(R.string.please_set_your_unit_first);
                }
                break;

            case R.id.rb_administrative://行政人员
                // clear runs first so that picks made under the previous identity don't carry
                // over; the community id is kept.
                clear();
                mIdentify = UserInfoActivity.ADMINISTRATIVE;
                llDepartment.setVisibility(View.VISIBLE);
                tvDepartment.setText("办/处");
                // Administrative staff see only the department row, with its own label. The
                // student number, class and dormitory rows are hidden.
                llStudentNo.setVisibility(View.GONE);
                llClass.setVisibility(View.GONE);
                llRoomDormitory.setVisibility(View.GONE);
                break;

            case R.id.rb_identity1:
                clear();
                mIdentify = UserInfoActivity.STUDENT;
                llStudentNo.setVisibility(View.VISIBLE);
                tvDepartment.setText("院系");
                llDepartment.setVisibility(View.VISIBLE);
                llClass.setVisibility(View.VISIBLE);
                llRoomDormitory.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_identity2:
                clear();
                mIdentify = UserInfoActivity.TEACHER;
                tvDepartment.setText("院系");
                llStudentNo.setVisibility(View.GONE);
                llDepartment.setVisibility(View.VISIBLE);
                llClass.setVisibility(View.GONE);
                llRoomDormitory.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Resets the class and unit/department ids and empties the four picker texts. The build text
     * is emptied too, because unit and department share current_Unit_Department_Id.
     */
    private void clear() {
        currentClassId = "";
        current_Unit_Department_Id = "";
        tvClassVal.setText(null);
        tvBuildVal.setText(null);
        tvRoomDepartmentVal.setText(null);
        tvRoomDormitoryVal.setText(null);
    }

    private void changeView() {
        // Maps the type string to an index. A type matching none of the three leaves i at -1,
        // which, like index 2 for the factory type, has no case below. In those cases the row
        // visibility stays as the layout or an earlier call left it.
        int i = -1;
        switch (currentDefaultType) {
            case TYPE_COMMUNITY:
                i = 0;
                break;
            case TYPE_SCHOOL:
                i = 1;
                break;
            case TYPE_FACTORY:
                i = 2;
                break;
        }
        switch (i) {
            case 0:
                llBuild.setVisibility(View.VISIBLE);
                llRoom.setVisibility(View.VISIBLE);
                llDepartment.setVisibility(View.GONE);
                llClass.setVisibility(View.GONE);
                llRoomDormitory.setVisibility(View.GONE);
                llIdentity.setVisibility(View.GONE);
                llStudentNo.setVisibility(View.GONE);
                break;

            case 1:
                // School layout: the identity radios are shown and the building and room rows are
                // hidden. Which of the remaining rows appear depends on mIdentify.
                llIdentity.setVisibility(View.VISIBLE);
                rbIdentity1.setText(R.string.student);
                rbIdentity2.setText(R.string.teacher);
                llBuild.setVisibility(View.GONE);
                llRoom.setVisibility(View.GONE);
                // Teacher and administrative share a layout with only the department row. Any
                // other value falls back to the student layout, which shows all school rows.
                if (mIdentify.equals(TEACHER)||mIdentify.equals(ADMINISTRATIVE)) {
                    if (mIdentify.equals(TEACHER)) {
                        rbIdentity2.setChecked(true);
                    }else {
                        rbAdministrative.setChecked(true);
                    }
                    llDepartment.setVisibility(View.VISIBLE);
                    llClass.setVisibility(View.GONE);
                    llRoomDormitory.setVisibility(View.GONE);
                    llStudentNo.setVisibility(View.GONE);
                } else {
                    rbIdentity1.setChecked(true);
                    llDepartment.setVisibility(View.VISIBLE);
                    llClass.setVisibility(View.VISIBLE);
                    llRoomDormitory.setVisibility(View.VISIBLE);
                    llStudentNo.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    private void changePreviewInfo() {
        // Joins the non-blank parts with "-". For example, community "A", department "B", blank
        // class and dormitory "D" give "A-B-D". A blank community with a later part present yields
        // a leading "-", as in "-B". Any type other than community or school leaves the preview
        // empty.
        StringBuffer stringBuffer = new StringBuffer();
        if (currentDefaultType.equals(TYPE_COMMUNITY)) {
            String inputCommunity = this.tvCommunityVal.getText().toString();
            if (StringUtils.isNotBlank(inputCommunity)) {
                stringBuffer.append(inputCommunity);
            }
            String building = tvBuildVal.getText().toString();
            if (StringUtils.isNotBlank(building)) {
                stringBuffer.append("-" + building);
            }
            String input_preview_unit = tvRoomVal.getText().toString();
            if (StringUtils.isNotBlank(input_preview_unit)) {
                stringBuffer.append("-" + input_preview_unit);
            }

        } else if (currentDefaultType.equals(TYPE_SCHOOL)) {
            String inputCommunity = this.tvCommunityVal.getText().toString();
            if (StringUtils.isNotBlank(inputCommunity)) {
                stringBuffer.append(inputCommunity);
            }
            String tvRoomDepartment = tvRoomDepartmentVal.getText().toString();
            if (StringUtils.isNotBlank(tvRoomDepartment)) {
                stringBuffer.append("-" + tvRoomDepartment);
            }
            String tvClass = tvClassVal.getText().toString();
            if (StringUtils.isNotBlank(tvClass)) {
                stringBuffer.append("-" + tvClass);
            }
            String tvRoomDormitory = tvRoomDormitoryVal.getText().toString();
            if (StringUtils.isNotBlank(tvRoomDormitory)) {
                stringBuffer.append("-" + tvRoomDormitory);
            }

        }
        tvValueHumanFaceCommunityFormatPreview.setText(stringBuffer);
    }

    /**
     * @param state 用户信息的审核状态
     */
    private void changeUserInfoCheckState(int state) {
        // The label is made visible first. A state other than 0, 1, 2, 3 or -1 matches no case, so
        // the label keeps its previous text and color.
        tvValueHumanFaceCheckStateN.setVisibility(View.VISIBLE);
        switch (state) {
            case 0:
                tvValueHumanFaceCheckStateN.setText("待审核");
                tvValueHumanFaceCheckStateN.setTextColor(getResources().getColor(R.color.yellow_text));
                break;
            case 1:
                tvValueHumanFaceCheckStateN.setText("系统自动审核通过");
                tvValueHumanFaceCheckStateN.setTextColor(getResources().getColor(R.color.green));
                break;
            case 2:
                tvValueHumanFaceCheckStateN.setText("物业审核通过");
                tvValueHumanFaceCheckStateN.setTextColor(getResources().getColor(R.color.blue_theme_holo));
                break;
            case 3:
                tvValueHumanFaceCheckStateN.setText("管理员审核通过");
                tvValueHumanFaceCheckStateN.setTextColor(getResources().getColor(R.color.blue_theme_holo));
                break;
            case -1:
                tvValueHumanFaceCheckStateN.setText("审核未通过");
                tvValueHumanFaceCheckStateN.setTextColor(getResources().getColor(R.color.red_text_warn));
                break;
        }
    }

    /**
     * 清空单元的数据
     */
    private void clearUnitData() {
        // clearUnitData and clearDepartmentData both reset current_Unit_Department_Id, since one
        // field backs both the unit and the department.
        current_Unit_Department_Id = "";
        tvBuildVal.setText("");
    }

    /**
     * 清空房屋的数据
     */
    private void clearHomeData() {
        // current_House_Domitory_Id backs both the house and the dormitory, so this method and
        // clearDormitoryData reset the same id.
        current_House_Domitory_Id = "";
        tvRoomVal.setText("");
    }

    /**
     * 清空院系的数据
     */
    private void clearDepartmentData() {
        current_Unit_Department_Id = "";
        tvRoomDepartmentVal.setText("");
    }

    /**
     * 清空班级的数据
     */
    private void clearClassesData() {
        currentClassId = "";
        tvClassVal.setText("");
    }

    /**
     * 清空宿舍的数据
     */
    private void clearDormitoryData() {
        tvRoomDormitoryVal.setText("");
        current_House_Domitory_Id = "";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results carrying code 987 are handled, and data is read only inside this branch.
        // Any other result code leaves the screen unchanged.
        if (resultCode == 987) {
            if (requestCode == request_code_intent_community) { //选择小区-学校的回调
                String community = data.getStringExtra("key_community");
                tvCommunityVal.setText(community);
                // The name comes from the result intent, but the id and type are read from
                // STPUserMng, so those values must be present there when the picker returns.
                current_Community_School_Id = STPUserMng.getInstance().getManagerFacePassCommunityId();
                String managerFacePassCommunitytype = STPUserMng.getInstance().getManagerFacePassCommunitytype();
                // A non-null chosen place's type replaces the current one before changeView and
                // changePreviewInfo run, since both of them branch on it.
                currentDefaultType = managerFacePassCommunitytype != null ? managerFacePassCommunitytype : currentDefaultType;

                if (managerFacePassCommunitytype != null) {
                    // Choosing a school while mIdentify holds none of the three school codes
                    // resets it to the student code. That way changeView picks a defined school
                    // layout.
                    if (managerFacePassCommunitytype.equals(TYPE_SCHOOL) && !mIdentify.equals(UserInfoActivity.STUDENT)
                            && !mIdentify.equals(UserInfoActivity.TEACHER) && !mIdentify.equals(UserInfoActivity.ADMINISTRATIVE)) {
                        mIdentify = UserInfoActivity.STUDENT;
                    }
                }
                // changeView runs first to switch the rows for the new type. Every downstream pick
                // is then emptied, because it belonged to the previous place. The preview is
                // rebuilt last from the emptied fields, so it shows only the new place name.
                changeView();
                clearUnitData();
                clearHomeData();
                clearDepartmentData();
                clearClassesData();
                clearDormitoryData();
                changePreviewInfo();
            } else if (requestCode == request_code_intent_unit) { //选择单元的回调
                String selectUnitName = data.getStringExtra("key_unit");
                String unitName = STPUserMng.getInstance().getUnitName();
                String houseNumber = STPUserMng.getInstance().getHouseNumber();
                // An empty name means nothing was chosen, so the current unit and house are kept.
                if (!TextUtils.isEmpty(selectUnitName)) {
                    tvBuildVal.setText(selectUnitName);
                    current_Unit_Department_Id = STPUserMng.getInstance().getUnitId();
                    // A new unit invalidates the old house, so the house is cleared before the
                    // preview is rebuilt.
                    clearHomeData();
                    changePreviewInfo();
                }
            } else if (requestCode == request_code_intent_house) { //选择房屋的回调
                String houseName = data.getStringExtra("key_house");
                if (!TextUtils.isEmpty(houseName)) {
                    tvRoomVal.setText(houseName);
                    current_House_Domitory_Id = STPUserMng.getInstance().getHouseId();
                    String houseNumber = STPUserMng.getInstance().getHouseNumber();
                    changePreviewInfo();
                }
            } else if (requestCode == request_code_intent_department) {
                String selectDepartment = data.getStringExtra("key_department");
                if (!TextUtils.isEmpty(selectDepartment)) {
                    tvRoomDepartmentVal.setText(selectDepartment);
                    current_Unit_Department_Id = STPUserMng.getInstance().getUnitId();
                    // Teacher and administrative layouts hide the class and dormitory rows, so the
                    // lists are queried directly. A single entry is taken automatically, and
                    // several entries bring the rows back.
                    if (rbIdentity2.isChecked()|| rbAdministrative.isChecked()) {
                        //直接查询 所有的宿舍和班级
                        loadClass(current_Unit_Department_Id);
                        loadDormitory(current_Unit_Department_Id);
                    }

                    // These clears run right after the two queries are started. A value set by the
                    // query callbacks survives only if those callbacks run after this point.
                    clearClassesData();
                    clearDormitoryData();

                    changePreviewInfo();
                }
            } else if (requestCode == request_code_intent_class) {
                String selectClass = data.getStringExtra("key_class");
                if (!TextUtils.isEmpty(selectClass)) {
                    tvClassVal.setText(selectClass);
                    // A new class invalidates the old dormitory, so the dormitory is cleared.
                    currentClassId = STPUserMng.getInstance().getClassId();

                    clearDormitoryData();
                    changePreviewInfo();
                }
            } else if (requestCode == request_code_intent_dormitory) {
                String selectDormitory = data.getStringExtra("key_dormitory");
                if (!TextUtils.isEmpty(selectDormitory)) {
                    tvRoomDormitoryVal.setText(selectDormitory);
                    current_House_Domitory_Id = STPUserMng.getInstance().getHouseId();

                    changePreviewInfo();
                }
            }
        }
    }

    /**
     * 保存用户的基本信息
     */
    private void requestSaveInfoBaseInfo() throws JSONException {
        // Checks run in screen order and stop at the first failure with a toast: name, then phone,
        // then community, then the type-specific fields.
        String name = tvNameVal.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.name_should_not_null);
            return;
        } else if (!RegularUtils.isLegalName(name)) {
            toast(R.string.name_not_specification);
            return;
        }
        String phone = tvPhoneVal.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.phone_shuld_not_null);
            return;
        } else if (!RegularUtils.getInstance().isPhoneNum(phone)) {
            toast(R.string.please_input_correct_phone_num);
            return;
        }
        String community = tvCommunityVal.getText().toString();
        if (TextUtils.isEmpty(community)) {
            toast(R.string.choose_user_community);
            return;
        }
        JSONObject data = new JSONObject();
        if (currentDefaultType.equals(TYPE_COMMUNITY)) {
            String unit = tvBuildVal.getText().toString();
            if (TextUtils.isEmpty(unit)) {
                toast(R.string.choose_user_unit);
                return;
            }
            String house = tvRoomVal.getText().toString();
            if (TextUtils.isEmpty(house)) {
                toast(R.string.choose_user_house);
                return;
            }
            UserInfoBean.UserInfo currentUser = STPUserMng.getInstance().getCurrentUser();
            // If the name, community, unit and house all equal the stored user values, the success
            // dialog is shown and the screen finishes without sending any request.
            if (name.equals(currentUser.getRealName()) && community.equals(currentUser.getComplex()) && unit.equals(currentUser.getAllowarea()) && house.equals(currentUser.getHouse())) {
                Dialogs.showDialog1(mActivity, "保存成功!", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserInfoActivity.this.finish();
                    }
                });
                return;
            }
            // "bur" carries the room text for community profiles and the dormitory text for school
            // profiles.
            data.put("bur", tvRoomVal.getText().toString());
        } else if (currentDefaultType.equals(TYPE_SCHOOL)) {
            //学校的
            if (StringUtils.isBlank(currentClassId)) {
                toast(R.string.please_select_classes);
                return;
            }
            String dormitory = tvRoomDormitoryVal.getText().toString();
            if (StringUtils.isBlank(dormitory)) {
                toast(R.string.please_select_dormitory);
                return;
            }
            data.put("bur", dormitory);
            // "type" is sent only for school profiles and holds the identity code, for example "3"
            // for a teacher.
            data.put("type", mIdentify);
            data.put("classid", currentClassId);
        } else if (currentDefaultType.equals(TYPE_FACTORY)) {
            //工厂的
            String studentNo = tvStudentNoVal.getText().toString().trim();
            // For the factory type, only a non-empty student number is required before the common
            // keys below are added.
            if (TextUtils.isEmpty(studentNo)) {
                Toast.makeText(mActivity, "学号不能为空", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Keys added for every type. A student's school body, for example, holds bur, type "2",
        // classid, complexid, houseid, realname, phonenum and num.
        data.put("complexid", current_Community_School_Id);
        data.put("houseid", current_House_Domitory_Id);
        data.put("realname", tvNameVal.getText().toString());
        data.put("phonenum", tvPhoneVal.getText().toString());
        if (mIdentify.equals(STUDENT)){
            data.put("num", tvStudentNoVal.getText().toString()); //学号
        }
        String saveInfo = data.toString();
        // The loading indicator is shown before the request, and each of the two callbacks cancels
        // it.
        showLoading();
        RequestInteractor instance = new RequestInteractor();
        instance.save(saveInfo, this, new RequestInteractor.onSaveUserInfoListener() {
            @Override
            public void onSaveSuccess(SaveUserInfoBean saveUserInfoBean) {
                cancleLoading();
                // A data value of 1 means saved: the dialog's button posts CommonEventBean(598) on
                // EventBus and closes the screen. Any other value toasts the server's error text,
                // or a fixed message when that text is blank.
                if (saveUserInfoBean.getData() == 1) {
                    Dialogs.showDialog1(mActivity, "保存成功!", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new CommonEventBean(598));
                            UserInfoActivity.this.finish();
                        }
                    });

                } else {
                    String msg = "";
                    if (StringUtils.isNotBlank(saveUserInfoBean.getErrors())) {
                        msg = saveUserInfoBean.getErrors();
                    } else {
                        msg = "保存用户信息失败";
                    }
                    toast(msg);
                }
            }

            @Override
            public void onSaveError(String msg) {
                cancleLoading();
                toastSeverErr(msg);

            }
        });
    }

    /**
     * Queries the classes of a department. With exactly one class, its id becomes currentClassId
     * and the class and dormitory rows are hidden. With more than one, both rows are shown. A null
     * or empty list, or a query error, changes nothing.
     */
    private void loadClass(String unitId) { //院系id
        RequestInteractor instance2 = new RequestInteractor();
        instance2.queryClassById(unitId, this, new RequestInteractor.onQueryClassListener() {
            @Override
            public void onQuerySuccess(ClassesBean classesBean) {
                if (classesBean.getData() != null) {
                    if (classesBean.getData().size() == 1) { //默认选中第一个
                        llClass.setVisibility(View.GONE);
                        currentClassId = classesBean.getData().get(0).getId();
                        llRoomDormitory.setVisibility(View.GONE);
                    } else if (classesBean.getData().size() > 1) {
                        llClass.setVisibility(View.VISIBLE);
                        llRoomDormitory.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onQueryError(String msg) {

            }
        });
    }

    private void loadDormitory(String unitId) {//部门的id
        RequestInteractor instance2 = new RequestInteractor();
        instance2.queryHouseById(unitId, this, new RequestInteractor.onQueryHouseListener() {
            @Override
            public void onQuerySuccess(HouseBean houseBean) {
                // With exactly one dormitory, its id and bur text are taken and its row is hidden.
                // With several, the row is shown. A null or empty list, or a query error, changes
                // nothing.
                if (houseBean.getData() != null) {
                    if (houseBean.getData().size() == 1) { //默认选中第一个
                        current_House_Domitory_Id = houseBean.getData().get(0).getId();
                        tvRoomDormitoryVal.setText(houseBean.getData().get(0).getBur());
                        llRoomDormitory.setVisibility(View.GONE);
                    } else if (houseBean.getData().size() > 1) {
                        llRoomDormitory.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onQueryError(String msg) {

            }
        });
    }
}
