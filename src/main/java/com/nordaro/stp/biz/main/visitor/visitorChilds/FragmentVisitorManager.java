/*
 * Shows the visitor list with swipe-to-delete, tap-to-edit, pull-to-refresh and an empty-state
 * view. initView first fills mList from the visitor bean cached in STPVisitorMng, then builds the
 * adapter, the delete menu and the listeners. initData runs on every resume, on pull-to-refresh
 * and on a tap on the empty view; it posts a list request and, on success, replaces both the cache
 * and mList. A delete removes the row locally first and then posts the removal: a server refusal
 * reloads the list, and a network error puts the row back. The code calls notifyDataSetChanged
 * after each change to mList, and changeView switches between the list and the empty state. Views
 * are bound in onCreateView before initView uses them in onActivityCreated.
 */
package com.nordaro.stp.biz.main.visitor.visitorChilds;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseFragment;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.main.user.userInfo.UserInfoActivity;
import com.nordaro.stp.biz.main.visitor.adapter.VisitorAdapter;
import com.nordaro.stp.biz.main.visitor.bean.DeleteVisitorBean;
import com.nordaro.stp.biz.main.visitor.bean.VisitorBean;
import com.nordaro.stp.biz.main.visitor.visitorChilds.addVisitor.addVisitorActivity;
import com.nordaro.stp.stpUtils.common.LogUtils;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.manager.STPVisitorMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;
import com.yydcdut.sdlv.Menu;
import com.yydcdut.sdlv.MenuItem;
import com.yydcdut.sdlv.SlideAndDragListView;

import java.util.ArrayList;
import java.util.List;

/*访客管理列表界面*/
public class FragmentVisitorManager extends BaseFragment {

    /**
     * These fields are assigned by FragmentVisitorManager$$ViewBinder, so they stay
     * package-private; they are null after onDestroyView.
     */
    TextView tvVisitorManagerList;
    TextView tvVisitorAddVisitor;
    ImageView ivVisitorNoRecorder;
    TextView visitorNoRecorder;
    SlideAndDragListView slideAndDragListView;
    LinearLayout llVisitorManagerContainer;
    SmartRefreshLayout srfVisitorManager;
    /**
     * Created in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    private String TAG = "FragmentVisitorManager";
    /**
     * Rows passed to the adapter; initView reuses the same list object if it already exists.
     */
    private List<VisitorBean.DataBean> mList;
    private VisitorAdapter mAdapter;

