/*
 * Shows the charging piles of one site and lets the user choose a pile, a free socket on it and a
 * paid duration. It then creates a charge order and, once a CommonEventBean with number 599
 * arrives, walks a five-step dialog until it opens ChargingActivity. onResume fetches the device
 * list and the charge rules: the device list builds the pile grid, the selected pile fills the
 * socket grid, and the rule list fills the duration grid. The chosen socket index, duration hours,
 * fee and order number are kept in fields that loadPayForCharge and loadQueryOrderState read
 * later. mHandler drives the start sequence, with each step posting the next after a delay, and
 * loadQueryOrderState re-posts MESSAGE_START_DEVICE until the server reports order state "2".
 */
package com.nordaro.stp.biz.home.chargingPile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.commonbean.CommonEventBean;
import com.nordaro.stp.biz.home.chargingPile.bean.ChargeOrderBean;
import com.nordaro.stp.biz.home.chargingPile.bean.ChargeRuleBean;
import com.nordaro.stp.biz.home.chargingPile.bean.DeviceBean;
import com.nordaro.stp.biz.home.chargingPile.bean.OrderStateBean;
import com.nordaro.stp.biz.home.chargingPile.charging.ChargingActivity;
import com.nordaro.stp.biz.main.car.parkingPay.ChargingPileInteractor;
import com.nordaro.stp.biz.main.car.parkingPay.CheckOutActivity;
import com.nordaro.stp.biz.main.pedestrian.pedestrianPassWay.GridSpacingItemDecoration;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ChargingPileDetailActivity extends BaseActivity {
    /**
     * Typed as BaseActivity so the anonymous callbacks can pass it as the Intent context without
     * qualifying this.
     */
    private BaseActivity mActivity = this;
    private String TAG = ChargingPileDetailActivity.class.getSimpleName();
    //启动命令
    private final static int MESSAGE_START_ORDER = 0X9F;
    //启动校验
    private final static int MESSAGE_CHECK_EQUIPMENT = 0XA0;
    //启动设备
    private final static int MESSAGE_START_DEVICE = 0XA1;
    //等待回复中...
    private final static int MESSAGE_WAITE_REPLY_FOR_DEVICE = 0XA2;
    //开启成功
    private final static int MESSAGE_START_SUCCESS = 0XA3;
    /**
     * These fields are filled by the ViewBinder in onCreate and are null after unbind, so no
     * method may touch them before ButterKnife.bind runs.
     */
    LinearLayout llContainerBlank;
    NestedScrollView nsContainer;
    ImageView ivTitleBack;
    TextView tvTitle;
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    RecyclerView rvChargePileNo;
    RecyclerView rvChargeSocketNo;
    RecyclerView rvChargeTime;
    TextView tvMoney;
    TextView tvStartCharge;
    LinearLayout mHeadView;
    TextView tvLocation;
    TextView tvChargingNowDisable;
    LinearLayout llContainerCharging;


    /**
     * chargeSocketNoAdapter is replaced each time a pile is selected, and chargeTimeAdapter is
     * replaced on every resume.
     */
    private BaseQuickAdapter chargeSocketNoAdapter;
    private BaseQuickAdapter chargeTimeAdapter;
    /**
     * mBoxWidth is the side length in pixels of each square cell in the pile and socket grids,
     * computed once in onCreate.
     */
    private float mBoxWidth;
    private float mTimeBoxWidth;
    /**
     * One row model serves all three grids: the pile grid uses no and selected, the socket grid
     * uses no, state and selected, and the duration grid uses money, duration and selected.
     */
    class ChargePileNo {
        String no;
        //插座的状态　空闲，充电中
        int state;
        boolean selected;
        double money;
        int duration;
    }
    /**
     * Read from the "siteID" extra and sent with both the device-list request and the charge-rule
     * request.
     */
    String CurrentSiteId;

    /**
     * Backing list of the duration adapter; it is cleared and refilled in place, so the adapter
     * keeps pointing at the same list.
     */
    ArrayList<ChargePileNo> mListTime = new ArrayList<>();
    /**
     * Fee in yuan of the clicked duration row, or -1 until one is clicked.
     */
    double total_money = -1;
    /**
     * Index of the chosen socket, valid in both the socket grid and mListSocketVOList; -1 means no
     * socket is chosen.
     */
    int defaultSelectedSocketPos = -1;
    /** 当前选中的lane下对应socket的列表*/
    List<DeviceBean.AnChBean.ObjectBean.SocketVOListBean> mListSocketVOList = new ArrayList<>();

    /**
     * Created without a Looper, so it uses the thread that constructs the activity. Returning
     * false also lets Handler.handleMessage run, which does nothing here. Timing: step 0 runs at
     * once, step 1 after 1 s and step 2 after another 1 s. Step 2 then repeats every 1 s until the
     * order state is "2", step 3 follows after 0.5 s and step 4 after 1 s more.
     */
    private Handler mHandler = new Handler( new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what){
                case MESSAGE_START_ORDER:
                    Log.d(TAG, "handleMessage: MESSAGE_START_ORDER");
                    // Relies on startCharge having filled mListStep; indices 0 to 4 match the five
                    // steps added there.
                    mListStep.get(0).setSteped(true);
                    ChargePileStepperDialogs.getInstance().update(0);
                    Message checkEquipment = new Message();
                    checkEquipment.what = MESSAGE_CHECK_EQUIPMENT;
                    mHandler.sendMessageDelayed(checkEquipment, 1000);
                    break;
                case MESSAGE_CHECK_EQUIPMENT:
                    Log.d(TAG, "handleMessage: MESSAGE_CHECK_EQUIPMENT");
                    mListStep.get(1).setSteped(true);
                    ChargePileStepperDialogs.getInstance().update(1);
                    loadCheckEquipment();
                    break;
                case MESSAGE_START_DEVICE:
                    Log.d(TAG, "handleMessage: MESSAGE_START_DEVICE");
                    mListStep.get(2).setSteped(true);
                    ChargePileStepperDialogs.getInstance().update(2);
                    // Uses the orderNo field set when loadPayForCharge succeeded.
                    loadQueryOrderState(orderNo);
                    break;
                case MESSAGE_WAITE_REPLY_FOR_DEVICE:
                    Log.d(TAG, "handleMessage: MESSAGE_WAITE_REPLY_FOR_DEVICE");
                    mListStep.get(3).setSteped(true);
                    ChargePileStepperDialogs.getInstance().update(3);
                    Message startSuccess = new Message();
                    startSuccess.what = MESSAGE_START_SUCCESS;
                    mHandler.sendMessageDelayed(startSuccess, 1000);
                    break;
                case MESSAGE_START_SUCCESS:
                    Log.d(TAG, "handleMessage: MESSAGE_START_SUCCESS");
                    mListStep.get(4).setSteped(true);
                    ChargePileStepperDialogs.getInstance().update(4);
                    // The dialog is closed before leaving; finish removes this screen so that Back
                    // from ChargingActivity does not return to it.
                    ChargePileStepperDialogs.getInstance().dismiss();
                    Intent intent = new Intent(mActivity, ChargingActivity.class);
                    intent.putExtra("charging_order_no", orderNo);
                    startActivity(intent);
                    finish();
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /**
     * Set by a successful order creation; while it is null, loadQueryOrderState refuses to query.
     */
    String orderNo = null;
    /**
     * Set while the selected duration row is being bound, not in the click handler, so it changes
     * only after the adapter rebinds; 0 means no selected row has been bound.
     */
    int chargeTimeHour = 0;
    /**
     * Shared with ChargePileStepperDialogs; the handler marks entries by index and asks the dialog
     * to redraw that index.
     */
    ArrayList<ChargePileStepperDialogs.Step> mListStep = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charging_pile_detail);
        // Must come before initHeadView and initView, which dereference the bound views.
        ButterKnife.bind(this);

        // Registration is needed for onGetEvent to receive events; it is undone in onDestroy.
        EventBus.getDefault().register(this);

        CurrentSiteId = getIntent().getStringExtra("siteID");

        // Example at density 3 on a 1080 px wide screen: 15 dp is 45 px, so (1080 − 7×45) / 6 =
        // 127.5 px per cell, giving six cells and seven gaps. The duration box is (1080 − 4×45) /
        // 3 = 300 px.
        mBoxWidth = (ScreenUtils.getScreenWidthPx(this) - ScreenUtils.dp2px(this, 15) * 7) / 6f;
        mTimeBoxWidth = (ScreenUtils.getScreenWidthPx(this) - ScreenUtils.dp2px(this, 15) * 4) / 3f;

        initHeadView();

        initView();
    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, so coming back from another screen rebuilds the grids
        // and resets the socket and duration choices to their defaults.
        loadDataSite(CurrentSiteId);
        loadDataChargeTime(CurrentSiteId);
    }

    @Override
    protected void onDestroy() {
        // Drops pending step messages so no step runs on a destroyed activity. cancelTag stops
        // requests tagged with this activity; in this file that is only the order-state query.
        mHandler.removeCallbacksAndMessages(null);
        OkGo.getInstance().cancelTag(this);
        // The dialog is a singleton, so it is dismissed here rather than left open past the
        // activity.
        ChargePileStepperDialogs.getInstance().dismiss();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because startCharge shows a dialog and posts to mHandler.
     * Events with a null string or number -1 are ignored, and of the rest only 599 starts
     * charging.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetEvent(CommonEventBean mCommonEventBean) {
        //二次提醒,开始充电
        if (mCommonEventBean.getStr() != null && mCommonEventBean.getNum() != -1) {
            switch (mCommonEventBean.getNum()) {
                case 599:
                    startCharge();
                    break;
                default:
                    break;
            }
        }
    }

    private void initView() {
        // Six columns in the pile and socket grids, matching the six cells assumed by mBoxWidth;
        // the duration grid has two columns with 15 dp spacing.
        rvChargePileNo.setLayoutManager(new GridLayoutManager(this, 6));
        rvChargePileNo.addItemDecoration(new ChargePileItemDecoration(6, 5));

        rvChargeSocketNo.setLayoutManager(new GridLayoutManager(this, 6));
        rvChargeSocketNo.addItemDecoration(new ChargePileItemDecoration(6, 10));

        rvChargeTime.setLayoutManager(new GridLayoutManager(this, 2));
        rvChargeTime.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dp2px(this, 15), true));
    }

    private void loadDataChargeTime(String siteId){
        // Sends the site id as a form parameter. On code "1" it replaces mListTime with one row
        // per rule, holding its fee and duration; any other code leaves the list unchanged.
        OkGo.<ChargeRuleBean>post("https://api.charging-platform.example/chargingPile/queryChargingSTD")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client","app")
                .params("siteId", siteId)
                .execute(new NordaRoCallBack<ChargeRuleBean>(ChargeRuleBean.class) {
                    @Override
                    public void onSuccess(Response<ChargeRuleBean> response) {
                        ChargeRuleBean chargeRuleBean = response.body();
                        if("1".equals(chargeRuleBean.getCode())){
                            List<ChargeRuleBean.DataBean> ListCharge = chargeRuleBean.getData();
                            mListTime.clear();
                            for(int i =0;i<ListCharge.size();i++){
                                ChargePileNo chargePileNo = new ChargePileNo();
                                chargePileNo.duration = ListCharge.get(i).getDuration();
                                chargePileNo.money = ListCharge.get(i).getFee();
                                mListTime.add(chargePileNo);
                            }
                            chargeTimeAdapter.notifyDataSetChanged();
                        }

                    }
                });
        // execute returns before the response arrives, so this adapter already exists when
        // onSuccess calls notifyDataSetChanged on it.
        initRvChargeTime();
    }

    private void loadDataSite(String siteId) {
        // The site id travels in the URL query.
        OkGo.<DeviceBean>post("https://api.charging-platform.example/chargingPile/getDeviceListBySiteId?siteId=" + siteId)
                .headers("Twi_Client","app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("appKey", "YOUR_APP_KEY")
                .headers("appSecret", "YOUR_APP_SECRET")
                .execute(new NordaRoCallBack<DeviceBean>(DeviceBean.class) {
                    @Override
                    public void onSuccess(Response<DeviceBean> response) {
                        DeviceBean deviceBean = response.body();
                        // Code "1" marks success. Anything else shows the server message and
                        // switches to the blank placeholder.
                        if ("1".equals(deviceBean.getAnCh().getCode())) {
                            List<DeviceBean.AnChBean.ObjectBean> list = deviceBean.getAnCh().getObject();
                            if (list != null && list.size() > 0) {
                                changeView(true);
                                // The first device's address becomes the location text, which
                                // loadPayForCharge later sends with the order.
                                tvLocation.setText(list.get(0).getAddress());
                                initRvChargePileNo(list);
                            } else {
                                changeView(false);
                                toast("当前站点没有数据");
                            }
                        } else {
                            toastSeverErr(deviceBean.getAnCh().getMessage());
                            changeView(false);
                        }
                    }
                });
    }

    /**
     * Exactly one of the blank placeholder and the scrollable content is visible after each call.
     */
    private void changeView(boolean isUsefull) {
        if(isUsefull) {
            llContainerBlank.setVisibility(View.GONE);
            nsContainer.setVisibility(View.VISIBLE);
        } else {
            llContainerBlank.setVisibility(View.VISIBLE);
            nsContainer.setVisibility(View.GONE);
        }
    }

    private void initHeadView() {
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        // The head spans the status bar height plus a 44 dp row.
        layoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight();
        mHeadView.setLayoutParams(layoutParams);


        tvTitle.setText(R.string.charging_pail);

        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }

    private void initRvChargeTime() {
        // Each call creates a new adapter over mListTime, replacing the previous one together with
        // its click listener.
        chargeTimeAdapter = new BaseQuickAdapter<ChargePileNo, BaseViewHolder>(R.layout.layout_item_charging_pile_select_duration, mListTime) {
            @Override
            protected void convert(BaseViewHolder helper, ChargePileNo item) {
                helper.setText(R.id.tv_no, item.money+ "元" + item.duration + "小时");
                helper.setTextColor(R.id.tv_no, ContextCompat.getColor(ChargingPileDetailActivity.this, item.selected ? R.color.white : R.color.black_text_light));

                helper.itemView.setSelected(item.selected);
                // The selected row's duration is copied here during binding, which is how
                // chargeTimeHour follows the click once notifyDataSetChanged rebinds.
                if (item.selected) {
                    chargeTimeHour = item.duration;
                }
            }
        };

        rvChargeTime.setAdapter(chargeTimeAdapter);

        chargeTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A duration cannot be chosen before a socket. If no idle socket was preselected,
                // this stays blocked until the user taps one.
                if(defaultSelectedSocketPos == -1){
                    toast(R.string.please_select_socket);
                    return;
                }
                for(int i  =0;i < mListTime.size();i++){
                    if(i == position){
                        mListTime.get(i).selected = true;
                    }else{
                        mListTime.get(i).selected = false;
                    }
                }
                // Example: a fee of 2.0 shows "¥2.0", since the double is appended to the string
                // as is.
                total_money = mListTime.get(position).money;
                tvMoney.setText("¥" + total_money);
                // Reveals the area holding the start button and hides the disabled label.
                llContainerCharging.setVisibility(View.VISIBLE);
                tvChargingNowDisable.setVisibility(View.GONE);
                chargeTimeAdapter.notifyDataSetChanged();
            }
        });
    }


    private void initRvSocketNo(List<DeviceBean.AnChBean.ObjectBean.SocketVOListBean> socketVOListBeanList) {
        // Reset so that the previous pile's socket index is not carried over to the new list.
        defaultSelectedSocketPos = -1;
        mListSocketVOList.clear();
        // Copied in the same order as mListSocket, so one index addresses both lists.
        mListSocketVOList.addAll(socketVOListBeanList);

        // flag makes only the first idle socket (state 2) preselected. Example: states [3, 1, 2,
        // 2] give defaultSelectedSocketPos 2, labelled "3".
        int flag = 0;
        final ArrayList<ChargePileNo> mListSocket  = new ArrayList<>();
        for(int i=0; i<socketVOListBeanList.size(); i++){
            DeviceBean.AnChBean.ObjectBean.SocketVOListBean socketVOsBeanList = socketVOListBeanList.get(i);
            ChargePileNo chargePileNo = new ChargePileNo();
            // Labels are 1-based.
            chargePileNo.no = (i+1)+"";
            if((flag == 0) && (socketVOsBeanList.getState() == 2)){
                defaultSelectedSocketPos = i;
                flag = 1;

            }
            chargePileNo.state = socketVOsBeanList.getState();
            mListSocket.add(chargePileNo);
        }
        if(defaultSelectedSocketPos > -1){
            mListSocket.get(defaultSelectedSocketPos).selected = true;
        }

        chargeSocketNoAdapter = new BaseQuickAdapter<ChargePileNo, BaseViewHolder>(R.layout.layout_item_charging_pile, mListSocket) {
            @Override
            protected void convert(BaseViewHolder helper, ChargePileNo item) {
                // State 1 shows offline in grey, and state 3 shows charging with the state text in
                // red. State 2, and any other value, shows the idle text in green.
                int textColor = R.color.black_text_light;
                int stateColor = R.color.green;
                String stateText = "空闲";
                if(item.state == 1){
                    stateText = "离线";
                    textColor = R.color.black_text_light;
                    stateColor = R.color.black_text_light;
                }else if(item.state == 2){
                    stateText = "空闲";
                }else if(item.state == 3){
                    stateText = "充电中";
                    stateColor = R.color.color_red;
                }
                // The selected cell uses white for both the number and the state text.
                helper.setText(R.id.tv_no, item.no)
                        .setText(R.id.tv_state, stateText)
                        .setTextColor(R.id.tv_no, ContextCompat.getColor(ChargingPileDetailActivity.this, item.selected ? R.color.white : textColor))
                        .setTextColor(R.id.tv_state, ContextCompat.getColor(ChargingPileDetailActivity.this, item.selected ? R.color.white : stateColor));
                Log.d("ChargingPileDetail", "item.selected:" + item.selected);
                helper.itemView.setSelected(item.selected);
                ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
                // Square cells of mBoxWidth truncated to int, for example 127.5 becomes 127.
                lp.width = lp.height = (int) mBoxWidth;
                helper.itemView.setLayoutParams(lp);

            }
        };

        rvChargeSocketNo.setAdapter(chargeSocketNoAdapter);

        chargeSocketNoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Occupied (3) and offline (1) sockets are refused with a toast, and the current
                // selection stays.
                if(mListSocket.get(position).state == 3){
                    toast("此插座号已被占用!请选择其他插座!");
                    return;
                }else if(mListSocket.get(position).state == 1){
                    toast("此插座号已离线!请选择其他插座!");
                    return;
                }
                // Changing the socket leaves the chosen duration and fee as they were.
                defaultSelectedSocketPos = position;
                for (int i = 0; i < mListSocket.size(); i++) {
                    mListSocket.get(i).selected = i == position;
                }
                chargeSocketNoAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initRvChargePileNo(List<DeviceBean.AnChBean.ObjectBean> list) {


        final ArrayList<ChargePileNo> mList = new ArrayList<>();
        // The first seven piles are labelled A to G from the array; beyond that 'A' + i continues
        // the alphabet, for example i = 7 gives "H".
        String[] mListName = new String[]{"A", "B", "C", "D", "E", "F", "G"};
        String[] mListNameJudge = new String[list.size()];
        for(int i=0; i<list.size(); i++){
            mListNameJudge[i] = i < mListName.length ? mListName[i] : String.valueOf((char) ('A' + i));
        }
        for (int i = 0; i < list.size(); i++) {
            ChargePileNo chargePileNo = new ChargePileNo();
            chargePileNo.no = mListNameJudge[i];
            // The first pile starts selected, matching the initRvSocketNo call for list.get(0)
            // below.
            if (i == 0) {
                chargePileNo.selected = true;
            }
            mList.add(chargePileNo);
        }

        BaseQuickAdapter mAdapter = new BaseQuickAdapter<ChargePileNo, BaseViewHolder>(R.layout.layout_item_charging_pile, mList) {
            @Override
            protected void convert(BaseViewHolder helper, ChargePileNo item) {
                helper.setText(R.id.tv_no, item.no)
                        .setGone(R.id.tv_state, false)
                        .setTextColor(R.id.tv_no, ContextCompat.getColor(ChargingPileDetailActivity.this, item.selected ? R.color.white : R.color.black_text_light));
                helper.itemView.setSelected(item.selected);
                ViewGroup.LayoutParams lp = helper.itemView.getLayoutParams();
                lp.width = lp.height = (int) mBoxWidth;
                helper.itemView.setLayoutParams(lp);
                // The listener is set on every bind and reads getAdapterPosition at click time, so
                // a recycled holder maps to its current row.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int tempPos = helper.getAdapterPosition();
                        for (int i = 0; i < mList.size(); i++) {
                            mList.get(i).selected = false;
                            if (i == tempPos) {
                                mList.get(i).selected = true;
                            }
                        }
                        notifyDataSetChanged();
                        // Rebuilds the socket grid for the clicked pile, which resets the socket
                        // choice.
                        initRvSocketNo(list.get(tempPos).getSocketVOList());
                    }
                });

            }
        };

        rvChargePileNo.setAdapter(mAdapter);

        // Assumes a non-empty list; loadDataSite calls this only when the size is above zero.
        initRvSocketNo(list.get(0).getSocketVOList());

    }



    /**
     * The ViewBinder routes both tv_money and tv_start_charge here; only the start id acts, and a
     * click on tv_money reaches the default branch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_start_charge:
                //开始充电
                loadPayForCharge();
                break;
            default:
                break;
        }
    }

    private void loadPayForCharge(){
        // Only the socket is checked here. Hours become minutes and yuan become fen below: for
        // example, 2 h and 2.5 yuan give 120 and 250.0.
        if(defaultSelectedSocketPos == -1){
            toast(R.string.please_select_socket);
            return;
        }

        showLoadingDialog();

        int timeMetal = chargeTimeHour * 60;
        /** 从元换算成分*/
        double money = total_money * 100;
        // The same index that selects the socket cell picks its port id from the parallel list.
        String portId = mListSocketVOList.get(defaultSelectedSocketPos).getPortId();
        String siteId = CurrentSiteId;
        String address = tvLocation.getText().toString();

        ChargingPileInteractor chargingPileInteractor = new ChargingPileInteractor();
        chargingPileInteractor.loadChargingTradCode(timeMetal, money, portId,
                siteId, address, new ChargingPileInteractor.OnLoadChargingTradListener() {
                    @Override
                    public void onChargingError(String message) {
                        cancelLoadingDialog();
                        toast(message);
                    }

                    @Override
                    public void onChargingSuccess(ChargeOrderBean.DataBean mDataBean) {
                        cancelLoadingDialog();
                        // The order number is kept for the order-state query. The checkout screen
                        // gets the order data with code 13, and the start sequence waits for event
                        // 599.
                        orderNo = mDataBean.getOrderNo();
                        Intent intent = new Intent(mActivity, CheckOutActivity.class);
                        intent.putExtra("code", 13);
                        intent.putExtra("charging_order_info", mDataBean);
                        startActivity(intent);
                    }
                });
    }

    /** 显示启动步骤并开始下单流程*/
    private void startCharge(){
        // Rebuilt on each start so every step begins unchecked; the five entries match handler
        // indices 0 to 4.
        mListStep.clear();
        mListStep.add(new ChargePileStepperDialogs.Step("开始下单", false));
        mListStep.add(new ChargePileStepperDialogs.Step("校验设备", false));
        mListStep.add(new ChargePileStepperDialogs.Step("发送命令给充电桩", false));
        mListStep.add(new ChargePileStepperDialogs.Step("等待充电桩回复", false));
        mListStep.add(new ChargePileStepperDialogs.Step("开启充电桩成功", false));
        ChargePileStepperDialogs.getInstance().show(this, true, mListStep);

        // This immediate message begins the chain of delayed steps.
        mHandler.sendEmptyMessage(MESSAGE_START_ORDER);
    }

    /** 延时后进入启动设备步骤*/
    private void loadCheckEquipment(){
        // Only a 1 s pause before the device step; no request is made here.
        Message startDevice = new Message();
        startDevice.what = MESSAGE_START_DEVICE;
        mHandler.sendMessageDelayed(startDevice,1000);
    }

    /** 轮询订单状态，状态为"2"时进入等待回复步骤*/
    private void loadQueryOrderState(String orderNo){
        // Each guard returns without posting a message, so the chain stops at step 2 with the
        // dialog still showing.
        if (defaultSelectedSocketPos == -1) {
            toast(R.string.please_select_socket);
            return;
        }
        if(chargeTimeHour == 0){
            toast(R.string.please_select_charge_time);
            return;
        }
        if(orderNo == null){
            toast(R.string.order_no_erro);
            return;
        }
        // Tagged with the activity so that cancelTag in onDestroy cancels it.
        OkGo.<OrderStateBean>post("https://api.charging-platform.example/chargingPile/queryOrderState?orderNo="+orderNo)
                .tag(this)
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client","app")
                .execute(new NordaRoCallBack<OrderStateBean>(OrderStateBean.class) {
                    @Override
                    public void onSuccess(Response<OrderStateBean> response) {
                        OrderStateBean orderStateBean = response.body();
                        // State "2" moves on to waiting for the reply after 0.5 s. Any other value
                        // re-posts the device step after 1 s, which marks step 2 again and queries
                        // once more.
                        if("2".equals(orderStateBean.getData())){
                            Message msg = new Message();
                            msg.what = MESSAGE_WAITE_REPLY_FOR_DEVICE;
                            mHandler.sendMessageDelayed(msg,500);
                        }else{
                            Message msg = new Message();
                            msg.what = MESSAGE_START_DEVICE;
                            mHandler.sendMessageDelayed(msg,1000);
                        }
                    }
                });
    }

    /**
     * Sends the port id and the duration in minutes as a JSON body to open the device. Code "1"
     * moves on to the wait-reply step; any other code ends the sequence.
     */
    @Deprecated
    private void loadOpenEquipment(String orderNo){
        if (defaultSelectedSocketPos == -1) {
            toast(R.string.please_select_socket);
            return;
        }
        if(chargeTimeHour == 0){
            toast(R.string.please_select_charge_time);
            return;
        }
        if(orderNo == null){
            toast(R.string.order_no_erro);
            return;
        }
        String portId = mListSocketVOList.get(defaultSelectedSocketPos).getPortId();
        // For 2 hours the body becomes {"portId": <port id>, "time": 120}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("portId",portId);
            jsonObject.put("time", chargeTimeHour * 60);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String strBody = jsonObject.toString();

        OkGo.<OpenDevBean>post("https://api.charging-platform.example/chargingPile/openDevice?orderNo="+orderNo)
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client","app")
                .headers("appKey","YOUR_APP_KEY")
                .headers("appSecret","YOUR_APP_SECRET")
                .upString(strBody, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<OpenDevBean>(OpenDevBean.class) {
                    @Override
                    public void onSuccess(Response<OpenDevBean> response) {
                        OpenDevBean openDevBean = response.body();
                        // The code is compared ignoring case.
                        if("1".equalsIgnoreCase(openDevBean.getAnCh().getCode())){
                            Message msg = new Message();
                            msg.what = MESSAGE_WAITE_REPLY_FOR_DEVICE;
                            mHandler.sendMessageDelayed(msg,500);
                        } else {
                            // Clears all pending step messages and closes the dialog, so no
                            // further step runs.
                            mHandler.removeCallbacksAndMessages(null);
                            ChargePileStepperDialogs.getInstance().dismiss();
                            toast(openDevBean.getAnCh().getMessage());
                        }

                    }

                    @Override
                    public void onError(Response<OpenDevBean> response) {
                        // Leaves error handling to NordaRoCallBack.
                        super.onError(response);
                    }

                });
    }

}
