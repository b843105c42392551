/*
 * Shows the current user's visitor records in a pull-to-refresh swipe list. Swiping a row deletes
 * it, tapping a row opens a detail screen, and two buttons add a trip or share an invite as a
 * WeChat mini program message. The field data backs the adapter. initData first fills it from the
 * bean cached in STPVisitorMng; load then fetches from the server, replaces its contents and
 * caches a successful reply. load runs when the view is created, on resume, when the fragment is
 * shown again, on pull-down and when an empty-state view is tapped. onCreateView must bind the
 * views before changeView and initData, because both use them directly.
 */
package com.nordaro.stp.biz.main.visitor.visitorChilds;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseFragment;
import com.nordaro.stp.base.STPApplication;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.main.user.userInfo.UserInfoActivity;
import com.nordaro.stp.biz.main.visitor.adapter.VisitorRecordAdapter;
import com.nordaro.stp.biz.main.visitor.bean.VisitorRecorderListBean;
import com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitorTrip.AddVisitorTripActivity;
import com.nordaro.stp.stpUtils.common.LogUtils;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.manager.STPVisitorMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;

/**
 * 访客管理
 */
public class FragmentVisitorRecorder extends BaseFragment {

    private static final String TAG = FragmentVisitorRecorder.class.getSimpleName();


    @BindView(R.id.iv_visitor_recorder_no_recorder)
    ImageView ivVisitorRecorderNoRecord;
    @BindView(R.id.visitor_recorder_no_recorder)
    TextView visitorManagerNoRecorder;
    @BindView(R.id.list_visitor_recycler)
    SlideAndDragListView listVisitorRecycler;
    @BindView(R.id.srf_visitor_recorder)
    SmartRefreshLayout srfVisitorRecorder;
    @BindView(R.id.tv_visitor_add_visitor_trip)
    TextView tvVisitorAddVisitorTrip;
    @BindView(R.id.tv_wx_shard)
    TextView tvWxShard;