    public FragmentVisitorManager() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_visitor_manager2, container, false);
        // Must run before initView, which reads the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs here because the views were bound in onCreateView, which comes first.
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the server on every resume, so edits made in addVisitorActivity appear when
        // the user returns.
        initData();
    }

    private void initView() {
        // Starts in the empty state and switches to the list only when the cache has a bean.
        changeView(false);

        // Clearing instead of replacing keeps the same list object when initView runs again.
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }

        // Cached by an earlier successful initData, so rows show at once, before the network reply
        // arrives.
        VisitorBean visitorBean = STPVisitorMng.getInstance().getmCurrentVisitorBean();

        if (visitorBean != null) {
            mList.addAll(visitorBean.getData());
            changeView(true);
        }

        mAdapter = new VisitorAdapter(getActivity(), mList);

        Menu menu = new Menu(false, 0);
        // 右侧滑出的删除按钮
        MenuItem mDeleteItem = new MenuItem.Builder().setWidth(180).setBackground(getResources().getDrawable(R
                .color.white))
                .setDirection(MenuItem.DIRECTION_RIGHT).setIcon(getResources().getDrawable(R.drawable
                        .garage_btn_icon_delete)).build();
        // The menu has a single item, so buttonPosition 0 in the click listener below is this
        // delete button.
        menu.addItem(mDeleteItem);
        slideAndDragListView.setMenu(menu);

        slideAndDragListView.setAdapter(mAdapter);

        slideAndDragListView.setOnMenuItemClickListener(new SlideAndDragListView.OnMenuItemClickListener() {
            @Override
            public int onMenuItemClick(View v, int itemPosition, int buttonPosition, int direction) {
                // Only the right-side button 0 deletes; it returns the list's delete action, and
                // every other case returns ITEM_NOTHING.
                if (direction == MenuItem.DIRECTION_RIGHT) {
                    switch (buttonPosition) {
                        case 0://delete
                            Log.d(TAG, "onMenuItemClick: 删除item postion " + itemPosition);
                            onSlideDeleteItemData(itemPosition);
                            return Menu.ITEM_DELETE_FROM_BOTTOM_TO_TOP;
                    }
                }
                return Menu.ITEM_NOTHING;
            }
        });

        slideAndDragListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                gotoItemDetailPage(position);
            }
        });

        srfVisitorManager.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The initData callbacks close this dialog and end the refresh indicator on both
                // success and error.
                Dialogs.showLoadingDialog(getActivity());
                initData();
            }
        });
    }


    /**
     * 当选中item时跳转到item的详细信息页面，修改item
     *
     * @param position
     */
    private void gotoItemDetailPage(int position) {
        // A position at or past the end of mList is ignored, so the tap does nothing.
        if (position >= mList.size()) {
            return;
        }
        VisitorBean.DataBean visitor = mList.get(position);

        Intent intent = new Intent(getActivity(), addVisitorActivity.class);
        // The whole bean goes in as well as the separate fields; using the visitor's name as the
        // title is what distinguishes an edit from the "添加访客" add flow.
        intent.putExtra("visitor", visitor);
        intent.putExtra("key_visitor_title", visitor.getName());
        intent.putExtra("key_visitor_name", visitor.getName());
        intent.putExtra("key_visitor_id", visitor.getId());
        intent.putExtra("key_visitor_car_no", visitor.getCarNo());
        intent.putExtra("key_visitor_sex", visitor.getSex());
        intent.putExtra("key_visitor_phone_num", visitor.getPhoneNum());
        intent.putExtra("key_visitor_id_card", visitor.getIdCard());
        startActivity(intent);
    }

    /**
     * 当选中 删除item 时删除item数据，并且通知后台服务端数据做相应修改
     *
     * @param position 删除选中数据的position
     */
    private void onSlideDeleteItemData(final int position) {
        // The id is read before the row is removed, because the request needs it.
        final String visitorID = mList.get(position).getId();

        //先客户端删除掉选中的item,再通知后台服务端对应操作。
        final VisitorBean.DataBean removedVisitor = mList.remove(position);
        // The row disappears at once; example: deleting position 1 from [A,B,C] leaves [A,C] while
        // the request is pending.
        mAdapter.notifyDataSetChanged();

        // Deleting the last row switches to the empty state right away.
        if (mList.isEmpty()) {
            changeView(false);
        }

        showLoadingDialog();

        //通知服务器端对应的操作。
        PostRequest request = OkGo.<DeleteVisitorBean>post("http://192.168.5.101:8400/Visitor/v2/VsitorManage/RemoveVisitor")
                .params("fid", visitorID)
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app");

        request.execute(new NordaRoCallBack<DeleteVisitorBean>(DeleteVisitorBean.class, this) {
            @Override
            public void onSuccess(Response<DeleteVisitorBean> response) {
                cancelLoadingDialog();

                DeleteVisitorBean data = response.body();
                if (data.isSuccess()) {
                    // Keeps the cached bean in step with mList, so a later initView from the cache
                    // does not bring back the deleted row. This relies on the cache having the
                    // same order as mList.
                    STPVisitorMng.getInstance().getmCurrentVisitorBean().getData().remove(position);
                } else {
                    // The server refused the delete, so the list is reloaded to restore the true
                    // rows; initData closes this dialog.
                    Dialogs.showLoadingDialog(getActivity());
                    initData();
                    toast(data.getErrors());
                }
            }

            @Override
            public void onError(Response<DeleteVisitorBean> response) {
                super.onError(response);
                cancelLoadingDialog();
                // Math.min keeps the index in range if the list shrank in the meantime; example:
                // position 3 with size 2 inserts at 2, and position 1 with [A,C] gives [A,B,C].
                mList.add(Math.min(position, mList.size()), removedVisitor);
                mAdapter.notifyDataSetChanged();
                // The list holds at least the restored row, so it is shown again.
                changeView(true);
                toast(R.string.server_request_erro);
            }
        });
    }

    private void getNextPageData() {

    }

    private void initData() {
        // No parameters: the request fetches the whole list, and the headers carry the current
        // user's token.
        PostRequest request = OkGo.<VisitorBean>post("http://192.168.5.101:8400/Visitor/VsitorManage/GetVisitorList")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app");

        request.execute(new NordaRoCallBack<VisitorBean>(VisitorBean.class, this) {
            @Override
            public void onSuccess(Response<VisitorBean> response) {
                Dialogs.dismissDialog();
                // Called on every reply, even when the load was not started by a pull, so the
                // indicator never stays spinning.
                srfVisitorManager.finishRefresh();

                VisitorBean data = response.body();
                if (data.isSuccess()) {
                    // An empty result leaves both the cache and mList unchanged; only the empty
                    // state is shown.
                    if (!data.getData().isEmpty()) {
                        // The cache is updated before mList, so a later initView shows this same
                        // data.
                        STPVisitorMng.getInstance().setmCurrentVisitorBean(data);
                        changeView(true);
                        mList.clear();
                        mList.addAll(data.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {// 访客个数为0
                        changeView(false);
                    }
                } else {//获取失败
                    // On a server-side failure the current rows stay on screen.
                    toast(data.getErrors());
                }
            }

            @Override
            public void onError(Response<VisitorBean> response) {
                super.onError(response);
                Dialogs.dismissDialog();
                srfVisitorManager.finishRefresh();

                toast(R.string.visitor_list_load_failed);

                // After a network error, existing rows stay visible; the empty state appears only
                // when there is nothing to show.
                if (mList == null || mList.isEmpty()) {
                    changeView(false);
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the bind in onCreateView; the unbinder fails if unbind is called twice.
        unbinder.unbind();
    }

    public void onViewClicked(View view) {
        LogUtils.d(FragmentVisitorManager.class, "onclick ----------");
        // Handles the three clickable views wired by the view binder.
        switch (view.getId()) {
            case R.id.tv_visitor_add_visitor://Add a visitor
                UserInfoBean.UserInfo user = STPUserMng.getInstance().getCurrentUser();
                if (user != null) {
                    // A state of 0 or -1 shows a prompt that opens UserInfoActivity, any other
                    // value opens the add screen, and a null user does nothing.
                    if (user.getBurauditState() == 0) {
                        Dialogs.showDialog2(getActivity(), R.string.tips, R.string.userinfo_is_under_review,
                                R.string.yes, R.string.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                            }

                        });
                    } else if (user.getBurauditState() == -1) {
                        Dialogs.showDialog2(getActivity(), R.string.tips, R.string.userinfo_is_review_failed,
                                R.string.yes, R.string.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                            }
                        });
                    } else {
                        Intent intent = new Intent(getContext(), addVisitorActivity.class);
                        intent.putExtra("key_visitor_title", "添加访客");
                        startActivity(intent);
                    }
                }
                break;
            // Both empty-state views trigger the same reload, and initData closes the loading
            // dialog.
            case R.id.visitor_no_recorder://无访客记录。 重新拉取服务器收索，刷新列表
            case R.id.iv_visitor_no_recorder:
                Dialogs.showLoadingDialog(getActivity());
                initData();
                break;
        }
    }

    /**
     * 当有访客列表数据时，展示列表界面UI，并且隐藏显示无访客记录界面UI。
     * visible 表示条件
     *
     * @param visible true表示有访客列表数据
     */
    private void changeView(boolean visible) {
        // false also hides the refresh layout, so pull-to-refresh is not available in the empty
        // state; reloading then comes from the empty-state views or onResume.
        if (visible) {//是否有访客数据，有则隐藏无访客记录UI
            ivVisitorNoRecorder.setVisibility(View.GONE);
            visitorNoRecorder.setVisibility(View.GONE);
            srfVisitorManager.setVisibility(View.VISIBLE);
            slideAndDragListView.setVisibility(View.VISIBLE);
        } else {
            ivVisitorNoRecorder.setVisibility(View.VISIBLE);
            visitorNoRecorder.setVisibility(View.VISIBLE);
            srfVisitorManager.setVisibility(View.GONE);
            slideAndDragListView.setVisibility(View.GONE);
        }
    }

}
