/*
 * Shows the phone's model, brand and IMEI plus whether Bluetooth is on, and lets a switch turn
 * Bluetooth on or off through ClientManager. onCreate binds the views, sizes the header to sit
 * below the status bar, fills the fields in initData, then registers a receiver for adapter state
 * broadcasts. The receiver keeps the on/off label current until onDestroy unregisters it.
 * Everything in initData, including the switch listener, depends on READ_PHONE_STATE being
 * granted.
 */
package com.nordaro.stp.biz.main.user.passByBluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.key.ClientManager;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.stpUtils.PhoneUtils;
import com.nordaro.stp.stpUtils.common.LogUtils;

/**
 * 蓝牙设置
 */
public class PassByBluetoothActivity extends BaseActivity {

    /**
     * Empty override: whatever isChangeUser is, this screen does no extra work here.
     */
    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    /**
     * These fields are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.switch_auto_gain_ble)
    Switch switchAutoGainBle;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.withdraw_phone_bland_val)
    TextView withdrawPhoneBlandVal;
    @BindView(R.id.withdraw_phone_name)
    TextView withdrawPhoneName;
    @BindView(R.id.withdraw_imei)
    TextView withdrawImei;
    @BindView(R.id.withdraw_bluetooth_is_open)
    TextView withdrawBluetoothIsOpen;
    @BindView(R.id.withdraw_ck)
    @Deprecated
    CheckBox withdrawCk;
    @BindView(R.id.ll_passbyble_head)
    LinearLayout llPassbybleHead;

    /**
     * Used only by the Log.d calls; the receiver logs through LogUtils with the class instead.
     */
    private String TAG = "PassByBluetoothActivity";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_by_bluetooth);
        // Must follow setContentView, since the lookups search the layout just set; every bound
        // field is used below.
        ButterKnife.bind(this);

        tvTitle.setText(R.string.pass_by_blue_tooth);

        ViewGroup.LayoutParams layoutParams = llPassbybleHead.getLayoutParams();
        // Header height is the status bar height plus 44dp; for example a 72px status bar plus
        // 44dp at 3px per dp (132px) gives 204px.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this) + ScreenUtils.dp2px(this, 44f);
        llPassbybleHead.setLayoutParams(layoutParams);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        // Runs before the receiver is registered, so the first label and switch state come from a
        // direct query and later changes come from broadcasts.
        initData();
        registerReceiverBluetooth();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiverBluetooth();
    }

    private void initData() {

        // Without the permission the method returns here, so the info fields, the state label and
        // the switch keep their layout defaults. The switch also gets no listener, so toggling it
        // does nothing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        String imei = PhoneUtils.getIMEI(this);
        String systemModel = PhoneUtils.getSystemModel();
        String deviceBrand = PhoneUtils.getDeviceBrand();
        Log.d(TAG, "initData: " + imei + "::" + systemModel + "::" + deviceBrand);
        withdrawPhoneBlandVal.setText(systemModel);
        withdrawPhoneName.setText(deviceBrand);
        withdrawImei.setText(imei);
        // This single query sets both the label's text and colour and the switch's starting
        // position.
        boolean bluetoothOpen = ClientManager.getClient(this).isBluetoothOpened();
        if (bluetoothOpen) {
            withdrawBluetoothIsOpen.setText(R.string.haved);
            withdrawBluetoothIsOpen.setTextColor(getResources().getColor(R.color.green_text));
        } else {
            withdrawBluetoothIsOpen.setText(R.string.no_haved);
            withdrawBluetoothIsOpen.setTextColor(getResources().getColor(R.color.gray_text));
        }
        // Set before the listener is attached; attaching first would make this call fire
        // openBluetooth or closeBluetooth when the screen opens.
        switchAutoGainBle.setChecked(bluetoothOpen);
        switchAutoGainBle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, "onCheckedChanged: " + isChecked);
                if (isChecked) {
                    openBluetooth();
                } else {
                    closeBluetooth();
                }
            }
        });
    }


    /**
     * Neither method updates the views; any visible change to the label arrives later through the
     * state broadcast.
     */
    void openBluetooth() {
        ClientManager.getClient(this).openBluetooth();
    }

    void closeBluetooth() {
        ClientManager.getClient(this).closeBluetooth();
    }


    /**
     * 注册广播
     */
    private void registerReceiverBluetooth() {
        IntentFilter filter = new IntentFilter();
        // Only this action is registered, so the default branch below is not reached for
        // broadcasts matching this filter.
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Registered on the application context, so unregistering must use that same context, as
        // unregisterReceiverBluetooth does.
        getApplicationContext().registerReceiver(networkChangeReceiver, filter);
    }


    /**
     * Only STATE_ON and STATE_OFF change the label text and colour; the turning states only log.
     * The switch is never updated here, so it can disagree with the label if Bluetooth is changed
     * elsewhere.
     */
    private BroadcastReceiver networkChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // 0 is the fallback if the extra is missing; it matches none of the cases
                    // below, so such a broadcast is only logged.
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    LogUtils.i(PassByBluetoothActivity.class, "蓝牙状态 " + blueState);
                    switch (blueState) {
                        // 当前蓝牙开关状态为关闭
                        case BluetoothAdapter.STATE_OFF:
                            // 蓝牙已经关闭时，相关操作
                            LogUtils.e(PassByBluetoothActivity.class, "onReceive---------STATE_OFF");
                            withdrawBluetoothIsOpen.setText(R.string.no_haved);
                            withdrawBluetoothIsOpen.setTextColor(getResources().getColor(R.color.gray_text));
                            break;
                        // 当前蓝牙开关状态为开启
                        case BluetoothAdapter.STATE_ON:
                            // 蓝牙已经打开时，相关操作
                            LogUtils.e(PassByBluetoothActivity.class, "onReceive---------STATE_ON");
                            withdrawBluetoothIsOpen.setText(R.string.haved);
                            withdrawBluetoothIsOpen.setTextColor(getResources().getColor(R.color.green_text));
                            break;
                        // 当前蓝牙开关状态为正在开启
                        case BluetoothAdapter.STATE_TURNING_ON:
                            LogUtils.e(PassByBluetoothActivity.class, "onReceive---------STATE_TURNING_ON");

                            break;
                        // 当前蓝牙开关状态为正在关闭时
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            LogUtils.e(PassByBluetoothActivity.class, "onReceive---------STATE_TURNING_OFF");
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private void unregisterReceiverBluetooth() {
        try {
            // unregisterReceiver throws IllegalArgumentException if the receiver is not
            // registered; catching it keeps onDestroy from failing in that case.
            getApplicationContext().unregisterReceiver(networkChangeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
