/*
 * Lets the user edit an existing family member passed in through the launching Intent, then saves
 * the edits to the server. onCreate inflates and binds the layout, sizes the header under the
 * status bar and fills the form from the "data" extra, which must be present. Every bound click
 * arrives in onViewClicked, which toggles the relationship list, copies the chosen relationship
 * into a text field, opens the image picker after a storage permission check, opens the pass-way
 * or pass screens, or calls update. A picked image is compressed and then uploaded, and the
 * returned URL replaces mAvatarUrl; mAvatarUploading blocks saving while that chain runs. update
 * validates the form and posts it as JSON, finishing the screen on a positive result.
 */
package com.nordaro.stp.biz.main.pedestrian.editfamilymember;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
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

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.pedestrian.addFamilyMember.AddFamilyMember2Activity;
import com.nordaro.stp.biz.main.pedestrian.addFamilyMember.bean.AddFamilyMemberBean;
import com.nordaro.stp.biz.main.pedestrian.addFamilyMember.bean.AddFamilyMemberResponceBean;
import com.nordaro.stp.biz.main.pedestrian.addFamilyMember.bean.UpdateFamilyMemberBean;
import com.nordaro.stp.biz.main.pedestrian.addFamilyMember.bean.UploadAvatarBean;
import com.nordaro.stp.biz.main.pedestrian.familyMember.FamilyMemberBean;
import com.nordaro.stp.biz.main.pedestrian.pedestrianPassWay.PedestrianPassWayActivity;
import com.nordaro.stp.biz.main.webView.WebActivity;
import com.nordaro.stp.stpUtils.common.RegularUtils;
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
 * 编辑家庭成员
 */
public class EditFamilyActivity extends BaseActivity {
    /**
     * Log tag for the compression callbacks; it takes AddFamilyMember2Activity's simple name, not
     * this class's.
     */
    private static final String TAG = AddFamilyMember2Activity.class.getSimpleName();
    /**
     * The view fields are package-visible so the ButterKnife binder can assign them directly; they
     * stay null until bind runs in onCreate.
     */
    ImageView ivTitleBack;
    TextView tvTitle;
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    ImageView ivAddFamilyMemberAvatar;
    EditText etAddFamilyMemberName;
    EditText etAddFamilyMemberPhoneNum;
    RadioButton rbRelationshipDaughter;
    RadioButton rbRelationshipSon;
    RadioButton rbRelationshipDad;
    RadioButton rbRelationshipMum;
    RadioButton rbRelationshipWife;
    RadioButton rbRelationshipOther;
    RadioButton rbRelationshipHusband;
    RadioGroup rgRelationship;
    TextView tvPassWay;
    TextView tvPass;
    TextView tvAddFamilyMemberSave;
    ImageView ivArr;
    RelativeLayout rlArr;
    EditText etRelationship;
    LinearLayout llAddfamilyHead;
    View line;
    /**
     * Starts as the member's existing avatar URL from initData and is replaced by the first URL
     * that a successful upload returns; update sends whatever value it holds as "url".
     */
    private String mAvatarUrl;
    // 头像压缩或上传进行中
    private boolean mAvatarUploading = false;
    /**
     * Member being edited, read from the "data" extra; its id identifies the member in update and
     * in the pass-way and pass screens.
     */
    private FamilyMemberBean.DataBean mData;

    /**
     * setContentView must come before ButterKnife.bind so the required views exist, and initView
     * and initData both use the bound fields, so this order is fixed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_family);
        ButterKnife.bind(this);
        initView();
        initData();
        tvTitle.setText(R.string.edit_family_member);
    }

    /**
     * No work is done on wakeup; isChangeUser is ignored.
     */
    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    /**
     * Fills the form from the intent extra. If the launch has no "data" extra, mData is null and
     * the first getName call throws.
     */
    private void initData() {
        Intent intent = getIntent();
        mData = (FamilyMemberBean.DataBean) intent.getSerializableExtra("data");

        // 姓名
        etAddFamilyMemberName.setText(mData.getName());

        // 电话
        etAddFamilyMemberPhoneNum.setText(mData.getPhoneNum());

        // 关系
        String relation = mData.getRelation();
        // Only these five relation strings check a button. Any other value, null included, leaves
        // the group with nothing checked, while etRelationship below still shows the raw text.
        if ("女儿".equals(relation)) {
            rbRelationshipDaughter.setChecked(true);
        } else if ("儿子".equals(relation)) {
            rbRelationshipSon.setChecked(true);
        } else if ("爸爸".equals(relation)) {
            rbRelationshipDad.setChecked(true);
        } else if ("妈妈".equals(relation)) {
            rbRelationshipMum.setChecked(true);
        } else if ("妻子".equals(relation)) {
            rbRelationshipWife.setChecked(true);
        }
        etRelationship.setText(mData.getRelation());

        // 图片
        mAvatarUrl = mData.getHeadimg();
        // The default avatar shows while loading and when the load fails, which also covers a null
        // headimg.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.avatar_default)
                .error(R.drawable.avatar_default);
        Glide.with(this)
                .load(mAvatarUrl)
                .apply(options)
                .into(ivAddFamilyMemberAvatar);
    }

