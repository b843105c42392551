/*
 * Lets the user find a charging site, either from a list of sites near the cached location or by
 * typing an area name. On create, the cached coordinates are converted and passed to
 * SearchChargingSiteInteractor, whose result fills the nearby list. Each text change with a
 * non-blank query posts the name to the server and, if the reply still matches the input, fills
 * the search list. changeView switches between the two lists, and tapping a row in either list
 * opens ChargingPileDetailActivity with the site id as a string extra.
 */
package com.nordaro.stp.biz.home.chargingPile.searchAddress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.home.chargingPile.ChargingPileDetailActivity;
import com.nordaro.stp.biz.home.chargingPile.SearchChargingSiteInteractor;
import com.nordaro.stp.biz.home.chargingPile.bean.SiteBean;
import com.nordaro.stp.biz.home.chargingPile.utils.BaiduMapUtils;
import com.nordaro.stp.stpUtils.Cache;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.yiyunble.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchAddressActivity extends BaseActivity {

    /**
     * These fields are filled by the generated view binder in onCreate and are all set to null
     * again by its unbind.
     */
    TextView tvValueLocation;
    RecyclerView recyclerViewNear;
    RelativeLayout rlContainer;
    View viewStatusBar;
    EditText etInput;
    ImageButton ivClear;
    TextView titleRight;
    RecyclerView recyclerView;

    private String TAG = "SearchAddressActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_address);
        // Binding must come before initView and initData, because both use the bound views.
        ButterKnife.bind(this);
        initHeadView();
        initView();
        initData();
    }

    /**
     * 加载附近站点
     */
    private void initData() {
        // Cache.latitude and Cache.longitude go through amapToBaiduLatln before the query, so the
        // interactor receives the converted pair.
        LatLng baidu = BaiduMapUtils.amapToBaiduLatln(Cache.latitude, Cache.longitude);
        SearchChargingSiteInteractor searchChargingSiteInteractor = new SearchChargingSiteInteractor();
        searchChargingSiteInteractor.loadSiteByLatlng(baidu.latitude, baidu.longitude, new SearchChargingSiteInteractor.OnSearchSiteByLatLngListener() {
            @Override
            public void onSearchSuccess(List<NearSiteBean.AnChBean.PageBean.ListBean> nearSiteList) {
                // The nearby list is filled when the reply arrives; whether it is shown depends on
                // the input at that moment.
                initNearView(nearSiteList);
            }

            @Override
            public void onSearchError(String errorMessage) {
                toast(errorMessage);
            }
        });
    }

    /**
     * 加载搜索的站点数据
     *
     * @param areaName
     */
    private void loadSiteByAreaname(String areaName) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The body is a JSON object with page 0, pageSize -1 and the area name, sent with an
        // application/json content type.
        jsonObject.put("page", 0);
        jsonObject.put("pageSize", -1);
        jsonObject.put("areaName", areaName);
        String content = jsonObject.toString();
        OkGo.<SiteBean>post("https://api.chargeapp.example/chargingPile/getSiteListByAreaName")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("Twi_Client", "app")
                .headers("appKey", "YOUR_APP_KEY")
                .headers("appSecret", "YOUR_APP_SECRET")
                .upString(content, MediaType.parse("application/json"))
                .execute(new NordaRoCallBack<SiteBean>(SiteBean.class) {
                    @Override
                    public void onSuccess(Response<SiteBean> response) {
                        SiteBean siteBean = response.body();
                        // The reply is used only when its code is 1 and the area name still equals
                        // the trimmed input. Example: typing a and then ab sends two requests, and
                        // a late reply for a is dropped so it cannot overwrite the results for ab.
                        if ("1".equals(siteBean.getAnCh().getCode())
                                && areaName.equals(etInput.getText().toString().trim())) {
                            List<SiteBean.AnChBean.PageBean.ListBean> rows = siteBean.getAnCh().getPage().getList();
                            initSearchView(rows);
                        }
                    }
                });
    }

    /**
     * 填入搜索到的站点
     *
     * @param rows
     */
    private void initSearchView(List<SiteBean.AnChBean.PageBean.ListBean> rows) {
        // Shows the search list and hides the nearby container before the rows are attached. Every
        // reply replaces the old adapter and layout manager with new ones.
        changeView(true);
        List<ItemSearchAddress> itemSearchAddressList = new ArrayList<>();
        BaseQuickAdapter<SiteBean.AnChBean.PageBean.ListBean, BaseViewHolder> addressBaseQuickAdapter = new BaseQuickAdapter<SiteBean.AnChBean.PageBean.ListBean, BaseViewHolder>(
                R.layout.layout_item_address, rows) {
            @Override
            protected void convert(BaseViewHolder helper, SiteBean.AnChBean.PageBean.ListBean item) {
                helper.setText(R.id.name, item.getName());
                // Each row's own click listener opens the detail screen with the site id turned
                // into text; for example, id 42 becomes the siteID extra 42.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = item.getId();
                        Intent intent = new Intent(SearchAddressActivity.this, ChargingPileDetailActivity.class);
                        intent.putExtra("siteID", id + "");
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(addressBaseQuickAdapter);

        // This adapter-level listener only logs the position; navigation comes from the listener
        // set on each row in convert.
        addressBaseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Log.d(TAG, "onItemClick: position is " + position);
            }
        });
    }

    /**
     * 初始化view事件
     */
    private void initView() {
        etInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the trimmed field rather than the Editable, so leading and trailing spaces
                // never reach the request.
                String areaName = etInput.getText().toString().trim();
                // A blank or cleared query sends nothing and leaves whichever list is showing
                // unchanged.
                if (StringUtils.isNotBlank(areaName)) {
                    try {
                        loadSiteByAreaname(areaName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 填入附近地址
     *
     * @param rows
     */
    private void initNearView(List<NearSiteBean.AnChBean.PageBean.ListBean> rows) {
        // Shows the nearby container with the cached address above the list, unless a query is entered.
        if (!StringUtils.isNotBlank(etInput.getText().toString().trim())) {
            changeView(false);
        }
        // The address label is refreshed from Cache.address even when the nearby container stays
        // hidden.
        tvValueLocation.setText(Cache.address);

        BaseQuickAdapter<NearSiteBean.AnChBean.PageBean.ListBean, BaseViewHolder> addressBaseQuickAdapter = new BaseQuickAdapter<NearSiteBean.AnChBean.PageBean.ListBean, BaseViewHolder>(
                R.layout.layout_item_address_near, rows) {
            @Override
            protected void convert(BaseViewHolder helper, NearSiteBean.AnChBean.PageBean.ListBean item) {
                helper.setText(R.id.name, item.getName());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = item.getId();
                        Intent intent = new Intent(SearchAddressActivity.this, ChargingPileDetailActivity.class);
                        intent.putExtra("siteID", id + "");
                        startActivity(intent);
                    }
                });
            }
        };
        recyclerViewNear.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewNear.setAdapter(addressBaseQuickAdapter);

    }

    private void initHeadView() {

    }

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    /**
     * 在搜索结果与附近站点之间切换显示
     */
    private void changeView(boolean visible) {
        // The two areas are always opposite: true shows the search results and hides the nearby
        // container, and false does the reverse.
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        rlContainer.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                // Clearing the text fires afterTextChanged with blank text, so no request is sent.
                etInput.setText("");
                break;
            case R.id.title_right:
                finish();
                break;
        }
    }
}
