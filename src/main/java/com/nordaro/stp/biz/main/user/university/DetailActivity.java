/*
 * Shows a paged list of person records for one statistic chosen by the "type" extra, with a
 * college and class filter. onCreate maps the type to a request address, a title and an adapter
 * layout, starts the first page load and fetches the filter options. loadData builds its query
 * from the shared filter and paging fields, so refresh, load-more and each filter choice must set
 * mPageIndex, mIsRefresh and the filter ids before they call it. The college and class loaders put
 * an "All" entry with an empty id first and can open a single-choice picker once their results
 * arrive.
 */
package com.nordaro.stp.biz.main.user.university;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.main.user.passByFace.AllowAreaBean;
import com.nordaro.stp.biz.main.user.university.bean.ClassBean;
import com.nordaro.stp.biz.main.user.university.bean.DataListBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;
import com.nordaro.stp.stpUtils.viewUtils.RecyclerViewItemDecoration;
import com.nordaro.yiyunnet.NordaRoNet;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends BaseActivity {
    /**
     * Accepted values of the "type" extra; onCreate turns each into an internal code that picks
     * the address, title and adapter layout.
     */
    public static final String TYPE_PASS = "type_pass";
    public static final String TYPE_RED_CODE = "type_red_code";
    public static final String TYPE_YELLOW_CODE = "type_yellow_code";
    public static final String TYPE_REGISTERED = "type_registered";
    public static final String TYPE_TEMP = "type_temp";
    LinearLayout llTitle;
    ImageView ivTitleBack;
    TextView tvTitle;
    TextView titleRightBtn;
    ImageView ivTitleRightBtn;
    XRecyclerView rv;
    /**
     * Sent as pageSize and pageNum; the page number is 1-based and goes back to 1 on every refresh
     * or filter change.
     */
    int mPageSize = 15;
    int mPageIndex = 1;
    //详情列表
    private List<DataListBean.DataBean.ListBean> mListData;
    //区域id
    private String mAreaId = "";
    //类别id
    private String mExtendId = "";
    //二码类别 红码传03 黄码传02
    private String mCodeType = "";
    //总页数
    private int mPageCount = 0;
    //请求接口地址
    private String mUrl;
    //判断当前是否是下拉刷新
    private boolean mIsRefresh;
    /**
     * Built over mListData itself, so rows added or cleared in loadData are what it shows after
     * notifyData.
     */
    private Adapter mAdapter;
    //保存当前获取到的所有学院
    private List<AllowAreaBean.DataBean> mAllColleges;
    //保存当前选择学院
    private String mLastPageSelectCollege;
    //保存当前选择班级
    private String mLastSelectClass;
    /**
     * Classes of the current area as returned by the class request, with "All" at index 0; it
     * stays null until a request succeeds, and a null value makes the class click retry the
     * request.
     */
    private List<ClassBean.DataBean> mClass;
    private String mCollegeId;
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail2);
        ButterKnife.bind(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new RecyclerViewItemDecoration(ScreenUtils.dp2px(this, 10)));
        // The "data" extra is an area id; when it is set, the filter click offers classes of that
        // area instead of colleges.
        mAreaId = getIntent().getStringExtra("data");
        mListData = new ArrayList<>();
        if (!TextUtils.isEmpty(mAreaId)) {
            //获取当前学院层级的所有班级
            loadAllClass(mAreaId, false);
        }
        mLastPageSelectCollege = getIntent().getStringExtra("college");
        // This runs for any non-null extra, including an empty one, while the class load above
        // needs a non-empty id.
        if (mAreaId != null) {
            //获取当前层级的所有学院
            loadAllCollege(false);
        }
        //设置支持加载更多
        rv.setLoadingMoreEnabled(true);
        String type;
        String title = null;
        int adapterType = 0;
        mType = getIntent().getStringExtra("type");
        // The "type" extra must be present, because a switch on a null String throws
        // NullPointerException. For example, TYPE_TEMP becomes "4", which selects the temperature
        // address, its title and adapter type 2.
        switch (mType) {
            case TYPE_REGISTERED:
                type = "2";

                break;
            case TYPE_RED_CODE:
                type = "1";
                break;
            case TYPE_PASS:
                type = "3";
                break;
            case TYPE_TEMP:
                type = "4";
                break;
            case TYPE_YELLOW_CODE:
                type = "5";
                break;
            default:
                type = "6";
                break;
        }
        // Only the red and yellow cases set mCodeType; the others keep it empty, and it is still
        // passed as the type parameter.
        switch (type) {
            //注册
            case "2":
                mUrl = "http://192.168.5.101:8400/query/getAllCodeInfoApi";
                title = "注册人数";
                adapterType = 3;
                break;
            //滞留统计-红码
            case "1":
                mUrl = "http://192.168.5.101:8400/query/getAllCodeInfoApi";
                mCodeType = "03";
                title = "红码人数";
                adapterType = 4;
                break;
            //滞留统计 黄码
            case "5":
                mUrl = "http://192.168.5.101:8400/query/getAllCodeInfoApi";
                mCodeType = "02";
                title = "黄码人数";
                adapterType = 0;
                break;
            //通行记录-通行记录
            case "3":
                mUrl = "http://192.168.5.101:8400/query/getAllEntranceNumApi";
                title = "通行记录";
                adapterType = 1;
                break;
            //滞留统计-温度异常
            case "4":
                mUrl = "http://192.168.5.101:8400/query/getTemAnomallyApi";
                title = "温度异常";
                adapterType = 2;
                break;
        }
        initView(title);
        // All three loaders call cancelLoadingDialog, so the first request that finishes dismisses
        // this dialog.
        showLoadingDialog();
        loadData(mUrl);
        //初始化列表
        mAdapter = new Adapter(this, mListData, adapterType, mLastPageSelectCollege, mLastSelectClass);
        mAdapter.setOnItemClickListener(new Adapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(int position) {
                // Only a click reported at position 1 is handled; every other position is ignored.
                if (position == 1) {
                    //学院
                    String dataId = getIntent().getStringExtra("data");
                    if (TextUtils.isEmpty(dataId)) {
                        //区域id为空 代表还在学院层级进行筛选
                        if (mAllColleges == null) {
                            Toast.makeText(DetailActivity.this, "正在获取院系,请稍候...", Toast.LENGTH_SHORT).show();
                            // With the dialog flag set, the picker opens as soon as the college
                            // list arrives.
                            loadAllCollege(true);
                        } else {
                            List<String> collegesName = getCollegeNames(mAllColleges);
                            Dialogs.showBottomSingleChoiceDialog(DetailActivity.this,
                                    collegesName, new Dialogs.IOnChoose() {
                                        @Override
                                        public void onItemSelected(int position) {
                                            mLastPageSelectCollege = mAllColleges.get(position).getName();
                                            // Choosing "All" clears the class, extend and area
                                            // filters and reloads at once; any other college loads
                                            // its classes and opens the class picker, which sets
                                            // the filters and reloads.
                                            if (mLastPageSelectCollege.equals("全部")) {
                                                mLastSelectClass = "";
                                                mExtendId = "";
                                                mAreaId = "";
                                                reloadData();
                                            } else {
                                                //重新获取当前学院的班级
                                                loadAllClass(mAllColleges.get(position).getId(), true);
                                            }
                                        }
                                    }, mLastPageSelectCollege);
                        }
                    } else {
                        //区域id不为空代表在班级筛选
                        //如果获取到的班级为空 则再次尝试获取
                        if (mClass == null) {
                            loadAllClass(dataId, true);
                        } else {
                            if (mClass.size() == 0) {
                                Toast.makeText(DetailActivity.this, "未获取到班级", Toast.LENGTH_SHORT).show();
                            } else {
                                List<String> classes = getClassNameList(mClass);
                                // Only a user whose type is "1" gets a class picker; any other
                                // user just reloads with the filters as they are.
                                if (STPUserMng.getInstance().getCurrentUser().getType().equals("1")) {
                                    Dialogs.showBottomSingleChoiceDialog(DetailActivity.this, classes,
                                            new Dialogs.IOnChoose() {
                                                @Override
                                                public void onItemSelected(int position) {
                                                    // The index matches mClass because the names were
                                                    // built in the same order; index 0 is "All" with an
                                                    // empty id, which removes the class filter.
                                                    mExtendId = mClass.get(position).getId();
                                                    mLastSelectClass = getClassNameList(mClass).get(position);
                                                    reloadData();
                                                }
                                            }, mLastSelectClass);
                                } else {
                                    reloadData();
                                }

                            }
                        }
                    }
                }
            }
        });
        rv.setAdapter(mAdapter);
        // Pull-to-refresh starts again from page 1 and replaces the rows; load-more asks for the
        // next page and appends, and onError steps the page back if that request fails.
        rv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                mIsRefresh = true;
                mPageIndex = 1;
                loadData(mUrl);
            }

            @Override
            public void onLoadMore() {
                mIsRefresh = false;
                mPageIndex++;
                loadData(mUrl);
            }
        });
    }

    /**
     * 从学院对象集合中获取学院名称
     */
    private List<String> getCollegeNames(List<AllowAreaBean.DataBean> classes) {
        // Names keep the list order, so a picker index maps back to the same element of the source
        // list.
        List<String> names = new ArrayList<>();
        for (AllowAreaBean.DataBean clas : classes) {
            names.add(clas.getName());
        }
        return names;
    }

    /**
     * 从班级对象集合中获取班级名称
     */
    private List<String> getClassNameList(List<ClassBean.DataBean> classes) {
        List<String> names = new ArrayList<>();
        for (ClassBean.DataBean clas : classes) {
            names.add(clas.getName());
        }
        return names;
    }

    /**
     * 重新加载数据
     */
    private void reloadData() {
        // Same reset as pull-to-refresh, used after a filter change so the first page replaces the
        // old rows.
        mIsRefresh = true;
        mPageIndex = 1;
        loadData(mUrl);
    }

    private void loadData(String url) {
        // Each step passes the address through NordaRoNet.checkUrlKeyValue with one key and the
        // field's value at call time, so the request uses the filters and page as they are now.
        url = NordaRoNet.checkUrlKeyValue(url, "complexId", STPUserMng.getInstance().getCurrentUser().getComplexId());
        url = NordaRoNet.checkUrlKeyValue(url, "areId", mAreaId);
        url = NordaRoNet.checkUrlKeyValue(url, "extendId", mExtendId);
        url = NordaRoNet.checkUrlKeyValue(url, "type", mCodeType);
        url = NordaRoNet.checkUrlKeyValue(url, "pageNum", mPageIndex + "");
        url = NordaRoNet.checkUrlKeyValue(url, "pageSize", mPageSize + "");
        // A POST that sends the token header and a client header, with all parameters carried in
        // the address.
        OkGo.<DataListBean>post(url)
                .headers(getTokenHeader())
                .headers("Twi_Client", "app")
                .execute(new NordaRoCallBack<DataListBean>(DataListBean.class, this) {
                    @Override
                    public void onSuccess(Response<DataListBean> response) {
                        cancelLoadingDialog();
                        // Ends the pull indicator on every success, even when the body or its data
                        // is null.
                        rv.refreshComplete();
                        //获取到数据
                        if (response.body() != null) {
                            DataListBean.DataBean data = response.body().getData();
                            if (data != null) {
                                //保存总数
                                int total = data.getTotal();
                                //详情列表
                                List<DataListBean.DataBean.ListBean> list = data.getList();
                                // A refresh drops the old rows first and load-more appends. For
                                // example, with a page size of 15, page 2 after page 1 leaves 30
                                // rows.
                                if (mIsRefresh) {
                                    mListData.clear();
                                }
                                mListData.addAll(list);
                                // Passes the server total and the current college and class names
                                // along with the updated rows.
                                mAdapter.notifyData(total, mLastPageSelectCollege, mLastSelectClass);
                                mPageCount = data.getPages();
                                // Load-more stays on only while the current page is below the page
                                // count. For example, 3 pages at index 3 turn it off, and at index
                                // 2 they keep it on.
                                if (mPageCount <= mPageIndex) {
                                    rv.setLoadingMoreEnabled(false);
                                } else {
                                    rv.setLoadingMoreEnabled(true);
                                }
                            }
                        }
                        // Runs whether or not data came back, so the load-more footer always
                        // stops.
                        rv.loadMoreComplete();
                    }

                    @Override
                    public void onError(Response<DataListBean> response) {
                        cancelLoadingDialog();
                        // Undoes the increment made by onLoadMore, so the next attempt asks for
                        // the same page; a refresh or the first page keeps its index.
                        if (!mIsRefresh && mPageIndex > 1) {
                            mPageIndex--;
                        }
                        rv.loadMoreComplete();
                        rv.refreshComplete();
                        super.onError(response);
                    }
                });
    }

    private void initView(String title) {
        ViewGroup.LayoutParams layoutParams = llTitle.getLayoutParams();
        // The bar height is 44dp plus the status bar height, so it also covers the status bar
        // area.
        layoutParams.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight();
        llTitle.setLayoutParams(layoutParams);
        tvTitle.setText(title);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }


    /**
     * 获取当前层级的所有班级
     */
    private void loadAllClass(String areaId, boolean isNeedShowClassDialog) {
        {
            String url = "http://192.168.5.101:8400/User/UserManage/GetClassById";
            // Sends the area id as the allowareaid form parameter.
            OkGo.<ClassBean>post(url)
                    .headers(getTokenHeader())
                    .params("allowareaid", areaId)
                    .execute(new NordaRoCallBack<ClassBean>(ClassBean.class, this) {
                        @Override
                        public void onSuccess(Response<ClassBean> response) {
                            cancelLoadingDialog();
                            if (response.body() != null) {
                                if (response.body().getData() != null) {
                                    // The returned list is kept and "All" with an empty id is
                                    // inserted first, so picking it sets mExtendId to "" and drops
                                    // the class filter.
                                    mClass = response.body().getData();
                                    ClassBean.DataBean dataBean = new ClassBean.DataBean();
                                    dataBean.setId("");
                                    dataBean.setName("全部");
                                    mClass.add(0, dataBean);
                                    if (mClass.size() == 0) {
                                        Toast.makeText(DetailActivity.this, "未找到班级!", Toast.LENGTH_SHORT).show();
                                    } else {
                                        // The picker opens only when the caller asked for it; the
                                        // load started from onCreate only stores the classes.
                                        if (isNeedShowClassDialog) {
                                            if (STPUserMng.getInstance().getCurrentUser().getType().equals("1")) {
                                                Dialogs.showBottomSingleChoiceDialog(DetailActivity.this,
                                                        getClassNameList(mClass), new Dialogs.IOnChoose() {
                                                            @Override
                                                            public void onItemSelected(int position) {
                                                                // The area of this request becomes the active area
                                                                // filter only once a class is picked, together with
                                                                // the chosen class and a reset to page 1.
                                                                mAreaId = areaId;
                                                                mExtendId = mClass.get(position).getId();
                                                                mLastSelectClass = mClass.get(position).getName();
                                                                mIsRefresh = true;
                                                                mPageIndex = 1;
                                                                loadData(mUrl);
                                                            }
                                                        }, mLastSelectClass);
                                            } else {
                                                // Users other than type "1" reload here with
                                                // mAreaId updated to areaId.
                                                mAreaId = areaId;
                                                reloadData();
                                            }

                                        }
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Response<ClassBean> response) {
                            cancelLoadingDialog();
                            super.onError(response);
                        }
                    });
        }
    }

    /**
     * 获取当前层级的所有学院
     */
    private void loadAllCollege(boolean isNeedShowCollege) {
        String url = "http://192.168.5.101:8400/User/UserManage/GetAllowAreaById";
        // Sends the current user's complexId as a form parameter.
        OkGo.<AllowAreaBean>post(url)
                .headers(getTokenHeader())
                .headers("Twi_Client", "app")
                .params("complexId", STPUserMng.getInstance().getCurrentUser().getComplexId())
                .execute(new NordaRoCallBack<AllowAreaBean>(AllowAreaBean.class, this) {
                    @Override
                    public void onSuccess(Response<AllowAreaBean> response) {
                        cancelLoadingDialog();
                        AllowAreaBean body = response.body();
                        // A null body or null data leaves mAllColleges null, which makes the next
                        // college click request the list again.
                        mAllColleges = body != null ? body.getData() : null;
                        //手动添加一个全部选项
                        if (mAllColleges != null) {
                            AllowAreaBean.DataBean dataBean = new AllowAreaBean.DataBean();
                            dataBean.setName("全部");
                            dataBean.setId("");
                            // "All" at index 0 carries an empty id, the value the filter logic
                            // treats as no area.
                            mAllColleges.add(0, dataBean);
                        }
                        if (isNeedShowCollege && mAllColleges != null) {
                            Dialogs.showBottomSingleChoiceDialog(DetailActivity.this,
                                    getCollegeNames(mAllColleges), new Dialogs.IOnChoose() {
                                        @Override
                                        public void onItemSelected(int position) {
                                            // Unlike the picker in the click handler, picking
                                            // "All" here also goes through loadAllClass, now with
                                            // an empty id, instead of clearing the filters
                                            // directly.
                                            loadAllClass(mAllColleges.get(position).getId(), true);
                                            mLastPageSelectCollege = mAllColleges.get(position).getName();
                                        }
                                    }, mLastPageSelectCollege);
                        }
                    }

                    @Override
                    public void onError(Response<AllowAreaBean> response) {
                        cancelLoadingDialog();
                        super.onError(response);
                    }
                });
    }
}
