/*
 * Lets the user pick or shoot a face photo for a visitor and upload it. Tapping the avatar, the
 * container or the camera icon opens a two-item bottom menu. It starts either the face camera
 * screen (request 984) or a single-image gallery picker with cropping (request 1).
 * onActivityResult stores the chosen file in picturePath and shows a preview. The save button
 * passes picturePath and the visitor id from the launching intent to uploadPic. That first uploads
 * the file through AddFacePictureInteractor, then posts the returned URL to the visitor record.
 */
package com.nordaro.stp.biz.main.visitor.visitorChilds.addface;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.user.Interactor.AddFacePictureInteractor;
import com.nordaro.stp.biz.main.user.passByFace.HumanFaceCameraActivity;
import com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitorTrip.AddVisitorFaceBean;
import com.nordaro.stp.stpUtils.common.NordaRoCompressUtils;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;
import com.nordaro.yiyunble.library.utils.StringUtils;
import com.nordaro.yiyunnet.NordaRoNet;

import java.io.File;
import java.util.List;

public class AddFaceActivity extends BaseActivity {

	private String TAG = "AddFaceActivity";
	private Activity mActivity = this;
	/**
	 * Stays null until a picture comes back from the camera or the gallery, and uploadPic stops
	 * while it is null. After a gallery pick it can be replaced again when compression finishes.
	 */
	private String picturePath=null;
	/**
	 * Visitor id from the intent extra "vid". It is null when the extra is absent, which uploadPic
	 * reports as a missing visitor.
	 */
	String currentVid;
	/**
	 * Assigned by ButterKnife.bind in onCreate and cleared by the binder's unbind; null before
	 * binding.
	 */
	ImageView ivTitleBack;
	LinearLayout mHeadView;
	TextView tvTitle;
	ImageView ivAvatarReview;
	RelativeLayout rlContainerFace;
	Button btnSave;
	SmartRefreshLayout refreshLayout;

