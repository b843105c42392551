/*
 * Runs the screen for adding a family member: the user enters a name, an optional phone number and
 * a relationship, may pick an avatar and a face photo, then saves. Two picture flows feed shared
 * state. The avatar flow (request code 1) compresses the image with Luban and uploads it at once,
 * storing the returned URL in mAvatarUrl while mAvatarUploading blocks saving. The face flow
 * (request code 2 from the gallery, or 984 from HumanFaceCameraActivity) only records a local file
 * in picturePath. On save, the fields are validated, any face file is uploaded through
 * AddFacePictureInteractor, and addFamilyMember posts every value as query parameters.
 */
package com.nordaro.stp.biz.main.pedestrian.addFamilyMember;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.pedestrian.addFamilyMember.bean.AddFamilyMemberAndFaceBean;
import com.nordaro.stp.biz.main.pedestrian.addFamilyMember.bean.AddFamilyMemberBean;
import com.nordaro.stp.biz.main.pedestrian.addFamilyMember.bean.AddFamilyMemberFaceBean;
import com.nordaro.stp.biz.main.pedestrian.addFamilyMember.bean.AddFamilyMemberResponceBean;
import com.nordaro.stp.biz.main.pedestrian.addFamilyMember.bean.UploadAvatarBean;
import com.nordaro.stp.biz.main.user.Interactor.AddFacePictureInteractor;
import com.nordaro.stp.biz.main.user.passByFace.HumanFaceCameraActivity;
import com.nordaro.stp.stpUtils.common.RegularUtils;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;
import com.nordaro.stp.stpUtils.widgets.FaceView;
import com.nordaro.yiyunble.library.utils.StringUtils;
import com.nordaro.yiyunnet.NordaRoNet;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * toast, showLoading, cancleLoading and the loading-dialog helpers used below are inherited, not
 * declared in this class.
 */
