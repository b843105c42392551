/*
 * Drives a screen that records one visitor trip: the user either picks an existing visitor from a
 * list fetched from the server or types a new visitor, then fills in phone, car, ID card, date,
 * day count and a face photo, and saves. onCreate binds the views, sets form defaults and requests
 * the visitor list; tapping a row copies that visitor into the form and sets currentVisitorBean.
 * onViewClicked validates the form on save; a new visitor is first posted to AddVisitor and the
 * returned id is used, while a chosen visitor goes straight to AddVisitorRecord. After the trip is
 * stored, the face is either bound from the stored image URL or uploaded first and then bound, and
 * the success dialog's button finishes the activity. currentVisitorBean and picturePath are the
 * shared state that decides which of these paths runs.
 */
package com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitorTrip;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.kongzue.dialog.listener.OnMenuItemClickListener;
import com.kongzue.dialog.v2.BottomMenu;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.DateUtils;
import com.nordaro.commonutils.keyboard.CarNumberKeyboard;
import com.nordaro.commonutils.os.SoftKeyboardUtil;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.user.Interactor.AddFacePictureInteractor;
import com.nordaro.stp.biz.main.user.passByFace.HumanFaceCameraActivity;
import com.nordaro.stp.biz.main.visitor.bean.VisitorBean;
import com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitor.AddVisitorBasicInfoBean;
import com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitor.AddVisitorBasicInfoParamBean;
import com.nordaro.stp.stpUtils.common.RegularUtils;
import com.nordaro.stp.stpUtils.common.NordaRoCompressUtils;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;
import com.nordaro.stp.stpUtils.viewUtils.ListViewWithMaxHeght;
import com.nordaro.stp.stpUtils.widgets.DropEditText;
import com.nordaro.yiyunble.library.utils.StringUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加访客行程
 */
public class AddVisitorTripActivity extends BaseActivity {
    private String TAG = "AddVisitorTripActivity";
    /**
     * Alias of this activity for the anonymous classes below that need a Context.
     */
    private Activity mActivity = this;
    /**
     * 选择添加访客图片
     */
    ImageView ivCamera;//拍照图标
    RelativeLayout rlContainerFace;//人脸图片的容器
    EditText etVisitorNameValue;//访客姓名的
    ListViewWithMaxHeght lvVisitor;//可选访客的下拉列表
    LinearLayout llItemContainerVisitor;//可选访客列表的容器
    LinearLayout mHeadView;
    TextView tvTitle;

    /**
     * Visitors fetched from the server; RecyclerView positions index straight into this list, and
     * it is replaced only when a non-empty list arrives.
     */
    private List<VisitorBean.DataBean> mList = new ArrayList<>();
    BaseQuickAdapter<VisitorBean.DataBean, BaseViewHolder> adapter;
    /**
     * The visitor picked from the list, or null when the form describes a new visitor; save reads
     * it to choose between creating a visitor first and adding only the trip, and clearAllInfo
     * resets it.
     */
    VisitorBean.DataBean currentVisitorBean;
    //添加访客基本信息控件
    LinearLayout llItemContainerVisitors;//可选访客的下拉列表childview
    RadioButton rbMan;
    RadioButton rbWomen;
    EditText etAddvisitorPhoneValue;
    EditText etAddvisitorIdcardnumValue;
    EditText etIdCard;
    LinearLayout llIdcard;
    RadioButton rbDriveY;
    RadioButton rbDriveN;
    EditText etAddvisitorCarnumValue;
    LinearLayout llItemContainerCarNum;
    TextView tvVisitTimeValue;
    EditText etVisitDayValue;
    EditText etVisitPersonNumValue;
    TextView tvVisitReasonValue;
    ImageView ivAvatarReview;
    Button btnSelectPicture;
    Button btnTakePhoto;
    Button btnSave;
    TextView titleRightBtn;
    DropEditText etAddvisitorNameValue;//访客姓名的
    ListViewWithMaxHeght lvVisitorResason;//原因的下拉列表
    /**
     * These two flags record whether each drop-down is open, so that a tap can toggle it by
     * passing the negated value.
     */
    boolean isShowListVistor = false;//是否显示可邀请访客的列表
    boolean isShowListVistorReason = false;//是否显示'到访原因列表'
    LinearLayout llItemVisitReason;
    SmartRefreshLayout refreshLayout;
    /**
     * Path of a face photo picked or taken on this screen; null means no new photo, and save then
     * needs the chosen visitor's stored face image.
     */
    private String picturePath = null;
    TextView tvFlagVisitorfaceinfo;
    FrameLayout fl_container;
    TextView tvFlagVisitorinfo;
    RecyclerView rvVisitor;//用户列表
    TextView btnFinish;//完成按钮
    KeyboardView keyboardView;//键盘区域
    LinearLayout llKeyboard;//键盘的外部容器区域
    /**
     * Created once in initViewKeyBoard and reused; both the back key and the finish button hide
     * it.
     */
    private CarNumberKeyboard carNumberKeyboard;//车牌的键盘
    ImageView ivTitleBack;
    ImageView ivTitleRightBtn;
    TextView tvShowList;
    RelativeLayout keyboardTopView;//键盘点击完成按钮的上面的一部分