	@Override
	protected void wakeup(boolean isChangeUser) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_face);
		// Must run before initHeadView, which dereferences the bound views.
		ButterKnife.bind(this);

		initHeadView();
		currentVid = getIntent().getStringExtra("vid");
	}

	/**
	 * 初始化头部状态栏
	 */
	private void initHeadView() {
		tvTitle.setText("上传人脸照片");
		ViewGroup.LayoutParams lpHead=mHeadView.getLayoutParams();
		// The header height is 44 dp converted to pixels plus the status bar height, so the header
		// covers the status bar area as well as the title row.
		lpHead.height= ScreenUtils.dp2px(this,44)+ StatusBarUtils.getStatusBarHeight(this);
		mHeadView.setLayoutParams(lpHead);
		mHeadView.setBackgroundColor(getResources().getColor(R.color.white));

		tvTitle.setTextColor(getResources().getColor(R.color.black_text_light));
		ivTitleBack.setImageResource(R.drawable.nav_btn_back_black);
	}



	public void onViewClicked(View view) {
		// These ids must match the ones wired in AddFaceActivity$$ViewBinder. Any other id falls
		// through and does nothing.
		switch (view.getId()) {
			case R.id.btn_save:
				uploadPic(picturePath,currentVid);
				break;
			case R.id.rl_container_face:
			case R.id.iv_avatar_review:
			case R.id.iv_camera:
				// Item order matters: showDialogSelectPicture maps index 0 to the camera and index
				// 1 to the gallery.
				String[] items = new String[]{"拍摄","相册"};
				showDialogSelectPicture(items);
				break;
		}

	}

	private void showDialogSelectPicture(String[] items) {
		BottomMenu.build(mActivity, items, new OnMenuItemClickListener() {
			@Override
			public void onClick(String text, int index) {
				if(index==0){
					takeCamera();
				}else 	if(index==1){
					 selectPicture();
				}
			}
		}).setDialogStyle(2).showDialog();
	}

	private void takeCamera() {
		Intent cameraIntent = new Intent(AddFaceActivity.this, HumanFaceCameraActivity.class);
		// onActivityResult checks request code 984 together with result code 985, which the camera
		// screen returns.
		startActivityForResult(cameraIntent, 984);
	}

	private void selectPicture() {
		// onActivityResult matches request code 1. Single mode returns one image, cropped to a
		// 259:413 aspect with 259x413 output.
		PictureSelector.create(this)
				.openGallery(PictureMimeType.ofImage())
				.selectionMode(PictureConfig.SINGLE)
				.previewImage(true)
				.isCamera(false)
				.imageFormat(".png")
				.enableCrop(true)
				.compress(true)
				.withAspectRatio(259, 413)//设置裁剪比例  和输出的宽高
				.cropWH(259, 413)
				.hideBottomControls(true)
				.minimumCompressSize(30)
				.forResult(1);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Gallery results are accepted only with RESULT_OK. Camera results are recognised by the
		// custom result code 985 instead.
		if (resultCode == RESULT_OK){
			if(requestCode == 1){
				//图片选择结果回调
				List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Single selection mode means this loop normally runs once. With several items,
                // the last one wins.
                for (int i=0;i<selectList.size();i++){
                   String path  = selectList.get(i).getCompressPath();
                    // The preview shows the picker's compressed file right away. compressHumanPic
                    // later swaps picturePath to its own output asynchronously.
                    picturePath = path;
					String externalStorageDirectory = Environment.getExternalStorageDirectory().getPath();
					compressHumanPic(path, externalStorageDirectory);

					ivAvatarReview.setVisibility(View.VISIBLE);
					Glide.with(AddFaceActivity.this)
							.load(picturePath)
							.into(ivAvatarReview);
				}
			}
		}else if (resultCode == 985){
			// 人脸拍照页面返回
			if (requestCode == 984) {
				// An empty or missing path leaves picturePath and the preview unchanged.
				String s = data.getStringExtra("path_camera_compress_pic");
				if (!TextUtils.isEmpty(s)) {
					Log.d(TAG, "onActivityResult: path_camera_compress_pic " + s);
					picturePath = s;
					ivAvatarReview.setVisibility(View.VISIBLE);
					Glide.with(AddFaceActivity.this)
							.load(picturePath)
							.into(ivAvatarReview);
				}
			}
		}
	}



	/**
	 * 压缩图片
	 * @param picturePath 原图地址
	 * @param targetPath 压缩图存放目录
	 */
	private void compressHumanPic(String picturePath, String targetPath) {
		// The success and error callbacks both cancel the loader, so it stays visible until
		// compression ends.
		showLoading();
		Log.d(TAG, "compressHumanPic: -------"+ picturePath + " " + targetPath);
		NordaRoCompressUtils.getInstance().LubanCompressHuman(mActivity, picturePath, targetPath);
		// The listener is set on the shared NordaRoCompressUtils instance and replaces any earlier
		// one.
		NordaRoCompressUtils.getInstance().setOnNordaroCompressListener(new NordaRoCompressUtils.OnNordaroCompressListener() {
			@Override
			public void onStartYiyunoCompress() {
				Log.d(TAG, "onStart: ------");
			}

			@Override
			public void onSuccessNordaroCompress(File outFile) {
				String compressFilePath = outFile.getAbsolutePath();
				Log.i(TAG, "onSuccess: "+compressFilePath);
				Log.i(TAG, "onSuccess: file length-->"+outFile.length());
				// Writes the field, not the parameter that shadows it. A save tap after this point
				// uploads the compressed file.
				AddFaceActivity.this.picturePath = compressFilePath;
				cancleLoading();
			}

			@Override
			public void onErrorNordaroCompress(Throwable e) {
				Log.d(TAG, "onError: ----" +e.getMessage());
				cancleLoading();
			}
		});
	}

	/**
	 * 上传到云存储服务器
	 * @param path 本地照片位置
	 * @param vid 访客id
	 */
	private void uploadPic(final String path, final String vid) {
		// Only null is rejected here; an empty string would go on to the upload.
		if(path==null){
			toast(R.string.please_fill_face);
			return;
		}
		// 如果是没有这个访客的话
		if (StringUtils.isBlank(currentVid)) {
			toast(R.string.visitor_no_exsit);
			return;
		}
		showLoading();
		AddFacePictureInteractor interactor = new AddFacePictureInteractor();
		// Works in two steps. The interactor uploads the file and returns its URL, and then that
		// URL is posted with the visitor id.
		interactor.addFacePicture(AddFaceActivity.this, path, new AddFacePictureInteractor.OnInteractorListener() {
			@Override
			public void onSuccess(String furl) {
				 String url = "http://192.168.5.101:8400/Visitor/v2/VsitorRecord/AddVisitorFaceUrlAsync";
				 // vid is added to the endpoint as a key-value pair. furl goes as a form parameter
				 // and the user token as the TwiAuth header.
				 String urlCheck = NordaRoNet.checkUrlKeyValue(url,"vid",vid);
				 OkGo.<AddVisitorFaceBean>post(urlCheck)
						 	.params("furl", furl)
						 	.headers("TwiAuth", STPUserMng.getInstance().getUserToken())
						 	.headers("Twi_Client","app")
						 	.execute(new NordaRoCallBack<AddVisitorFaceBean>(AddVisitorFaceBean.class) {
								@Override
								public void onSuccess(Response<AddVisitorFaceBean> response) {
									cancleLoading();
									AddVisitorFaceBean result = response.body();
									// On success, the confirmation dialog's button closes this
									// screen. On a business failure, the server's error text is
									// shown and the screen stays open.
									if (result.isSuccess()) {
										result.getData().getFaceurl();
										Dialogs.showDialog1(mActivity,"恭喜人脸照片上传成功!!", "确定", new View.OnClickListener() {
											@Override
											public void onClick(View v) {
												AddFaceActivity.this.finish();
											}
										});
									}else{
										toast(result.getErrors());
									}
								}

								@Override
								public void onError(Response<AddVisitorFaceBean> response) {
									// Network or parse errors only hide the loader and show a
									// generic hint.
									super.onError(response);
									cancleLoading();
									toast(R.string.net_err_hint);
								}
							});
			}

			@Override
			public void onFailure(String message) {
				// A failed file upload stops here without calling the visitor endpoint.
				cancleLoading();
				toast(message);
			}
		});
	}
}