public class AddFamilyMember2Activity extends BaseActivity {
    private static final int request_code_face = 2;
    private static final String TAG = AddFamilyMember2Activity.class.getSimpleName();

    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.iv_title_right_btn)
    ImageView ivTitleRightBtn;
    @BindView(R.id.iv_add_family_member_avatar)
    ImageView ivAddFamilyMemberAvatar;
    @BindView(R.id.et_add_family_member_name)
    EditText etAddFamilyMemberName;
    @BindView(R.id.et_add_family_member_phone_num)
    EditText etAddFamilyMemberPhoneNum;
    @BindView(R.id.rb_relationship_daughter)
    RadioButton rbRelationshipDaughter;
    @BindView(R.id.rb_relationship_son)
    RadioButton rbRelationshipSon;
    @BindView(R.id.rb_relationship_dad)
    RadioButton rbRelationshipDad;
    @BindView(R.id.rb_relationship_mum)
    RadioButton rbRelationshipMum;
    @BindView(R.id.rb_relationship_husband)
    RadioButton rbRelationshipHusband;
    @BindView(R.id.rb_relationship_other)
    RadioButton rbRelationshipOther;
    @BindView(R.id.rb_relationship_wife)
    RadioButton rbRelationshipWife;
    @BindView(R.id.rg_relationship)
    RadioGroup rgRelationship;
    @BindView(R.id.tv_pass_way)
    TextView tvPassWay;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_add_family_member_save)
    TextView tvAddFamilyMemberSave;
    @BindView(R.id.iv_arr)
    ImageView ivArr;
    @BindView(R.id.et_relationship)
    EditText etRelationship;
    @BindView(R.id.ll_addfamily_memeber_head)
    LinearLayout mHeadView;
    @BindView(R.id.iv_avatar_review)
    ImageView ivAvatarReview;
    @BindView(R.id.faceview_review)
    FaceView faceviewReview;

    /**
     * Tapping iv opens the camera/album menu for the face photo, and the chosen photo is previewed
     * in ivAvatarReview.
     */
    @BindView(R.id.iv)
    NiceImageView iv;
    /**
     * Tapping rlArr shows or hides the relationship RadioGroup and swaps the ivArr arrow drawable.
     */
    @BindView(R.id.rl_arr)
    RelativeLayout rlArr;

    /**
     * Set only by a successful avatar upload and null until then; it is passed to checkUrlKeyValue
     * in addFamilyMember either way.
     */
    private String mAvatarUrl;
    // 头像压缩或上传进行中
    private boolean mAvatarUploading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family_member2);
        // Must follow setContentView, because the bound ids are looked up in the inflated layout;
        // mHeadView is null before this call.
        ButterKnife.bind(this);
        ViewGroup.LayoutParams headViewLp = mHeadView.getLayoutParams();
        // The title bar is made 44dp tall plus the status bar height so its content sits below the
        // status bar. For example, 44dp at density 3 is 132px, and with a 72px status bar the
        // height becomes 204px.
        headViewLp.height = ScreenUtils.dp2px(this, 44f) + StatusBarUtils.getStatusBarHeight();
        mHeadView.setLayoutParams(headViewLp);
        tvTitle.setText(R.string.add_family_member_);
        // 沉浸式
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @OnClick({R.id.iv_add_family_member_avatar, R.id.rb_relationship_daughter, R.id.rb_relationship_son, R.id.rb_relationship_dad, R.id.rb_relationship_mum, R.id.rb_relationship_husband, R.id.rb_relationship_other, R.id.rb_relationship_wife, R.id.tv_add_family_member_save, R.id.rl_arr,R.id.iv})
    public void onViewClicked(View view) {
        // Only the ids listed in @OnClick reach this switch, and the seven relationship ids fall
        // through to one shared branch.
        switch (view.getId()) {
            case R.id.iv:
                // The menu's item order decides the action: index 0 opens the camera and index 1
                // opens the gallery, as handled in showDialogSelectPicture.
                showDialogSelectPicture(new String[]{"拍摄", "相册"});
                break;
            case R.id.iv_add_family_member_avatar:
                // requestPermisssion returns true when storage access is missing. On Android 6.0
                // and later it has then asked for access, and the picker opens from
                // onRequestPermissionsResult instead of here.
                boolean b = requestPermisssion();
                // Otherwise the gallery opens with request code 1, and onActivityResult compresses
                // and uploads that result as the avatar.
                if (b) {
                    return;
                }
                // 用户头像
                PictureSelector.create(AddFamilyMember2Activity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .enableCrop(true)// 是否裁剪
                        .compress(true)
                        .minimumCompressSize(150)
                        .forResult(1);
                break;
            case R.id.rb_relationship_daughter:
            case R.id.rb_relationship_son:
            case R.id.rb_relationship_dad:
            case R.id.rb_relationship_mum:
            case R.id.rb_relationship_husband:
            case R.id.rb_relationship_other:
            // Any relationship choice first re-enters onViewClicked as an rl_arr click, which
            // toggles the group and the arrow. The group is then forced GONE regardless, so the
            // list always ends up closed.
            case R.id.rb_relationship_wife:
                // 选择完成
                onViewClicked(rlArr);
                rgRelationship.setVisibility(View.GONE);
                // This is read after the click, when the RadioGroup has already recorded the
                // tapped button as checked.
                int checkedRadioButtonId = rgRelationship.getCheckedRadioButtonId();
                RadioButton radioButton = rgRelationship.findViewById(checkedRadioButtonId);
                // save validates etRelationship, so the sent relation is either the label copied
                // here or text typed into the field directly.
                etRelationship.setText(radioButton.getText());
                break;
            case R.id.rl_arr:
                // common_btn_next_d is shown while the list is collapsed and common_btn_next_s
                // while it is expanded.
                if (rgRelationship.isShown()) {
                    rgRelationship.setVisibility(View.GONE);
                    ivArr.setImageDrawable(getResources().getDrawable(R.drawable.common_btn_next_d));
                } else {
                    rgRelationship.setVisibility(View.VISIBLE);
                    ivArr.setImageDrawable(getResources().getDrawable(R.drawable.common_btn_next_s));
                }
                break;
            case R.id.tv_add_family_member_save:
                // The flag is set before avatar compression starts. It is cleared on a compression
                // error or when the upload request finishes, so mAvatarUrl has its final value by
                // the time saving goes ahead.
                if (mAvatarUploading) {
                    toast("头像上传中，请稍候");
                    break;
                }
                // 保存
                saveFanilyMemberInfoAndFace();
                break;
        }
    }

    private void showDialogSelectPicture(String[] items) {
        // index is the position of the tapped entry in items.
        BottomMenu.build(this, items, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                if (index == 0) {
                    takeCamera();
                } else if (index == 1) {
                    // 调用选取图片
                    takePictureForFace();
                }
            }
        }).setDialogStyle(2).showDialog();
    }

    /**
     * Returns true when either storage permission is missing, which tells the caller to stop. On
     * Android 6.0 and later it also asks for both permissions with request code 100, and the
     * answer arrives in onRequestPermissionsResult. Below 6.0 it returns true without asking.
     */
    private boolean requestPermisssion() {
        // 检查文件读写权限
        int permission1 = ContextCompat.checkSelfPermission(this,
                "android.permission.WRITE_EXTERNAL_STORAGE");
        int permission2 = ContextCompat.checkSelfPermission(this,
                "android.permission.READ_EXTERNAL_STORAGE");
        if (permission1 != PackageManager.PERMISSION_GRANTED
                || permission2 != PackageManager.PERMISSION_GRANTED) { // 没有权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Android 6.0以上
                // 申请
                ActivityCompat.requestPermissions(AddFamilyMember2Activity.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            }
            return true;
        }
        return false;
    }

    private void takeCamera() {
        // Request code 984 pairs with result code 985, which onActivityResult checks for the
        // camera's compressed face photo.
        Intent intent = new Intent(this, HumanFaceCameraActivity.class);
        startActivityForResult(intent, 984);
    }

    /**
     * 调用图库选取本地图片，并进行压缩、裁剪
     */
    private void takePictureForFace() {
        // Request code 2 sends the chosen image to the face branch of onActivityResult. The crop
        // frame and the aspect ratio are both fixed at 259 by 413, a portrait shape.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .imageFormat(".png") //设置选取照片的类型 PNG或者JPEG
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(259, 413)
                .cropWH(259, 413)

                .hideBottomControls(true)
                .minimumCompressSize(100)
                .forResult(2);
    }

    /**
     * Validates the name, then the relation, then the phone, stopping at the first failure with a
     * toast; the loading indicator shows only once all of them pass. For example, a six-character
     * name stops at the length check before the relation is looked at.
     */
    private void saveFanilyMemberInfoAndFace() {
        final String name = etAddFamilyMemberName.getText().toString();
        final String phone;
        final String relation = etRelationship.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.name_should_not_null);
            return;
        }
        if (name.length() > 5) {
            toast(R.string.over_five_word);
            return;
        }
        if (TextUtils.isEmpty(relation)) {
            toast(R.string.please_select_or_input_relationship);
            return;
        }
        String phoneNum = etAddFamilyMemberPhoneNum.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            // An empty phone field means the member gets the logged-in user's phone number.
            phone = STPUserMng.getInstance().getCurrentUser().getPhoneNum();
        } else {
            boolean matchPhone = RegularUtils.getInstance().isPhoneNum(phoneNum);
            if (!matchPhone) {
                toast(R.string.err_phone);
                return;
            } else {
                phone = phoneNum;
            }
        }
        showLoading();
        // With no face photo, the member is added with an empty face URL. Otherwise the local file
        // is uploaded first and its returned URL is passed on, so addFamilyMember runs only after
        // that upload succeeds.
        if (picturePath == null) {
            addFamilyMember(name, phone, relation, "");
        } else {
            new AddFacePictureInteractor().addFacePicture(this, picturePath, new AddFacePictureInteractor.OnInteractorListener() {
                @Override
                public void onSuccess(String fileUrl) {
                    addFamilyMember(name, phone, relation, fileUrl);
                }

                @Override
                public void onFailure(String message) {
                    // The loading indicator is cancelled here because addFamilyMember, which would
                    // otherwise cancel it, is never reached.
                    cancleLoading();
                    toast(message);
                }
            });
        }


    }

    private void addFamilyMember(String name, String phone, String relation, String fileUrl) {
        // Every value travels as a query parameter added by NordaRoNet.checkUrlKeyValue, and the
        // POST carries no body. furl holds the face URL and url holds the avatar URL.
        String url = "http://192.168.5.101:8400/Pedestrian/v2/Family/AddMemberFaceUrlAsync";
        url = NordaRoNet.checkUrlKeyValue(url, "furl", fileUrl);
        url = NordaRoNet.checkUrlKeyValue(url, "url", mAvatarUrl);
        url = NordaRoNet.checkUrlKeyValue(url, "name", name);
        url = NordaRoNet.checkUrlKeyValue(url, "phone", phone);
        url = NordaRoNet.checkUrlKeyValue(url, "relation", relation);
        // TwiAuth carries the current user's token, and Twi_Client marks the caller as the app.
        OkGo.<AddFamilyMemberAndFaceBean>post(url)
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .execute(new NordaRoCallBack<AddFamilyMemberAndFaceBean>(AddFamilyMemberAndFaceBean.class) {
                    @Override
                    public void onSuccess(Response<AddFamilyMemberAndFaceBean> response) {
                        cancleLoading();
                        AddFamilyMemberAndFaceBean bean = response.body();
                        // A member counts as added only when the response is a success and its
                        // data has a non-blank member id. The confirm dialog's button then
                        // finishes the activity; a blank id shows a save-failed toast.
                        if (bean.isSuccess()) {
                            AddFamilyMemberAndFaceBean.DataBean addFamilyMemberFaceDataBean = bean.getData();
                            if (addFamilyMemberFaceDataBean != null) {
                                if (StringUtils.isNotBlank(addFamilyMemberFaceDataBean.getMemberid())) {
                                    Dialogs.showDialog1(AddFamilyMember2Activity.this, "恭喜添加家庭成员成功!!", "确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            finish();
                                        }
                                    });
                                } else {
                                    toast("保存失败");
                                }
                            }
                        } else {
                            // Server-reported errors go through toastSeverErr, while transport
                            // failures land in onError below.
                            toastSeverErr(bean.getErrors());
                        }
                    }

                    @Override
                    public void onError(Response<AddFamilyMemberAndFaceBean> response) {
                        // Calls through to NordaRoCallBack first, then cancels the loading
                        // indicator and shows a generic failure.
                        super.onError(response);
                        cancleLoading();
                        toast(R.string.operate_failure);
                    }
                });
    }

    // 已经被 saveFanilyMemberInfoAndFace API［先上传图片获取url; 通过url添加家庭成员］ 代替
    @Deprecated
    private void saveFamilyMemberInfo() {
        final String name = etAddFamilyMemberName.getText().toString();
        final String phone;
        final String relation = etRelationship.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.name_should_not_null);
            return;
        }
        if (name.length() > 5) {
            toast(R.string.over_five_word);
            return;
        }
        if (TextUtils.isEmpty(relation)) {
            toast(R.string.please_select_or_input_relationship);
            return;
        }
        String phoneNum = etAddFamilyMemberPhoneNum.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            phone = STPUserMng.getInstance().getUserPhone();
        } else {
            boolean matchPhone = RegularUtils.getInstance().isPhoneNum(phoneNum);
            if (!matchPhone) {
                toast(R.string.err_phone);
                return;
            } else {
                phone = phoneNum;
            }
        }
        String url = "http://192.168.5.101:8400/Pedestrian/Family/AddMemberFaceAsync";
        url = NordaRoNet.checkUrlKeyValue(url, "url", mAvatarUrl);
        url = NordaRoNet.checkUrlKeyValue(url, "name", name);
        url = NordaRoNet.checkUrlKeyValue(url, "phone", phone);
        url = NordaRoNet.checkUrlKeyValue(url, "relation", relation);
        if (picturePath == null) {
            toast(R.string.please_fill_face);
            return;
        }
        File file = new File(picturePath);
        showLoadingDialogWithTimeOut(getResources().getString(R.string.please_wait));
        OkGo.<AddFamilyMemberFaceBean>post(url)
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .params("file", file)
                .execute(new NordaRoCallBack<AddFamilyMemberFaceBean>(AddFamilyMemberFaceBean.class, this) {
                    @Override
                    public void onSuccess(Response<AddFamilyMemberFaceBean> response) {
                        if (response != null) {
                            cancelLoadingDialog();
                            AddFamilyMemberFaceBean addFamilyMemberFaceBean = response.body();
                            boolean success = addFamilyMemberFaceBean.isSuccess();
                            if (success) {
                                if ("ok".equalsIgnoreCase(addFamilyMemberFaceBean.getData().getStatus())) {
                                    toast(R.string.operate_successfully);
                                    finish();
                                }
                            } else {
                                toast(addFamilyMemberFaceBean.getErrors());
                            }
                        }
                    }
                });
    }

    // 已经被 saveFanilyMemberInfoAndFace API［先上传图片获取url; 通过url添加家庭成员］ 代替
    @Deprecated
    private void save() {
        final String name = etAddFamilyMemberName.getText().toString();
        final String phone;
        final String relation = etRelationship.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.name_should_not_null);
            return;
        }
        if (name.length() > 5) {
            toast(R.string.over_five_word);
            return;
        }
        if (TextUtils.isEmpty(relation)) {
            toast(R.string.please_select_or_input_relationship);
            return;
        }
        String phoneNum = etAddFamilyMemberPhoneNum.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            phone = STPUserMng.getInstance().getUserPhone();
        } else {
            boolean matchPhone = RegularUtils.getInstance().isPhoneNum(phoneNum);
            if (!matchPhone) {
                toast(R.string.err_phone);
                return;
            } else {
                phone = phoneNum;
            }
        }
        AddFamilyMemberBean addFamilyMemberBean = new AddFamilyMemberBean();
        addFamilyMemberBean.setName(name);
        addFamilyMemberBean.setPhone(phone);
        addFamilyMemberBean.setRelation(relation);
        addFamilyMemberBean.setUrl(mAvatarUrl);
        OkGo.<AddFamilyMemberResponceBean>post("http://192.168.5.101:8400/Pedestrian/Family/AddMemberFamily")
                .upString(new Gson().toJson(addFamilyMemberBean), MediaType.parse("application/json"))
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<AddFamilyMemberResponceBean>(AddFamilyMemberResponceBean.class, this) {
                    @Override
                    public void onSuccess(Response<AddFamilyMemberResponceBean> response) {
                        if (response != null) {
                            AddFamilyMemberResponceBean addFamilyMemberResponceBean = response.body();
                            boolean success = addFamilyMemberResponceBean.isSuccess();
                            if (success) {
                                toast(R.string.operate_successfully);
                                finish();
                            } else {
                                toast(addFamilyMemberResponceBean.getErrors());
                            }
                        }
                    }
                });
    }

    /**
     * Uploads the compressed avatar and keeps only the first URL in the result list as mAvatarUrl.
     * A missing or empty list shows a failure toast and leaves mAvatarUrl unchanged, so the URL
     * from an earlier successful upload stays in use.
     */
    private void uploadAvatar(String path) {
        File file = new File(path);
        OkGo.<UploadAvatarBean>post("http://192.168.5.101:8400/Pedestrian/SmallFileUpload/PicUpload")
                .params("file", file)
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<UploadAvatarBean>(UploadAvatarBean.class, this) {
                    @Override
                    public void onSuccess(Response<UploadAvatarBean> response) {
                        if (response != null) {
                            UploadAvatarBean uploadAvatarBean = response.body();
                            if (uploadAvatarBean != null) {
                                List<String> list = uploadAvatarBean.getResult();
                                if (list != null && list.size() > 0) {
                                    mAvatarUrl = list.get(0);
                                    return;
                                }
                            }
                        }
                        toast(R.string.operate_failure);
                    }

                    @Override
                    public void onError(Response<UploadAvatarBean> response) {
                        super.onError(response);
                        toast(R.string.operate_failure);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after either success or error, so this is the one place on
                        // the upload path that clears mAvatarUploading and unblocks saving.
                        mAvatarUploading = false;
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 100 matches the request in requestPermisssion. result stays true only if every
        // entry is granted: for example, [granted, denied] gives false, while an empty array
        // leaves it true.
        if (100 == requestCode) {
            boolean result = true;
            for (int i : grantResults) {
                result = result && i == PackageManager.PERMISSION_GRANTED;
            }
            // On a full grant the avatar picker opens just as the click would have, here also with
            // a 1:1 crop ratio.
            if (result) {
                // 用户头像
                PictureSelector.create(AddFamilyMember2Activity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .enableCrop(true)
                        .compress(true)
                        .withAspectRatio(1, 1)
                        .minimumCompressSize(150)
                        .forResult(1);
            } else {
                toast(R.string.grant_permission_hint);
            }
        }
    }

    /**
     * Local path of the face photo, set by the gallery face flow after compression or by the
     * camera result; each new pick replaces it. Null means no face photo, and saving then sends an
     * empty face URL.
     */
    private String picturePath = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both gallery flows arrive with RESULT_OK, while the camera flow is recognised by its own
        // result code 985 under request 984.
        if (resultCode == Activity.RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {
                case 1:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Single selection mode returns one entry, so this loop runs once per pick.
                    for (int i = 0; i < selectList.size(); i++) {
                        // Starts from PictureSelector's compressed copy and compresses it again
                        // with Luban into the external storage root; ignoreBy(50) leaves files
                        // under 50 KB as they are.
                        String path = selectList.get(i).getCompressPath();
                        String targetDir = Environment.getExternalStorageDirectory().getPath();
                        // Set before compression launches so a save tap in the meantime is
                        // blocked; onError below and uploadAvatar's onFinish clear it.
                        mAvatarUploading = true;
                        showLoadingDialog();
                        Luban.with(this)
                                .load(path)
                                .ignoreBy(50)
                                .setTargetDir(targetDir)
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        Log.i(TAG, "onStart: -------");
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // On success the upload starts right away, and the flag
                                        // stays set until that request finishes.
                                        cancelLoadingDialog();
                                        String tPath = file.getAbsolutePath();
                                        Log.i(TAG, "onSuccess: " + tPath);
                                        uploadAvatar(tPath);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        cancelLoadingDialog();
                                        mAvatarUploading = false;
                                        toast(R.string.err_compress);
                                        Log.e(TAG, "onError: " + e.getMessage());
                                    }
                                }).launch();
                        // The preview loads the path from before Luban compression, so it shows at
                        // once without waiting for compression.
                        Glide.with(this).load(path).into(ivAddFamilyMemberAvatar);
                    }
                    break;
                case 2:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        // Same compression as the avatar flow but with a 100 KB threshold, and the
                        // result is only stored in picturePath for upload at save time.
                        String path = selectList.get(i).getCompressPath();
                        String targetDir = Environment.getExternalStorageDirectory().getPath();
                        showLoadingDialog();
                        Luban.with(this)
                                .load(path)
                                .ignoreBy(100)
                                .setTargetDir(targetDir)
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        Log.i(TAG, "onStart: -------");
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        cancelLoadingDialog();
                                        String tPath = file.getAbsolutePath();
                                        Log.i(TAG, "onSuccess: " + tPath);
                                        // picturePath is written only when compression succeeds;
                                        // on error it keeps its previous value.
                                        picturePath = tPath;
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        cancelLoadingDialog();
                                        toast(R.string.err_compress);
                                        Log.e(TAG, "onError: " + e.getMessage());
                                    }
                                }).launch();
                        // The face preview also uses the path from before Luban compression.
                        Glide.with(this).load(path).into(ivAvatarReview);
                    }
                    break;

            }
        } else if (resultCode == 985 && requestCode == 984) {
            // 人脸拍摄页面返回的压缩图片
            String path = data.getStringExtra("path_camera_compress_pic");
            // The camera screen returns its compressed file under path_camera_compress_pic. An
            // empty or missing extra leaves picturePath and the preview as they were.
            if (!TextUtils.isEmpty(path)) {
                Log.d(TAG, "onActivityResult: path_camera_compress_pic " + path);
                picturePath = path;
                Glide.with(this).load(path).into(ivAvatarReview);
            }
        }
    }
}
