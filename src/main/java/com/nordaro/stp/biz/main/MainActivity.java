/*
 * Hosts the app's five-tab main screen and its in-app update flow. A tab click reaches
 * onViewClicked, which finds index i among rgMainBtm's first five children and uses that same
 * index into mFragmentTags, mFragments, mIvBtns, mTvBtns and both drawable arrays, so all of them
 * must keep one order. The selected index lives in static lastCheckPos and is also written to the
 * saved instance state. Each onResume fetches a remote JSON and compares its version code, and
 * when the server is newer it shows an update dialog that downloads the APK with OkGo and hands it
 * to the package installer. When no update is pending, onResume may prompt about disabled
 * notifications and then opens the page named by a cached push message. A Bluetooth state receiver
 * is registered in onCreate and removed in onDestroy.
 */
package com.nordaro.stp.biz.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.os.permission.PermissionMng;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.base.STPApplication;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.commonbean.xiaomiPush.MessageCode;
import com.nordaro.stp.biz.commonbean.xiaomiPush.NotificationBean;
import com.nordaro.stp.biz.commonbean.xiaomiPush.XiaoMiCache;
import com.nordaro.stp.biz.home.HomeFragment;
import com.nordaro.stp.biz.main.car.CarFragment;
import com.nordaro.stp.biz.main.pedestrian1.PedestrianFragment;
import com.nordaro.stp.biz.main.user.UserFragment;
import com.nordaro.stp.biz.main.user.owermsgreview.OwnerInfoReviewActivity;
import com.nordaro.stp.biz.main.user.passByFace.PassByHumanFaceActivity;
import com.nordaro.stp.biz.main.user.userInfo.UserInfoActivity;
import com.nordaro.stp.biz.main.visitor.FragmentVisitor;
import com.nordaro.stp.biz.main.webView.WebActivity;
import com.nordaro.stp.stpUtils.common.LogUtils;
import com.nordaro.stp.stpUtils.common.PermissionUtils;
import com.nordaro.stp.stpUtils.common.XiaomiPushUtils;
import com.nordaro.stp.stpUtils.manager.STPAppMng;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.manager.UmengMng;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;
import com.nordaro.stp.stpUtils.widgets.DownloadProgressButton;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * 主界面的Activity
 */
public class MainActivity extends BaseActivity implements MainView
{
    private String TAG = "MainActivity";
    /**
     * Tags name each fragment in the FragmentManager, so a re-created activity can find fragments
     * the system restored instead of adding duplicates.
     */
    private static final String FRAGMENT_TAG_HOME        = "home";//HomeFragment
    private static final String FRAGMENT_TAG_CAR         = "car";//CarFragment
    private static final String FRAGMENT_TAG_PEDESTRIAN  = "pedestrian";//PedestrianFragment
    private static final String FRAGMENT_TAG_VISITOR     = "visitor";//FragmentVisitor
    private static final String FRAGMENT_TAG_USER        = "user";//UserFragment
    /**
     * Request code for the unknown-sources settings screen; onActivityResult installs only when
     * this code comes back with RESULT_OK.
     */
    private static final int    INSTALL_PERMISS_CODE     = 11;//安装apk权限的请求码
    /**
     * Position i here must match position i in mFragments and the i-th child of rgMainBtm.
     */
    private String[] mFragmentTags                      = {FRAGMENT_TAG_HOME,FRAGMENT_TAG_CAR,FRAGMENT_TAG_PEDESTRIAN,FRAGMENT_TAG_VISITOR,FRAGMENT_TAG_USER};
    /**
     * The fragment currently visible in fl_main; onViewClicked hides it before showing the next
     * one.
     */
    private Fragment mShowingFragment;
    private Activity                            mActivity;
    private FragmentManager                     mFragmentManager;
    /**
     * Replaced on each tab click, because a transaction can be committed only once.
     */
    private FragmentTransaction                 mTransaction;
    /**
     * Static, so the value outlives a re-created activity in the same process and is shared by all
     * instances; it is also saved to the Bundle for the case where the process is killed.
     */
    private static int                          lastCheckPos = 0;
    private ImageView[]                         mIvBtns;
    private TextView[]                          mTvBtns;
    ArrayList<Fragment> mFragments;
    @BindView(R.id.main_card)          CardView mainCard;
    @BindView(R.id.fl_main)            FrameLayout flMain;
    //获取权限的回调接口
    MainActivity.IOnGetPermission iOnGetPermission;