    private void initView() {
        // 沉浸式状态栏
        ViewGroup.LayoutParams params = llAddfamilyHead.getLayoutParams();
        // The header height is the status bar height plus 44dp in pixels. For example, a 72-pixel
        // status bar on a 3x-density screen gives 72 + 132 = 204 pixels, so the title row keeps
        // 44dp below the status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        params.height = statusBarHeight + ScreenUtils.dp2px(this, 44);
        llAddfamilyHead.setLayoutParams(params);
        // 将状态栏设置成浅色
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }

    /**
     * Single click handler for all twelve bound views, switched on the view id.
     */
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_add_family_member_save://确认
                // Saving is refused while an avatar is being compressed or uploaded, so update
                // does not go out with the previous avatar URL while a new one is still on its
                // way.
                if (mAvatarUploading) {
                    toast("头像上传中，请稍候");
                    break;
                }
                update();
                break;

            case R.id.rl_arr:
                // isShown serves as the toggle state. A visible group is hidden together with the
                // divider line and the arrow switches drawable; otherwise all three are reversed.
                if (rgRelationship.isShown()) {
                    line.setVisibility(View.GONE);
                    rgRelationship.setVisibility(View.GONE);
                    ivArr.setImageDrawable(getResources().getDrawable(R.drawable.common_btn_next_d));
                } else {
                    line.setVisibility(View.VISIBLE);
                    rgRelationship.setVisibility(View.VISIBLE);
                    ivArr.setImageDrawable(getResources().getDrawable(R.drawable.common_btn_next_s));
                }
                break;