    /**
     * Built by initPick during initView, so it exists before any tap on the visit date.
     */
    TimePickerView pvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_visitor_trip);
        // Must run before initView and initData, because both read the bound view fields.
        ButterKnife.bind(this);
        initView();
        initData();

    }

    /**
     * Starts the visitor list request, which completes later on its callback, and fills the fixed
     * visit-reason list right away.
     */
    private void initData() {
        initDataVisitorInfo();
        initListViewVisitReason();//初始化访问原因的列表数据
    }

    /**
     * 初始化 访客邀请人名单 的数据
     */
    private void initDataVisitorInfo() {
        // The loading dialog opened here is closed in both onSuccess and onError.
        showLoadingDialog();
        OkGo.<VisitorBean>post("http://192.168.5.101:8400/Visitor/VsitorManage/GetVisitorList")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<VisitorBean>(VisitorBean.class, this) {

                    @Override
                    public void onSuccess(Response<VisitorBean> response) {
                        cancelLoadingDialog();

                        VisitorBean bean = response.body();
                        // An empty data list leaves mList as it is and skips initRvView, so
                        // adapter stays null and the visitor drop-down opens empty.
                        if (bean.isSuccess()) {
                            if (!bean.getData().isEmpty()) {
                                mList.clear();
                                mList.addAll(bean.getData());

                                String[] mNames = new String[mList.size()];
                                for (int i = 0; i < mList.size(); i++) {
                                    mNames[i] = mList.get(i).getName();
                                }
                                // The field itself is passed, so the adapter, the click handler
                                // and the rest of the activity all share the same list object.
                                initRvView(mList);
                            }

                        } else {
                            toast(bean.getErrors());
                        }


                    }

                    @Override
                    public void onError(Response<VisitorBean> response) {
                        super.onError(response);
                        cancelLoadingDialog();
                        //服务器错误
                        toast(R.string.server_request_erro);
                    }
                });
    }

    /**
     * Sets up the visitor RecyclerView with a quick adapter over the given list, and each row
     * shows the name, the phone number and a check flag.
     */
    private void initRvView(List<VisitorBean.DataBean> mList) {
        rvVisitor.setLayoutManager(new LinearLayoutManager(this));
        // With more than four visitors the container is fixed at 176 dp so the list scrolls inside
        // it; for example, five visitors trigger this, while four keep the layout's own height.
        if (mList != null && mList.size() > 4) {
            ViewGroup.LayoutParams layoutParams = llItemContainerVisitor.getLayoutParams();
            layoutParams.height = ScreenUtils.dp2px(this, 176);
            llItemContainerVisitor.setLayoutParams(layoutParams);
        }

        adapter = new BaseQuickAdapter<VisitorBean.DataBean, BaseViewHolder>(R.layout.layout_item_visitor, mList) {
            @Override
            protected void convert(BaseViewHolder helper, VisitorBean.DataBean item) {
                // The flag is visible only on rows whose isCheck is true, and the click handler
                // keeps that to one row.
                helper.setText(R.id.name, item.getName())
                        .setText(R.id.phone, item.getPhoneNum())
                        .setVisible(R.id.flag, item.isCheck());
            }
        };

        rvVisitor.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Only the tapped row stays checked; for example, tapping position 2 of 5 sets
                // index 2 to true and indexes 0, 1, 3 and 4 to false.
                currentVisitorBean = mList.get(position);
                for (int i = 0; i < mList.size(); i++) {
                    if (position == i) {
                        mList.get(i).setCheck(true);
                    } else {
                        mList.get(i).setCheck(false);
                    }
                }

                // selectOneVisitor closes the list; the check flags are redrawn the next time the
                // list opens, because opening it calls notifyDataSetChanged.
                selectOneVisitor();

            }
        });
    }

    /**
     * 初始化 选择访客名单 的 下拉列表
     *
     * @param strings
     */
    @Deprecated
    private void initListView(String[] strings) {
        // The older ListView path reads mList at the tapped position, so strings must follow
        // mList's order.
        lvVisitor.setAdapter(new ArrayAdapter<String>(mActivity,
                android.R.layout.simple_list_item_1, strings));

        lvVisitor.setDivider(null);//设置分隔符为空

        lvVisitor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                currentVisitorBean = mList.get(pos);
                selectOneVisitor();
            }
        });
    }

    /**
     * 选择了某个邀请人 之后的数据变化
     */
    private void selectOneVisitor() {
        // The list is open when a row has just been tapped, so the negated flag closes it.
        changeVisitorListView(!isShowListVistor);//把下拉列表隐藏掉

        // Setting the name fires the name TextWatcher; because currentVisitorBean is already set
        // and its name matches, isExsitVisitorName returns true and the details copied below are
        // not cleared.
        etVisitorNameValue.setText(currentVisitorBean.getName());
        // Any other sex value, including null, checks rbWomen, because equalsIgnoreCase on the
        // literal returns false for null.
        if ("男".equalsIgnoreCase(currentVisitorBean.getSex())) {
            rbMan.setChecked(true);//设置成男
        } else {
            rbWomen.setChecked(true);//设置成女
        }
        etAddvisitorNameValue.setText(currentVisitorBean.getName());
        etAddvisitorPhoneValue.setText(currentVisitorBean.getPhoneNum());
        etIdCard.setText(currentVisitorBean.getIdCard());

        // A blank or missing car number unchecks rbDriveY and hides the plate row, and the plate
        // field keeps whatever text it already had.
        boolean carNoFlag = StringUtils.isNotBlank(currentVisitorBean.getCarNo());//是否有车牌号
        rbDriveY.setChecked(carNoFlag);//这个代表有车牌号
        changeCarNumItemView(carNoFlag);
        if (StringUtils.isNotBlank(currentVisitorBean.getCarNo()))
            etAddvisitorCarnumValue.setText(currentVisitorBean.getCarNo());

        // Shows the stored face when the visitor has one; picturePath is not reset here, so a
        // photo picked earlier still wins at save time.
        if (StringUtils.isNotBlank(currentVisitorBean.getFaceImg())) {
            ivAvatarReview.setVisibility(View.VISIBLE);
            Glide.with(mActivity)
                    .load(currentVisitorBean.getFaceImg())
                    .into(ivAvatarReview);
        } else {
            ivAvatarReview.setVisibility(View.GONE);
        }
        // Resets the visit date to today in the same yyyy-MM-dd form that the picker writes.
        tvVisitTimeValue.setText(DateUtils.getNowTimeString("yyyy-MM-dd"));

    }

    /**
     * VISIT_REASON
     * 初始化 列表数据 访问原因的列表数据
     */
    @Deprecated
    private void initListViewVisitReason() {
        // A fixed list of reasons; the tapped position indexes this array directly to fill
        // tvVisitReasonValue.
        final String[] strings = new String[]{"亲友访问", "家政服务", "快递外卖", "客服拜访", "其他"};
        lvVisitorResason.setAdapter(new ArrayAdapter<String>(mActivity,
                android.R.layout.simple_list_item_1, strings));

        lvVisitorResason.setDivider(null);//设置分隔符为空

        lvVisitorResason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                // The reason list is open when a row is tapped, so the negated flag closes it.
                changeVisitReason(!isShowListVistorReason);//把下拉列表隐藏调
                tvVisitReasonValue.setText(strings[pos]);
            }
        });
    }

    /**
     * 初始化 选择访客名单 的 下拉列表
     *
     * @param strings
     */
    @Deprecated
    private void initDropEditListView(String[] strings) {
        // This drop-down only logs the picked visitor, and it reads mList by position, so strings
        // must follow mList's order.
        etAddvisitorNameValue.setAdapter(new ArrayAdapter<String>(mActivity,
                android.R.layout.simple_list_item_1, strings));
        etAddvisitorNameValue.setOnClickListener(new DropEditText.OnClickListener() {
            @Override
            public void onListItemClick(String listItem, int position) {
                VisitorBean.DataBean dataBean = mList.get(position);
                Log.d(TAG, "onListItemClick: " + dataBean);
            }

            @Override
            public void onArrowDownClick(String edittextTxt) {
            }

            @Override
            public void onNotifyMessage(String s) {
            }
        });

    }

    private void initView() {
        tvTitle.setText(R.string.add_visitor_trip_);
        // The header height is 44 dp plus the status bar height; for example, 132 px at 3x density
        // plus a 72 px status bar gives 204 px, which keeps the title below the status bar.
        ViewGroup.LayoutParams mLayoutParams = mHeadView.getLayoutParams();
        mLayoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight(this);
        mHeadView.setLayoutParams(mLayoutParams);
        StatusBarUtils.setStatusBarDarkTheme(this, false);

        etVisitorNameValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a non-blank name is checked, so emptying the field keeps the copied details
                // and the selection.
                if (etVisitorNameValue.getText().toString().trim() != null && !etVisitorNameValue.getText().toString().trim().equals("")) {
                    // A typed name that does not match the selected visitor, or any listed visitor
                    // when none is selected, clears the selection and the copied details, so save
                    // will then create a new visitor.
                    if (!isExsitVisitorName()) {//如果该访客人名不存在于通讯录之中 那么清除一些上次下拉列表选择那里带过的一些信息
                        clearAllInfo();
                    }
                }
            }
        });

        // The ID-card row shows only when the current user's isregidcard flag is "1", and the same
        // flag makes save validate the ID number; with no current user the row keeps its layout
        // visibility.
        if (STPUserMng.getInstance().getCurrentUser() != null) {
            if ("1".equals(STPUserMng.getInstance().getCurrentUser().getIsregidcard())) {
                llIdcard.setVisibility(View.VISIBLE);
            } else {
                llIdcard.setVisibility(View.GONE);
            }
        }

        // setChecked does not fire the click listeners, so the plate row keeps its layout
        // visibility until a drive button is actually clicked.
        rbMan.setChecked(true);
        tvVisitTimeValue.setText(DateUtils.getNowTimeString("yyyy-MM-dd"));

        rbDriveN.setChecked(true);

        initPick();
        initViewKeyBoard();
    }

    /**
     * 初始化 键盘操作
     */
    private void initViewKeyBoard() {
        if (carNumberKeyboard == null) {
            // Tied to the plate field, its KeyboardView and the container that the keyboard shows
            // or hides.
            carNumberKeyboard = new CarNumberKeyboard(AddVisitorTripActivity.this, etAddvisitorCarnumValue, keyboardView, llKeyboard);//调出车牌号键盘
        }

        //监听车牌号输入框的焦点
        etAddvisitorCarnumValue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d(TAG, "onFocusChange: -------edittext是否拥有焦点" + hasFocus);
                // On focus the system keyboard is disabled and hidden before the plate keyboard
                // opens, so only the plate keyboard is shown for that field.
                if (hasFocus) {
                    //请求获取焦点后，弹出键盘
                    carNumberKeyboard.forbidSystemSoftKeyBoard();//禁用系统键盘
                    SoftKeyboardUtil.hideSoftKeyboard(AddVisitorTripActivity.this);//同时干掉系统键盘

                    carNumberKeyboard.showKeyboard();//显示键盘
                } else {
                    //失去焦点后，关闭键盘
                    carNumberKeyboard.hideKeyboard();//隐藏键盘
                }


            }
        });
    }

    /**
     * 点击了返回键
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back first closes an open plate keyboard, and only when none is open does it finish the
        // activity; other keys pass through untouched.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (carNumberKeyboard != null && carNumberKeyboard.isKeyboardVisible()) {//如果当前在显示车牌号键盘 那么隐藏键盘
                carNumberKeyboard.hideKeyboard();//隐藏键盘
            } else {
                finish();
            }

        }
        return false;
    }

    /**
     * 获取当前输入的名字是否存在于 还没选取之前的名单之中
     */
    private boolean isExsitVisitorName() {
        // Returns true when some entry has exactly the typed name and is either the selected
        // visitor or, with none selected, any listed visitor; for example, with one visitor
        // selected, typing another listed visitor's name returns false.
        String name = etVisitorNameValue.getText().toString();
        String phone = etAddvisitorPhoneValue.getText().toString();
        Log.d(TAG, "afterTextChanged: -----------" + name);
        for (int i = 0; i < mList.size(); i++) {
            if (name.equals(mList.get(i).getName()) && (currentVisitorBean == null || mList.get(i) == currentVisitorBean)) {
                return true;
            }

        }

        return false;
    }

    /**
     * 设置view的监听
     *
     * @param view
     */
    public void onViewClicked(View view) {
        // Every clickable view bound by the view binder lands here, and its view id picks the
        // action.
        switch (view.getId()) {
            case R.id.btn_finish://点击完成按钮
                if (carNumberKeyboard != null) {//这里的逻辑 是 当 输入车牌号和获取焦点后才隐藏键盘  如果为null时 就代表为其他地方的焦点 所以不用去调用hide方法
                    carNumberKeyboard.hideKeyboard();
                }
                break;
            case R.id.btn_take_photo://拍照
                takeCamera();
                break;
            // These four views all open the same two-item bottom menu for camera or gallery.
            case R.id.iv_camera://拍照
            case R.id.btn_select_picture://选择相册
            case R.id.iv_avatar_review://点击了出现的头像
            case R.id.rl_container_face://当前容器点击后
                showDialogSelectPicture(new String[]{"拍摄", "相册"});//显示一个选择框
                break;
            // The drive buttons only show or hide the plate row; save reads their checked state.
            case R.id.rb_drive_y://自驾车
                changeCarNumItemView(true);

                break;
            case R.id.rb_drive_n://不自驾车
                changeCarNumItemView(false);
                break;
            case R.id.tv_showList://点击出现邀请人的列表
                changeVisitorListView(!isShowListVistor);//切换一下
                break;
            case R.id.tv_visit_reason_value://出现原因下拉列表
                changeVisitReason(!isShowListVistorReason);//切换一下
                break;
            case R.id.tv_visit_time_value:
                showDialogBirth(view);
                break;
            case R.id.btn_save://下一步

                // The checks run in form order and stop at the first failure with a toast, so
                // nothing is sent until every check passes.
                String username = etVisitorNameValue.getText().toString();//访客姓名
                if (TextUtils.isEmpty(username)) {
                    toast(R.string.name_should_not_null);
                    return;
                }

                // The name may be at most five characters; for example, a six-character name stops
                // here.
                if (username.length() > 5) {
                    toast(R.string.over_five_word);
                    return;
                }
                boolean isSexMan = rbMan.isChecked();//性别


                String sex = isSexMan ? "男" : "女";
                String phone = etAddvisitorPhoneValue.getText().toString();//电话
                if (TextUtils.isEmpty(phone)) {
                    toast(R.string.phone_shuld_not_null);
                    return;
                }
                if (!RegularUtils.getInstance().isPhoneNum(phone)) {
                    toast(R.string.please_input_correct_phone_num);
                    return;
                }
                // The plate is required and validated only when rbDriveY is checked; otherwise an
                // empty plate is sent.
                boolean isDriverId = rbDriveY.isChecked();//是否有车牌号
                String carnum = "";
                if (isDriverId) {//如果有车牌号的话
                    carnum = etAddvisitorCarnumValue.getText().toString();//车牌号
                    if (TextUtils.isEmpty(carnum)) {
                        toast(R.string.please_input_car_num);
                        return;
                    }
                    if (!RegularUtils.getInstance().isCarNum(carnum)) {
                        toast(R.string.please_input_correct_car_num);
                        return;
                    }
                }

                final String idCard = etIdCard.getText().toString();
                // The ID number is validated only for users whose isregidcard is "1"; for anyone
                // else the field's content is sent as it is, even when empty.
                if (STPUserMng.getInstance().getCurrentUser() != null && "1".equals(STPUserMng.getInstance().getCurrentUser().getIsregidcard())) {
                    boolean isIdCard = RegularUtils.getInstance().isIdCardNum(idCard);
                    if (!isIdCard) {
                        toast(R.string.please_fill_idcard);
                        return;
                    }
                }


                final String visitTime = tvVisitTimeValue.getText().toString();//访客时间
                if (TextUtils.isEmpty(visitTime)) {
                    toast(R.string.please_fill_visit_time);
                    return;
                }
                // The day count must parse as an integer from 1 to 7, and a blank, non-numeric or
                // out-of-range value stops the save; the value is rewritten from the parsed int,
                // so "03" is sent as "3".
                String visitDay = etVisitDayValue.getText().toString();//到访天数的字符串
                if (StringUtils.isNotBlank(visitDay)) {//到访天数不为空的时候，那么判断一下数值的大小  新增的时候校验介于1-7天之间
                    int visitDayInt;
                    try {
                        visitDayInt = Integer.parseInt(visitDay);
                    } catch (NumberFormatException e) {
                        toast(R.string.visit_day_need_less_than_7);
                        return;
                    }
                    if (visitDayInt < 1) {
                        toast(R.string.visit_day_need_more_than_1);
                        return;
                    }
                    if (visitDayInt > 7) {
                        toast(R.string.visit_day_need_less_than_7);
                        return;
                    }
                    visitDay = visitDayInt + "";
                } else {
                    toast(R.string.please_fill_visit_day);
                    return;
                }

                // A face is required: either a new picturePath, or a stored face image on the
                // selected visitor, so a new visitor without a photo stops here.
                if (picturePath == null && (currentVisitorBean == null || StringUtils.isBlank(currentVisitorBean.getFaceImg()))) {
                    toast(R.string.please_fill_face);//先选人脸，再保存访客和行程
                    return;
                }
                final String realVisitday = visitDay;
                // Without a selection the visitor is created first and its returned id is used for
                // the trip; otherwise the trip is added directly under the selected visitor's id.
                if (currentVisitorBean == null) {
                    addVisitor(username, sex, phone, carnum, visitTime, realVisitday, idCard);//首先添加访客信息，请求成功之后新增访客行程(包含 人脸等)
                } else {//拿到了当前访客的信息
                    updateVisitorTripInfo(currentVisitorBean.getId(), username, sex, phone, visitTime, carnum, realVisitday, idCard);//直接新增访客行程(包含 人脸等)
                }

                break;
            default:
                break;
        }
    }

    /**
     * 显示一个底部菜单的弹窗
     *
     * @param items
     */
    private void showDialogSelectPicture(final String[] items) {
        // Index 0 opens the face camera screen and index 1 opens the gallery picker, so items must
        // keep that order.
        BottomMenu.build(this,
                items,
                new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        if (index == 0) {
                            takeCamera();
                        } else if (index == 1) {
                            selectPicture();
                        }

                    }
                }).setDialogStyle(2).showDialog();

    }

    /**
     * 新增访客
     *
     * @param username
     * @param sex
     * @param phone
     * @param carnum
     * @param nextParamTime
     * @param visitdays
     * @param idCardStr
     */
    private void addVisitor(final String username, final String sex, final String phone, final String carnum, final String nextParamTime, final String visitdays, final String idCardStr) {
        // Only the name, gender, phone and plate go into the create-visitor body; the date, day
        // count and ID number are carried through the callback into the trip request.
        AddVisitorBasicInfoParamBean visitorBasicInfoParamBean = new AddVisitorBasicInfoParamBean();
        visitorBasicInfoParamBean.setName(username);
        visitorBasicInfoParamBean.setGender(sex);
        visitorBasicInfoParamBean.setPhoneNumber(phone);
        visitorBasicInfoParamBean.setCarNumber(carnum);

        Log.d(TAG, "saveVisitorInfo: bead is " + visitorBasicInfoParamBean.toString());
        Gson mGson = new Gson();
        String json = mGson.toJson(visitorBasicInfoParamBean);
        showLoading();
        OkGo.<AddVisitorBasicInfoBean>post("http://192.168.5.101:8400/Visitor/VsitorManage/AddVisitor")
                .upString(json, MediaType.parse("application/json"))
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<AddVisitorBasicInfoBean>(AddVisitorBasicInfoBean.class, this) {
                    @Override
                    public void onSuccess(Response<AddVisitorBasicInfoBean> response) {
                        cancleLoading();
                        AddVisitorBasicInfoBean bean = response.body();
                        // A success response without an id is reported as a failed operation, and
                        // no trip is added.
                        if (bean.isSuccess()) {
                            String newGuestId = bean.getData();
                            if (!TextUtils.isEmpty(newGuestId)) {//拿到新访客的id后新增访客行程
                                updateVisitorTripInfo(newGuestId, username, sex, phone, nextParamTime, carnum, visitdays, idCardStr);
                            } else {
                                toast(R.string.operate_failure);
                            }
                        } else {
                            toastSeverErr(bean.getErrors());
                        }
                    }

                    @Override
                    public void onError(Response<AddVisitorBasicInfoBean> response) {
                        super.onError(response);
                        cancleLoading();
                        toast(R.string.net_err_hint);
                    }
                });

    }

    /**
     * 新增访客人脸信息
     *
     * @param faceid
     * @param vid
     * @param time
     * @param visitdays
     */
    @Deprecated
    private void addVisitortripFaceinfo(final String faceid, String vid, final String time, final String visitdays) {
        showLoading();
        OkGo.<String>post("http://192.168.5.101:8400/Visitor/v2/VsitorRecord/AddVisitorFaceUrlAsync")
                .params("furl", faceid)
                .params("vid", vid)
                .params("time", time)
                .params("visitdays", visitdays)
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        cancleLoading();
                    }
                });
    }


    /**
     * 保存 访客行程信息  成功之后调用人脸接口
     */
    private void updateVisitorTripInfo(final String guestId, String name, String sex, String phone, final String time, String carno, final String visitDays, String idCard) {
        // Builds the trip body by hand, with every value, visitdays included, sent as a string.
        final JSONObject mJsonObj = new JSONObject();
        try {
            mJsonObj.put("guestId", guestId);
            mJsonObj.put("name", name);
            mJsonObj.put("sex", sex);//"男"
            mJsonObj.put("phone", phone);
            mJsonObj.put("time", time);
            mJsonObj.put("carno", carno);//车牌号
            mJsonObj.put("idcard", idCard);//身份证号
            mJsonObj.put("visitdays", visitDays);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String mString = mJsonObj.toString();
        showLoading();
        OkGo.<AddVisitorTripBean>post("http://192.168.5.101:8400/Visitor/VsitorRecord/AddVisitorRecord")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .upString(mString, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<AddVisitorTripBean>(AddVisitorTripBean.class, this) {
                    @Override
                    public void onSuccess(Response<AddVisitorTripBean> response) {
                        // The dialog is closed here, and uploadPic shows it again when an upload
                        // follows.
                        cancleLoading();
                        AddVisitorTripBean mBean = response.body();
                        // When a selected visitor has a stored face and no new photo was chosen,
                        // that image URL is bound directly; every other case uploads picturePath
                        // first and binds the returned value.
                        if (mBean.isSuccess()) {
                            if (currentVisitorBean != null) {//选择了已有的访客
                                if (StringUtils.isNotBlank(currentVisitorBean.getFaceImg())) {
                                    if (picturePath == null) {
                                        bindFaceToVisitorTrip(currentVisitorBean.getFaceImg(), guestId);//没有重新选择照片，直接绑定原有的人脸
                                    } else {//重新选择了照片，上传新照片
                                        uploadPic(picturePath, guestId);//先上传照片到服务器
                                    }
                                } else {
                                    uploadPic(picturePath, guestId);//先上传照片到服务器
                                }
                            } else {//新增访客 新增访客行程后 上传照片
                                uploadPic(picturePath, guestId);//先上传照片到服务器
                            }
                        } else {
                            toast(response.body().getErrors());
                        }
                    }

                    @Override
                    public void onError(Response<AddVisitorTripBean> response) {
                        super.onError(response);
                        toast(R.string.net_err_hint);
                        cancleLoading();
                    }
                });
    }


    private void takeCamera() {
        Intent mIntent3 = new Intent(this, HumanFaceCameraActivity.class);
        // Its result is matched in onActivityResult by request code 984 together with the camera
        // screen's result code 985.
        startActivityForResult(mIntent3, 984);
    }

    private void selectPicture() {
        // Picks one image, from the gallery or from the camera inside the picker, crops it to a
        // 259:413 ratio and compresses it; the result returns under request code 1.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .imageFormat(".png")
                .enableCrop(true)
                .compress(true)
                .withAspectRatio(259, 413)
                .cropWH(259, 413)
                .hideBottomControls(true)
                .minimumCompressSize(30)
                .forResult(1);//结果回调onActivityResult code
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery results arrive with RESULT_OK under code 1, while camera results arrive with
        // result code 985 under code 984 and already carry a compressed path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        // picturePath first takes the picker's compressed path, and a successful
                        // Luban compression later replaces it with the output file.
                        picturePath = selectList.get(i).getCompressPath();
                        String targetDir = Environment.getExternalStorageDirectory().getPath();

                        compressHumanPic(picturePath, targetDir);//鲁班压缩图片
                        ivAvatarReview.setVisibility(View.VISIBLE);//显示图片
                        Glide.with(this).load(picturePath).into(ivAvatarReview);
                    }
                    break;

            }

        }else if(resultCode == 985){
            switch (requestCode) {
                case 984:
                    String  path_camera_compress_pic = data.getStringExtra("path_camera_compress_pic");
                    // An empty or missing path leaves the previous photo and preview in place.
                    if (!TextUtils.isEmpty(path_camera_compress_pic)) {//拍照返回了压缩后的图片路径
                        Log.d(TAG, "onActivityResult: path_camera_compress_pic " + path_camera_compress_pic);
                        picturePath = path_camera_compress_pic;
                        ivAvatarReview.setVisibility(View.VISIBLE);//显示图片
                        Glide.with(this).load(picturePath).into(ivAvatarReview);
                    }
                    break;
            }
        }
    }


    /**
     * 鲁班压缩人脸图片
     *
     * @param sourcePath
     * @param targetPath
     */
    private void compressHumanPic(String sourcePath, String targetPath) {
        // The loading dialog stays up until the compressor reports success or error, and on
        // success picturePath points at the compressed file.
        showLoading();
        Log.d(TAG, "compressHumanPic: -------" + sourcePath + " " + targetPath);
        NordaRoCompressUtils.getInstance().LubanCompressHuman(mActivity, sourcePath, targetPath);

        NordaRoCompressUtils.getInstance().setOnNordaroCompressListener(new NordaRoCompressUtils.OnNordaroCompressListener() {
            @Override
            public void onStartYiyunoCompress() {

                Log.d(TAG, "onStart: ------");

            }

            @Override
            public void onSuccessNordaroCompress(File file) {
                String picturePath = file.getAbsolutePath();
                Log.i(TAG, "onSuccess: " + picturePath);
                Log.i(TAG, "onSuccess: file length-->" + file.length());
                // The local variable shadows the field, so the field is assigned through the outer
                // this.
                AddVisitorTripActivity.this.picturePath = picturePath;//记录压缩后的图片路径
                cancleLoading();

            }

            @Override
            public void onErrorNordaroCompress(Throwable e) {
                Log.d(TAG, "onError: ----" + e.getMessage());
                cancleLoading();
            }
        });

    }

    private void uploadPic(String pichPath, final String vid) {
        Log.d(TAG, "uploadPic: --------");
        // A null path stops with the face prompt and nothing is uploaded.
        if (pichPath == null) {
            toast(R.string.please_fill_face);
            return;

        }
        // This dialog is closed either by bindFaceToVisitorTrip's callbacks or by onFailure below.
        showLoading();

        AddFacePictureInteractor addFacePictureInteractor = new AddFacePictureInteractor();
        addFacePictureInteractor.addFacePicture(this, pichPath, new AddFacePictureInteractor.OnInteractorListener() {

            @Override
            public void onSuccess(String result) {
                // Chains upload into binding: the upload result is used as the face value that is
                // bound to the trip.
                bindFaceToVisitorTrip(result, vid);
            }

            @Override
            public void onFailure(String msg) {
                cancleLoading();
                toast(msg);
            }
        });
    }

    /**
     * 绑定图片到 访客某条具体-访客行程
     *
     * @param faceUrl
     * @param vid
     */
    private void bindFaceToVisitorTrip(String faceUrl, final String vid) {
        Log.d(TAG, "bindFaceToVisitorTrip: ---------");
        AddFacePictureInteractor addFacePictureInteractor = new AddFacePictureInteractor();
        // Final step of the save chain: on success a dialog appears whose button finishes the
        // activity, and on failure a toast appears while the form stays open with the trip already
        // stored.
        addFacePictureInteractor.bindFaceUrlToVisitorTrip(this, faceUrl, vid, new AddFacePictureInteractor.OnInteractorListener() {
            @Override
            public void onSuccess(String result) {

                cancleLoading();
                Dialogs.showDialog1(mActivity, "恭喜添加访客行程成功!!", "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }

            @Override
            public void onFailure(String msg) {
                cancleLoading();
                toast(msg);
            }
        });
    }


    /**
     * 展开或隐藏下拉列表
     *
     * @param isShowListVistor
     */
    private void changeVisitorListView(boolean isShowListVistor) {
        // Stores the new state, then shows or hides the container; opening it refreshes the
        // adapter so the check flags redraw, and with a null adapter it just shows the empty
        // container.
        this.isShowListVistor = isShowListVistor;
        if (isShowListVistor) {//如果为显示列表的状态的话
            llItemContainerVisitor.setVisibility(View.VISIBLE);
            if (null != adapter) {
                adapter.notifyDataSetChanged();
            }
        } else {
            llItemContainerVisitor.setVisibility(View.GONE);
        }
    }

    /**
     * VISIT_REASON
     * 展开或隐藏'到访人原因'下拉列表
     *
     * @param isShowListVistorReason
     */
    void changeVisitReason(boolean isShowListVistorReason) {
        // Stores the new state so the next tap can pass its negation, then shows or hides the
        // reason list.
        this.isShowListVistorReason = isShowListVistorReason;
        if (isShowListVistorReason) {//如果为显示列表的状态的话
            llItemVisitReason.setVisibility(View.VISIBLE);
        } else {
            llItemVisitReason.setVisibility(View.GONE);
        }
    }

    /**
     * 显示或隐藏'车牌号'
     *
     * @param flag
     */
    private void changeCarNumItemView(boolean flag) {
        if (flag) {
            llItemContainerCarNum.setVisibility(View.VISIBLE);

        } else {
            llItemContainerCarNum.setVisibility(View.GONE);
        }
    }

    /**
     * 清除一些信息 重新恢复到初始
     */
    private void clearAllInfo() {
        // Drops the selection so save creates a new visitor, and restores the initView defaults
        // along with a day count and a person count of 1; picturePath is kept, so a photo already
        // chosen is still the one uploaded.
        currentVisitorBean = null;
        rbMan.setChecked(true);
        etAddvisitorPhoneValue.setText("");
        etIdCard.setText("");
        rbDriveN.setChecked(true);
        etAddvisitorCarnumValue.setText("");
        tvVisitTimeValue.setText(DateUtils.getNowTimeString("yyyy-MM-dd"));
        etVisitDayValue.setText("1");
        etVisitPersonNumValue.setText("1");//默认到访人数为1
        ivAvatarReview.setVisibility(View.GONE);

    }


    /**
     * Passing the clicked view lets onTimeSelect know which field to fill.
     */
    private void showDialogBirth(View v) {
        Log.d(TAG, "showDialogBirth: ");
        //时间选择器
        pvTime.show(v);
    }

    private void initPick() {
        //时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                Log.i("pvTime", "onTimeSelect");

                // Formats the date as yyyy-MM-dd, the same form as the default set through
                // DateUtils.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

                // Only the visit date field is handled, so a picker shown from any other view
                // writes nothing.
                switch (v.getId()) {

                    case R.id.tv_visit_time_value://到访时间
                    {
                        String birth = sdf.format(date);

                        tvVisitTimeValue.setText(birth);
                    }
                    break;
                }

            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                        Log.i("pvTime", "onTimeSelectChanged");
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .isDialog(true)  //默认false，是否开启弹窗模式
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i("pvTime", "onCancelClickListener");
                    }
                })
                .build();

        // In dialog mode the picker content is pinned to the bottom at full width, with a light
        // dim and a slide animation.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }

    }

    /**
     * The screen takes no action on this BaseActivity callback.
     */
    @Override
    protected void wakeup(boolean isChangeUser) {

    }
}
