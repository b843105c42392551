/*
 * Lets a user upload a face photo and see its review state, either for themselves or for a family
 * member. In manager mode it uploads for another person identified by phone number, optionally
 * registering that person with community or school details. onCreate reads the mode from intent
 * extras, and initView then picks the panels to show and fills community data from STPUserMng. A
 * photo comes from the album picker or the camera screen, is shown in the preview and kept in
 * picturePath. Uploading runs AddFacePictureInteractor to get a remote URL, then posts that URL to
 * the endpoint for the current mode. Selection screens return through onActivityResult, which
 * reads shared ids from STPUserMng and rebuilds the text preview.
 */
package com.nordaro.stp.biz.main.user.passByFace;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.main.user.Interactor.AddFacePictureInteractor;
import com.nordaro.stp.biz.main.user.userInfo.RequestInteractor;
import com.nordaro.stp.biz.main.user.userInfo.UserInfoActivity;
import com.nordaro.stp.stpUtils.common.PermissionUtils;
import com.nordaro.stp.stpUtils.common.RegularUtils;
import com.nordaro.stp.stpUtils.common.NordaRoCompressUtils;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;
import com.nordaro.stp.stpUtils.viewUtils.FilterFaceUtils;
import com.nordaro.stp.stpUtils.widgets.FaceView;
import com.nordaro.yiyunnet.NordaRoNet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class PassByHumanFaceActivity extends BaseActivity {

    /**
     * Identity codes. The chosen one is sent as the type parameter when a manager registers a
     * school user.
     */
    public static final String ADMINISTRATIVE = "4" ;
    public static final String STUDENT = "2";
    public static final String TEACHER = "3";
    /**
     * Within this class it changes only on the identity radio-button taps. It is read when opening
     * the department picker and when building the registration request.
     */
    public String mIdentify = STUDENT; //标签  默认是学生
    /**
     * Request codes for the six selection screens. onActivityResult matches them only when the
     * result code is 987.
     */
    private static final int request_code_intent_community = 74;
    private static final int request_code_intent_unit = 75;
    private static final  int  request_code_intent_house = 76;
    private static final  int  request_code_intent_department = 77;
    private static final int request_code_intent_class = 78;
    private static final int request_code_intent_dormitory = 79;
    /**
     * Panel states accepted by changeVeiwState; each case in that switch matches exactly one of
     * these values.
     */
    private static final int ViewSateNormal = 395;
    private static final int ViewSateFaceReplacement = 396;
    private static final int ViewSateownersToRegister = 397;
    private String  TAG =  PassByHumanFaceActivity.class.getSimpleName();
    /**
     * Organisation types, compared with the user's type string and with the manager community type
     * stored in STPUserMng.
     */
    private  final String TYPE_COMMUNITY = "0";
    private  final String TYPE_SHOOL =  "1";
    private  final String TYPE_FACTORY =  "2" ;
    @BindView(R.id.fl_face)
    FrameLayout flFace;
    @BindView(R.id.btn_upload_picture)
    Button btnUploadPicture;
    @BindView(R.id.btn_take_picture)
    Button btnTakePicture;
    @BindView(R.id.ll_add_owner_preview_container)
    LinearLayout llAddOwnerPreviewContainer;
    @BindView(R.id.btn_select_picture)
    Button btnSelectPicture;

    /**
     * Community and house ids for manager registration. uploadPictureAndUserInfoByManager
     * overwrites both from STPUserMng just before sending, and clear() empties currentHouseId.
     */
    String currentCid;
    String currentHouseId;
    String currentUnitId;

    /**
     * When non-empty, loading, refreshing and the upload button work on this family member instead
     * of the signed-in user.
     */
    String familyMemberid;
    /**
     * Manager-mode flags taken from the intent. The user-info flag is read only on paths where the
     * manager flag is true.
     */
    boolean flagManagerUpload;
    boolean flagManagerUploadUserInfo;
    //图片的路径
    private String picturePath = null;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_passbyface_head)
    LinearLayout llPassbyfaceHead;
    @BindView(R.id.tv_status_face_pasee)
    TextView tvStatusFacePass;
    @BindView(R.id.iv_avatar_review)
    ImageView ivAvatarReview;
    @BindView(R.id.faceview_review)
    FaceView faceviewReview;
    @BindView(R.id.ll_container_add_pic)
    LinearLayout llContainerAddPic;
    @BindView(R.id.et_input_name)
    EditText etInputName;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.tv_item_value_community)
    TextView tvItemValueCommunity;
    @BindView(R.id.rl_item_select_community)
    RelativeLayout rlItemSelectCommunity;
    @BindView(R.id.tv_item_value_unit)
    TextView tvItemValueUnit;
    @BindView(R.id.rl_item_select_unit)
    RelativeLayout rlItemSelectUnit;
    @BindView(R.id.tv_item_value_house_num)
    TextView tvItemValueHouseNum;
    @BindView(R.id.rl_item_select_house)
    RelativeLayout rlItemSelectHouse;
    @BindView(R.id.tv_value_human_face_community_format_preview)
    TextView tvValueHumanFaceCommunityFormatPreview;
    @BindView(R.id.tv_value_human_face_check_state)
    TextView tvValueHumanFaceCheckState;
    @BindView(R.id.ll_checked_info_container)
    LinearLayout llCheckedInfoContainer;
    @BindView(R.id.iv_title_right_btn)
    ImageView ivTitleRightBtn;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.tv_item_value_department)
    TextView tvItemValueDepartment;
    @BindView(R.id.rl_item_select_department)
    RelativeLayout rlItemSelectDepartment;
    @BindView(R.id.tv_item_value_classes)
    TextView tvItemValueClasses;
    @BindView(R.id.rl_item_select_class)
    RelativeLayout rlItemSelectClass;
    @BindView(R.id.tv_item_value_dormitory)
    TextView tvItemValueDormitory;
    @BindView(R.id.rl_item_select_dormitory)
    RelativeLayout rlItemSelectDormitory;
    @BindView(R.id.rb_identity1)
    RadioButton rbIdentity1;
    @BindView(R.id.rb_identity2)
    RadioButton rbIdentity2;
    @BindView(R.id.rl_item_select_identity)
    RelativeLayout rlItemSelectIdentity;
    @BindView(R.id.rl_box)
    RelativeLayout rlBox;
    @BindView(R.id.ll_community_unit_house_container)
    LinearLayout llCommunityUnitHouseContainer;
    @BindView(R.id.ll_input_phone_number_container)
    LinearLayout llInputPhoneNumberContainer;
    @BindView(R.id.tv_title_identify)
    TextView tvTitleIdentify;
    @BindView(R.id.rb_identity_administrative)
    RadioButton rbIdentityAdministrative;
    @BindView(R.id.tv_student_no)
    EditText tvStudentNo;
    @BindView(R.id.rl_student_no)
    RelativeLayout rlStudentNo;
    @BindView(R.id.tv_department_title)
    TextView tvDepartmentTitle;
    @BindView(R.id.tv_upload_face_tip)
    TextView tvUploadFaceTip;
    @BindView(R.id.tv_fresh_tip)
    TextView tvFreshTip;
    @BindView(R.id.tv_refresh_top)
    TextView tvRefreshTop;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private Activity mActivity;
    /**
     * Starts as community. initView replaces it from the user's type, and a community pick
     * replaces it with the manager community type. changeView and the manager registration both
     * branch on it.
     */
    private String currentDefaultType = TYPE_COMMUNITY; //当前的类型

    /**
     * 所有的小区
     */
    List<ComplexBean.DataBean> mCommunityList;
    /**
     *  对应小区 的逐幢
     */
    List<AllowAreaBean.DataBean> mListAllowArea;
    /**
     *  对应逐幢  的 户号
     */
    List<HouseBean.DataBean> mListHouse;

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_by_human_face);
        // Binding must follow setContentView, because the required lookups fail for ids that are
        // not yet inflated.
        ButterKnife.bind(this);
        mActivity = this;
        //经理人管理标志
        flagManagerUpload = getIntent().getBooleanExtra("key_manager_upload_face_pic", false);
        //经理人管理上传信息
        flagManagerUploadUserInfo = getIntent().getBooleanExtra("key_manager_upload_face_pic_user_info", false);
        //家庭成员的id
        familyMemberid = getIntent().getStringExtra("intentFamilyMemberId");

        // A missing or empty intentTitle falls back to the default title string resource.
        String titleTip = getIntent().getStringExtra("intentTitle");
        if(!TextUtils.isEmpty(titleTip)){
            tvTitle.setText(titleTip);
        }else{
            tvTitle.setText(getText(R.string.pass_by_face));
        }
        // Runs after the flags and the family member id are read, because initView chooses panels
        // and data loading from them.
        initView();


    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getPermission() {
        String[] permissions = { Manifest.permission_group.CAMERA, Manifest.permission.WRITE_SETTINGS, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The request is made only when PermissionUtils reports that at least one listed
        // permission is not yet granted.
        boolean b = PermissionUtils.getInstance().checkPermissionAllGranted(this,permissions);
        if (!b){
            PermissionUtils.getInstance().getPermission(this,permissions);
        }
    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = llPassbyfaceHead.getLayoutParams();
        // The header covers the status bar plus a 44 dp bar. For example, if 44 dp converts to 132
        // px and the status bar is 72 px, the height becomes 204 px.
        layoutParams.height = ScreenUtils.dp2px(this,44)+StatusBarUtils.getStatusBarHeight(this);
        llPassbyfaceHead.setLayoutParams(layoutParams);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        // Manager mode first applies the face-replacement state. When user info is also requested,
        // the registration state is applied on top: it shows again the community/unit/house
        // container that the first state hid, and also the add-owner preview.
        if (flagManagerUpload){// 如果是经理人管理
            changeVeiwState(ViewSateFaceReplacement);
            if(flagManagerUploadUserInfo){
                changeVeiwState(ViewSateownersToRegister);
            }

            // In manager mode the face-state label and the top refresh control are hidden; only
            // the normal state makes them visible.
            tvStatusFacePass.setVisibility(View.INVISIBLE);
            tvRefreshTop.setVisibility(View.GONE);

            String managerFacePassCommunity = STPUserMng.getInstance().getManagerFacePassCommunity();
            // isAdmin 1 locks the community row to the user's own complex. Only -1 enables the
            // row; any other value leaves its enabled state as the layout set it and reuses the
            // stored manager community.
            int  isAdmin = STPUserMng.getInstance().getmCurrentUserState().getIsadmin(); //判断是不是管理员
            if(isAdmin == 1){ //如果isAdmin == 1   是管理员
                //管理员只有小区的浏览权限，而不是切换权限
                if(isAdmin == 1){
                    rlItemSelectCommunity.setEnabled(false);
                }
                managerFacePassCommunity = STPUserMng.getInstance().getCurrentUser().getComplex();
                tvItemValueCommunity.setText(managerFacePassCommunity);

                // The complex name and id are written back to STPUserMng. The unit and department
                // pickers read the manager community id from there.
                STPUserMng.getInstance().setManagerFacePassCommunity(managerFacePassCommunity);
                 currentCid  = STPUserMng.getInstance().getCurrentUser().getComplexId();
                STPUserMng.getInstance().setManagerFacePassCommunityId(currentCid);

            }else{  //不是管理员
                //isAdmin == -1 时 不仅有小区的使用浏览权限  还有切换权限
                if(isAdmin == -1){
                    rlItemSelectCommunity.setEnabled(true);
                }
                tvItemValueCommunity.setText(managerFacePassCommunity);
                // Non-admins continue with whatever manager community id STPUserMng already holds,
                // which can be null or empty until a community is picked.
                currentCid = STPUserMng.getInstance().getManagerFacePassCommunityId();

            }
        }else{
            // The normal state shows the user's own face status and loads the face image for the
            // user or the family member.
            changeVeiwState(ViewSateNormal);
            initData();
        }
        // Runs in every mode, so a manager is also prompted when their own complex, building or
        // house id is missing.
        checkCurrentUserInfo();

        // Only type "0" or "1" changes the default; any other value, including null, keeps
        // TYPE_COMMUNITY. equals is called on the constant, so a null type cannot throw here.
        String type = STPUserMng.getInstance().getCurrentUser().getType();
        if(TYPE_COMMUNITY.equals(type)){
            currentDefaultType = TYPE_COMMUNITY;
        }else if(TYPE_SHOOL.equals(type)){
            currentDefaultType = TYPE_SHOOL;
        }

        changeView();
    }

    /**
     * 根据小区的id 加载小区的逐幢
     * @param complexid
     */
    private void loadAllowAreaById(String complexid) {
      // An empty or null id stops here with a prompt, before any request is made.
      if(TextUtils.isEmpty(complexid)){
          toast(R.string.input_user_community);
          return;
      }
        String url = "http://192.168.5.101:8400/User/UserManage/GetAllowAreaById";
        // The complex id is attached to the URL through NordaRoNet.checkUrlKeyValue, and the
        // request carries no body.
        url = NordaRoNet.checkUrlKeyValue(url,"complexid",complexid);
        OkGo.<AllowAreaBean>post(url)
                .execute(new NordaRoCallBack<AllowAreaBean>(AllowAreaBean.class,PassByHumanFaceActivity.this) {
                    @Override
                    public void onSuccess(Response<AllowAreaBean> response) {
                        AllowAreaBean body = response.body();
                        // The list object is created once and cleared on later calls, so anyone
                        // holding mListAllowArea sees the replaced contents rather than a new
                        // list.
                        if(body.isSuccess()){
                            if(mListAllowArea == null){
                                mListAllowArea = new ArrayList<AllowAreaBean.DataBean>();
                            }else{
                                mListAllowArea.clear();
                            }
                            mListAllowArea.addAll(body.getData());
                            if (mListAllowArea != null&&mListAllowArea.size()>0){

                                // Names are copied in list order into an array sized to the list;
                                // for example, two areas give a two-element array.
                                String allowArea[] = new String[mListAllowArea.size()];
                                for (int i = 0; i < mListAllowArea.size(); i++) {
                                    allowArea[i] = mListAllowArea.get(i).getName();
                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1, allowArea);
                            }
                        }else{
                            // A server-side failure leaves the previous list contents untouched
                            // and shows the returned errors.
                            toastSeverErr(body.getErrors());
                        }
                    }
                });
    }


    /**
     *  根据小区名称来查找小区的id和其他信息
     * @param name
     */
    private void loadCommunityByName(String name) {
        String url = "http://192.168.5.101:8400/User/UserManage/GetComplexByName";
        // The name is sent as the only member of a JSON body. If put threw, the empty object would
        // still be sent.
        JSONObject  jsonObject = new JSONObject();
        try {
            jsonObject.put("name",name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String dataJson = jsonObject.toString();

        // Sent with the user token and the client marker header. The response replaces
        // mCommunityList's contents in the same create-or-clear way as the area list.
        OkGo.<ComplexBean>post(url)
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .upString(dataJson, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<ComplexBean>(ComplexBean.class,PassByHumanFaceActivity.this) {
                    @Override
                    public void onSuccess(Response<ComplexBean> response) {
                        ComplexBean body = response.body();
                        if(body.isSuccess()){
                            if(mCommunityList == null){
                                mCommunityList = new ArrayList<>();
                            }else{
                                mCommunityList.clear();
                            }
                            mCommunityList.addAll(body.getData());
                            if (mCommunityList != null && mCommunityList.size()>0){

                                // Collects each community's cname, in list order, into an array as
                                // long as the list.
                                String allowArea[] = new String[mCommunityList.size()];
                                for (int i = 0; i < mCommunityList.size(); i++) {
                                    allowArea[i] = mCommunityList.get(i).getCname();
                                }
                                ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity, android.R.layout.simple_list_item_1, allowArea);
                            }
                        }else{
                            toastSeverErr(body.getErrors());
                        }
                    }

                });

    }

    /**
     *  提示当前用户的信息未完善, 可跳转到完善用户资料
     */
    private void checkCurrentUserInfo_(){
        // Offers back or continue. The continue listener opens UserInfoActivity and finishes this
        // screen, so going back from there does not return here.
        Dialogs.showDialogWithFinshActivity(mActivity, R.string.tips, R.string.your_userinfo_no_checked,R.string.back,R.string.continue_complete,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mActivity, UserInfoActivity.class);
                startActivity(intent);
                mActivity.finish();
            }
        });
    }

    /**
     *  检测当前用户的所有的信息是否完善
     */
    private void checkCurrentUserInfo(){
        // With no cached user nothing is checked. If any of the complex, building or house id is
        // empty, a one-button dialog appears whose confirm opens UserInfoActivity and finishes
        // this activity. For example, a user with complex and building ids but an empty house id
        // still gets the prompt.
        UserInfoBean.UserInfo currentUser = STPUserMng.getInstance().getCurrentUser();
        if(currentUser!=null){
            String complexId = currentUser.getComplexId();  // 小区的id
            String allowareaId = currentUser.getAllowareaId();// 逐幢id
            String houseId = currentUser.getHouseId(); //户号ID
            if(TextUtils.isEmpty(complexId)||TextUtils.isEmpty(allowareaId)||TextUtils.isEmpty(houseId)){
                //如果不完善 跳转到完善用户资料
                Dialogs.showDialogWithFinshActivity(mActivity, R.string.tips, R.string.please_complete_user_info,0,R.string.yes,new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(mActivity, UserInfoActivity.class);
                        startActivity(intent);
                        mActivity.finish();
                    }
                });
            }
        }
    }

    /**
     * Picks the data source: a null or empty family member id uses the signed-in user's cached
     * info, otherwise a server request is made for that member.
     */
    private void initData() {
        if(TextUtils.isEmpty(familyMemberid)){
            initDataUser();
        }else{
            initDataFamilyMember( familyMemberid);
        }
    }

    /**
     * 从服务器上面获取家庭成员的人脸图片和状态
     */

    private void initDataFamilyMember(String memberId) {

        // The member id goes on the URL with the token header. The loading dialog is cancelled on
        // both the success and the server-error branch, which lets refresh() rely on this request
        // to close the dialog it opened.
        String url = "http://192.168.5.101:8400/Pedestrian/Family/GetMemberFaceState";
        url = NordaRoNet.checkUrlKeyValue(url,"memberid",memberId);
        OkGo.<FamilyFaceBean>post(url)
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .execute(new NordaRoCallBack<FamilyFaceBean>(FamilyFaceBean.class,this) {
                    @Override
                    public void onSuccess(Response<FamilyFaceBean> response) {
                        FamilyFaceBean familyFaceBean = response.body();
                        if(familyFaceBean.isSuccess()){
                            FamilyFaceBean.DataBean data = familyFaceBean.getData();
                            String faceImg = data.getFaceImg();
                            // An empty face image keeps the add-picture placeholder visible;
                            // otherwise the image is loaded into the avatar and the placeholder is
                            // hidden.
                            if(!TextUtils.isEmpty(faceImg)){

                                Glide.with(mActivity)
                                    .load(faceImg)
                                    .into(ivAvatarReview);
                                llContainerAddPic.setVisibility(View.GONE);
                            }
                            tvStatusFacePass.setText(data.getFaceStateMsg());
                            cancelLoadingDialog();
                        }else{
                            toastSeverErr(familyFaceBean.getErrors());
                            cancelLoadingDialog();
                        }
                    }
                });

    }

    /**
     * Reads only the cached user and makes no network call, so it shows whatever STPUserMng last
     * stored; a null user leaves the screen unchanged.
     */
    private void initDataUser() {
        UserInfoBean.UserInfo currentUser =  STPUserMng.getInstance().getCurrentUser();
        if(currentUser != null){
            currentUser.getFaceState();
            String faceStateMsg = currentUser.getFaceStateMsg();
            tvStatusFacePass.setText(faceStateMsg);


            String faceImg = currentUser.getFaceImg();
            if(!TextUtils.isEmpty(faceImg)){

                Glide.with(this)
                        .load(faceImg)
                        .into(ivAvatarReview);
                llContainerAddPic.setVisibility(View.GONE);
            }

        }
    }


    /**
     * One handler serves every clickable view. The binder attaches a listener for each id listed
     * here, and this switch dispatches on the id.
     */
    @OnClick({R.id.btn_upload_picture,R.id.btn_select_picture,R.id.btn_take_picture, R.id.iv_avatar_review, R.id.ll_container_add_pic,R.id.rl_item_select_community,R.id.rl_item_select_unit,R.id.rl_item_select_house,R.id.tv_fresh_tip,R.id.tv_refresh_top,R.id.rb_identity1,R.id.rb_identity2,R.id.rl_item_select_department,R.id.rl_item_select_class,R.id.rl_item_select_dormitory,R.id.rb_identity_administrative})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the avatar falls through to the placeholder case, so both open the same
            // menu. Its two labels map to menu indexes 0 and 1 in showDialogSelectPicture.
            case R.id.iv_avatar_review:

            case R.id.ll_container_add_pic:
                String[] strings = new String[]{"拍摄","相册"};

                showDialogSelectPicture(strings);
                break;
            case R.id.btn_upload_picture:
                // Manager mode uploads for the entered phone number, adding registration details
                // when the user-info flag is set. Otherwise the picture goes to the signed-in user
                // or, when a family member id is present, to that member.
                if(flagManagerUpload){//如果是经理人管理上传

                    if(flagManagerUploadUserInfo){
                        uploadPictureAndUserInfoByManager();
                    }else{
                        uploadPictureByManager();
                    }
                }else{ //普通用户上传
                    if(TextUtils.isEmpty(familyMemberid)){
                        uploadPicture();
                    }else{
                        uploadPictureFamilyMember();
                    }

                }

                break;
            case R.id.btn_select_picture:
                takePicture();
                break;
            case R.id.btn_take_picture:
                takeCamera();
                break;
            case  R.id.rl_item_select_community: //
                //需要判断用户是什么身份: 只有非管理员可以切换小区
                int isadmin = STPUserMng.getInstance().getmCurrentUserState().getIsadmin();
                // Values other than -1, including 1, get the no-authority toast. For 1, initView
                // also disabled the row, so the tap does not arrive at all.
                if(isadmin==-1){ //不是管理员
                    startActivityForResult(new Intent(mActivity,SelectCommunityActivity.class), request_code_intent_community);
                }else{
                    toast(R.string.no_authority);
                }
                break;

            case  R.id.rl_item_select_unit: //
                // Opens the unit picker with code 1. It needs the manager community id, and a null
                // or empty id shows a prompt and opens nothing.
                Intent intentShowUnit = new Intent(mActivity, SelectUnitOrHouseActivity.class);
                intentShowUnit.putExtra("code",1);
                String managerFacePassCommunityId = STPUserMng.getInstance().getManagerFacePassCommunityId();

                if( managerFacePassCommunityId ==null||managerFacePassCommunityId.equals("")){
                    toast(R.string.please_set_your_complex_first);
                }else{
                    intentShowUnit.putExtra("key_community_id",managerFacePassCommunityId);
                    startActivityForResult(intentShowUnit, request_code_intent_unit);
                }

                break;
            case  R.id.rl_item_select_house: //
                // Opens the house picker with code 2 and the unit id held in STPUserMng, so a unit
                // must be stored there first.
                Intent  intentShowHouse = new Intent(mActivity, SelectUnitOrHouseActivity.class);
                intentShowHouse.putExtra("code",2);

                String unitId = STPUserMng.getInstance().getUnitId();
                if(unitId != null && !unitId.equals("")){
                    intentShowHouse.putExtra("key_unit_id",unitId);
                    startActivityForResult(intentShowHouse, request_code_intent_house);
                }else{
                    toast(R.string.please_set_your_unit_first);
                    //请先选择单位再选择户号
                }
                break;
            // Each identity tap resets the dependent selections through clear() before reshaping
            // the rows. Students see student number, department, class and dormitory; teachers see
            // only department; administrative staff see only department, relabelled 办/处.
            case R.id.rb_identity1:
                mIdentify = STUDENT;
                clear();
                rlStudentNo.setVisibility(View.VISIBLE);
                tvDepartmentTitle.setText("院系");
                rlItemSelectDepartment.setVisibility(View.VISIBLE);
                rlItemSelectClass.setVisibility(View.VISIBLE);
                rlItemSelectDormitory.setVisibility(View.VISIBLE);


                break;
            case R.id.rb_identity2:
                mIdentify = TEACHER;
                clear();
                tvDepartmentTitle.setText("院系");
                rlStudentNo.setVisibility(View.GONE);
                rlItemSelectDepartment.setVisibility(View.VISIBLE);
                rlItemSelectClass.setVisibility(View.GONE);
                rlItemSelectDormitory.setVisibility(View.GONE);
                break;
            case R.id.rb_identity_administrative:
                mIdentify = ADMINISTRATIVE;
                clear();
                tvDepartmentTitle.setText("办/处");
                rlItemSelectDepartment.setVisibility(View.VISIBLE);
                rlStudentNo.setVisibility(View.GONE);
                rlItemSelectClass.setVisibility(View.GONE);
                rlItemSelectDormitory.setVisibility(View.GONE);
                break;

            case R.id.rl_item_select_department:
                // Opens the department picker with code 3, passing the identity and the manager
                // community id; without a community id it prompts instead of opening.
                String communityID = STPUserMng.getInstance().getManagerFacePassCommunityId();
                Intent intent = new Intent(this,SelectUnitOrHouseActivity.class);
                intent.putExtra("code",3);
                intent.putExtra("key_school_identify",mIdentify);
                if(!mIdentify.equals(STUDENT)&&!mIdentify.equals(TEACHER)&&!mIdentify.equals(ADMINISTRATIVE)){
                    Toast.makeText(mActivity,"请先选择您的身份",Toast.LENGTH_SHORT).show();
                }
                if(communityID!=null&&!communityID.equals("")){
                    intent.putExtra("key_community_id",communityID);
                    startActivityForResult(intent,request_code_intent_department);
                }else{
                    toast(R.string.please_set_your_school_first);
                }
                break;
            case R.id.rl_item_select_class:
                // Opens the class picker with code 4, passing the STPUserMng unit id as
                // key_department_id; an empty unit id prompts instead.
                String departmentId =STPUserMng.getInstance().getUnitId();
                Intent   intent1= new Intent(this,SelectUnitOrHouseActivity.class);
                intent1.putExtra("code",4);
                intent1.putExtra("key_school_identify",mIdentify);
                if(departmentId != null && !departmentId.equals("")){
                    intent1.putExtra("key_department_id",departmentId);
                    startActivityForResult(intent1,request_code_intent_class);
                }else{
                    toast(R.string.please_set_your_department_first);
                }
                break;
            case R.id.rl_item_select_dormitory:
                // Opens the dormitory picker with code 5, passing the same STPUserMng unit id
                // under key_class_id.
                String unitId3 =STPUserMng.getInstance().getUnitId();
                Intent   intent3= new Intent(this,SelectUnitOrHouseActivity.class);
                intent3.putExtra("code",5);
                if(unitId3 != null && !unitId3.equals("")){
                    intent3.putExtra("key_class_id",unitId3);
                    startActivityForResult(intent3,request_code_intent_dormitory);
                }else{
                    toast(R.string.please_set_your_unit_first);
                }
                break;
            case R.id.tv_fresh_tip:
                //刷新发送的消息
                refreshManagerTip();
                break;
            case R.id.tv_refresh_top:
                //刷新顶部的图片
                refresh();
                break;

            default:
                break;
        }
    }

    /**
     * Shows the community rows (unit, house) or the school rows (department, class, dormitory,
     * identity) according to currentDefaultType. Any other value leaves visibility unchanged. The
     * school branch also relabels the two radio buttons but does not touch the student-number row.
     */
    private void changeView() {
        switch (currentDefaultType){
            case TYPE_COMMUNITY:
                rlItemSelectUnit.setVisibility(View.VISIBLE);
                rlItemSelectHouse.setVisibility(View.VISIBLE);
                rlItemSelectDepartment.setVisibility(View.GONE);
                rlItemSelectClass.setVisibility(View.GONE);
                rlItemSelectDormitory.setVisibility(View.GONE);
                rlItemSelectIdentity.setVisibility(View.GONE);
                rlStudentNo.setVisibility(View.GONE);
                break;
            case TYPE_SHOOL:
                rbIdentity1.setText(R.string.student);
                rbIdentity2.setText(R.string.teacher);
                rlItemSelectUnit.setVisibility(View.GONE);
                rlItemSelectHouse.setVisibility(View.GONE);
                rlItemSelectDepartment.setVisibility(View.VISIBLE);
                rlItemSelectClass.setVisibility(View.VISIBLE);
                rlItemSelectDormitory.setVisibility(View.VISIBLE);
                rlItemSelectIdentity.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }
    /**
     * Resets the class id in STPUserMng, the local house id and the department, class and
     * dormitory labels. The unit id in STPUserMng is left as it was.
     */
    private void clear(){
        STPUserMng.getInstance().setClassId("");

        currentHouseId = "";
        // setText(null) shows an empty label, so the registration checks read these rows as
        // unselected.
        tvItemValueClasses.setText(null);
        tvItemValueDepartment.setText(null);
        tvItemValueDormitory.setText(null);
    }

    /**
     * 选择拍摄或者相册
     * @param strings
     */
    private void showDialogSelectPicture(String[] strings) {

        // Index 0 opens the camera screen and 1 the album picker, matching the order of the labels
        // passed in; any other index is ignored.
        BottomMenu.build(this,strings,new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index){
                    case 0:
                       takeCamera();
                        break;
                    case 1:
                        takePicture();
                        break;
                    default:
                        break;
                }
            }
        }).setDialogStyle(2).showDialog();
    }

    /**
     *  刷新
     */
    private void refresh() {
        // Opens a timed loading dialog that the chosen load path closes. The user path cancels it
        // in both callbacks, and the family path cancels it in initDataFamilyMember's callback.
        showLoadingDialogWithTimeOut(getResources().getString(R.string.please_wait));
        if(TextUtils.isEmpty(familyMemberid)){
            initDataUsrFaceInfo();
        }else{
            initDataFamilyFaceInfo();
        }
    }

    private void initDataFamilyFaceInfo() {

        // Goes through initData, which takes the member request whenever a family member id is
        // set.
        initData();

    }

    /**
     * 从服务器重新获取用户信息
     */
    private void initDataUsrFaceInfo() {
        // Fetches the user record with the token and client headers. On success the first entry
        // replaces the cached current user and initData redraws the screen from it; a network
        // error closes the dialog and shows the network hint.
        String url = "http://192.168.5.101:8400/User/UserManage/GetUserInfo";

        OkGo.<UserInfoBean>post(url)
                .headers("TwiAuth",STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<UserInfoBean>(UserInfoBean.class, PassByHumanFaceActivity.this) {
                    @Override
                    public void onSuccess(Response<UserInfoBean> response) {
                        // The dialog is closed before the body is inspected, so an empty or
                        // missing list only closes it and keeps the old cache.
                        cancelLoadingDialog();
                        if (response != null && response.body() != null) {
                            List<UserInfoBean.UserInfo> userInfoList = response.body().getData();
                            if (userInfoList != null && userInfoList.size() > 0) {
                                UserInfoBean.UserInfo mUserInfo = userInfoList.get(0);
                                // The cached user in STPUserMng is replaced, so later reads
                                // through STPUserMng see the new record.
                                STPUserMng.getInstance().setCurrentUser(mUserInfo);
                                PassByHumanFaceActivity.this.initData();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<UserInfoBean> response) {
                        super.onError(response);
                        cancelLoadingDialog();
                        toast(R.string.net_err_hint);
                    }
                });

    }

    /**
     * Asks for confirmation before uploading. Confirm takes the manager paths the same way the
     * upload button does, but outside manager mode it always calls uploadPicture for the signed-in
     * user. Cancel only dismisses the dialog.
     */
    private void uploadAfterConfirmDialog() {

        AlertDialog.Builder builder  = new AlertDialog.Builder(PassByHumanFaceActivity.this);
        builder.setMessage("是否确定上传?").setTitle("提示")
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if(flagManagerUpload){//如果是经理人管理上传

                            if(flagManagerUploadUserInfo){
                                uploadPictureAndUserInfoByManager();
                            }else{
                                uploadPictureByManager();
                            }
                        }else{ //普通用户上传
                            uploadPicture();
                        }
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog  dialog = builder.create();
        dialog.show();

    }

    /**
     * Queries the delivery state for the entered phone. An empty or malformed number stops with a
     * toast before any request; a valid one is sent in a JSON body with the token header.
     */
    private void refreshManagerTip() {
        Log.d(TAG, "refreshManagerTip: --");
        String phoneNumber = etInputPhone.getText().toString();
        if(TextUtils.isEmpty(phoneNumber)){
            toast(R.string.not_null_hint);
            return;
        }

        boolean result = RegularUtils.getInstance().isPhoneNum(phoneNumber);
        if(!result){
            toast(R.string.please_input_correct_phone_num);
            return ;
        }
        showLoadingDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone",phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String dataJson = jsonObject.toString();
        String url = "http://192.168.5.101:8400/Permit/Permit/GetFaceSynData";


        OkGo.<FaceSynDataBean>post(url)
                .headers("TwiAuth",STPUserMng.getInstance().getUserToken())
                .upString(dataJson, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<FaceSynDataBean>(FaceSynDataBean.class, PassByHumanFaceActivity.this) {
                    @Override
                    public void onSuccess(Response<FaceSynDataBean> response) {
                        FaceSynDataBean body = response.body();
                        cancelLoadingDialog();
                        // Only the first data entry is used. statevalue 2, 0, 1 and -1 map to
                        // synced, sent, syncing and failed. For example, statevalue 1 with syndate
                        // D sets the tip to 下发信息:同步中->D, while -1 puts syndate before the arrow
                        // and fmsg after it. Any other value leaves both texts as they were.
                        if(body.isSuccess()){
                            List<FaceSynDataBean.DataBean> data = body.getData();
                            if(data!=null&&data.size()>0){
                                FaceSynDataBean.DataBean dataBean = data.get(0);
                                String tip;
                                if(2 == dataBean.getStatevalue()){
                                    tip  = "下发信息:同步成功"+"->"+dataBean.getSyndate();
                                    tvUploadFaceTip.setText(tip);
                                    tvValueHumanFaceCheckState.setText("下发信息:同步成功");

                                } else if(0 == dataBean.getStatevalue()){
                                    tip  = "下发信息:已发送"+"->"+dataBean.getSyndate();
                                    tvUploadFaceTip.setText(tip);
                                    tvValueHumanFaceCheckState.setText("下发信息:已发送");

                                } else if(1 == dataBean.getStatevalue()){
                                    tip  = "下发信息:同步中"+"->"+dataBean.getSyndate();
                                    tvUploadFaceTip.setText(tip);
                                    tvValueHumanFaceCheckState.setText("下发信息:同步中");
                                } else if(-1 == dataBean.getStatevalue()){
                                    tip  = "下发信息:失败,"+dataBean.getSyndate()+"->"+dataBean.getFmsg();
                                    tvUploadFaceTip.setText(tip );
                                    tvValueHumanFaceCheckState.setText("下发信息:失败");
                                }
                            }

                        }else{
                            toastSeverErr(body.getErrors());
                        }

                    }
                });

    }

    /**
     * Opens the in-app camera screen with request code 984. onActivityResult accepts its answer
     * only with result code 985 and reads the compressed picture path extra.
     */
    private void takeCamera() {
        //直接自己调用相机来拍照
        Intent intent = new Intent(this,HumanFaceCameraActivity.class);
        startActivityForResult(intent,984);
    }

    /**
     * 用户的图片
     */
    private void uploadPicture() {
        // Needs a picked picture; without one it only shows a toast. The upload has two stages:
        // AddFacePictureInteractor turns the local file into pictureUrl, then that URL is posted
        // as furl with the token and client headers.
        if(picturePath!=null){
            showLoading();
            //进行图片的上传
            new AddFacePictureInteractor().addFacePicture(this, picturePath, new AddFacePictureInteractor.OnInteractorListener() {
                @Override
                public void onSuccess(String pictureUrl) {
                    String uploadFacePassPicUrl = "http://192.168.5.101:8400/User/v2/UserManage/AddFaceUrlAsync";
                    PostRequest<UploadFaceBean> postRequest = OkGo.<UploadFaceBean>post(uploadFacePassPicUrl)
                            .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                            .headers("Twi_Client", "app");
                    if (picturePath != null) {
                        postRequest = postRequest.params("furl", pictureUrl);
                    }
                    postRequest.execute(new NordaRoCallBack<UploadFaceBean>(UploadFaceBean.class,PassByHumanFaceActivity.this) {
                        @Override
                        public void onSuccess(Response<UploadFaceBean> response) {
                            cancleLoading();
                            if (response != null) {
                                UploadFaceBean body = response.body();
                                if (body != null)
                                    if (body.isSuccess()) {
                                        UploadFaceBean.DataBean data = body.getData();
                                        String faceurl = data.getFaceurl();
                                        String status = data.getStatus();
                                        String msg = data.getMsg();
                                        // A null faceurl in a successful response shows no message
                                        // at all. Status ERROR shows the server's msg, and any
                                        // other status counts as success.
                                        if (faceurl != null) {
                                            if ("ERROR".equalsIgnoreCase(status)) {
                                                toast(msg);
                                            } else {
                                                toast(R.string.operate_successfully);
                                                // On success the cached user is updated locally: the
                                                // face image becomes the local picture path and the
                                                // state text becomes the certification-audit string,
                                                // so the screen reflects the upload without
                                                // refetching.
                                                UserInfoBean.UserInfo currentUser = STPUserMng.getInstance().getCurrentUser();
                                                currentUser.setFaceImg(picturePath);
                                                String during_certification_audit =  getResources().getString(R.string.during_certification_audit);
                                                currentUser.setFaceStateMsg(during_certification_audit);
                                                tvStatusFacePass.setText(currentUser.getFaceStateMsg());


                                            }
                                        }
                                    } else {
                                        // Reached when the body is present but not successful: the
                                        // server errors are shown and loading is cancelled again.
                                        if(body!=null)
                                    toastSeverErr(body.getErrors());
                                    cancleLoading();
                                }

                            }

                        }

                        // A failed request shows the generic failure toast and closes the loading
                        // view.
                        @Override
                        public void onError(Response<UploadFaceBean> response) {
                            super.onError(response);
                            toast(R.string.operate_failure);
                            cancleLoading();
                        }

                    });

                }

                @Override
                public void onFailure(String message) {
                    cancleLoading();
                    toast(message);
                }
            });
        }else{
            toast(R.string.you_have_not_select_photo);
            return;
        }
    }

    /**
     * Follows the same two-stage upload as uploadPicture, but attaches the member id to the URL,
     * and success changes only the status text, not the cached user.
     */
    private void uploadPictureFamilyMember() {
        if(picturePath!=null){
            showLoading();
            //进行图片的上传
            new AddFacePictureInteractor().addFacePicture(this, picturePath, new AddFacePictureInteractor.OnInteractorListener() {
                @Override
                public void onSuccess(String pictureUrl) {
                    String uploadFacePassPicUrl = "http://192.168.5.101:8400/Pedestrian/v2/Family/AddFaceUrlAsync";
                    uploadFacePassPicUrl = NordaRoNet.checkUrlKeyValue(uploadFacePassPicUrl,"memberid",familyMemberid);
                    PostRequest<UploadFaceBean> postRequest = OkGo.<UploadFaceBean>post(uploadFacePassPicUrl)
                            .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                            .headers("Twi_Client", "app");
                    if (picturePath != null) {
                        postRequest = postRequest.params("furl", pictureUrl);
                    }
                    postRequest.execute(new NordaRoCallBack<UploadFaceBean>(UploadFaceBean.class,PassByHumanFaceActivity.this) {
                        @Override
                        public void onSuccess(Response<UploadFaceBean> response) {
                            cancleLoading();
                            if (response != null) {
                                UploadFaceBean body = response.body();
                                if (body.isSuccess()) {
                                    UploadFaceBean.DataBean data = body.getData();
                                    String faceurl = data.getFaceurl();
                                    String status = data.getStatus();
                                    String msg = data.getMsg();
                                    if (faceurl != null) {
                                        if ("ERROR".equalsIgnoreCase(status)) {
                                            toast(msg);
                                        } else {
                                            toast(R.string.operate_successfully);
                                            tvStatusFacePass.setText(R.string.during_certification_audit);


                                        }
                                    }
                                } else {

                                    toastSeverErr(body.getErrors());
                                }
                            }

                        }

                        @Override
                        public void onError(Response<UploadFaceBean> response) {
                            super.onError(response);
                            toast(R.string.operate_failure);
                            cancleLoading();
                        }

                    });

                }

                @Override
                public void onFailure(String message) {
                    cancleLoading();
                    toast(message);
                }
            });
        }else{
            toast(R.string.you_have_not_select_photo);
            return;
        }
    }

    /**
     * 从相册选择图片
     */
    private void takePicture() {
        // Opens the album for a single image, cropped to a 259 by 413 frame and compressed. The
        // result comes back in onActivityResult with request code 1 and RESULT_OK.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .imageFormat(".png")// 保存图片格式后缀
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .withAspectRatio(259,413)
                .cropWH(259,413)
                .hideBottomControls(true)
                .minimumCompressSize(50)// 小于50kb的图片不压缩
                .forResult(1);

    }

    /**
     * Dispatches on the result code first, then on the request code: RESULT_OK with 1 is the
     * album, 985 with 984 is the camera, and 987 is any of the six selection screens. Other
     * combinations, including a cancelled screen, change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG,"aaa-->"+tvItemValueUnit.getText().toString());
        if(resultCode == RESULT_OK){  //选择本地图片
            switch(requestCode) {
                case 1:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Each selected item overwrites picturePath, so the last one wins; single
                    // selection returns one. The preview loads the library's compressed path at
                    // once. compressHumanPic later swaps picturePath for its own output, which is
                    // what gets uploaded once its callback has run.
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia localMedia = selectList.get(i);
                        picturePath = localMedia.getCompressPath();
                        // The external storage root is used as the output directory for the second
                        // compression.
                        String localPath = Environment.getExternalStorageDirectory().getPath();
                        // The loading dialog stays up until a compression callback cancels it or
                        // its timeout runs out.
                        showLoadingDialogWithTimeOut(getResources().getString(R.string.please_wait));
                        //本地的图片压缩处理
                        compressHumanPic(picturePath, localPath);

                        Glide.with(this)
                                .load(picturePath)

                                .into(ivAvatarReview);

                        llContainerAddPic.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;

            }

        }
        else if(resultCode ==  985){ // 拍的照
            switch(requestCode) {
                case  984:
                    // A missing or empty extra leaves the current picture and preview untouched.
                    String stringExtra = data.getStringExtra("path_camera_compress_pic");
                    if(!TextUtils.isEmpty(stringExtra)){
                        Log.d(TAG, "onActivityResult: path_camera_compress_pic "+stringExtra);
                        picturePath =  stringExtra;
                        //直接使用压缩过的照片
                        Glide.with(this)
                                .load(picturePath)
                                .into(ivAvatarReview);
                        llContainerAddPic.setVisibility(View.GONE);
                    }

                    break;


                default:
                    break;


            }
        } else if(resultCode == 987){ //选择的数据
            switch (requestCode){
                case  request_code_intent_community: // 小区
                    String key_community = data.getStringExtra("key_community");
                    Log.d(TAG, "onActivityResult: key_community "+key_community);
                    // A new community name updates the label and the community-unit-house preview.
                    // changeView is then reapplied with the manager community type from
                    // STPUserMng, switching between community and school rows.
                    if(!TextUtils.isEmpty(key_community)){
                        tvItemValueCommunity.setText(key_community);
                        tvValueHumanFaceCommunityFormatPreview.setText(tvItemValueCommunity.getText()+"-"+tvItemValueUnit.getText()+"-"+tvItemValueHouseNum.getText());
                    }

                    currentDefaultType = STPUserMng.getInstance().getManagerFacePassCommunitytype();
                    changeView();
                    break;
                case  request_code_intent_unit: //单位
                    String key_unit = data.getStringExtra("key_unit");
                    Log.d(TAG, "onActivityResult: key_unit "+key_unit);
                    // The unit label comes from STPUserMng, not from the returned extra. A new
                    // unit clears the stored house id and number and the house label, so a house
                    // from another unit cannot remain. For example, community A with unit 3 gives
                    // the preview "A-3-".
                    String managerFacePassUnit = STPUserMng.getInstance().getUnitName();
                    if(!TextUtils.isEmpty(managerFacePassUnit)){
                        tvItemValueUnit.setText(managerFacePassUnit);
                        STPUserMng.getInstance().setHouseId("");
                        STPUserMng.getInstance().setHouseNumber("");
                        tvItemValueHouseNum.setText("");
                    }
                    tvValueHumanFaceCommunityFormatPreview.setText(tvItemValueCommunity.getText()+"-"+tvItemValueUnit.getText()+"-"+tvItemValueHouseNum.getText());

                    break;
                case  request_code_intent_house: //户
                    String key_house = data.getStringExtra("key_house");
                    Log.d(TAG, "onActivityResult: key_house "+key_house);
                    // The house and unit names are both reread from STPUserMng; an empty value
                    // leaves that label as it was.
                    String managerFacePassHouse = STPUserMng.getInstance().getHouseNumber();
                    String  managerFacePassUnit2 = STPUserMng.getInstance().getUnitName();
                    if(!TextUtils.isEmpty(managerFacePassHouse)){
                        tvItemValueHouseNum.setText(managerFacePassHouse);
                    }

                    if(!TextUtils.isEmpty(managerFacePassUnit2)){
                        tvItemValueUnit.setText(managerFacePassUnit2);
                    }
                    tvValueHumanFaceCommunityFormatPreview.setText(tvItemValueCommunity.getText()+"-"+tvItemValueUnit.getText()+"-"+tvItemValueHouseNum.getText());

                    break;

                case  request_code_intent_department: //院系

                    String key_department = data.getStringExtra("key_department");
                    if(!TextUtils.isEmpty(key_department)){
                        tvItemValueDepartment.setText(key_department);
                    }
                    String departID = STPUserMng.getInstance().getUnitId();

                    // Class and dormitory are loaded automatically only for the teacher or
                    // administrative identity. The two requests run independently, so when their
                    // results disagree, the later answer decides whether the dormitory row shows.
                    // School previews read community-department-class, for example "A-B-" before a
                    // class is chosen.
                    if(rbIdentity2.isChecked()||rbIdentityAdministrative.isChecked()){
                        loadClass(departID);
                        loadDormitory(departID);
                    }

                    tvValueHumanFaceCommunityFormatPreview.setText(tvItemValueCommunity.getText()+"-"+tvItemValueDepartment.getText()+"-"+tvItemValueClasses.getText());

                    break;
                case  request_code_intent_class: //班级
                    String key_class = data.getStringExtra("key_class");
                    if(!TextUtils.isEmpty(key_class)){
                        tvItemValueClasses.setText(key_class);
                    }
                    tvValueHumanFaceCommunityFormatPreview.setText(tvItemValueCommunity.getText()+"-"+tvItemValueDepartment.getText()+"-"+tvItemValueClasses.getText());

                    break;
                case  request_code_intent_dormitory: //宿舍
                    String key_dormitory = data.getStringExtra("key_dormitory");
                    if(!TextUtils.isEmpty(key_dormitory)){
                        tvItemValueDormitory.setText(key_dormitory);
                    }
                    // The dormitory preview adds a fourth part, for example A-B-C-D.
                    tvValueHumanFaceCommunityFormatPreview.setText(tvItemValueCommunity.getText()+"-"+tvItemValueDepartment.getText()+"-"+tvItemValueClasses.getText()+"-"+tvItemValueDormitory.getText());
                    break;
                default:
                    break;
            }



        }

    }


    /**
     * 压缩
     * @param sourcePath
     * @param localPath
     */
    private void compressHumanPic(String sourcePath, String localPath) {
        Log.d(TAG, "compressHumanPic: -------"+sourcePath+" "+localPath);
        // Compresses sourcePath into localPath through the shared NordaRoCompressUtils instance.
        // The success callback replaces picturePath with the compressed file. Both callbacks
        // return early if the activity is destroyed; otherwise they close the loading dialog.
        NordaRoCompressUtils.getInstance().LubanCompressHuman(mActivity, sourcePath, localPath);
        NordaRoCompressUtils.getInstance().setOnNordaroCompressListener(new NordaRoCompressUtils.OnNordaroCompressListener() {
            @Override
            public void onStartYiyunoCompress() {
                Log.d(TAG, "onStart: ------");
            }

            @Override
            public void onSuccessNordaroCompress(File file) {

                String compressPath = file.getAbsolutePath();
                Log.i(TAG, "onSuccess: "+compressPath);
                Log.i(TAG, "onSuccess: file length-->"+file.length());
                picturePath = compressPath;  //全部替换成压缩后的图片
                     if(Dialogs.isDestroyActivity(mActivity))return;
                    cancelLoadingDialog();

            }
            @Override
            public void onErrorNordaroCompress(Throwable e) {
                       Log.d(TAG, "onError: ----"+e.getMessage());
                       if( Dialogs.isDestroyActivity(mActivity))return;
                       cancelLoadingDialog();
            }
        });
    }


    /**
     * 过滤人脸对象
     */
    private void filtratePicture() {
        //进行图片的过滤
        Bitmap bitmap = BitmapFactory.decodeFile(picturePath);
        // The current picture file is decoded into a bitmap and handed to FilterFaceUtils. Both
        // outcomes only log and toast the returned message, so no state changes.
        FilterFaceUtils.getInstance().setmBitmap(bitmap,this,new FilterFaceUtils.OnFilterFaceListener() {
            @Override
            public void onFilterFaceSuccess(String message) {
                Log.d(TAG, "onFilterFaceSuccess: msg is "+message);
                toast(message);


            }

            @Override
            public void onFilterFaceFail(String msg) {
                Log.d(TAG, "onFilterFaceFail: "+msg);
                toast(msg);

            }
        });
    }

    /**
     * 经理人管理 - 上传用户图像
     */
    private void uploadPictureByManager() {
        // Validates the phone first: an empty one gets the input prompt and a malformed one the
        // format prompt. Only after both checks pass does the two-stage upload start, with the
        // phone attached to the URL.
        String phoneNumber = etInputPhone.getText().toString();
        if(TextUtils.isEmpty(phoneNumber)){
            toast(R.string.input_phone_num);
            return ;
        }

        boolean result = RegularUtils.getInstance().isPhoneNum(phoneNumber);
        if(!result){
            toast(R.string.please_input_correct_phone_num);
            return ;
        }

        showLoading();
        // 添加人脸
        new AddFacePictureInteractor().addFacePicture(this, picturePath, new AddFacePictureInteractor.OnInteractorListener() {
            @Override
            public void onSuccess(String pictureUrl) {
                String url = "http://192.168.5.101:8400/Permit/v2/Permit/AddFaceUrlAsync";
                url = NordaRoNet.checkUrlKeyValue(url,"phone",phoneNumber);
                PostRequest<UploadFaceBean> postRequest = OkGo.<UploadFaceBean>post(url)
                        .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                        .headers("Twi_Client", "app");

                if (picturePath != null) {
                    postRequest = postRequest.params("furl", pictureUrl);

                }

                postRequest.execute(new NordaRoCallBack<UploadFaceBean>(UploadFaceBean.class,PassByHumanFaceActivity.this) {
                    @Override
                    public void onSuccess(Response<UploadFaceBean> response) {
                        cancleLoading();
                        if (response != null) {
                            UploadFaceBean body = response.body();
                            // The delivery-state refresh control is enabled as soon as the server
                            // answers, whether or not the upload succeeded.
                            tvFreshTip.setEnabled(true);
                            if (body.isSuccess()) {
                                UploadFaceBean.DataBean data = body.getData();
                                String faceurl = data.getFaceurl();
                                String status = data.getStatus();
                                String msg = data.getMsg();
                                if (faceurl != null) {
                                    if ("ERROR".equalsIgnoreCase(status)) {
                                        toast(msg);
                                    } else {
                                        toast(R.string.operate_successfully);

                                    }
                                }
                            } else {
                                toastSeverErr(body.getErrors());
                            }
                        }

                    }

                    // A failed request only closes the loading view here, with no toast.
                    @Override
                    public void onError(Response<UploadFaceBean> response) {
                        super.onError(response);
                        cancleLoading();
                    }

                });

            }

            @Override
            public void onFailure(String message) {
                cancleLoading();
                toast(message);
            }
        });
    }

    /**
     * type  0  代表 小区
     * type  1   代表学校
     * type  2  代表工厂
     */
    private void uploadPictureAndUserInfoByManager() {
        // Runs its checks in this order: phone format, phone presence, name, community label, then
        // the rows for the current type. Community needs unit and house; school needs department,
        // class and dormitory, and students also need a student number. The first failing check
        // shows a toast and returns before any upload.
        String phoneNumber = etInputPhone.getText().toString();

        boolean result = RegularUtils.getInstance().isPhoneNum(phoneNumber);
        if(!result){
            toast(R.string.please_input_correct_phone_num);
            return ;
        }

        String userName = etInputName.getText().toString();


        if(TextUtils.isEmpty(phoneNumber)){
            toast(R.string.input_phone_num);
            return ;
        }
        if(TextUtils.isEmpty(userName)){
            toast(R.string.input_name);
            return ;
        }
        String toString = tvItemValueCommunity.getText().toString();
        if(TextUtils.isEmpty(toString)){
            toast(R.string.choose_user_community);
            return ;
        }
        if(currentDefaultType.equals(TYPE_COMMUNITY)){
            String unit = tvItemValueUnit.getText().toString();
            String house = tvItemValueHouseNum.getText().toString();
            if(TextUtils.isEmpty(unit)){
                toast(R.string.choose_user_unit);
                return ;
            }

            if(TextUtils.isEmpty(house)){
                toast(R.string.choose_user_house);
                return ;
            }
        }else if(currentDefaultType.equals(TYPE_SHOOL)){
            String department = tvItemValueDepartment.getText().toString();
            String dormitory = tvItemValueDormitory.getText().toString();
            String classes = tvItemValueClasses.getText().toString();
            if(TextUtils.isEmpty(department)){
                toast(R.string.please_set_your_department_first);
                return ;
            }

            if(TextUtils.isEmpty(classes)){
                toast(R.string.please_select_classes);
                return ;
            }

            if(TextUtils.isEmpty(dormitory)){
                toast(R.string.please_select_dormitory);
                return ;
            }
        }
        // The student number is trimmed, so input made only of spaces counts as empty.
        if(currentDefaultType.equals(TYPE_SHOOL)&&mIdentify.equals(STUDENT)){
            String  etStudentNo=tvStudentNo.getText().toString().trim();
            if(etStudentNo.isEmpty()){
                toast("请输入学号");
                return;
            }
        }
        showLoading();
        // 添加人脸
        new AddFacePictureInteractor().addFacePicture(this, picturePath, new AddFacePictureInteractor.OnInteractorListener() {
            @Override
            public void onSuccess(String pictureUrl) {
                String url =  "http://192.168.5.101:8400/Permit/v2/Permit/AddNewUserUrl";
                url = NordaRoNet.checkUrlKeyValue(url,"phone",phoneNumber);
                url = NordaRoNet.checkUrlKeyValue(url,"name",userName);
                // cid and hid are read from STPUserMng at send time, so the ids stored there by
                // earlier picks decide the request; both fields are overwritten with them.
                currentCid = STPUserMng.getInstance().getManagerFacePassCommunityId();
                url = NordaRoNet.checkUrlKeyValue(url,"cid",currentCid);
                currentHouseId =  STPUserMng.getInstance().getHouseId();
                url = NordaRoNet.checkUrlKeyValue(url,"hid",currentHouseId);
                //当前的类型 0 小区 | 1 学校(带身份、班级, 学生带学号)
                if (currentDefaultType.equals(TYPE_COMMUNITY)){
                    // For community, fbur carries the house label. With any type other than
                    // community or school, only phone, name, cid and hid are attached.
                    String house = tvItemValueHouseNum.getText().toString();
                    url = NordaRoNet.checkUrlKeyValue(url,"fbur",house);
                }else if (currentDefaultType.equals(TYPE_SHOOL)){
                    // For school, fbur carries the dormitory label, followed by the identity code
                    // as type, the STPUserMng class id and, for students only, the trimmed student
                    // number as num.
                    String dormitory = tvItemValueDormitory.getText().toString();
                    url = NordaRoNet.checkUrlKeyValue(url,"fbur",dormitory);

                    url = NordaRoNet.checkUrlKeyValue(url,"type",mIdentify+"");
                    String uploadFacePassClass = STPUserMng.getInstance().getClassId();
                    url = NordaRoNet.checkUrlKeyValue(url,"classid",uploadFacePassClass);
                    if(mIdentify.equals(STUDENT)){
                        String studentNo = tvStudentNo.getText().toString().trim();
                        url = NordaRoNet.checkUrlKeyValue(url,"num",studentNo);
                    }
                }


                PostRequest<UploadFaceBean> postRequest = OkGo.<UploadFaceBean>post(url)
                        .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                        .headers("Twi_Client", "app");

                if (picturePath != null) {
                    Log.d(TAG, "uploadPictureAndUserInfoByManager: picture path "+picturePath);
                    postRequest = postRequest.params("furl", pictureUrl);
                }

                postRequest.execute(new NordaRoCallBack<UploadFaceBean>(UploadFaceBean.class,PassByHumanFaceActivity.this) {
                    @Override
                    public void onSuccess(Response<UploadFaceBean> response) {
                        cancleLoading();
                        if (response != null) {
                            UploadFaceBean body = response.body();
                            tvFreshTip.setEnabled(true);
                            if (body.isSuccess()) {
                                UploadFaceBean.DataBean data = body.getData();
                                String faceurl = data.getFaceurl();
                                String status = data.getStatus();
                                String msg = data.getMsg();
                                if (faceurl != null) {
                                    if ("ERROR".equalsIgnoreCase(status)) {
                                        toast(msg);
                                    } else {
                                        toast(R.string.operate_successfully);
                                        // A successful registration closes the screen; an ERROR
                                        // status or a server failure keeps it open for correction.
                                        finish();

                                    }
                                }
                            } else {
                                toastSeverErr(body.getErrors());
                            }
                        }

                    }

                    @Override
                    public void onError(Response<UploadFaceBean> response) {
                        super.onError(response);
                        cancleLoading();
                    }

                });

            }

            @Override
            public void onFailure(String message) {
                cancleLoading();
                toast(message);
            }
        });

    }

    /**
     * Sets panel visibility for one of three states. Each state touches only the containers it
     * names, so the result depends on call order: face replacement hides the community container
     * and a later registration call shows it again. An unknown state does nothing.
     */
    void changeVeiwState(int state){
        switch (state){
            case ViewSateNormal: //普通的用户面板
                llInputPhoneNumberContainer.setVisibility(View.GONE);
                llAddOwnerPreviewContainer.setVisibility(View.GONE);
                tvStatusFacePass.setVisibility(View.VISIBLE);
                tvRefreshTop.setVisibility(View.VISIBLE);
                break;
            case ViewSateFaceReplacement: //经理人人脸更换

                llInputPhoneNumberContainer.setVisibility(View.VISIBLE);
                llCommunityUnitHouseContainer.setVisibility(View.GONE);
                llAddOwnerPreviewContainer.setVisibility(View.GONE);

                break;
            case  ViewSateownersToRegister: //业主注册
                llInputPhoneNumberContainer.setVisibility(View.VISIBLE);
                llAddOwnerPreviewContainer.setVisibility(View.VISIBLE);
                llCommunityUnitHouseContainer.setVisibility(View.VISIBLE);
                break;
            default:
                break;

        }

    }

    /**
     * 班级
     */
    private void loadClass(String departmentID) {
        // Exactly one class is filled in automatically: its id is stored as the class id in
        // STPUserMng, its name goes in the label, and both the class and dormitory rows are
        // hidden. Zero or several classes show both rows for manual choice. Null data and query
        // errors leave the screen unchanged.
        new RequestInteractor().queryClassById(departmentID, this, new RequestInteractor.onQueryClassListener() {
            @Override
            public void onQuerySuccess(ClassesBean classesBean) {
                //如果只有 1个班级 就自动跳 (隐藏掉) , 否则默认显示出来(多个)
                if(classesBean.getData()!=null){
                    if(classesBean.getData().size()==1){
                        rlItemSelectClass.setVisibility(View.GONE);
                        STPUserMng.getInstance().setClassId(classesBean.getData().get(0).getId());
                        tvItemValueClasses.setText(classesBean.getData().get(0).getName());
                        rlItemSelectDormitory.setVisibility(View.GONE);
                    }else{
                        rlItemSelectClass.setVisibility(View.VISIBLE);
                        rlItemSelectDormitory.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onQueryError(String error) {

            }
        });
    }


    /**
     * 宿舍
     */
    private void loadDormitory(String housrId) {
        // Exactly one dormitory is chosen automatically: its id goes to currentHouseId and
        // STPUserMng, its bur text goes in the label, and the row is hidden. Several show the row.
        // An empty list, null data or a query error changes nothing.
        new RequestInteractor().queryHouseById(housrId, this, new RequestInteractor.onQueryHouseListener() {
            @Override
            public void onQuerySuccess(HouseBean houseBean) {
                //如果只有1个宿舍 就自动跳(隐藏), 否则默认显示出来
                if(houseBean.getData()!=null){
                    if(houseBean.getData().size()==1){
                        currentHouseId =  houseBean.getData().get(0).getId();
                        tvItemValueDormitory.setText(houseBean.getData().get(0).getBur());
                        STPUserMng.getInstance().setHouseId(currentHouseId);
                        rlItemSelectDormitory.setVisibility(View.GONE);
                    }else if(houseBean.getData().size()>1){
                        rlItemSelectDormitory.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onQueryError(String error) {

            }
        });
    }
}