            case R.id.rb_relationship_daughter:
            case R.id.rb_relationship_son:
            case R.id.rb_relationship_dad:
            case R.id.rb_relationship_mum:
            case R.id.rb_relationship_wife:
            case R.id.rb_relationship_other:
            case R.id.rb_relationship_husband:
                // The group must be visible for one of its buttons to be clicked, so this
                // recursive call takes the hide branch and resets the arrow drawable.
                onViewClicked(rlArr);
                rgRelationship.setVisibility(View.GONE);
                // Reads the checked id from the group rather than from v; both give the same
                // button, because the clicked RadioButton is checked before its listener fires.
                int checkedRadioButtonId = rgRelationship.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) rgRelationship.findViewById(checkedRadioButtonId);
                etRelationship.setText(rb.getText());
                break;

            case R.id.iv_add_family_member_avatar://选择图片
                // The picker opens directly only when both storage permissions are already
                // granted. Otherwise request code 100 sends the answer to
                // onRequestPermissionsResult, which opens the picker itself.
                int write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int read = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                // Request code 1 ties the picked images to onActivityResult.
                if (write == PackageManager.PERMISSION_GRANTED && read == PackageManager.PERMISSION_GRANTED) {
                    // 相册
                    PictureSelector.create(this)
                            .openGallery(PictureMimeType.ofImage())// 全部 .PictureMimeType.ofAll()、图片 .ofImage()、视频 .ofVideo()、音频 .ofAudio()
                            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                            .enableCrop(true)// 是否裁剪 true or false
                            .compress(true)// 是否压缩 true or false
                            .minimumCompressSize(150)// 小于该值不压缩
                            .forResult(1);
                } else {
                    // Below API 23 no runtime request is made, so the click ends with nothing
                    // shown.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //运行时权限的申请
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                    }
                }
                break;

            case R.id.tv_pass_way://通行轨迹
                // The trail screen needs a member id; a null member, a null id or an empty id
                // shows an error toast instead.
                if (mData == null || mData.getId() == null || "".equals(mData.getId())) {
                    toast(R.string.family_member_err);
                } else {
                    Intent intent = new Intent(this, PedestrianPassWayActivity.class);
                    intent.putExtra("intentFamilyMemberId", mData.getId());
                    startActivity(intent);
                }
                break;

            case R.id.tv_pass://家庭成员电子通行证
                // Opens WebActivity for the member's pass, handing it the page address, a title
                // and the member id as extras.
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("url", "https://h5.example/#/people/mypass");
                intent.putExtra("intentTitle", "家庭成员通行证");
                intent.putExtra("intentFamilyMemberId", mData.getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Validates the form, then posts name, phone, relation, avatar URL and member id as JSON. It
     * returns early with a toast on the first failed check and sends nothing in that case.
     */
    private void update() {
        // 姓名
        String name = etAddFamilyMemberName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.name_should_not_null);
            return;
        }
        // length counts UTF-16 chars, so a six-character name is rejected and a five-character one
        // is accepted.
        if (name.length() > 5) {
            toast(R.string.over_five_word);
            return;
        }

        // 电话，为空时使用当前用户的电话
        String phoneNum = etAddFamilyMemberPhoneNum.getText().toString();
        // An empty phone falls back to the logged-in user's number, which skips the format check.
        if (TextUtils.isEmpty(phoneNum)) {
            phoneNum = STPUserMng.getInstance().getCurrentUser().getPhoneNum();
        } else if (!RegularUtils.getInstance().isPhoneNum(phoneNum)) {
            toast(R.string.err_phone);
            return;
        }

        // 关系
        String relation = etRelationship.getText().toString();

        // org.json drops a key whose value is null, so a null mAvatarUrl sends no "url" field at
        // all.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", mAvatarUrl);
            jsonObject.put("name", name);
            jsonObject.put("phone", phoneNum);
            jsonObject.put("relation", relation);
            jsonObject.put("fmid", mData.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String bodyJsonStr = jsonObject.toString();
        // The headers carry the user's token and the client type; the body goes out as a raw
        // application/json string.
        OkGo.<UpdateFamilyMemberBean>post("http://192.168.5.101:8400/Pedestrian/Family/UpdateMemberFamily")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .upString(bodyJsonStr, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<UpdateFamilyMemberBean>(UpdateFamilyMemberBean.class, this) {
                    @Override
                    public void onSuccess(Response<UpdateFamilyMemberBean> response) {
                        UpdateFamilyMemberBean bean = response.body();
                        // Success needs both the isSuccess flag and a data count above zero. A
                        // successful response with zero or less still shows a failure toast and
                        // keeps the screen open.
                        if (bean.isSuccess()) {
                            if (bean.getData() > 0) {
                                toast(R.string.operate_successfully);
                                finish();
                            } else {
                                toast("添加数据失败");
                            }
                        } else {
                            // Server-side errors are shown as returned by getErrors.
                            toastSeverErr(bean.getErrors());
                        }
                    }

                    @Override
                    public void onError(Response<UpdateFamilyMemberBean> response) {
                        // super.onError runs the callback's own error handling before the
                        // network-error toast.
                        super.onError(response);
                        toast(R.string.net_err_hint);
                    }
                });
    }

    /**
     * Posts a new member built from the form, serialised with Gson rather than JSONObject. Unlike
     * update, it requires a relationship, skips the length and phone-format checks, and takes the
     * fallback phone from getUserPhone. A non-null response either ends the screen on isSuccess or
     * shows the server errors; no onError override is set here.
     */
    @SuppressWarnings("deprecation")
    @Deprecated
    private void addFamilyMember() {
        String name = etAddFamilyMemberName.getText().toString();
        String phoneNum = etAddFamilyMemberPhoneNum.getText().toString();
        String relation = etRelationship.getText().toString();
        if (TextUtils.isEmpty(name)) {
            toast(R.string.name_should_not_null);
            return;
        }

        if (TextUtils.isEmpty(relation)) {
            toast(R.string.please_select_or_input_relationship);
            return;
        }

        if (TextUtils.isEmpty(phoneNum)) {
            phoneNum = STPUserMng.getInstance().getUserPhone();
        }

        AddFamilyMemberBean bean = new AddFamilyMemberBean();
        bean.setName(name);
        bean.setPhone(phoneNum);
        bean.setRelation(relation);
        bean.setUrl(mAvatarUrl);

        String bodyJsonStr = new Gson().toJson(bean);

        OkGo.<AddFamilyMemberResponceBean>post("http://192.168.5.101:8400/Pedestrian/Family/AddMemberFamily")
                .upString(bodyJsonStr, MediaType.parse("application/json"))
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<AddFamilyMemberResponceBean>(AddFamilyMemberResponceBean.class, this) {
                    @Override
                    public void onSuccess(Response<AddFamilyMemberResponceBean> response) {
                        if (response != null) {
                            AddFamilyMemberResponceBean bean = response.body();
                            if (bean.isSuccess()) {
                                toast(R.string.operate_successfully);
                                finish();
                            } else {
                                toastSeverErr(bean.getErrors());
                            }
                        }
                    }
                });
    }

    // 上传图片
    private void uploadAvatar(String filePath) {
        // Sends the image as the multipart form field "file"; only the first URL of the result
        // list is kept.
        File file = new File(filePath);
        OkGo.<UploadAvatarBean>post("http://192.168.5.101:8400/Pedestrian/SmallFileUpload/PicUpload")
                .params("file", file)
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<UploadAvatarBean>(UploadAvatarBean.class, this) {
                    @Override
                    public void onSuccess(Response<UploadAvatarBean> response) {
                        if (response != null) {
                            UploadAvatarBean bean = response.body();
                            if (bean != null) {
                                List<String> result = bean.getResult();
                                // A null response, a null body or an empty result list all fall
                                // through to the failure toast and leave mAvatarUrl at its
                                // previous value, so a later save sends the old avatar.
                                if (result != null && result.size() > 0) {
                                    mAvatarUrl = result.get(0);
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
                        mAvatarUploading = false;
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (100 == requestCode) {
            // b ends true only if every entry is granted; an empty grantResults array also leaves
            // it true.
            boolean b = true;
            for (int i : grantResults) {
                b = b && (i == PackageManager.PERMISSION_GRANTED);
            }
            // This picker also fixes the crop to a 1:1 aspect ratio, which the direct path in
            // onViewClicked does not set.
            if (b) {
                // 相册
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())// 全部 .PictureMimeType.ofAll()、图片 .ofImage()、视频 .ofVideo()、音频 .ofAudio()
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                        .enableCrop(true)// 是否裁剪 	true or false
                        .compress(true)// 是否压缩  true or false
                        .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                        .minimumCompressSize(150)// 小于该值不压缩
                        .forResult(1);
            } else {
                toast(R.string.grant_permission_hint);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 选择成功的图片结果
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Single selection mode yields one item in practice, but each item in the list
                    // would start its own compress-and-upload chain.
                    for (int i = 0; i < selectList.size(); i++) {
                        // Path of the picker's compressed output, which is fed to Luban below.
                        String path = selectList.get(i).getCompressPath();
                        // Luban writes its compressed files into the external storage root
                        // directory.
                        File f = new File(Environment.getExternalStorageDirectory().getPath());

                        // Set before compression starts, so saving stays blocked for the whole
                        // compress-then-upload chain. Only the compression error path and
                        // uploadAvatar's onFinish clear it.
                        mAvatarUploading = true;
                        showLoadingDialog();

                        // Luban leaves images under 50 KB uncompressed and writes the rest to the
                        // directory above; launch runs in the background and reports back through
                        // the listener.
                        Luban.with(this)
                                .load(path)
                                .ignoreBy(50)
                                .setTargetDir(f.getPath())
                                .setCompressListener(new OnCompressListener() {
                                    @Override
                                    public void onStart() {
                                        Log.i(TAG, "onStart: -------");
                                    }

                                    @Override
                                    public void onSuccess(File file) {
                                        // The loading dialog closes when compression ends, before
                                        // the upload request starts.
                                        cancelLoadingDialog();

                                        // 压缩后的图片
                                        String absolutePath = file.getAbsolutePath();
                                        Log.i(TAG, "onSuccess: " + absolutePath);

                                        // 上传图片
                                        uploadAvatar(absolutePath);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // A compression failure also lifts the save block, since
                                        // no upload will follow.
                                        cancelLoadingDialog();
                                        mAvatarUploading = false;
                                        toast(R.string.err_compress);
                                        Log.e(TAG, "onError: " + e.getMessage());
                                    }
                                }).launch();
                        // The preview shows the picked image at once, whether or not the later
                        // upload succeeds.
                        Glide.with(this)
                                .load(path)
                                .into(ivAddFamilyMemberAvatar);
                    }
                    break;
            }
        }
    }
}
