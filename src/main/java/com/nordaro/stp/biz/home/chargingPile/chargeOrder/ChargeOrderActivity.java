/*
 * Shows the signed-in user's charging orders in a list. onCreate binds the views and sizes the
 * title bar. It then builds an adapter backed by mDatas and calls initData, which posts a request
 * carrying the user token. On success, each returned order has its creation time trimmed and a
 * status label set from its order state; it is then appended to mDatas and the adapter is
 * refreshed. change swaps between the list and a blank image according to whether mDatas is empty,
 * and tapping the blank image runs initData again.
 */
package com.nordaro.stp.biz.home.chargingPile.chargeOrder;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.home.chargingPile.ChargePileDialogs;
import com.nordaro.stp.biz.home.chargingPile.bean.UsrChargeOrderBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.yiyunble.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电订单页面
 */
public class ChargeOrderActivity extends BaseActivity {

  private String TAG = "ChargeOrderActivity";

  @BindView(R.id.iv_title_back)
  ImageView ivTitleBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.title_right_btn)
  TextView titleRightBtn;
  @BindView(R.id.iv_title_right_btn)
  ImageView ivTitleRightBtn;
  @BindView(R.id.rv)
  RecyclerView rv;
  @BindView(R.id.srfl)
  SmartRefreshLayout srfl;
  @BindView(R.id.iv_blank)
  ImageView ivBlank;
  @BindView(R.id.ll_title)
  LinearLayout llTitle;

  /**
   * Built in initView over mDatas itself, so rows change only after mDatas is modified and
   * notifyDataSetChanged is called.
   */
  BaseQuickAdapter<UsrChargeOrderBean.DataBean, BaseViewHolder> adapter;
  /**
   * Shared by the adapter, initData and the three dialog builders, which index it by adapter
   * position.
   */
  List<UsrChargeOrderBean.DataBean> mDatas = new ArrayList<>();


  @Override
  protected void wakeup(boolean isChangeUser) {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_charge_order);
    // Must run before the init calls, because they read the bound view fields.
    ButterKnife.bind(this);

    initHeadView();
    initView();
    initData();
  }


  /**
   * 顶部适配
   * */
  private void initHeadView() {
    ViewGroup.LayoutParams lp = llTitle.getLayoutParams();
    // The title bar height is 44dp plus the status bar height, so the bar also covers the status
    // bar's height.
    lp.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight();
    llTitle.setLayoutParams(lp);

    tvTitle.setText(R.string.charge_order);
    StatusBarUtils.setStatusBarDarkTheme(this, false);

  }


  private void initView() {
    adapter = new BaseQuickAdapter<UsrChargeOrderBean.DataBean, BaseViewHolder>(
        R.layout.layout_item_charge_order, mDatas) {
      @Override
      protected void convert(final BaseViewHolder helper, final UsrChargeOrderBean.DataBean item) {

        // By the time a bean reaches here, initData has already cut createTime to 19 characters
        // and set info to a status label.
        helper.setText(R.id.time, item.getCreateTime())
              .setText(R.id.tv_status_charge, item.getInfo());

        TextView tv_statue = ((TextView) helper.getView(R.id.tv_status_charge));
        // Only completed orders (state 1) put the status text in the selected state, so any
        // selected-state styling in the layout applies to them alone.
        tv_statue.setSelected(item.getOrderState() == 1);

        helper.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            // Success is the default. Only state -1 with remark code -1001 or -1002 picks a
            // failure dialog; state -1 with any other remark code, and every other state, still
            // shows the success dialog.
            int dialogType = TYPE_SHOW_DIALOG_SUCCESS;

            if (item.getOrderState() == -1) {
              if (item.getRemarkCode() == -1001) {
                dialogType = TYPE_SHOW_DIALOG_FAILURE;
              } else if (item.getRemarkCode() == -1002) {
                dialogType = TYPE_SHOW_DIALOG_FAILURE2;
              }
            }

            // The adapter position can index mDatas directly because the adapter holds that same
            // list.
            showDialogCharge(dialogType, helper.getAdapterPosition());
          }
        });

      }
    };
    rv.setLayoutManager(new LinearLayoutManager(this));
    rv.setAdapter(adapter);
  }

  /**
   * 订单详情弹窗类型
   * */
  private static final int TYPE_SHOW_DIALOG_SUCCESS = 0;
  /**
   * These values only need to differ from one another; showDialogCharge maps each one to its
   * dialog builder.
   */
  private static final int TYPE_SHOW_DIALOG_FAILURE = 1;
  private static final int TYPE_SHOW_DIALOG_FAILURE2 = 2;


  private void initData() {

    // The request carries the stored user token in the TwiAuth header and marks the client as app.
    OkGo.<UsrChargeOrderBean>post("https://api.charging.example/chargingPile/queryOrderByUser")
        .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
        .headers("Twi_Client", "app")
        .execute(new NordaRoCallBack<UsrChargeOrderBean>(UsrChargeOrderBean.class) {
          @Override
          public void onSuccess(Response<UsrChargeOrderBean> response) {
            UsrChargeOrderBean body = response.body();
            // Only code "1" counts as success. Otherwise the server message is toasted, and the
            // blank image and list keep their current visibility.
            if ("1".equals(body.getCode())) {
              List<UsrChargeOrderBean.DataBean> data = body.getData();
              for (int i = 0; i < data.size(); i++) {
                UsrChargeOrderBean.DataBean bean = data.get(i);
                String createTime = bean.getCreateTime();
                // Keeps the first 19 characters; a blank or shorter value is stored unchanged.
                if (StringUtils.isNotBlank(createTime) && createTime.length() > 19) {
                  createTime = createTime.substring(0, 19);
                }
                bean.setCreateTime(createTime);

                String info = null;

                // States -1, 0, 1 and 2 each get a label; any other state leaves info null.
                switch (bean.getOrderState()) {
                  case -1:
                    info = "充电失败";
                    break;
                  case 0:
                    info = "充电开始";
                    break;
                  case 1:
                    info = "充电完成";
                    break;
                  case 2:
                    info = "充电中";
                    break;
                  default:
                    break;
                }

                bean.setInfo(info);
                // Appended to whatever mDatas already holds.
                mDatas.add(bean);
              }
              // Passes true when mDatas holds no orders, which shows the blank image in place of
              // the list.
              change(mDatas.isEmpty());
              adapter.notifyDataSetChanged();
            } else {
              toastSeverErr(body.getMessage());
            }
          }

          @Override
          public void onError(Response<UsrChargeOrderBean> response) {
            // On a failed request the views are still toggled, so an empty list leaves the blank
            // image visible as the retry target.
            super.onError(response);
            change(mDatas.isEmpty());
          }
        });

  }

  /**
   * An unknown type falls through to the default branch and shows no dialog.
   */
  private void showDialogCharge(int dialogType, int position) {
    switch (dialogType) {
      case TYPE_SHOW_DIALOG_SUCCESS:
        showDialogSuccess(position);
        break;
      case TYPE_SHOW_DIALOG_FAILURE:
        showDialogFailure(position);
        break;
      case TYPE_SHOW_DIALOG_FAILURE2:
        showDialogFailure2(position);
        break;
      default:
        break;
    }
  }

  // 失败2
  private void showDialogFailure2(int position) {

    // Shows the refund, address, pile and socket, and a fixed reason; unlike the other failure
    // dialog, it has no times or duration.
    UsrChargeOrderBean.DataBean dataBean = mDatas.get(position);

    List<ChargePileDialogs.Step> list = new ArrayList<>();
    // Money is divided by 100 as a double; for example, 1250 / 100d gives 12.5, which is shown as
    // "12.5元".
    list.add(new ChargePileDialogs.Step("退款金额", dataBean.getMoney() / 100d + "元", R.color.color_red));
    list.add(new ChargePileDialogs.Step("充电地址", dataBean.getSiteName(), R.color.black_text_light));
    // portId is split on '-', with element 0 used as the pile number and element 1 as the socket
    // number; for example, "7-3" gives pile 7 and socket 3.
    list.add(new ChargePileDialogs.Step("充电桩号", "桩号" + dataBean.getPortId().split("-")[0] + "-插座号" +
        dataBean.getPortId().split("-")[1], R.color.black_text_light));
    list.add(new ChargePileDialogs.Step("失败原因", "开启充电桩失败", R.color.color_red));

    // The flag is false for both failure dialogs and true only for the success dialog.
    ChargePileDialogs.show(this, false, list);
  }

  // 失败1
  private void showDialogFailure(int position) {

    UsrChargeOrderBean.DataBean dataBean = mDatas.get(position);

    List<ChargePileDialogs.Step> list = new ArrayList<>();
    list.add(new ChargePileDialogs.Step("退款金额", dataBean.getMoney() / 100d + "元", R.color.color_red));
    list.add(new ChargePileDialogs.Step("充电地址", dataBean.getSiteName(), R.color.black_text_light));
    list.add(new ChargePileDialogs.Step("充电桩号", "桩号" + dataBean.getPortId().split("-")[0] + "-插座号" +
        dataBean.getPortId().split("-")[1], R.color.black_text_light));
    // Both times go through convert2chargeTime, so a missing value prints as "00:00:00".
    list.add(new ChargePileDialogs.Step("开始时间", convert2chargeTime(dataBean.getCreateTime()), R.color.black_text_light));
    list.add(new ChargePileDialogs.Step("结束时间", convert2chargeTime(dataBean.getEndTime()), R.color.black_text_light));
    list.add(new ChargePileDialogs.Step("充电时长", convert2chargeDuration(dataBean.getDuration()), R.color.black_text_light));
    list.add(new ChargePileDialogs.Step("失败原因", "3分钟内结束充电", R.color.color_red));

    ChargePileDialogs.show(this, false, list);
  }

  // 成功
  private void showDialogSuccess(int position) {

    UsrChargeOrderBean.DataBean dataBean = mDatas.get(position);

    List<ChargePileDialogs.Step> list = new ArrayList<>();
    // Same fields as the first failure dialog, minus the reason row, with the amount drawn in the
    // normal text colour.
    list.add(new ChargePileDialogs.Step("充电金额", dataBean.getMoney() / 100d + "元", R.color.black_text_light));
    list.add(new ChargePileDialogs.Step("充电地址", dataBean.getSiteName(), R.color.black_text_light));
    list.add(new ChargePileDialogs.Step("充电桩号", "桩号" + dataBean.getPortId().split("-")[0] + "-插座号" +
                                               dataBean.getPortId().split("-")[1], R.color.black_text_light));
    list.add(new ChargePileDialogs.Step("开始时间", convert2chargeTime(dataBean.getCreateTime()), R.color.black_text_light));
    list.add(new ChargePileDialogs.Step("结束时间", convert2chargeTime(dataBean.getEndTime()), R.color.black_text_light));
    list.add(new ChargePileDialogs.Step("充电时长", convert2chargeDuration(dataBean.getDuration()), R.color.black_text_light));

    ChargePileDialogs.show(this, true, list);
  }

  /**
   * Despite the parameter name, this formats start and end times alike: a non-blank value is cut
   * to 19 characters, and a null or blank one becomes "00:00:00".
   */
  private String convert2chargeTime(String endTime) {

    if (StringUtils.isNotBlank(endTime)) {
      if (endTime.length() > 19) {
        endTime = endTime.substring(0, 19);
      }
      return endTime;
    }

    return "00:00:00";
  }

  private String convert2chargeDuration(int duration) {

    // duration is split into whole minutes and leftover seconds. For example, 125 gives 2 and 5,
    // returned as "02:05:00"; 100 minutes or more print with three digits.
    int minutes = duration / 60;
    int seconds = duration % 60;
    String minutesStr = minutes < 10? "0" + minutes: "" + minutes;
    String secondsStr = seconds < 10? "0" + seconds: "" + seconds;

    return minutesStr + ":" + secondsStr + ":00";
  }

  /**
   * visible refers to the blank image: true shows it and hides the refresh layout, and false does
   * the reverse.
   */
  private void change(boolean visible) {
    ivBlank.setVisibility(visible? View.VISIBLE: View.GONE);
    srfl.setVisibility(visible? View.GONE: View.VISIBLE);
  }

  @OnClick({R.id.srfl, R.id.iv_blank})
  public void onViewClicked(View view) {
    // Only the blank image reloads the data; a click on srfl reaches the default branch and does
    // nothing.
    switch (view.getId()) {
      case R.id.iv_blank:
        initData();
        break;
      default:
        break;
    }
  }
}
