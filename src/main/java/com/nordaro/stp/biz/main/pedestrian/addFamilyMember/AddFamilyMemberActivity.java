/*
 * Lets the user enter a family member's name, phone, relationship and avatar, then posts it to the
 * server as a new member or as an update. initData fixes the mode from the launch Intent. When
 * key_modify_member is true, the form is prefilled and save sends an update with the member id;
 * otherwise save sends an add. Tapping the avatar checks storage permissions and opens a
 * single-image cropping picker. onActivityResult recompresses the pick with Luban, and
 * uploadAvatar stores the returned URL in mAvatarUrl, which both requests send. mAvatarUploading
 * stays set from the pick until the upload finishes or compression fails, and save refuses to run
 * meanwhile.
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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.pedestrian.addFamilyMember.bean.AddFamilyMemberBean;
import com.nordaro.stp.biz.main.pedestrian.addFamilyMember.bean.AddFamilyMemberResponceBean;
import com.nordaro.stp.biz.main.pedestrian.addFamilyMember.bean.UpdateFamilyMemberBean;
import com.nordaro.stp.biz.main.pedestrian.addFamilyMember.bean.UploadAvatarBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 添加家庭成员
 */
@Deprecated
public class AddFamilyMemberActivity extends BaseActivity {
    /**
     * Log tag used by the update request and the Luban compression callbacks.
     */
    private String TAG = AddFamilyMemberActivity.class.getSimpleName();
    /* ********************* 布局控件 ************************ */
    // 前台标题布局
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.iv_title_right_btn)
    ImageView ivTitleRightBtn;
    // 头像
    @BindView(R.id.iv_add_family_member_avatar)
    ImageView ivAddFamilyMemberAvatar;
    // 姓名
    @BindView(R.id.et_add_family_member_name)
    EditText etAddFamilyMemberName;
    // 手机号
    @BindView(R.id.et_add_family_member_phone_num)
    EditText etAddFamilyMemberPhoneNum;
    // 亲戚关系
    @BindView(R.id.tv_add_family_member_relationship)
    TextView tvAddFamilyMemberRelationship;
    @BindView(R.id.tv_add_family_member_save)
    TextView tvAddFamilyMemberSave;
    // 关系选项组
    @BindView(R.id.rb_relationship_daughter)
    RadioButton rbRelationshipDaughter;
    @BindView(R.id.rb_relationship_son)
    RadioButton rbRelationshipSon;
    @BindView(R.id.rb_relationship_dad)
    RadioButton rbRelationshipDad;
    @BindView(R.id.rb_relationship_mum)
    RadioButton rbRelationshipMum;
    @BindView(R.id.rb_relationship_wife)
    RadioButton rbRelationshipWife;
    @BindView(R.id.rg_relationship)
    RadioGroup rgRelationship;
    /* ********************* 成员 ************************ */

    private Activity mActivity;
    /**
     * Avatar URL sent with both save requests. It is prefilled from the Intent in update mode and
     * replaced only when an upload returns at least one result, so a failed upload keeps the
     * earlier value.
     */
    private String mAvatarUrl;
    // 头像压缩或上传进行中
    private boolean mAvatarUploading = false;
    //标题栏布局
    @BindView(R.id.ll_addfamily_memeber_head)
    LinearLayout llAddfamilyHead;
    //是否更新字段并判断
    boolean isUpdateFlag = false;
    /**
     * Member id read from the Intent and sent as fmid in updates. It stays null in add mode, where
     * nothing reads it.
     */
    String key_modify_member_memberid;

    //============================================= 生命周期方法 start =============================================//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_family_member);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        // initView below relies on every bound field being set.
        ButterKnife.bind(this);
        // Kept for the Luban builder, which runs later inside onActivityResult.
        mActivity = this;

        initView();
    }
    //============================================= 生命周期方法 end =============================================//


    //============================================= init start =============================================//
    private void initView() {
        //根据不同屏幕尺寸及型号适配头布局
        ViewGroup.LayoutParams layoutParam = llAddfamilyHead.getLayoutParams();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // Header height is the status bar height plus 44 dp, so the title row sits below the
        // status bar. For example, a 63 px status bar and dp2px returning 132 give 195 px.
        layoutParam.height = statusBarHeight + ScreenUtils.dp2px(this, 44);
        llAddfamilyHead.setLayoutParams(layoutParam);
        tvTitle.setText(R.string.add_family_member_);
        // Default relationship for a new member. initData checks a different button when the
        // Intent names another relation.
        rbRelationshipSon.setChecked(true);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        //如果有参数传递过来则认为是更新家庭成员信息
        isUpdateFlag = intent.getBooleanExtra("key_modify_member", false);
        if (isUpdateFlag) {
            String title = intent.getStringExtra("key_modify_member_title");
            // The title from the Intent replaces the add title set in initView.
            tvTitle.setText(title);

            key_modify_member_memberid = intent.getStringExtra("key_modify_member_memberid");

            String name = intent.getStringExtra("key_modify_member_name");
            etAddFamilyMemberName.setText(name);

            // The existing avatar URL is both displayed and kept, so saving without picking a new
            // picture resends it. The default avatar shows while the image loads and if the load
            // fails.
            mAvatarUrl = intent.getStringExtra("key_modify_member_headPic");
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.avatar_default)
                    .error(R.drawable.avatar_default);
            Glide.with(this).load(mAvatarUrl).apply(options).into(ivAddFamilyMemberAvatar);

            String phone = intent.getStringExtra("key_modify_member_phone");
            etAddFamilyMemberPhoneNum.setText(phone);

            String relation = intent.getStringExtra("key_modify_member_relation");
            // Only these five literal values select a button and label. Any other value, including
            // null, leaves the son default from initView and the label unchanged.
            if ("女儿".equals(relation)) {
                rbRelationshipDaughter.setChecked(true);
                tvAddFamilyMemberRelationship.setText(R.string.daughter);
            } else if ("儿子".equals(relation)) {
                tvAddFamilyMemberRelationship.setText(R.string.son);
                rbRelationshipSon.setChecked(true);
            } else if ("爸爸".equals(relation)) {
                tvAddFamilyMemberRelationship.setText(R.string.father);
                rbRelationshipDad.setChecked(true);
            } else if ("妈妈".equals(relation)) {
                tvAddFamilyMemberRelationship.setText(R.string.mum);
                rbRelationshipMum.setChecked(true);
            } else if ("妻子".equals(relation)) {
                tvAddFamilyMemberRelationship.setText(R.string.wife);
                rbRelationshipWife.setChecked(true);
            }
        }
    }

