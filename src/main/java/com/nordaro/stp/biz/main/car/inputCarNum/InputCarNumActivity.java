/*
 * Screen where the user enters a licence plate into eight single-character boxes through a custom
 * keyboard, picks or deletes earlier paid plates in a history grid, and asks whether that plate
 * has an unpaid parking order. onCreate binds the views, then sets up the header, the history grid
 * (which also starts the history request), the eight boxes and the keyboard, in that order. The
 * shared selectedTextviewPos marks the box the keyboard writes to: a key fills it and moves
 * forward, delete clears it and moves back, and tapping a box selects it. statusDelete decides
 * whether a tap on a history item fills the boxes or deletes that plate on the server. The query
 * button joins the eight boxes, checks the result and opens the order screen when the server
 * returns order data.
 */
package com.nordaro.stp.biz.main.car.inputCarNum;

import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.keyboard.CarNumberKeyboard;
import com.nordaro.commonutils.os.SoftKeyboardUtil;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.home.chargingPile.ChargePileItemDecoration;
import com.nordaro.stp.biz.main.car.parkingPay.CarOrderActivity;
import com.nordaro.stp.biz.main.car.parkingPay.bean.CarOrderInfoBean;
import com.nordaro.stp.stpUtils.common.RegularUtils;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.yiyunble.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入车牌号界面
 */
public class InputCarNumActivity extends BaseActivity {