    @BindView(R.id.rg_main_btm) RadioGroup   rgMainBtm;

    @BindView(R.id.ll_main_home)          LinearLayout llMainHome;
    @BindView(R.id.ll_main_car)          LinearLayout llMainCar;
    @BindView(R.id.ll_main_pedestrian)   LinearLayout llMainPedestrian;
    @BindView(R.id.ll_main_visitor)   LinearLayout llMainVisitor;
    @BindView(R.id.ll_main_mine)   LinearLayout llMainMine;

    @BindView(R.id.iv_main_home)   ImageView ivMainHome;
    @BindView(R.id.tv_main_home)   TextView tvMainHome;

    @BindView(R.id.iv_main_car)   ImageView ivMainCar;
    @BindView(R.id.tv_main_car)   TextView tvMainCar;

    @BindView(R.id.iv_main_pedestrian)   ImageView ivMainPedestrian;
    @BindView(R.id.tv_main_pedestrian)   TextView tvMainPedestrian;

    @BindView(R.id.iv_main_visitor)   ImageView ivMainVisitor;
    @BindView(R.id.tv_main_visitor)   TextView tvMainVisitor;

    @BindView(R.id.iv_main_mine)   ImageView ivMainMine;
    @BindView(R.id.tv_main_mine)   TextView tvMainMine;


    /**
     * checkedRes and unCheckedRes are indexed by tab position, 0 for home through 4 for mine, and
     * setChecked picks from them.
     */
    int[] checkedRes = {R.drawable.common_tab_homepage_s,R.drawable.common_tab_garage_s, R.drawable.common_tab_people_s,
            R.drawable.common_tab_visitor_s, R.drawable.common_tab_me_s};

    int[] unCheckedRes = {R.drawable.common_tab_homepage_d, R.drawable.common_tab_garage_d, R.drawable.common_tab_people_d,
            R.drawable.common_tab_visitor_d, R.drawable.common_tab_me_d};

    AlertDialog dialogUpdateApp;
    /**
     * Set true when the server reports a newer version; only the "not now" view of the custom
     * dialog resets it to false.
     */
    boolean isUpdateAndroidApk = false;
    /**
     * All of these must be granted before the update check, push registration and notification
     * prompt run; otherwise they are requested.
     */
    String[] mPermissions = {
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.BLUETOOTH_ADMIN ,Manifest.permission.BLUETOOTH };
    /**
     * Filled when a download succeeds; installApkBySelf rebuilds the same path on its own rather
     * than reading this field.
     */
    String absolutePath;