//============================================= init end =============================================//

    //============================================= methods start =============================================//

    //更新记录
    private void updateFamilyMember(String name, String phone, String relation) {
        Log.d(TAG, "updateFamilyMember: ");
        // Built by hand with org.json, unlike the add request. A JSONException is only printed,
        // and the request is still sent with whatever fields were put before it.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", mAvatarUrl);
            jsonObject.put("name", name);
            jsonObject.put("phone", phone);
            jsonObject.put("relation", relation);
            // fmid identifies the member being updated; the add request sets no member id.
            jsonObject.put("fmid", key_modify_member_memberid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        // Authenticated with the user's token in the TwiAuth header and marked with Twi_Client,
        // the same as the other two requests.
        PostRequest<UpdateFamilyMemberBean> failMemberRequest = OkGo.<UpdateFamilyMemberBean>post("http://203.0.113.10:8400/Pedestrian/Family/UpdateMemberFamily")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .upString(jsonString, MediaType.parse("application/json"));

        // NordaRoCallBack parses the body into UpdateFamilyMemberBean. Only onSuccess is
        // overridden here.
        failMemberRequest.execute(new NordaRoCallBack<UpdateFamilyMemberBean>(UpdateFamilyMemberBean.class, this) {
            @Override
            public void onSuccess(Response<UpdateFamilyMemberBean> response) {
                UpdateFamilyMemberBean bean = response.body();
                if (bean.isSuccess()) {
                    int data = bean.getData();
                    // A successful update needs both the success flag and a positive data value.
                    // For example, success with data 0 still shows the failure toast and keeps the
                    // screen open.
                    if (data > 0) {
                        toast(R.string.operate_successfully);
                        finish();
                    } else {
                        toast("添加数据失败");
                    }
                } else {
                    // On a server-side failure, the errors from the body are shown through the
                    // base class helper.
                    toastSeverErr(bean.getErrors());
                }
            }
        });
    }

    /**
     * 添加家庭成员
     */
    private void addFamilyMember(String name, String phone, String relation) {
        // 请求对象
        AddFamilyMemberBean requestBean = new AddFamilyMemberBean();
        // mAvatarUrl is null here unless an upload succeeded, since add mode never prefills it.
        // The bean is turned into JSON with Gson below.
        requestBean.setName(name);
        requestBean.setPhone(phone);
        requestBean.setRelation(relation);
        requestBean.setUrl(mAvatarUrl);

        Gson gson = new Gson();
        String requestJson = gson.toJson(requestBean);
        PostRequest<AddFamilyMemberResponceBean> failMemberRequest = OkGo.<AddFamilyMemberResponceBean>post("http://203.0.113.10:8400/Pedestrian/Family/AddMemberFamily")
                .upString(requestJson, MediaType.parse("application/json"))
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app");
        failMemberRequest.execute(new NordaRoCallBack<AddFamilyMemberResponceBean>(AddFamilyMemberResponceBean.class, this) {
            @Override
            public void onSuccess(Response<AddFamilyMemberResponceBean> response) {
                if (null != response) {
                    AddFamilyMemberResponceBean responseBean = response.body();
                    // The screen closes only when the body reports success. Otherwise the server
                    // errors are shown and the form stays open for another try.
                    if (responseBean.isSuccess()) {
                        toast(R.string.operate_successfully);
                        finish();
                    } else {
                        toastSeverErr(responseBean.getErrors());
                    }
                }
            }
        });
    }

    /**
     * 上传图片
     */
    private void uploadAvatar(String url) {
        // url is a local file path, here the file Luban produced.
        File file = new File(url);
        // Sent as a multipart form with the image under "file". The token goes both in the header
        // and as a form field.
        PostRequest<UploadAvatarBean> failMemberRequest = OkGo.<UploadAvatarBean>post("http://203.0.113.10:8400/Pedestrian/SmallFileUpload/PicUpload")
                .params("file", file)
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .params("TwiAuth", STPUserMng.getInstance().getUserToken());

        failMemberRequest.execute(new NordaRoCallBack<UploadAvatarBean>(UploadAvatarBean.class, this) {
            @Override
            public void onSuccess(Response<UploadAvatarBean> response) {
                if (null != response) {
                    UploadAvatarBean responseBean = response.body();
                    if (null != responseBean) {
                        List<String> result = responseBean.getResult();
                        if (null != result && result.size() > 0) {
                            // Only the first returned URL is kept. A missing response, a missing
                            // body or an empty result list all fall through to the failure toast
                            // below.
                            mAvatarUrl = result.get(0);
                            return;
                        }
                    }
                }
                toast("上传头像失败");
            }

            @Override
            public void onError(Response<UploadAvatarBean> response) {
                // Network or parse failures show the same message, and mAvatarUrl keeps its
                // earlier value.
                toast("上传头像失败");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after either outcome, so clearing the flag here is what re-enables
                // saving once an upload ends.
                mAvatarUploading = false;
            }
        });
    }
    //============================================= methods end =============================================//


    //============================================= view event start =============================================//
    @OnClick({R.id.iv_add_family_member_avatar, R.id.rb_relationship_daughter, R.id.rb_relationship_son, R.id.rb_relationship_dad, R.id.rb_relationship_mum, R.id.rb_relationship_wife, R.id.tv_add_family_member_save})
    public void onViewClicked(View view) {
        // Single handler for all seven bound click targets, dispatched by view id.
        switch (view.getId()) {
            //选择头像本机的图片，裁剪后显示
            case R.id.iv_add_family_member_avatar:
                int writePermission = ContextCompat.checkSelfPermission(AddFamilyMemberActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int readPermission = ContextCompat.checkSelfPermission(AddFamilyMemberActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                // The picker opens only when both read and write storage are granted. Otherwise,
                // on Android 6.0 and later, both are requested with code 100, and
                // onRequestPermissionsResult opens the picker once they are granted. The picker's
                // result code 1 must match the check in onActivityResult.
                if (writePermission != PackageManager.PERMISSION_GRANTED || readPermission != PackageManager.PERMISSION_GRANTED) {
                    // 6.0 及以上才需要动态申请权限
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 请求权限
                        ActivityCompat.requestPermissions(AddFamilyMemberActivity.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                100);
                    }
                } else {
                    // 进入相册选择头像
                    PictureSelector.create(AddFamilyMemberActivity.this)
                            .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                            .selectionMode(PictureConfig.SINGLE)// 单选
                            .enableCrop(true)// 是否裁剪
                            .compress(true)// 是否压缩
                            .minimumCompressSize(150)// 小于150kb的图片不压缩
                            .forResult(1);// 结果回调onActivityResult code
                }
                break;
            //更改家庭成员关系时自动改变文字显示
            case R.id.rb_relationship_daughter:
                // Radio clicks only update the label, and the label's text is what save sends as
                // the relation.
                tvAddFamilyMemberRelationship.setText(R.string.daughter);
                break;
            case R.id.rb_relationship_son:
                tvAddFamilyMemberRelationship.setText(R.string.son);
                break;
            case R.id.rb_relationship_dad:
                tvAddFamilyMemberRelationship.setText(R.string.father);
                break;
            case R.id.rb_relationship_mum:
                tvAddFamilyMemberRelationship.setText(R.string.mum);
                break;
            case R.id.rb_relationship_wife:
                tvAddFamilyMemberRelationship.setText(R.string.wife);
                break;
            case R.id.tv_add_family_member_save:
                // Blocks saving between picking an avatar and the end of its upload, so the
                // request does not go out with the URL from before the new pick.
                if (mAvatarUploading) {
                    toast("头像上传中，请稍候");
                    break;
                }
                String name = etAddFamilyMemberName.getText().toString();
                String phone = etAddFamilyMemberPhoneNum.getText().toString();
                // The relation is the label's current text, not an id taken from the checked radio
                // button.
                String relation = tvAddFamilyMemberRelationship.getText().toString();
                // The mode was chosen once in initData and does not change on this screen.
                if (isUpdateFlag) {
                    updateFamilyMember(name, phone, relation);
                } else {
                    addFamilyMember(name, phone, relation);
                }
                break;
        }
    }

    /**
     * 结果回调
     * 压缩图片并上传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results for request code 1, the picker's code, are handled; a cancelled
        // pick changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // The picker runs in single-selection mode, so this loop normally sees one item.
                // With more items, each would start its own compression and upload, and the last
                // upload to succeed would set mAvatarUrl.
                for (int i = 0; i < selectList.size(); i++) {
                    // LocalMedia 里面返回多种path
// 1.media.getPath(); 为原图path
// 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
// 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
// 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的

                    String compressPath = selectList.get(i).getCompressPath();

                    // The picker has already compressed the image, so its compressed path is used.
                    // Luban then recompresses it into the external storage root and skips files
                    // under 50 KB.
                    String sdCardRoot = Environment.getExternalStorageDirectory().getPath();

                    // Raised before compression starts, so save stays blocked for the whole
                    // compress-then-upload sequence. It is cleared by the compression error path
                    // or by the upload's onFinish.
                    mAvatarUploading = true;
                    // The loading dialog covers compression only. Both Luban callbacks cancel it,
                    // and the upload then runs without it.
                    showLoadingDialog();


                    // launch works asynchronously, so execution reaches the preview below before
                    // any compression callback fires.
                    Luban.with(mActivity)
                            .load(compressPath)                                   //传人要压缩的图片
                            .ignoreBy(50)   // 小于该大小的图片将不再被压缩
                            .setTargetDir(sdCardRoot)     // 自定义压缩图片文件路径
                            .setCompressListener(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                    Log.i(TAG, "onStart: -------");
                                }

                                @Override
                                public void onSuccess(File file) {
                                    cancelLoadingDialog();
                                    // 上传图片
                                    String absolutePath = file.getAbsolutePath();
                                    Log.i(TAG, "onSuccess: " + absolutePath);
                                    // Uploads the Luban output; mAvatarUploading stays set until
                                    // the upload's onFinish.
                                    uploadAvatar(absolutePath);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    cancelLoadingDialog();
                                    // No upload follows a failed compression, so the flag has to
                                    // be cleared here or save would stay blocked.
                                    mAvatarUploading = false;
                                    toast(R.string.err_compress);
                                    Log.e(TAG, "onError: " + e.getMessage());
                                }
                            }).launch();
                    // The preview uses the picker's path and appears before compression and upload
                    // complete. It is not reverted if either one fails.
                    Glide.with(this).load(compressPath).into(ivAddFamilyMemberAvatar);
                }
            }
        }
    }


    /**
     * 权限申请回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts true and any single denial turns it false, so the picker opens only when every
        // requested permission was granted.
        boolean isGrant = true;
        // 头像所需的存储权限
        if (100 == requestCode) {
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    isGrant = false;
                }
            }

            // Same picker setup and request code 1 as the avatar tap, so the result reaches
            // onActivityResult either way.
            if (isGrant) {
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .selectionMode(PictureConfig.SINGLE)// 单选
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .minimumCompressSize(150)// 小于150kb的图片不压缩
                        .forResult(1);// 结果回调onActivityResult code
            } else {
                // After a denial, only a hint is shown; the next avatar tap asks again.
                toast(R.string.grant_permission_hint);
            }
        }
    }

    //============================================= view event end =============================================//


    @Override
    protected void wakeup(boolean isChangeUser) {

    }
}
