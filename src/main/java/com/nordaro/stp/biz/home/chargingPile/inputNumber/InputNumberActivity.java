/*
 * Screen where the user types a charging-pile number. The number is sent to the server to find the
 * site it belongs to; on success the app opens ChargingPileDetailActivity for that site and closes
 * this screen. onCreate binds the views and sizes the header. The confirm button, wired by the
 * generated binder, calls onViewClicked, which checks the input before loadSiteByDevNumber sends
 * the request. The loading indicator is shown before the request and cancelled on both the success
 * and the error path.
 */
package com.nordaro.stp.biz.home.chargingPile.inputNumber;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.nordaro.commonutils.view.ScreenUtils;
import com.nordaro.commonutils.view.StatusBarUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.base.BaseActivity;
import com.nordaro.stp.biz.home.chargingPile.ChargingPileDetailActivity;
import com.nordaro.stp.biz.home.chargingPile.qrcode.SiteBean;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.net.NordaRoCallBack;
import com.nordaro.yiyunble.library.utils.StringUtils;

public class InputNumberActivity extends BaseActivity {

    /**
     * These fields are package-private so the generated binder in the same package can assign and
     * clear them.
     */
    TextView tvTitle;
    EditText etValue;
    TextView btnConfim;
    SmartRefreshLayout refreshLayout;
    LinearLayout mHeadView;

    @Override
    protected void wakeup(boolean isChangeUser) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_number);
        // Must come after setContentView because the binder looks the views up in the inflated
        // layout; mHeadView is null until this runs.
        ButterKnife.bind(this);
        ViewGroup.LayoutParams layoutParams = mHeadView.getLayoutParams();
        // Header height is 44 dp of bar plus the status bar height, so the header also spans the
        // status bar area; e.g. at density 3 with a 72 px status bar it is 132 + 72 = 204 px.
        layoutParams.height = ScreenUtils.dp2px(this, 44.0F) + StatusBarUtils.getStatusBarHeight();
        mHeadView.setLayoutParams(layoutParams);
        tvTitle.setText(R.string.charge_number);
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }


    public void onViewClicked() {
        String chargeNum = etValue.getText().toString();
        // Input that isNotBlank rejects shows a hint and sends no request.
        if (StringUtils.isNotBlank(chargeNum)) {
            loadSiteByDevNumber(chargeNum);
        } else {
            toast(R.string.please_input_correct_charging_pile_number);
        }
    }

    private void loadSiteByDevNumber(String num) {


        showLoading();
        // The typed number goes out as the portId form parameter, with the user's token and the
        // client headers.
        OkGo.<SiteBean>post("https://proapi.vendor.example/chargingPile/getSiteIdByDeviceNumber")
                .headers("Twi_Client", "app")
                .headers("TwiAuth", STPUserMng.getInstance().getUserToken())
                .headers("appKey", "YOUR_APP_KEY")
                .headers("appSecret", "YOUR_APP_SECRET")
                .params("portId", num)
                .execute(new NordaRoCallBack<SiteBean>(SiteBean.class){
                    @Override
                    public void onSuccess(Response<SiteBean> response) {
                        InputNumberActivity.this.cancleLoading();
                        SiteBean siteBean = response.body();
                        // A code of "1" in the response's AnCh part takes the success path, and
                        // its object is passed on as the "siteID" extra.
                        if ("1".equals(siteBean.getAnCh().getCode())) {
                            String siteId = siteBean.getAnCh().getObject();
                            Intent intent = new Intent(InputNumberActivity.this, ChargingPileDetailActivity.class);
                            intent.putExtra("siteID", siteId);
                            InputNumberActivity.this.startActivity(intent);
                            // finish removes this screen, so pressing back on the detail screen
                            // does not return here.
                            InputNumberActivity.this.finish();
                        } else {
                            // Any other code shows the server's own message to the user.
                            InputNumberActivity.this.toast(siteBean.getAnCh().getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<SiteBean> response) {
                        super.onError(response);
                        InputNumberActivity.this.cancleLoading();
                        InputNumberActivity.this.toast(R.string.net_err_hint);
                    }
                });
    }
}
