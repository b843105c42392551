/*
 * Shows the signed-in user's wallet transaction log as a paged list with pull-to-refresh and
 * load-more. onCreate binds the views, sizes the header to cover the status bar plus a 44dp title
 * bar, builds the list, and then fetches page 1. Every fetch goes through initData, which reads
 * the index and mIsRefresh fields set by the refresh and load-more listeners. A refresh replaces
 * mList, a load-more appends to it, and a failed load-more steps index back. mList is the
 * adapter's backing list, so it is changed in place and is only assigned in initView.
 */
package com.nordaro.stp.biz.main.user.accountDetail;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.nordaro.commonutils.BigDecimalUtils;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.RecyclerViewItemDecoration;
import com.nordaro.yiyunnet.NordaRoNet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 账户详情页面
 */
public class AccountDetailActivity extends BaseActivity {
    /**
     * Log codes compared with each item's getLogCode to choose its title, sign, color and icon.
     */
    private static final String CODE_RECHARGE = "01";
    private static final String CODE_CONSUME = "02";
    private static final String CODE_COLLECTION = "03";
    private static final String CODE_WITHDRAW = "04";
    private static final String CODE_REFUND = "05";
    private String TAG = "AccountDetailActivity";
    @BindView(R.id.srl)
    SmartRefreshLayout srl;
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
    @BindView(R.id.ll_head)
    LinearLayout headView;
    /**
     * True when the current fetch came from pull-to-refresh, which decides whether a reply
     * replaces the list or extends it. It starts false, so the first fetch from onCreate appends
     * to the empty list.
     */
    private boolean mIsRefresh = false;
    /**
     * Page number sent as pageNum, starting at 1; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int index = 1;
    private BaseQuickAdapter mAdapter;
    private List<AccountDetailBean.DataBean.ListBean> mList;

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_detail);
        ButterKnife.bind(this);
        ViewGroup.LayoutParams layoutParams = headView.getLayoutParams();
        // Header height is the status-bar height plus 44dp in pixels: a 24px status bar at density
        // 3 gives 24 + 132 = 156px.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this) + ScreenUtils.dp2px(this, 44);
        headView.setLayoutParams(layoutParams);
        tvTitle.setText(R.string.account_detail);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
        // initView must run before initData, because the callback writes to mList and mAdapter and
        // initView creates both.
        initView();
        initData();
    }

    /**
     * 数据初始化
     */
    private void initData() {
        String url = NordaRoNet.checkUrlKeyValue("http://192.168.5.101:8400/ewallet/queryMoneyLogList", "pageNum", index + "");

        // Page size is fixed at 20, and the page number is taken from index at the moment of the
        // call.
        url = NordaRoNet.checkUrlKeyValue(url, "pageSize", "20");
        OkGo.<AccountDetailBean>post(url)
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .execute(new NordaRoCallBack<AccountDetailBean>(AccountDetailBean.class) {
                    @Override
                    public void onSuccess(Response<AccountDetailBean> response) {
                        // The loading dialog and both refresh indicators are closed before the
                        // body is checked, so they stop even when the server rejects the request.
                        cancelLoadingDialog();
                        srl.finishRefresh();
                        srl.finishLoadMore();
                        AccountDetailBean body = response.body();
                        if (body.isSuccess()) {
                            List<AccountDetailBean.DataBean.ListBean> list = body.getData().getList();
                            // On refresh the old rows are cleared before the new page is added, so
                            // a refresh that returns an empty page leaves the list empty.
                            if (mIsRefresh) {
                                mList.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            if (list.size() > 0) {
                                mList.addAll(list);
                                mAdapter.notifyDataSetChanged();
                            } else {
                                Log.d(TAG, "onSuccess: mlist size <=0");
                            }
                        } else {
                            // A rejected load-more undoes the earlier index++, so the next
                            // load-more asks for the same page again; a refresh has already set
                            // index to 1 and needs no rollback.
                            if (!mIsRefresh) {
                                index--;
                            }
                            Log.d(TAG, "onError");
                        }
                    }

                    @Override
                    public void onError(Response<AccountDetailBean> response) {
                        // Same page rollback as for a rejected body, done before the indicators
                        // are closed and the base error handling runs.
                        if (!mIsRefresh) {
                            index--;
                        }
                        cancelLoadingDialog();
                        srl.finishRefresh();
                        srl.finishLoadMore();
                        super.onError(response);
                    }
                });

    }

    /**
     * 页面控件初始化
     */
    private void initView() {
        mList = new ArrayList<>();
        rv.setLayoutManager(new LinearLayoutManager(this));
        //RecyclerView item间距
        rv.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(this, 10)));
        rv.setAdapter(mAdapter = new BaseQuickAdapter<AccountDetailBean.DataBean.ListBean, BaseViewHolder>(R.layout.layout_item_amount_detail, mList) {
            @Override
            protected void convert(BaseViewHolder helper, AccountDetailBean.DataBean.ListBean item) {
                // The title defaults to the project type code as text. Codes 01, 04 and 05 replace
                // it below, while codes 02, 03 and unknown codes keep it.
                String title = item.getProjectTypeCode() + "";
                String money;
                // The remark row is hidden on every bind and shown again only for withdrawals, so
                // a reused row does not keep a previous item's fee text.
                helper.setGone(R.id.tv_remake, false);
                if (CODE_RECHARGE.equals(item.getLogCode())
                        || CODE_REFUND.equals(item.getLogCode())
                        || CODE_COLLECTION.equals(item.getLogCode())) {
                    if (CODE_REFUND.equals(item.getLogCode())) {
                        title = "退款";
                    } else if (CODE_RECHARGE.equals(item.getLogCode())) {
                        title = "充值";

                    }
                    // Codes 01, 03 and 05 count as incoming and get a plus sign and the
                    // positive-money color; for example, changeMoney "12.5" is shown as "+", then
                    // the formatted amount, then 元.
                    money = "+" + BigDecimalUtils.formatToNumber(new BigDecimal(item.getChangeMoney())) + "元";
                    ((TextView) helper.getView(R.id.tv_money)).setTextColor(getResources().getColor(R.color.red_money_positive));
                } else if (CODE_CONSUME.equals(item.getLogCode())
                        || CODE_WITHDRAW.equals(item.getLogCode())) {
                    if (CODE_WITHDRAW.equals(item.getLogCode())) {
                        title = "提现";
                        // Withdrawal status sets the title: 0 is in progress, 1 is done, -1 is
                        // failed, and any other value keeps the plain withdrawal title.
                        if ("0".equals(item.getStatus())) {//-1失败 1成功 0 处理中
                            title = "提现中";
                        } else if ("1".equals(item.getStatus())) {
                            title = "提现";
                        } else if ("-1".equals(item.getStatus())) {
                            title = "提现失败";

                        }
                        helper.setText(R.id.tv_remake, "提现手续费: " + item.getSfee() + "元").setGone(R.id.tv_remake, true);
                    }
                    // Codes 02 and 04 count as outgoing and get a minus sign and the light text
                    // color.
                    money = "-" + BigDecimalUtils.formatToNumber(new BigDecimal(item.getChangeMoney())) + "元";

                    ((TextView) helper.getView(R.id.tv_money)).setTextColor(getResources().getColor(R.color.black_text_light));
                } else {
                    // An unknown log code shows a no-data text instead of an amount, and this
                    // branch sets no color for it.
                    money = "无数据";

                }
                // Only the first 19 characters of opTime are shown, so opTime must be at least
                // that long.
                helper.setText(R.id.tv_title, title)
                        .setText(R.id.tv_time, item.getOpTime().substring(0, 19));
                ((TextView) helper.getView(R.id.tv_money)).setText(money + "");

                // The icon follows the same five codes; any other code leaves the icon unchanged.
                if (CODE_RECHARGE.equals(item.getLogCode())) {
                    ((ImageView) helper.getView(R.id.iv_flag)).setImageResource(R.drawable.mine_icon_extract_d);
                } else if (CODE_CONSUME.equals(item.getLogCode())) {
                    ((ImageView) helper.getView(R.id.iv_flag)).setImageResource(R.drawable.mine_icon_charge_d);
                } else if (CODE_COLLECTION.equals(item.getLogCode())) {
                    ((ImageView) helper.getView(R.id.iv_flag)).setImageResource(R.drawable.mine_icon_receivables_d);
                } else if (CODE_WITHDRAW.equals(item.getLogCode())) {
                    ((ImageView) helper.getView(R.id.iv_flag)).setImageResource(R.drawable.mine_icon_money_d);
                } else if (CODE_REFUND.equals(item.getLogCode())) {
                    ((ImageView) helper.getView(R.id.iv_flag)).setImageResource(R.drawable.mine_icon_refund_d);
                }
            }
        });
        srl.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and marks the fetch as a refresh before initData
                // reads these fields.
                index = 1;
                mIsRefresh = true;
                initData();
                showLoadingDialog();

            }
        });
        srl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more moves to the next page first, and initData rolls index back if that
                // request fails.
                index++;
                mIsRefresh = false;
                initData();
            }
        });
    }

}
