/*
 * Common behaviour for every activity in the app. onCreate makes the status bar translucent, locks
 * the screen to portrait and creates the swipe-back helper. onStart wires the title back arrow,
 * and onResume reports to Umeng and calls the wakeup hook. The class also provides toasts, two
 * separate loading-dialog mechanisms and permission requests. As the response filter handed to
 * models, filter watches server JSON for "token404". When it finds it, it clears the token, raises
 * the relogin flag and opens LoginActivity; onResume later reads that flag to call wakeup(true).
 */
package com.nordaro.stp.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.lzy.okgo.model.HttpHeaders;
import com.nordaro.commonutils.view.LoadingDialog;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.home.HomeFragment;
import com.nordaro.stp.biz.login.LoginActivity;
import com.nordaro.stp.biz.main.filter.INordaRoFilter;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.manager.UmengMng;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;

public class BaseActivity extends AppCompatActivity implements
        View.OnClickListener, BGASwipeBackHelper.Delegate, INordaRoFilter {


    private static final String TAG = "BaseActivity";

    /**
     * Created in onCreate; onBackPressed and onSwipeBackLayoutExecuted both use it, so it must
     * exist before any back action.
     */
    private BGASwipeBackHelper mSwipeBackHelper;

    /**
     * Called on every onResume. It receives true only when a relogin flag was pending and a token
     * now exists; subclasses override it to refresh their data.
     */
    protected void wakeup(boolean isChangeUser) {
    }

    /**
     * The one dialog held by showLoadingDialog; it is non-null while shown and is reset to null by
     * cancelLoadingDialog.
     */
    LoadingDialog mCurrentLoadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fitStatusBar();
        // Every activity extending this class is forced to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        initSwipeBackFinish();


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs in onStart rather than onCreate, so a layout set by a subclass after super.onCreate
        // already contains the back arrow.
        enableBack();
    }

    //获取token
    public HttpHeaders getTokenHeader() {
        // The stored user token is sent under the "TwiAuth" header name.
        HttpHeaders httpHeaders = new HttpHeaders("TwiAuth", STPUserMng.getInstance().getUserToken());
        return httpHeaders;

    }

    @Override
    protected void onResume() {
        super.onResume();

        UmengMng.getInstance().onResume(this);

        boolean isRelogin = STPUserMng.getInstance().isFlagRelogin();

        //因为token expire,所以需要重新登录
        // The login screens resume without a token and leave the flag for the screen that sent
        // the user to log in; that one clears it, so wakeup(true) fires once, after the relogin.
        if (isRelogin && STPUserMng.getInstance().isExistUserToken()) {
            STPUserMng.getInstance().resetFlagRelogin();
            wakeup(true);

        } else {  //非token过期请重登录
            wakeup(false);
        }
    }


    /**
     * 设置标题
     */
    public void initHeadView(int id) {
        // Activities without ll_head are left untouched. An id of 0 keeps the layout's own title
        // text.
        LinearLayout headLayout = (LinearLayout) findViewById(R.id.ll_head);
        if (headLayout == null) {
            return;
        }

        TextView title = (TextView) headLayout.findViewById(R.id.tv_title);
        if (title != null && id != 0) {
            title.setText(id);
        }

        // 标题栏高度 = 44dp + 状态栏高度
        ViewGroup.LayoutParams params = headLayout.getLayoutParams();
        // For example, a dp2px result of 132 for 44dp plus a 72px status bar gives a 204px header,
        // which leaves room under the translucent status bar.
        params.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        headLayout.setLayoutParams(params);

    }

    public void onConfigurationChanged(Configuration newConfig) {

        // Calling getResources() here has a side effect: it resets the font scale before the
        // superclass handles the change.
        if (newConfig.fontScale != 1) //非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A system font-size setting would scale all text. Any fontScale other than 1 makes the
        // whole configuration revert to defaults, so the layouts keep their designed sizes.
        if (res.getConfiguration().fontScale != 1) {//非默认值
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengMng.getInstance().onPause(this);

    }

    private void initSwipeBackFinish() {
        mSwipeBackHelper = new BGASwipeBackHelper(this, this);

    }

    // 点击标题栏返回按钮关闭页面
    private void enableBack() {
        View view = findViewById(R.id.iv_title_back);
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    /*
    * 沉浸式布局的实现
    */
    private void fitStatusBar() {
        StatusBarUtils.setRootViewFitsSystemWindows(this, true);

        StatusBarUtils.setTranslucentStatus(this);
        // 设置状态栏文字为深色，失败时设置状态栏颜色
        if (!StatusBarUtils.setStatusBarDarkTheme(this, true)) {
            StatusBarUtils.setStatusBarColor(this, 0);

        }
    }

    /**
     * 社区不支持该功能
     */
    public void toastNotSupport() {
        Toast.makeText(this, R.string.the_community_does_not_support_this_function, Toast.LENGTH_SHORT).show();
    }

    /**
     * Nothing is shown once HomeFragment.mAllReadyJumpToLogin is set, or when the message is
     * empty. A message containing the token-expired text is replaced with R.string.token_erro.
     */
    public void toastSeverErr(String mes) {
        /*防止多次弹出toast*/

        if (HomeFragment.mAllReadyJumpToLogin)
            return;
        Log.e("是谁触发", getClass().getSimpleName() + " 信息为 : " + mes);

        if (TextUtils.isEmpty(mes)) {
            return;
        }
        if (mes.contains("token已失效")) {
            Toast.makeText(BaseActivity.this, R.string.token_erro, Toast.LENGTH_SHORT).show();

            return;
        }

        Toast.makeText(BaseActivity.this, mes, Toast.LENGTH_SHORT).show();

    }

    public void toast(String content) {
        Toast.makeText(BaseActivity.this, content, Toast.LENGTH_SHORT).show();

    }

    public void toast(int id) {
        Toast.makeText(BaseActivity.this, id, Toast.LENGTH_SHORT).show();

    }

    public void showLoading() {
        Dialogs.showLoadingDialog(this);
    }

    /**
     * Waits 400 ms on a new thread and then dismisses the Dialogs loading dialog opened by
     * showLoading. It does not touch mCurrentLoadingDialog.
     */
    public void cancleLoading() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(400);
                    Dialogs.dismissDialog();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * While a dialog is already held, this returns null and neither replaces nor re-shows the
     * existing dialog.
     */
    public LoadingDialog showLoadingDialog() {
        if (mCurrentLoadingDialog != null) {
            return null;
        }
        mCurrentLoadingDialog = new LoadingDialog.Builder(this)
                .setMessage(getString(R.string.loading))
                .setCancelable(true)
                .setCancelOutside(false).create();
        mCurrentLoadingDialog.show();
        return mCurrentLoadingDialog;
    }

    public LoadingDialog showLoadingDialog(String content) {
        if (mCurrentLoadingDialog != null) {
            return null;
        }
        mCurrentLoadingDialog = new LoadingDialog.Builder(this)
                .setMessage(content)
                .setCancelable(true)
                .setCancelOutside(false).create();
        mCurrentLoadingDialog.show();
        return mCurrentLoadingDialog;
    }

    /**
     * Does nothing when no dialog is held, so onDestroy in BaseACView can call it unconditionally.
     */
    public void cancelLoadingDialog() {
        if (mCurrentLoadingDialog != null) {
            mCurrentLoadingDialog.dismiss();
            mCurrentLoadingDialog = null;
        }
    }

    /**
     * 带 延迟5秒 关闭的dialog
     */
    public void showLoadingDialogWithTimeOut(String content) {
        // If a dialog already exists, no new one appears, but the timer still closes the existing
        // dialog after 5000 ms.
        showLoadingDialog(content);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelLoadingDialog();
            }
        }, 5000);
    }

    @Override
    public void onClick(View v) {
        // Only the title back arrow is handled here; other views using this listener fall through
        // unless a subclass overrides the method.
        if (v.getId() == R.id.iv_title_back) {
            finish();
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        // 如果你不想让某个 Activity 支持手势滑动返回，就重写 isSupportSwipeBack() 直接返回 false 即可)
        return !(this instanceof LoginActivity);
    }

    @Override
    public void onSwipeBackLayoutSlide(float slideOffset) {
        Log.d(TAG, "onSwipeBackLayoutSlide");
    }

    @Override
    public void onSwipeBackLayoutCancel() {
        Log.d(TAG, "onSwipeBackLayoutCancel");
    }

    @Override
    public void onSwipeBackLayoutExecuted() {
        // Once a swipe completes, the helper closes the activity.
        mSwipeBackHelper.swipeBackward();
        Log.d(TAG, "onSwipeBackLayoutExecuted");
    }

    @Override
    public void onBackPressed() {
        // A back press during a slide is ignored. Otherwise the helper performs the back
        // navigation, so the normal super.onBackPressed path is never used.
        if (mSwipeBackHelper.isSliding()) {
            return;
        }
        mSwipeBackHelper.backward();
    }

    /**
     * Nothing is requested below API 23, and the method returns nothing; results arrive through
     * the activity's standard permission-result callback.
     */
    public void requestPermission(String permissions[]) {
        for (String item : permissions) {
            int result = ContextCompat.checkSelfPermission(this, item);
            if (result != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Any missing permission requests the whole array with request code 100,
                    // once per call.
                    ActivityCompat.requestPermissions(this, permissions, 100);
                    break;
                }
            }
        }
    }

    @Override
    public String filter(String jsonObj) {
        Log.d("NordaRoConvert", jsonObj);
        String restObj = jsonObj;
        if (jsonObj != null && jsonObj.contains("token404")) {
            Log.e("是谁进行了跳转", getClass().getName());
            STPUserMng.getInstance().setUserToken("");
            STPUserMng.getInstance().setFlagRelogin();

            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("KEY_reLogin", true);
            startActivity(intent);
            restObj = null;
        }
        return restObj;
    }
}
