/*
 * Shows the user's message list page by page in an XRecyclerView, filled from a JSON POST that
 * sends the page number. onCreate binds the views, sizes the header to cover the status bar and
 * starts the first load. Pull-to-refresh resets to page 1 and replaces the list, while load-more
 * advances the page and appends. The list is shared with MessageAdapter, so load only changes its
 * contents and notifies the adapter. A failed load-more rolls the page back, and an empty list
 * shows the blank image and text.
 */
package com.nordaro.stp.biz.main.user.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.home.bean.HomeMessageBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

//消息中心-详细消息列表
public class MessageActivity extends BaseActivity {
    ImageView ivTitleBack;
    TextView tvTitle;
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    LinearLayout linearLayoutHead;
    XRecyclerView rv;
    ImageView ivBlank;
    TextView tvBlank;
    /**
     * This is the same instance the adapter reads; it is only cleared and added to, never
     * replaced, so the adapter always sees current data.
     */
    List<HomeMessageBean.DataBean> list;
    private MessageAdapter mAdapter;
    /**
     * The page number sent to the server starts at 1 and always points at the last page requested.
     */
    private int mPage;

    public MessageActivity() {
        list = new ArrayList<>();
        mPage = 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        // This must follow setContentView so the views exist; the view fields stay null until this
        // call assigns them.
        ButterKnife.bind(this);

        ViewGroup.LayoutParams layoutParams = linearLayoutHead.getLayoutParams();
        // The header height is the 44dp title row in pixels plus the status bar height, so the
        // title sits below the status bar.
        layoutParams.height = ScreenUtils.dp2px(this, 44.0F) + StatusBarUtils.getStatusBarHeight(this);
        linearLayoutHead.setLayoutParams(layoutParams);

        //设置状态栏为亮色（白色）主题
        StatusBarUtils.setStatusBarDarkTheme(this, false);

        tvTitle.setText(R.string.message);

        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MessageAdapter(list, this);
        rv.setAdapter(mAdapter);
        rv.setLoadingMoreEnabled(true);
        // The first load uses refresh mode: page 1, a loading dialog, and the list replaced.
        load(true);
        rv.setLoadingMoreProgressStyle(0);
        rv.setRefreshProgressStyle(0);
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The page resets before the request so the JSON body asks for the first page.
                mPage = 1;
                load(true);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request and is rolled back if it fails, e.g. 3
                // becomes 4 and then returns to 3.
                mPage++;
                load(false);
            }
        });

    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    /**
     * isRefresh chooses between replacing the list with a dialog shown and quietly appending a
     * page; the callback runs later, after this method has returned.
     */
    private void load(final boolean isRefresh) {
        if (isRefresh) {
            showLoadingDialog();
        }
        // The page is sent as a JSON string value, e.g. page 2 gives {"page":"2"}.
        String json = "{\"page\":\"" + mPage + "\"}";
        // The user token and client type go as headers; the callback parses the reply into a
        // HomeMessageBean.
        OkGo.<HomeMessageBean>post("http://192.168.5.101:8400/User/HomeManage/GetMsgList")
                .upString(json, MediaType.parse("application/json"))
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<HomeMessageBean>(HomeMessageBean.class, this) {
                    @Override
                    public void onSuccess(Response<HomeMessageBean> response) {

                        // This is called on every successful reply, including load-more ones that
                        // showed no dialog.
                        cancelLoadingDialog();
                        HomeMessageBean messageBean = response.body();
                        if (messageBean.isSuccess()) {
                            if (isRefresh) {
                                list.clear();
                                list.addAll(messageBean.getData());
                            } else {
                                list.addAll(messageBean.getData());
                            }
                        } else {
                            if (!isRefresh) {
                                // A refused load-more rolls the page back so the next load-more
                                // asks for the same page again.
                                mPage--;
                            }
                            // Errors can be of any type; only a String is shown, otherwise the
                            // message text if there is one.
                            if (messageBean.getErrors() != null && messageBean.getErrors() instanceof String) {
                                toast((String) messageBean.getErrors());
                            } else if (messageBean.getMessage() != null) {
                                toast(messageBean.getMessage());
                            }
                        }

                        // Both indicators are stopped whichever one started this load.
                        mAdapter.notifyDataSetChanged();
                        rv.refreshComplete();
                        rv.loadMoreComplete();
                        // The blank state depends on the whole list, not this page, so an empty
                        // load-more page keeps earlier items visible.
                        if (list.size() == 0) {
                            ivBlank.setVisibility(View.VISIBLE);
                            tvBlank.setVisibility(View.VISIBLE);
                        } else {
                            ivBlank.setVisibility(View.GONE);
                            tvBlank.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<HomeMessageBean> response) {
                        // The shared callback's own error handling runs first.
                        super.onError(response);
                        // A failed load-more rolls the page back, as in the refused case.
                        if (!isRefresh) {
                            mPage--;
                        }
                        cancelLoadingDialog();
                        rv.refreshComplete();
                        rv.loadMoreComplete();
                        // On failure the list is left as it was, so the blank state shows only if
                        // nothing was loaded earlier.
                        if (list.size() == 0) {
                            ivBlank.setVisibility(View.VISIBLE);
                            tvBlank.setVisibility(View.VISIBLE);
                        } else {
                            ivBlank.setVisibility(View.GONE);
                            tvBlank.setVisibility(View.GONE);
                        }
                        toast(R.string.msg_load_failed);
                    }
                });
    }
}