    /**
     * 监听蓝牙状态变化的广播接收者
     */
    private BroadcastReceiver networkChangeReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction()))
            {
                // The default of 0 matches none of the four cases below, so a broadcast without
                // the extra only produces the first log line.
                int mBluetoothState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                LogUtils.i(MainActivity.class, "蓝牙状态 " + mBluetoothState);
                switch (mBluetoothState)
                {
                    case BluetoothAdapter.STATE_OFF:
                        LogUtils.e(MainActivity.class, "onReceive---------STATE_OFF");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        LogUtils.e(MainActivity.class, "onReceive---------STATE_ON");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        LogUtils.e(MainActivity.class, "onReceive---------STATE_TURNING_OFF");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        LogUtils.e(MainActivity.class, "onReceive---------STATE_TURNING_ON");
                        break;
                }
            }
        }
    };

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        Log.d(TAG, "onCreate: ---------");
        super.onCreate(savedInstanceState);
        // Restores the selected tab; the performClick further down then applies it.
        if (savedInstanceState != null)
        {
            lastCheckPos = savedInstanceState.getInt("lastSelectPos", 0);
        }
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mActivity = this;
        mFragmentManager = getSupportFragmentManager();
        mTransaction = mFragmentManager.beginTransaction();
        mFragments = new ArrayList<>();
        //初始化五个fragment放入到集合中
        mFragments.add(mShowingFragment = new HomeFragment());
        mFragments.add(new CarFragment());
        mFragments.add(new PedestrianFragment());
        mFragments.add(new FragmentVisitor());
        mFragments.add(new UserFragment());
        // These arrays must be filled after ButterKnife.bind, since they copy the bound view
        // references.
        mIvBtns = new ImageView[]{ivMainHome, ivMainCar, ivMainPedestrian, ivMainVisitor, ivMainMine};
        mTvBtns = new TextView[]{tvMainHome, tvMainCar, tvMainPedestrian, tvMainVisitor, tvMainMine};
        mTransaction.commit();
        // Clicking the stored tab runs the normal click path, so the restored tab gets the same
        // fragment switch and highlight as a user tap. This depends on the binding and arrays set
        // up above.
        rgMainBtm.getChildAt(lastCheckPos).performClick();
        // Registered on the application context; unregisterReceiverBluetooth must use the same
        // context.
        registerReceiverBluetooth();
    }

    /**
     * 从网络加载apk 的更新数据 如果有新版本 弹窗提示
     */
    private boolean updateAndroidApk()
    {
        // An update dialog already on screen counts as a pending update, so onResume skips the
        // notification prompt and push routing.
        if(dialogUpdateApp != null && dialogUpdateApp.isShowing())
        {
            return true;
        }
        // Permissions are checked first; push registration and the version check both run only
        // once everything in mPermissions is granted.
        if(PermissionUtils.getInstance().checkPermissionAllGranted(this,mPermissions))
        {
            ((STPApplication) getApplication()).registAndSetAccountXiaoMiPush();
            String androidUpdateJson = "https://h5.vendor.example/apk/androidUpdate.json";
            // The JSON is fetched as a file. onSuccess runs after this method has already
            // returned, so it cannot affect this call's return value.
            OkGo.<File>get(androidUpdateJson).execute(new FileCallback()
            {
                @Override
                public void onSuccess(Response<File> response)
                {
                    File file = response.body();
                    if(file != null && file.exists())
                    {
                        file.setWritable(false);
                        String jsonString = "";
                        StringBuilder stringBuilder = new StringBuilder();
                        try (FileInputStream fileInputStream = new FileInputStream(file);
                             InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
                             BufferedReader bufferedReader = new BufferedReader(inputStreamReader))
                        {
                            String line;

                            // Lines are joined without separators, which keeps valid JSON valid
                            // because line breaks there are only whitespace.
                            while((line = bufferedReader.readLine()) != null)
                                stringBuilder.append(line);
                            Gson gson= new Gson();
                            jsonString = stringBuilder.toString();
                            UpdateAppBean data = gson.fromJson(jsonString,UpdateAppBean.class);
                            // Gson returns null for empty input, so an empty file or a JSON
                            // without data ends here without a dialog.
                            if(data == null || data.getData() == null)
                                return;
                            Log.i("okgo", "onSuccess:2 " +  data.toString());
                            String updatetip = data.getData().getUpdatetip();//更新提示
                            int isForcedUpdate = data.getData().getForceupdate();//是否强制更新
                            int localVersionCode = STPAppMng.getInstance().getAppNewestVersionCode();
                            int serverVersionCode = data.getData().getVersioncode();
                            // The server's code is recorded before the comparison, so it is stored
                            // even when no update is offered.
                            STPAppMng.getInstance().setAppVersionCodeServer(serverVersionCode);
                            // Example: stored newest code 40 and server code 42 give a dialog;
                            // forceupdate 1 hides the "not now" option, any other value keeps it.
                            if(localVersionCode < serverVersionCode)
                            {
                                isUpdateAndroidApk = true;
                                if(isForcedUpdate == 1)
                                {
                                    showUpdateAppDialog(true,data.getData(),null);
                                }
                                else
                                {
                                    showUpdateAppDialog(false,data.getData(),null);
                                }
                            }
                        }catch (FileNotFoundException e)
                        {
                            e.printStackTrace();
                        }catch (IOException e)
                        {
                            e.printStackTrace();
                        }catch (JsonSyntaxException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
        else
        {
            // Without all permissions, they are requested and the flag is returned as it stands
            // from earlier checks.
            PermissionUtils.getInstance().getPermission(this,mPermissions);
        }
        // Reflects only results of earlier completed checks, or true from a dialog already
        // showing.
        return isUpdateAndroidApk;
    }

    /**
     * 更新apk并安装的dialog
     */
    @Deprecated
    private void showUpdateAppDialog(boolean isForcedUpdate, UpdateAppBean.DataBean data)
    {
        if(dialogUpdateApp != null && dialogUpdateApp.isShowing())
        {
            return;
        }
        Log.d(TAG, "showUpdateAppDialog: --");
        AlertDialog.Builder builder;
        // Each comma-separated part of the tip becomes one list row; "a,b" gives two rows.
        String[] tips = data.getUpdatetip().split(",");
        builder = new AlertDialog.Builder(this);
        builder.setIcon(R.mipmap.ic_launcher)
                .setTitle("升级提示")
                .setItems(tips, null)
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // 安装最新的App
                        installAppByWeb(data);
                    }
                })
                .setNegativeButton("暂不升级",null);
        dialogUpdateApp = builder.create();
        dialogUpdateApp.setCanceledOnTouchOutside(false);
        // Not cancelable, so only the two buttons can close the dialog.
        dialogUpdateApp.setCancelable(false);
        dialogUpdateApp.show();
        // AlertDialog creates its buttons only during show(), so the button is fetched afterward.
        // Setting its own listener also replaces the automatic dismiss.
        Button button = dialogUpdateApp.getButton(DialogInterface.BUTTON_NEGATIVE);
        button.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // When the update is forced, the dialog stays open and only a toast appears.
                if(isForcedUpdate)
                {
                    toast(R.string.please_update);
                }
                else
                {
                    int serverVersionCode = data.getVersioncode();
                    STPAppMng.getInstance().setAppVersionCodeServer(serverVersionCode);
                    int localVersionCode = STPAppMng.getInstance().getAppNewestVersionCode();
                    // Stores the larger of the two codes, so the check in updateAndroidApk stops
                    // offering this version: with server 42 stored, 42 < 42 is false until the
                    // server publishes a higher code.
                    localVersionCode = serverVersionCode > localVersionCode ? serverVersionCode : localVersionCode;
                    STPAppMng.getInstance().setAppNewestVersionCode(localVersionCode);
                    dialogUpdateApp.cancel();
                }
            }
        });
    }

    DownloadProgressButton progressBar;

    /**
     * 更新apk并安装的dialog
     */
    public AlertDialog showUpdateAppDialog(boolean isForcedUpdate, UpdateAppBean.DataBean data, View.OnClickListener listener)
    {
        String[] tips = data.getUpdatetip().split(",");
        AlertDialog.Builder builder;
        View view = LayoutInflater.from(this).inflate(R.layout.layout_dialog_update_app,null);
        ListView listView = (ListView)view.findViewById(R.id.listview);
        progressBar = (DownloadProgressButton)view.findViewById(R.id.dialog_loading_progress);
        //自定义按钮的监听事件
        progressBar.setOnDownLoadClickListener(new DownloadProgressButton.OnDownLoadClickListener()
        {
            @Override
            public void clickDownload()
            {
                Log.d(TAG, "clickDownload: ");
                downloadAppBySelf(data);
            }

            @Override
            public void clickRetryDownload()
            {
                downloadAppBySelf(data);
            }

            @Override
            public void clickPause()
            {
                Log.d(TAG, "clickPause: ");
            }

            @Override
            public void clickResume()
            {
                Log.d(TAG, "clickResume: ");
            }

            @Override
            public void clickFinish()
            {
                Log.d(TAG, "clickFinish: ");
                // Records max(server, stored) before installing. For example, server 42 and stored
                // 40 store 42, so a later check offers nothing until the server code rises.
                int serverVersionCode = data.getVersioncode();
                int localVersionCode = STPAppMng.getInstance().getAppNewestVersionCode();
                STPAppMng.getInstance().setAppNewestVersionCode(serverVersionCode > localVersionCode?serverVersionCode:localVersionCode);
                // From Android O on, installing needs the unknown-sources permission. Without it
                // the user is sent to that settings page, and installation resumes in
                // onActivityResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    if (!mActivity.getPackageManager().canRequestPackageInstalls())
                    {
                        Uri packageURI = Uri.parse("package:" + mActivity.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageURI);
                        startActivityForResult(intent,INSTALL_PERMISS_CODE);
                    }
                    else
                    {
                        installApkBySelf();
                    }
                }
                else
                {
                    installApkBySelf();
                }
            }
        });
        listView.setAdapter(new Dialogs.MyListAdapter(tips,this));
        TextView tvNoUpdate = (TextView)view.findViewById(R.id.tv_no_update);
        // A forced update hides the "not now" view, so the download button is the only way
        // forward.
        if(isForcedUpdate)
        {
            tvNoUpdate.setVisibility(View.GONE);
        }
        else
        {
            tvNoUpdate.setVisibility(View.VISIBLE);
        }
        tvNoUpdate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Same max rule as clickFinish, then clears isUpdateAndroidApk so the next
                // onResume can go on to the notification and push steps.
                int serverVersionCode = data.getVersioncode();
                int localVersionCode = STPAppMng.getInstance().getAppNewestVersionCode();
                STPAppMng.getInstance().setAppNewestVersionCode(serverVersionCode > localVersionCode?serverVersionCode:localVersionCode);
                isUpdateAndroidApk = false;
                dialogUpdateApp.cancel();

            }
        });
        builder = new AlertDialog.Builder(this);

        // The dialog is built only on the first call; later calls reuse it and its original
        // content view.
        if(dialogUpdateApp == null)
        {
            dialogUpdateApp = builder
                    .setView(view)
                    .create();
        }
        dialogUpdateApp.setCanceledOnTouchOutside(false);
        dialogUpdateApp.setCancelable(false);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        dialogUpdateApp.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        if(!dialogUpdateApp.isShowing())
            dialogUpdateApp.show();
        return dialogUpdateApp;
    }

    /**
     * 自己解析网络请求下来的数据进行下载并安装apk
     * @param data
     */
    private void downloadAppBySelf(UpdateAppBean.DataBean data)
    {
        String url = data.getApkurl();
        Log.i(TAG, "downloadAppBySelf: apk url is " + url);
        // Rejects empty URLs and any that don't begin with "http"; "https" passes this check.
        // Rejections are reported through the error reporter with no user message.
        if(TextUtils.isEmpty(url) || !url.startsWith("http"))
        {
            UmengMng.getInstance().reportError(mActivity,getResources().getString(R.string.download_apk_url_error));
            return;
        }
        OkGo.<File>get(url)
                .execute(new FileCallback(mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/download","com.nordaro.stp.apk")
                {
                    @Override
                    public void onSuccess(Response<File> response)
                    {
                        // file 即为文件数据，文件保存在指定目录
                        String path = response.body().getPath();
                        absolutePath = response.body().getAbsolutePath();
                        Log.i(TAG, "onSuccess: "+ path + "\n " +absolutePath);
                    }

                    @Override
                    public void downloadProgress(Progress progress)
                    {
                        super.downloadProgress(progress);
                        // Cast before dividing to get a fractional percentage: 2,500,000 of
                        // 10,000,000 bytes gives 25.0. A totalSize of 0 yields Infinity or NaN
                        // instead of an exception.
                        float progressDouble = (float)progress.currentSize/progress.totalSize * 100;

                        Log.i(TAG, "downloadProgress: :" + progress.currentSize + " " + progress.totalSize + " progress "
                        +  progressDouble);
                        // progressBar is null until the custom dialog has been built once.
                        if(progressBar != null)
                            progressBar.setProgress(progressDouble);
                    }

                    @Override
                    public void onError(Response<File> response)
                    {
                        // Failures are reported with the HTTP code and message; the button is not
                        // reset here.
                        super.onError(response);
                        String message = response.message();
                        int errorCode = response.code();
                        UmengMng.getInstance().reportError(mActivity,"downloadAppBySelf onError code -->" + errorCode + " message==> " + message);
                    }
                });
    }

    /**
     * 通过浏览器下载安装最新版本的apk 不能应用内安装
     * @param data
     */
    @Deprecated
    private void installAppByWeb(UpdateAppBean.DataBean data)
    {
        // Passes the APK URL to whatever app handles ACTION_VIEW, so download and install happen
        // outside this app.
        Uri uri = Uri.parse(data.getApkurl());
        Log.d(TAG, "onClick: request api is  uri is " + uri);
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Installs only when returning from the unknown-sources settings screen with RESULT_OK.
        if(resultCode == RESULT_OK && requestCode == INSTALL_PERMISS_CODE)
        {
            installApkBySelf();
        }
    }

    private void installApkBySelf()
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Rebuilds the download target from downloadAppBySelf instead of using absolutePath.
        String path = mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/download/com.nordaro.stp.apk";
        Log.d(TAG, "installApkBySelf: " + path);
        File file = new File(path);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) //判读版本是否在7.0以上
        {
            Uri uri = FileProvider.getUriForFile(mActivity, "com.nordaro.stp.fileProvider", file);//获取文件uri
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);//给被授权的应用赋予读写文件的权限
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        else
        {
            Uri uri = Uri.fromFile(file);//获取文件uri
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }


    @Override
    protected void onStop()
    {
        super.onStop();
    }


    /**
     * 注册蓝牙状态变化的广播接收者
     */
    private void registerReceiverBluetooth() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Uses the application context, so the receiver is not tied to this activity's context and
        // must be removed through the same context.
        getApplicationContext().registerReceiver(networkChangeReceiver, intentFilter);
    }


    /**
     *  关闭更新弹窗并注销广播接收者
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed and the reference dropped.
        if(dialogUpdateApp != null && dialogUpdateApp.isShowing())
        {
            dialogUpdateApp.dismiss();
        }
        dialogUpdateApp = null;
        unregisterReceiverBluetooth();
    }

    private void unregisterReceiverBluetooth() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; the
        // catch keeps onDestroy from failing in that case.
        try
        {
            getApplicationContext().unregisterReceiver(networkChangeReceiver);
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Back sends the user to the launcher instead of finishing, so this activity stays alive
        // in its task.
        Intent home = new Intent();
        home.setAction(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        // Same key that onCreate and onRestoreInstanceState read back.
        outState.putInt("lastSelectPos", lastCheckPos);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        lastCheckPos = savedInstanceState.getInt("lastSelectPos", 0);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Only when no update is pending do the notification prompt and push routing run. The
        // routing runs even without permissions, but the prompt needs them.
        if(!updateAndroidApk())
        {
            if(PermissionUtils.getInstance().checkPermissionAllGranted(this,mPermissions))
            {
                showDialogNotify();
            }
            operatorXiaoMiPush();
        }
    }

    /**
     * 通知被关闭时提示用户去设置页开启
     */
    private void showDialogNotify()
    {
        // Skips the prompt if the activity is no longer alive, since a dialog cannot be shown on
        // it.
        if(!ActivityUtils.isActivityAlive(mActivity))
            return;
        // Prompts only when notifications are off; the confirm button opens the app's settings
        // page.
        if(!XiaomiPushUtils.isOpenNotification(mActivity))
        {
            Dialogs.showDialog2(mActivity,"提示", "通知已关闭,请立即开启", "确定", "取消", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    XiaomiPushUtils.jumpAppSettingView(mActivity);
                }
            });
        }
    }

    /**
     * 根据缓存的推送消息跳转到对应页面
     */
    private void operatorXiaoMiPush()
    {
        // Gson returns null for null or empty input, and malformed JSON is caught, so in each case
        // notificationBean stays null and nothing happens.
        String data = XiaoMiCache.content();
        Gson gson = new Gson();
        NotificationBean notificationBean = null;
        try
        {
            notificationBean = gson.fromJson(data,NotificationBean.class);
        }catch(JsonSyntaxException e)
        {
            e.printStackTrace();
        }
        if(notificationBean == null)
            return;
        NotificationBean.ContentBean content = notificationBean.getContent();
        if(content == null)
            return;
        int messageCode = content.getMessageCode();
        // Message codes not listed here do nothing.
        switch (messageCode)
        {
            case MessageCode.MESSAGE_HUMAN_CHECK_STATE://个人认证信息页面
                Intent intent = new Intent(mActivity,UserInfoActivity.class);
                mActivity.startActivity(intent);
                break;
            case MessageCode.MESSAGE_HUMAN_FACE_CHECK_STATE://通行预约申请页面
                Intent intent1 = new Intent(mActivity,PassByHumanFaceActivity.class);
                mActivity.startActivity(intent1);
                break;
            case MessageCode.MESSAGE_WEB_PRIVATE_LOCK_PAGE://设备管理页面
                Intent intent3 = new Intent(mActivity, WebActivity.class);
                intent3.putExtra("url","https://h5.vendor.example/#/people/devicemanager");
                startActivity(intent3);
                break;
            case MessageCode.MESSAGE_MANAGER_CHECK_PAGE://用户信息状态显示页面
                UserInfoBean.UserInfo currentUser = STPUserMng.getInstance().getCurrentUser();
                // Without a current user, this case opens nothing.
                if(currentUser == null)
                    return;
                // State 0 and -1 show a dialog leading to UserInfoActivity; any other state opens
                // OwnerInfoReviewActivity directly.
                if(currentUser.getBurauditState() == 0)//待审核
                {
                    Dialogs.showDialog2(mActivity, R.string.tips, R.string.userinfo_is_under_review, R.string.yes, R.string.cancel, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            startActivity(new Intent(mActivity, UserInfoActivity.class));
                        }
                    });
                }
                else if(currentUser.getBurauditState() == -1)//未通过
                {
                    Dialogs.showDialog2(mActivity, R.string.tips, R.string.userinfo_is_review_failed, R.string.yes, R.string.cancel, new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View view)
                        {
                            startActivity(new Intent(mActivity, UserInfoActivity.class));
                        }
                    });
                }
                else//其他状态
                {
                    Intent intent4 = new Intent(mActivity, OwnerInfoReviewActivity.class);
                    startActivity(intent4);
                }
                break;
        }
    }

    /**
     * 当前展示的fragment根据用户点击item变化
     * @param view 被用户点击的LinearLayout的view
     */
    @OnClick({R.id.ll_main_home, R.id.ll_main_car, R
            .id.ll_main_pedestrian, R.id.ll_main_visitor, R.id.ll_main_mine})
    public void onViewClicked(View view)
    {
        // Assumes rgMainBtm's first five children are the tab views in the same order as
        // mFragmentTags and mFragments; a click on any other view matches nothing.
        for (int i = 0; i < 5; i++)//点击的是第几个
        {
            //判断和注册的第 i 个Button的 id 是否相等
            if(view.getId() == rgMainBtm.getChildAt(i).getId())
            {
                // A fresh transaction per click, since the previous one is already committed.
                mTransaction = mFragmentManager.beginTransaction();
                if (mShowingFragment != null)
                {
                    mTransaction.hide(mShowingFragment);// 先隐藏当前显示的
                }
                // After the activity is re-created, the system may already hold a fragment under
                // this tag. Using it avoids adding a second copy from mFragments.
                mShowingFragment = mFragmentManager.findFragmentByTag(mFragmentTags[i]);// 找到 TAG 对应的 Fragment
                if (mShowingFragment == null)
                { // 如果没找到，就动态添加
                    mShowingFragment = mFragments.get(i);
                    mTransaction.add(R.id.fl_main, mShowingFragment, mFragmentTags[i]);
                }
                mTransaction.show(mShowingFragment);
                mTransaction.commit();
                // Highlight and lastCheckPos change only after the transaction is committed, and
                // only for a matched tab.
                setChecked(i);
                break;
            }
        }
    }
    /**
     * position must be 0 to 4: it indexes the five-element view and drawable arrays. The method
     * also records position in lastCheckPos for state saving.
     */
    private void setChecked(int position)
    {
        Log.d("MainActivity", "setChecked: " +position);

        for (int i = 0; i < 5; i++)
        {
            if(i != position)
            {
                mIvBtns[i].setImageResource(unCheckedRes[i]);
                mTvBtns[i].setTextColor(ContextCompat.getColor(this,R.color.gray_text));
            }
        }
        mIvBtns[position].setImageResource(checkedRes[position]);
        mTvBtns[position].setTextColor(ContextCompat.getColor(this,R.color.blue_theme));
        lastCheckPos = position;
    }

    /**
     * Callback type that setOnGetPermission stores in iOnGetPermission.
     */
    public interface IOnGetPermission
    {
        void onGetPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to PermissionMng after the base class handles it.
        PermissionMng.getInstance().onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    public void setOnGetPermission(MainActivity.IOnGetPermission iOnGetPermission)
    {
        this.iOnGetPermission = iOnGetPermission;
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Returning false opts this screen out of swipe-back.
        return false;
    }


}