    /**
     * Shared by the adapter, the row and menu click handlers and the network callbacks; list
     * positions index straight into it, so it has to match what the adapter shows.
     */
    List<VisitorRecorderListBean.DataBean> data = new ArrayList<>();
    private VisitorRecordAdapter mAdapter;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_visitor_recorder1,container,false);
        // Binding has to come first: changeView and initData below use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        // Starts in the list state; the empty state appears only once data turns out to be empty.
        changeView(true);
        initData();
        return view;
    }

    private void initData() {
        // The cached bean holds the last successful reply, so old records can show before the
        // network answers.
        VisitorRecorderListBean bean = (STPVisitorMng.getInstance().getmCurrentVisitorRecorderBean());
        if (bean != null) {
            data.addAll(bean.getData());
        }

        // The adapter gets the same list object, so later changes to data need only a
        // notifyDataSetChanged.
        mAdapter = new VisitorRecordAdapter(getActivity(), data);
        mAdapter.notifyDataSetChanged();
        srfVisitorRecorder.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                load();
            }
        });

        // One swipe menu with a single button on the right side; that button is index 0, which
        // onMenuItemClick matches below.
        Menu menu = new Menu(false, 0);
        menu.addItem(new MenuItem.Builder().setWidth(180)
                .setBackground(getResources().getDrawable(R.color.white))
                .setDirection(MenuItem.DIRECTION_RIGHT)
                .setIcon(getResources().getDrawable(R.drawable.garage_btn_icon_delete))
                .build());
        listVisitorRecycler.setMenu(menu);
        listVisitorRecycler.setAdapter(mAdapter);
        listVisitorRecycler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(getContext(), VisitorTripDetailActivity.class);
                data.get(position).getSyn_state();
                // position indexes data directly; the detail screen gets the record's image url,
                // its id as fid and a flag to show the picture.
                intent.putExtra("url", data.get(position).getFimg());
                intent.putExtra("is_show_pic", true);
                intent.putExtra("fid", data.get(position).getId());
                startActivity(intent);
            }
        });
        listVisitorRecycler.setOnMenuItemClickListener(new SlideAndDragListView.OnMenuItemClickListener() {
            @Override
            public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
                // Only button 0 on the right side deletes; any other direction or button leaves
                // the row alone.
                switch (direction) {
                    case MenuItem.DIRECTION_RIGHT:
                        switch (buttonPosition) {
                            case 0:
                                Log.d(TAG, "onMenuItemClick: 删除item postion " + itemPosition + "size " + data.size());
                                deleteARecorder(itemPosition, data.get(itemPosition).getId());
                                // The return value tells the list how to treat the row; this one
                                // removes it, matching the removal already made in data by
                                // deleteARecorder.
                                return Menu.ITEM_DELETE_FROM_BOTTOM_TO_TOP;
                            default:
                                return Menu.ITEM_NOTHING;
                        }
                    case MenuItem.DIRECTION_LEFT:
                    default:
                        return Menu.ITEM_NOTHING;
                }
            }
        });

        // First fetch; onResume, which follows view creation, calls load again.
        load();

    }

    private void shared() {
        // If WeChat is not installed, only a toast is shown and nothing is sent.
        if (!STPApplication.mWxApi.isWXAppInstalled()) {
            toast(R.string.not_install_wechat);
        } else {
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = "www.qq.com"; // 兼容低版本的网页链接
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = "gh_xxxxxxxxxxxx";     // 小程序原始id

            UserInfoBean.UserInfo user = STPUserMng.getInstance().getCurrentUser();
            // The current user is serialized to JSON, URL-encoded and appended to the path as
            // userInfo. A new random guid is added on every share.
            String data = Uri.encode(new Gson().toJson(user));
            UUID uuid = UUID.randomUUID();
            Log.d(TAG, uuid.toString());
            // Example: a user serialized as {"a":1} goes into the path as
            // userInfo=%7B%22a%22%3A1%7D, so braces and quotes in the JSON cannot break the query
            // string.
            miniProgramObj.path = "/pages/visitor/invite_visitor/invite_visitor?userInfo=" + data + "&guid=" + uuid;            //小程序页面路径
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);


            Resources r = this.getResources();

            // The share picture is decoded from resources and scaled to 400 by 400 pixels with
            // filtering; the decoded bitmap is then recycled.
            Bitmap mBitmap = BitmapFactory.decodeResource(r, R.drawable.share_pic);

            int size = 400;

            Bitmap sendBitmap = Bitmap.createScaledBitmap(mBitmap, size, size, true);

            mBitmap.recycle();
            Log.d(TAG, "sendBitmap:" + sendBitmap.getByteCount());
            // bmpToByteArray recycles sendBitmap after compressing it, so it must not be used
            // after this line.
            byte[] bytes = bmpToByteArray(sendBitmap, true);
            msg.thumbData = bytes;
            msg.title = "\u6613\u51fa\u5165\u8f66\u8f86\u901a\u884c\u5171\u4eab\u505c\u8f66\u667a\u6167\u901a\u884c\u8bbf\u5ba2";                  // 小程序消息title

            msg.description = "\u8bbf\u5ba2\u9080\u8bf7";               // 小程序消息desc

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = "miniProgram";
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
            STPApplication.mWxApi.sendReq(req);
        }
    }

    /**
     * Compresses at JPEG quality 100, the top of the 0 to 100 range; with needRecycle true, the
     * bitmap passed in is unusable once this returns.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }

        // The bytes are copied out before close; closing a ByteArrayOutputStream has no effect, so
        // the catch only covers the declared exception.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hide and show switching does not call onResume, so the list is refreshed here whenever
        // the fragment becomes visible again.
        if (!hidden) {
            load();
        }
    }

    /**
     * The row is removed locally before the request is sent. If the server reports a failure,
     * the list is reloaded from the server; a network error puts the row back.
     */
    private void deleteARecorder(int itemPosition, String fid) {
        showLoadingDialog();
        // The removed record is kept so onError can put it back.
        final VisitorRecorderListBean.DataBean removedRecord = data.remove(itemPosition);
        mAdapter.notifyDataSetChanged();
        // Switches to the empty state as soon as the last row is deleted, without waiting for the
        // server.
        if (data.isEmpty()) {
            changeView(false);
        }
        // Example: fid 42 sends the body {fid:"42"}.
        String json = "{fid:\"" + fid + "\"}";
        OkGo.<RemoveVisitorRecordeBean>post("http://192.168.5.101:8400/Visitor/v2/VsitorRecord/RemoveVisitorRecord")
                .upString(json, MediaType.parse("application/json"))
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<RemoveVisitorRecordeBean>(RemoveVisitorRecordeBean.class, this) {
                    @Override
                    public void onSuccess(Response<RemoveVisitorRecordeBean> response) {
                        cancelLoadingDialog();
                        // A reply with no body keeps the local removal and shows no toast.
                        if (response == null || response.body() == null) {
                            return;
                        }
                        if (response.body().isSuccess()) {
                            toast(R.string.operate_successfully);
                        } else {
                            toast(response.body().getErrors());
                            // The row is already gone locally, so a reload brings back whatever
                            // the server still holds.
                            load();
                        }
                    }

                    @Override
                    public void onError(Response<RemoveVisitorRecordeBean> response) {
                        // NordaRoCallBack's own error handling runs first, then the dialog is
                        // closed.
                        super.onError(response);
                        cancelLoadingDialog();
                        // Math.min keeps the index in range if data has shrunk meanwhile: if
                        // position 5 was removed and a reload left 3 rows, the record goes back at
                        // index 3, the end.
                        data.add(Math.min(itemPosition, data.size()), removedRecord);
                        // null keeps data as it is and only updates the views, including the
                        // switch back from the empty state.
                        initVisitorRecorderView(null);
                        toast(R.string.server_request_erro);

                    }
                });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Also runs on return from screens this fragment opens, such as AddVisitorTripActivity or
        // the detail screen, so new or changed records appear.
        load();
    }

    void load() {
        // Both headers go with every request in this file; the token comes from STPUserMng.
        OkGo.<VisitorRecorderListBean>post("http://192.168.5.101:8400/Visitor/VsitorRecord/GetVisitorRecord")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<VisitorRecorderListBean>(VisitorRecorderListBean.class, this) {
                    @Override
                    public void onSuccess(Response<VisitorRecorderListBean> response) {
                        // The refresh spinner is stopped first, before the early return below.
                        srfVisitorRecorder.finishRefresh();
                        VisitorRecorderListBean visitorRecorderBean = response.body();
                        // A reply with no data list leaves the current rows unchanged.
                        if (visitorRecorderBean.getData() == null) {
                            return;
                        }
                        // data is replaced even when isSuccess is false, but only a successful
                        // reply is cached for initData.
                        data.clear();
                        data.addAll(visitorRecorderBean.getData());
                        // From here on, data in this method means the reply's list, not the field.
                        final List<VisitorRecorderListBean.DataBean> data = visitorRecorderBean.getData();
                        if (visitorRecorderBean.isSuccess()) {
                            STPVisitorMng.getInstance().setmCurrentVisitorRecorderBean(visitorRecorderBean);
                        }

                        initVisitorRecorderView(data);

                    }

                    @Override
                    public void onError(Response<VisitorRecorderListBean> response) {
                        super.onError(response);
                        srfVisitorRecorder.finishRefresh();
                        // On failure, rows already shown stay; only an empty list switches to the
                        // empty state.
                        if (data.isEmpty()) {
                            initVisitorRecorderView(null);
                        }

                    }
                });
        LogUtils.d(FragmentVisitorRecorder.class, "initData--");
    }

    /**
     * A non-null list replaces the field's contents; null keeps the current contents and only
     * updates the views. An empty list shows the empty state, otherwise the list is shown.
     */
    private void initVisitorRecorderView(final List<VisitorRecorderListBean.DataBean> data) {
        if (data != null) {
            this.data.clear();
            this.data.addAll(data);
            this.data.clear();
            this.data.addAll(data);
        }
        changeView(!this.data.isEmpty());
        if (this.data.size() == 0) {

            if (visitorManagerNoRecorder != null) {
                visitorManagerNoRecorder.setVisibility(View.VISIBLE);
            }
            if (ivVisitorRecorderNoRecord != null) {
                ivVisitorRecorderNoRecord.setVisibility(View.VISIBLE);
            }
        } else {
            if (ivVisitorRecorderNoRecord != null) {
                ivVisitorRecorderNoRecord.setVisibility(View.GONE);
            }
            if (visitorManagerNoRecorder != null) {
                visitorManagerNoRecorder.setVisibility(View.GONE);
            }

        }

        // Called last, once data holds its final contents, so the adapter redraws from the new
        // rows.
        mAdapter.notifyDataSetChanged();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the bound fields stay null until the next
        // onCreateView.
        unbinder.unbind();
    }

    /**
     * Clicks on these four ids reach this method through the binder's debouncing listeners.
     */
    @OnClick({R.id.tv_visitor_add_visitor_trip, R.id.iv_visitor_recorder_no_recorder,R.id.visitor_recorder_no_recorder,R.id.tv_wx_shard})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_visitor_add_visitor_trip:
                LogUtils.d(FragmentVisitorRecorder.class, "添加访客行程");
                UserInfoBean.UserInfo user = STPUserMng.getInstance().getCurrentUser();
                if (user == null) {
                    break;
                }
                // Audit state 0 and -1 each show a dialog whose confirm button opens
                // UserInfoActivity; any other state goes on to the add trip screen. With no
                // current user, nothing happens.
                if (user.getBurauditState() == 0) {
                    Dialogs.showDialog2(getActivity(), R.string.tips,
                            R.string.userinfo_is_under_review,
                            R.string.yes, R.string.cancel,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getActivity(),UserInfoActivity.class));
                                }
                            });
                }else if (user.getBurauditState() == -1) {
                    Dialogs.showDialog2(getActivity(), R.string.tips,
                            R.string.userinfo_is_review_failed,
                            R.string.yes, R.string.cancel,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getActivity(),UserInfoActivity.class));
                                }
                            });
                }else{
                    startActivity(new Intent(getContext(), AddVisitorTripActivity.class));
                }
                break;
            case R.id.tv_wx_shard:
                UserInfoBean.UserInfo user1 = STPUserMng.getInstance().getCurrentUser();
                if (user1 == null) {
                    break;
                }
                // Same audit check as for adding a trip, with sharing as the last step.
                if (user1.getBurauditState() == 0) {
                    Dialogs.showDialog2(getActivity(), R.string.tips,
                            R.string.userinfo_is_under_review,
                            R.string.yes, R.string.cancel,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getActivity(),UserInfoActivity.class));
                                }
                            });
                }else if (user1.getBurauditState() == -1) {
                    Dialogs.showDialog2(getActivity(), R.string.tips,
                            R.string.userinfo_is_review_failed,
                            R.string.yes, R.string.cancel,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(getActivity(),UserInfoActivity.class));
                                }
                            });
                }else {
                    shared();
                }
                break;
            // Tapping either empty-state view retries the fetch.
            case R.id.iv_visitor_recorder_no_recorder:
            case R.id.visitor_recorder_no_recorder:
                load();
                break;
        }
    }


    /**
     * true shows the list and hides both empty-state views; false does the reverse. The views must
     * already be bound.
     */
    private void changeView(boolean b) {
        Log.d(TAG, "changeView: " + b);
        if (b) {
            ivVisitorRecorderNoRecord.setVisibility(View.GONE);
            visitorManagerNoRecorder.setVisibility(View.GONE);
            listVisitorRecycler.setVisibility(View.VISIBLE);

        } else {
            ivVisitorRecorderNoRecord.setVisibility(View.VISIBLE);
            visitorManagerNoRecorder.setVisibility(View.VISIBLE);
            listVisitorRecycler.setVisibility(View.GONE);
        }

    }


}