    @BindView(R.id.et_car_num)
    EditText etCarNum;
    @BindView(R.id.ll_container_car_num)
    LinearLayout llContainerCarNum;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.iv_title_right_btn)
    ImageView ivTitleRightBtn;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_tip_inputnum)
    TextView tvTipInputnum;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.tv_pay_query)
    TextView tvPayQuery;
    @BindView(R.id.divider2)
    View divider2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_head)
    LinearLayout mHeadView;
    @BindView(R.id.tv_delete_or_confirm)
    TextView tvDeleteOrConfirm;
    @BindView(R.id.btn_keybord_finish)
    TextView btnFinish;
    @BindView(R.id.keyboard_view)
    KeyboardView keyboardView;
    @BindView(R.id.ll_keyboard)
    LinearLayout llKeyboard;
    private String TAG = "InputCarNumActivity";
    private Activity mActivity = this;
    /**
     * Box ids in plate order; index i here matches TextViews[i] and the index passed to
     * changeTextViewStatu.
     */
    private static final int[] TEXT_VIEW_IDS = {R.id.tv_car_num1, R.id.tv_car_num2, R.id.tv_car_num3, R.id.tv_car_num4, R.id.tv_car_num5, R.id.tv_car_num6, R.id.tv_car_num7, R.id.tv_car_num8};

    private CarNumberKeyboard carNumberKeyboard;
    BaseQuickAdapter<HistoryCarBean.DataBean, BaseViewHolder> mAdapter;
    List<HistoryCarBean.DataBean> mList = new ArrayList<>();
    /**
     * Index 0 to 7 of the box the next keyboard key writes into; it starts at the first box.
     */
    int selectedTextviewPos = 0;
    /**
     * Set once box 8 is selected; only then does typing in box 7 move on to box 8.
     */
    boolean isNEWenergyVehicles=false;
    /**
     * The eight boxes, filled in by initInputViewLayout; null until that runs.
     */
    private TextView[] TextViews;
    /**
     * true is the normal mode, with delete icons hidden and taps filling the boxes; false shows
     * the icons and makes taps delete.
     */
    boolean statusDelete = true;  //是否显示删除图标
    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_car_num);
        // Binding must come before the init calls below, because each of them reads bound fields.
        ButterKnife.bind(this);
        initHeadView();
        initView();
        initInputViewLayout();
        initViewKeyBoard();
    }

    private void initInputViewLayout() {
        //车牌号输入框
        TextViews = new TextView[8];
        // Each box gets its own listener that maps the clicked id back to its index, e.g.
        // tv_car_num3 selects index 2.
        for (int i = 0, n = TEXT_VIEW_IDS.length; i < n; i++) {
            TextViews[i] = ((TextView) findViewById(TEXT_VIEW_IDS[i])); // 获取对应的TextView
            TextViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.tv_car_num1:
                            changeTextViewStatu(0);
                            break;
                        case R.id.tv_car_num2:
                            changeTextViewStatu(1);
                            break;
                        case R.id.tv_car_num3:
                            changeTextViewStatu(2);
                            break;
                        case R.id.tv_car_num4:
                            changeTextViewStatu(3);
                            break;
                        case R.id.tv_car_num5:
                            changeTextViewStatu(4);
                            break;
                        case R.id.tv_car_num6:
                            changeTextViewStatu(5);
                            break;
                        case R.id.tv_car_num7:
                            changeTextViewStatu(6);
                            break;
                        case R.id.tv_car_num8:
                            changeTextViewStatu(7);
                            break;
                    }
                }
            });
        }
    }

    //获取历史缴费车牌号
    void loadHistoryCars(){
        showLoading();
        // Posts an empty JSON object with the client and user-token headers.
        OkGo.<HistoryCarBean>post("http://192.168.5.101:8400/Parking/APPParkCar/GetHistoryPayCars")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .upString("{}", MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<HistoryCarBean>(HistoryCarBean.class) {
                    @Override
                    public void onSuccess(Response<HistoryCarBean> response) {
                        cancleLoading();
                        HistoryCarBean carBean = response.body();
                        if (carBean.isSuccess()) {
                            List<HistoryCarBean.DataBean> list = carBean.getData();
                            // Items are appended to mList, the adapter's backing list, and the
                            // grid is refreshed; a response that is not a success leaves the list
                            // unchanged.
                            mList.addAll(list);
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void initView() {
        loadHistoryCars();  //获取历史车牌号
        // Three-column grid; the item decoration is given the same column count of 3.
        recyclerView.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView.addItemDecoration(new ChargePileItemDecoration(3,10));
        // The adapter reads mList directly, so adding to or removing from it and then calling
        // notifyDataSetChanged updates the rows.
        mAdapter = new BaseQuickAdapter<HistoryCarBean.DataBean, BaseViewHolder>(R.layout.layout_item_history_car,mList) {
            @Override
            protected void convert(BaseViewHolder helper, HistoryCarBean.DataBean item) {
                helper.setText(R.id.tv_car_num, item.getCarCode());
                //是否显示历史车牌号后面的删除图标
                if (statusDelete) {
                    helper.getView(R.id.iv_delete).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.iv_delete).setVisibility(View.VISIBLE);
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // statusDelete is read when the tap happens, so a mode switch takes effect
                        // even on rows that were not rebound.
                        if (statusDelete) {
                            //填入
                            String carNum = item.getCarCode();
                            fillCarNum(carNum);
                        } else { //点击删除
                            // Uses the holder's current adapter position rather than an index
                            // captured at bind time, because rows shift after a deletion.
                            int adapterPosition = helper.getAdapterPosition();
                            deleteData(adapterPosition);
                        }
                    }
                });

            }
        };
        recyclerView.setAdapter(mAdapter);

    }

    /**
     * 把点击的车牌号填入输入框
     * @param carNum
     */
    private void fillCarNum(String carNum) {
        if (StringUtils.isBlank(carNum)) return;
        Log.d(TAG, "fillCarNum: >>"+carNum+"<<");
        // Writes character i into box i. A seven-character plate fills boxes 0 to 6 and leaves box
        // 8's background unchanged; an eight-character plate also switches box 8 to the selectable
        // background.
        for (int i = 0; i < carNum.length(); i++) {
            Log.d(TAG, "fillCarNum: "+carNum.charAt(i));
            TextViews[i].setText(""+carNum.charAt(i));
            if (i == 7) {
                changeLastTextViewStatue(true);
            }
        }
    }

    /**
     * 删除指定的曾经输入的车号 ip:{ip}:8400/Parking/APPParkCar/DeleteHistoryPayCar
     * 传参：
     * {"carcode": "车牌号"}
     * @param pos
     */
    private void deleteData(int pos) {
        showLoading();
        String json = null;
        try {
            // Request body is {"carcode": plate at pos}.
            json = new JSONObject().put("carcode", mList.get(pos).getCarCode()).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<DeleteCarBean>post("http://192.168.5.101:8400/Parking/APPParkCar/DeleteHistoryPayCar")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .upString(json, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<DeleteCarBean>(DeleteCarBean.class) {
                    @Override
                    public void onSuccess(Response<DeleteCarBean> response) {
                        cancleLoading();
                        DeleteCarBean deleteCarBean = response.body();
                        if (deleteCarBean.isSuccess()) {
                            // Removes the entry at the position captured at tap time, and only
                            // after the server reports success.
                            mList.remove(pos);
                            mAdapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    /**
     * 初始化状态栏
     */
    private void initHeadView() {
        //沉浸式头部高度
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        // Header height is 44dp converted to pixels plus the status bar height, so the title bar
        // content sits below the status bar.
        layoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight();
        mHeadView.setLayoutParams(layoutParams);
        //标题
        tvTitle.setText("停车缴费");
        //文字颜色
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }

    /**
     * The generated binder's debouncing listeners call this method for these two ids.
     */
    @OnClick({R.id.tv_delete_or_confirm, R.id.tv_pay_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_delete_or_confirm:  //完成or删除
                operateDeleteOrConfirm();
                break;
            case R.id.tv_pay_query:  //查询缴费状态
                String carNum = "";
                // Empty boxes add nothing, so a plate with box 8 left blank gives a
                // seven-character string.
                for (int i = 0; i < TextViews.length; i++) {
                    carNum += TextViews[i].getText().toString();
                }
                Log.d(TAG, "onViewClicked: "+carNum);
                loadUsrCarOrderState(carNum);
                break;
        }
    }

    /** 查询车牌号是否有未缴费的停车记录
     * @param carNum
     */
    private void loadUsrCarOrderState(final String carNum) {
        // A blank or pattern-failing plate shows a toast and sends no request.
        if (StringUtils.isBlank(carNum)) {
            toast(R.string.please_input_car_num);  //请输入车牌号
            return;
        }
        if (!RegularUtils.getInstance().isCarNum(carNum)) {
            toast(R.string.car_num_error);  //请输入正确车牌号
            return;
        }
        showLoading();
        String json = null;
        try {
            json = new JSONObject().put("code", carNum).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkGo.<CarOrderInfoBean>post("http://192.168.5.101:8400/Parking/APPParkOrder/GetOrderInfoByLicensePlate")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .upString(json, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<CarOrderInfoBean>(CarOrderInfoBean.class) {
                    @Override
                    public void onSuccess(Response<CarOrderInfoBean> response) {
                        cancleLoading();
                        CarOrderInfoBean carOrderInfoBean = response.body();
                        // A response with this specific code shows the server's errors text and
                        // stops before the success check.
                        if ("002001".equals(carOrderInfoBean.getCode())) {
                            toast(carOrderInfoBean.getErrors()); //显示错误返回信息
                            return;
                        }
                        // Opens the order screen only when the call succeeded and returned data,
                        // passing the plate under the extra key "car".
                        if (carOrderInfoBean.isSuccess() && carOrderInfoBean.getData() != null) {
                            Intent intent = new Intent(mActivity, CarOrderActivity.class);
                            intent.putExtra("car", carNum);
                            startActivity(intent);
                        }  else {
                            toast("未查询到订单");
                        }
                    }

                    @Override
                    public void onError(Response<CarOrderInfoBean> response) {
                        // Hides the loading indicator on failure as well, as onSuccess does.
                        super.onError(response);
                        cancleLoading();
                    }
                });
    }

    private void changeTextViewStatu(int i) {
        // Tapping a box hides the system keyboard and shows the custom one, the same as when
        // etCarNum gains focus.
        if (carNumberKeyboard != null) {
            carNumberKeyboard.forbidSystemSoftKeyBoard();
            SoftKeyboardUtil.hideSoftKeyboard(this);
            carNumberKeyboard.showKeyboard();
        }
        for (int j = 0; j < TEXT_VIEW_IDS.length; j++) {
            if (j == i) {
                // Selecting box 8 sets the flag and gives the box its selector background; the
                // flag is never cleared here.
                if (j == 7) {
                    isNEWenergyVehicles=true;
                    TextViews[j].setBackgroundResource(R.drawable.selector_car_num_textview);
                }
                selectedTextviewPos = i;
                TextViews[j].setSelected(true);
                // Index 0 passes false and every later box passes true, so only the first box puts
                // the keyboard in the other state.
                carNumberKeyboard.changeKeyboardState(j > 0);  //第8位可以触发英文键盘了
            } else {
                TextViews[j].setSelected(false);
            }
        }
    }


    /**
     * true gives box 8 the selectable background; false gives it the car_icon_addto_d drawable.
     */
    void changeLastTextViewStatue(boolean statue) {
            if (statue) {
                TextViews[7].setBackgroundResource(R.drawable.selector_car_num_textview);
            } else {
                TextViews[7].setBackgroundResource(R.drawable.car_icon_addto_d);
            }
    }

    /**
     * 切换删除状态与完成状态
     */
    private void operateDeleteOrConfirm() {
        // Each tap flips the mode: delete mode shows the confirm text and no icon, and normal mode
        // shows only the delete icon.
        statusDelete = !statusDelete;  //切换删除状态
        if (statusDelete) {
            tvDeleteOrConfirm.setText("");
            tvDeleteOrConfirm.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.car_icon_delete_d, 0);
        } else {
            tvDeleteOrConfirm.setText(R.string.yes);
            tvDeleteOrConfirm.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Refreshes every row so convert applies the new icon visibility.
        mAdapter.notifyDataSetChanged();
    }


    /** 初始化键盘
     */
    private void initViewKeyBoard() {
        // Created only once and given the edit text, keyboard view and container it controls.
        if (carNumberKeyboard == null) {
            carNumberKeyboard = new CarNumberKeyboard(this, etCarNum, keyboardView, llKeyboard);
        }
        //自定义键盘输入监听
        carNumberKeyboard.setOnKeyboardListener(new CarNumberKeyboard.OnKeyboardListener() {
            @Override
            public void onKeyboardClick(String key) {
                Log.d(TAG, "onKeyboardClick: "+key);
                // Writes the key into the selected box and then moves forward. From index 6, a
                // false flag keeps the selection there, while a true flag moves it to index 7;
                // from index 7 it never moves.
                TextViews[selectedTextviewPos].setText(key);

                //跳到下一个输入框
                if (selectedTextviewPos < TextViews.length - 1) {
                    if (isNEWenergyVehicles || selectedTextviewPos != TextViews.length - 2) {  //还可以跳
                        selectedTextviewPos++;
                        changeTextViewStatu(selectedTextviewPos);
                    }
                }
            }
            @Override
            public void onKeyboardDelete() {
                Log.d(TAG, "onKeyboardDelete: ");
                // Clears the current box and selects the one before it, leaving that box's text
                // alone, e.g. from index 3 it clears box 4 and selects index 2; at index 0 only
                // the clear happens.
                TextViews[selectedTextviewPos].setText("");
                //跳到上一个输入框
                if (selectedTextviewPos > 0) {
                    selectedTextviewPos--;
                    changeTextViewStatu(selectedTextviewPos);
                }
            }
        });
        //提交按钮键盘收起
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d(TAG, "onClick: finish");
                //收起键盘
                if (carNumberKeyboard != null) {
                    // etCarNum stops being focusable, so touching it can no longer give it focus
                    // and start the focus listener's show path.
                    etCarNum.setFocusable(false);
                    etCarNum.setFocusableInTouchMode(false);
                    carNumberKeyboard.hideKeyboard();
                }
            }
        });
        //车牌号输入框焦点改变监听
        etCarNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                Log.d(TAG, "onFocusChange: -------edittext是否拥有焦点"+hasFocus);
                // Gaining focus swaps the system keyboard for the custom one; losing focus hides
                // the custom keyboard.
                if (hasFocus) {
                    //hasFocus=true,拥有焦点
                    //强制隐藏系统键盘，显示自定义键盘
                    carNumberKeyboard.forbidSystemSoftKeyBoard();
                    SoftKeyboardUtil.hideSoftKeyboard(InputCarNumActivity.this);
                    carNumberKeyboard.showKeyboard();
                } else {
                    //收起键盘
                    carNumberKeyboard.hideKeyboard();
                }
            }
        });
    }
}
