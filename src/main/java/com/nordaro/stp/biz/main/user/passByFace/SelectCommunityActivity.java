/*
 * Lets the user pick a community for face pass, starting from a saved location or fixed defaults.
 * It lists communities from the server by province, city and district, or by name while the user
 * types in the search box. Each result set is pushed into the shared sorted list helper (Utils),
 * which is wired to the RecyclerView and side bar in initView. Tapping an entry stores the
 * community's name, id and type in STPUserMng and finishes with result 987, putting the name in
 * extra "key_community". A three-level picker built from an asset JSON file changes the location,
 * and mQuerySeq, shared by both queries, lets only the newest request's response be applied.
 */
package com.nordaro.stp.biz.main.user.passByFace;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.SortRecycleView.Utils;
import com.nordaro.commonutils.view.SortRecycleView.view.SideBar;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.stpUtils.common.AssetFileUtils;
import com.nordaro.stp.stpUtils.common.PreferenceUtils;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.yiyunble.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectCommunityActivity extends BaseActivity {
    private String TAG = "SelectCommunityActivity";

    /**
     * Kept so the list click callbacks can set the result on, and finish, this activity.
     */
    private Activity mActivity = SelectCommunityActivity.this;

    @BindView(R.id.ll_head)
    LinearLayout mHeadView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_query_community)
    EditText etQueryCommunity;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.rv_community)
    RecyclerView rvCommunity;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    /**
     * The current location feeds the first query and the picker's preselection, and is queried
     * again whenever the search box is cleared.
     */
    private String curProvince;
    private String curCity;
    private String curDistrict;
    List<AssetFileUtils.Province> mListProvice = new ArrayList<>();

    /**
     * Flat list of selectable communities, in the same order as the names last passed to
     * Utils.updateData, so a click index maps straight into it. Both queries refill it.
     */
    List<ComplexBean.DataBean> mCommunityList;
    /**
     * Raw grouped result of the location query, before it is flattened into mCommunityList.
     */
    List<ComplexLocalBean.DataBeanX> mCommunity2List;
    /**
     * Bumped by every request, and each callback drops its response unless its captured value
     * still matches. Example: typing "a" then "ab" sends requests 1 and 2; if request 1 answers
     * after request 2 was sent, 1 != 2 and it is ignored.
     */
    private int mQuerySeq = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_community);
        // Binding must come first because initView and initData use the bound views right away.
        ButterKnife.bind(this);
        initView();
        // initView sets up Utils before initData starts a query whose response calls
        // Utils.updateData.
        initData();
    }

    private void initData() {
        Log.d(TAG, "initData: ------");
        // A blank stored value for any of the three parts falls back to its fixed default, each
        // part on its own.
        curProvince = PreferenceUtils.getInstance().getStringValue("location_province");
        curCity = PreferenceUtils.getInstance().getStringValue("location_city");
        curDistrict = PreferenceUtils.getInstance().getStringValue("location_district");
        if (StringUtils.isBlank(curProvince))
            curProvince = "北京";
        if (StringUtils.isBlank(curCity))
            curCity = "北京";
        if (StringUtils.isBlank(curDistrict))
            curDistrict = "东城区";

        // The first query starts before the picker lists are built, because it needs only the
        // three location strings.
        queryCommunityByLocation(curProvince, curCity, curDistrict);
        tvLocation.setText(curProvince + " " + curCity + " " + curDistrict);

        initDataProCityArea();
        etQueryCommunity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //ignore
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                //ignore
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = editable.toString();
                Log.d(TAG, "afterTextChanged: " + s);
                // Every text change sends a request; a blank box reverts to the location list, and
                // mQuerySeq discards superseded replies.
                if (StringUtils.isBlank(s)) {
                    queryCommunityByLocation(curProvince, curCity, curDistrict);
                } else {
                    queryCommunityByName(s);
                }
            }
        });
    }

    /**
     * Parses the asset JSON into three index-aligned lists: options1Items[i] is a province,
     * options2Items[i][j] a city of it, and options3Items[i][j][k] a district of that city. It
     * also records the indices of the current location for the picker, matching without regard to
     * case. Where nothing matches, an index keeps its previous value, which starts at 0. The lists
     * are only appended to, so this is called once, from initData.
     */
    private void initDataProCityArea(){
        String json = AssetFileUtils.getJson("temp_province_city_district.json", this);
        AssetFileUtils.Province[] provinces = new Gson().fromJson(json, AssetFileUtils.Province[].class);
        mListProvice.addAll(Arrays.asList(provinces));
        for (int i = 0; i < mListProvice.size(); i++) {//遍历省份
            String provinceName = mListProvice.get(i).getName();
            if (provinceName.equalsIgnoreCase(curProvince)) {
                pos_option_provice = i;
            }
            options1Items.add(provinceName);

            ArrayList<String> options2Items_1 = new ArrayList<>();
            ArrayList<ArrayList<String>> options3Items_1 = new ArrayList<>();
            for (int j = 0; j < mListProvice.get(i).getCity().size(); j++) {//遍历该省份的所有城市
                String cityName = ((AssetFileUtils.Province.CityBean) mListProvice.get(i).getCity().get(j)).getName();
                // The city counts only under the matching province, so a same-named city in
                // another province cannot overwrite the index.
                if (provinceName.equalsIgnoreCase(curProvince) && cityName.equalsIgnoreCase(curCity)){
                    pos_option_city = j;
                }
                options2Items_1.add(cityName);

                ArrayList<String> options3Items_1_1 = new ArrayList<>();
                List<String> area = ((AssetFileUtils.Province.CityBean) mListProvice.get(i).getCity().get(j)).getArea();
                // This loop only finds the district index; the whole area list is copied just
                // below.
                for (int k = 0; k < area.size(); k++) {//该城市对应地区所有数据
                    if (provinceName.equalsIgnoreCase(curProvince) && cityName.equalsIgnoreCase(curCity) && area.get(k).equalsIgnoreCase(curDistrict)) {
                        pos_option_district = k;
                    }

                }
                options3Items_1_1.addAll(area);
                options3Items_1.add(options3Items_1_1);
            }
            options2Items.add(options2Items_1);
            options3Items.add(options3Items_1);
        }
    }

    /**
     * Posts {"name": name} as JSON with the user token header and, on success, replaces
     * mCommunityList with the returned communities in server order.
     */
    private void queryCommunityByName(String name) {
        Log.d(TAG, "queryCommunityByName: ---");
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("name", name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = mJsonObject.toString();

        // The increment happens before sending, so any request started afterwards makes this
        // response stale.
        final int seq = ++mQuerySeq;
        OkGo.<ComplexBean>post("http://203.0.113.10:8400/User/UserManage/GetComplexByName")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .upString(body, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<ComplexBean>(ComplexBean.class, SelectCommunityActivity.this) {

                    @Override
                    public void onSuccess(Response<ComplexBean> response) {
                        if (seq != mQuerySeq) return;
                        ComplexBean complexBean = response.body();
                        if (complexBean.isSuccess()) {
                            // The list object is reused and cleared, so click listeners registered
                            // earlier read the new contents through the field.
                            if (mCommunityList == null) {
                                mCommunityList = new ArrayList<>();
                            } else {
                                mCommunityList.clear();
                            }
                            mCommunityList.addAll(complexBean.getData());
                            // An empty result leaves Utils with its previous data and only hides
                            // the container via isShowRVContent(false) below.
                            if (mCommunityList != null && mCommunityList.size() > 0) {
                                String[] strings = new String[mCommunityList.size()];
                                for (int i = 0; i < mCommunityList.size(); i++) {
                                    strings[i] = mCommunityList.get(i).getCname();
                                }
                                // Index i is a position in strings, which was filled in the same
                                // order as mCommunityList.
                                Utils.getInstance().updateData(strings, new Utils.OnClickListener() {
                                    @Override
                                    public void onClick(int i) {
                                        Log.d(TAG, "onItemChildClick: --------" + i);
                                        Log.d(TAG, "onItemChildClick: --------" + mCommunityList.get(i).getCname());
                                        ComplexBean.DataBean dataBean = mCommunityList.get(i);
                                        STPUserMng.getInstance().setManagerFacePassCommunity(dataBean.getCname());
                                        STPUserMng.getInstance().setManagerFacePassCommunityId(dataBean.getCid());
                                        STPUserMng.getInstance().setManagerFacePassCommunitytype(dataBean.getType());
                                        // The check stops a second tap from setting the result
                                        // again on an activity that is already finishing.
                                        if (mActivity != null && !mActivity.isFinishing()) {
                                            Intent intent = new Intent();
                                            intent.putExtra("key_community", dataBean.getCname());
                                            // Returns result code 987 with the chosen community
                                            // name under "key_community" for the calling screen.
                                            mActivity.setResult(987, intent);
                                            mActivity.finish();
                                        }
                                    }
                                });
                            }
                            // The container is shown only when at least one community came back.
                            isShowRVContent(mCommunityList.size() > 0);
                        } else {
                            // A failed reply shows the server errors and leaves the current list
                            // and container as they were.
                            toastSeverErr(complexBean.getErrors());
                        }
                    }

                });
    }

    @Deprecated
    BaseQuickAdapter<String, BaseViewHolder> adapter;

    private void initView() {
        Log.d(TAG, "initView: ------");
        // Header height is 44 dp converted by ScreenUtils plus the status bar height, so the
        // header content sits below the status bar.
        ViewGroup.LayoutParams headLP = mHeadView.getLayoutParams();
        headLP.height = ScreenUtils.dp2px(this, 44) + StatusBarUtils.getStatusBarHeight();
        mHeadView.setLayoutParams(headLP);
        tvTitle.setText(R.string.select_community);
        StatusBarUtils.setStatusBarDarkTheme(SelectCommunityActivity.this, false);
        // The side bar and letter overlay are found directly rather than bound, then handed to
        // Utils together with rvCommunity.
        SideBar sideBar = (SideBar) findViewById(R.id.sidrbar);
        TextView tvDialog = (TextView) findViewById(R.id.dialog);
        Utils.getInstance().init(this, rvCommunity, sideBar, tvDialog);

    }
    /**
     * Picker data filled by initDataProCityArea; all three lists share their outer indices.
     */
    private List<String> options1Items = new ArrayList<>();//省
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//市
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Picker preselection; set from the stored location at start and overwritten by each choice,
     * so reopening shows the last pick.
     */
    private int pos_option_provice = 0;
    private int pos_option_city = 0;
    private int pos_option_district = 0;

    @OnClick({R.id.tv_location})
    public void onViewClicked() {
        // A new picker is built on every click, so it always reflects the latest preselection
        // indices.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(SelectCommunityActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                pos_option_provice = options1;
                pos_option_city = options2;
                pos_option_district = options3;

                // Names come from the aligned lists; e.g. a choice of (1, 0, 2) gives
                // options1Items[1], options2Items[1][0] and options3Items[1][0][2].
                curProvince = options1Items.get(options1);
                curCity = options2Items.get(options1).get(options2);
                curDistrict = options3Items.get(options1).get(options2).get(options3);

                // The label joins the parts with "-", while initData joins them with spaces.
                String txt = (curProvince) + "-" + (curCity) + "-" + (curDistrict);
                Log.d(TAG, "onOptionsSelect: txt is " + txt);
                tvLocation.setText(txt);

                // The search text is left as it is; the new mQuerySeq value makes this query win
                // over any pending name search.
                queryCommunityByLocation(curProvince, curCity, curDistrict);
            }
        }).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.setSelectOptions(pos_option_provice, pos_option_city, pos_option_district);
        pvOptions.show();
    }

    /**
     * Shows loading and posts province, city and region as JSON with the user token header. The
     * reply is grouped, and each group holds a list of entries. These are flattened in order into
     * name strings for Utils and into ComplexBean.DataBean objects (id, name, type) in
     * mCommunityList, so the click handler works just like the name search's.
     */
    private void queryCommunityByLocation(String province, String city, String region) {
        Log.d(TAG, "queryCommunityByLocation: --------");
        showLoading();
        JSONObject mJsonObject = new JSONObject();
        try {
            mJsonObject.put("province", province);
            mJsonObject.put("city", city);
            mJsonObject.put("region", region);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String body = mJsonObject.toString();

        final int seq = ++mQuerySeq;
        OkGo.<ComplexLocalBean>post("http://203.0.113.10:8400/User/UserManage/GetComplex")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .upString(body, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<ComplexLocalBean>(ComplexLocalBean.class, SelectCommunityActivity.this) {

                    @Override
                    public void onSuccess(Response<ComplexLocalBean> response) {
                        // Loading is dismissed before the stale check, so a superseded reply still
                        // clears it.
                        cancleLoading();
                        if (seq != mQuerySeq) return;
                        Log.d(TAG, "onSuccess: -------------");
                        ComplexLocalBean complexBean = response.body();
                        if (complexBean.isSuccess()) {
                            if (mCommunity2List == null) {
                                mCommunity2List = new ArrayList<>();
                            } else {
                                mCommunity2List.clear();
                            }
                            // mCommunityList is emptied here because it is rebuilt entirely from
                            // the flattened groups below.
                            if (mCommunityList == null) {
                                mCommunityList = new ArrayList<>();
                            } else {
                                mCommunityList.clear();
                            }
                            mCommunity2List.addAll(complexBean.getData());
                            if (mCommunity2List != null && mCommunity2List.size() > 0) {
                                List<String> sourceDateList = new ArrayList<>();
                                // Example: groups A {x, y} and B {z} give names [x, y, z], with x,
                                // y and z at indices 0 to 2 of mCommunityList.
                                for (int i = 0; i < mCommunity2List.size(); i++) {
                                    List<ComplexLocalBean.DataBeanX.DataBean> data = mCommunity2List.get(i).getData();
                                    for (int j = 0; j < data.size(); j++) {
                                        ComplexLocalBean.DataBeanX.DataBean dataBean = data.get(j);
                                        String name = dataBean.getName();
                                        String id = dataBean.getId();
                                        sourceDateList.add(name);
                                        mCommunityList.add(new ComplexBean.DataBean(id, name, dataBean.getType()));
                                    }
                                }
                                Utils.getInstance().updateData(sourceDateList.toArray(new String[sourceDateList.size()]), new Utils.OnClickListener() {
                                    @Override
                                    public void onClick(int i) {
                                        Log.d(TAG, "onItemChildClick: --------" + i);
                                        ComplexBean.DataBean dataBean = mCommunityList.get(i);
                                        STPUserMng.getInstance().setManagerFacePassCommunity(dataBean.getCname());
                                        STPUserMng.getInstance().setManagerFacePassCommunityId(dataBean.getCid());
                                        STPUserMng.getInstance().setManagerFacePassCommunitytype(dataBean.getType());
                                        if (mActivity != null && !mActivity.isFinishing()) {
                                            Intent intent = new Intent();
                                            intent.putExtra("key_community", dataBean.getCname());
                                            mActivity.setResult(987, intent);
                                            mActivity.finish();
                                        }
                                    }
                                });
                            }
                            // Visibility follows the flattened count, so groups that contain no
                            // entries count as an empty result.
                            isShowRVContent(mCommunityList.size() > 0);
                        } else {
                            toastSeverErr(complexBean.getErrors());
                        }
                    }

                });
    }

    /**
     * true makes the list container visible; false removes it from layout with GONE.
     */
    private void isShowRVContent(boolean isExistHint) {
        Log.d(TAG, "isShowRVContent: ------" + isExistHint);
        if (isExistHint) {
            flContainer.setVisibility(View.VISIBLE);
        } else {
            flContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Required by BaseActivity; this screen does nothing on wakeup, whatever isChangeUser is.
     */
    @Override
    protected void wakeup(boolean isChangeUser) {

    }
}
