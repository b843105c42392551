/*
 * List adapter for visitor records: each row shows the visitor's photo, name, sex, visit day,
 * party size, car number, phone, a cancel label and, when face sync failed, a retry action.
 * getView reuses rows through a CurrentViewHolder kept in the view tag and rebinds the row from
 * the entry at that position. The retry action either opens AddFaceActivity for the visitor or
 * builds a mini-program page path from the record and the current user and sends it through the
 * app's shared IWXAPI. The path-building share methods pass their result to share(String), which
 * builds and sends the message.
 */
package com.nordaro.stp.biz.main.visitor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.nordaro.commonutils.view.ShadowLayout;
import com.nordaro.stp.R;
import com.nordaro.stp.base.STPApplication;
import com.nordaro.stp.biz.commonbean.UserInfoBean;
import com.nordaro.stp.biz.main.visitor.bean.VisitorRecorderListBean;
import com.nordaro.stp.biz.main.visitor.visitorChilds.FragmentVisitorRecorder;
import com.nordaro.stp.biz.main.visitor.visitorChilds.addface.AddFaceActivity;
import com.nordaro.stp.stpUtils.manager.STPUserMng;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;
import com.nordaro.yiyunble.library.utils.StringUtils;
import com.nordaro.yiyunnet.NordaRoNet;

import java.util.List;

/**
 * 访客记录列表适配器
 */
public class VisitorRecordAdapter extends BaseAdapter {

    /**
     * Visit states read by changeVisitState; only the canceled state makes a label visible.
     */
    private static final int VISITOR_STATE_CANCELED = -1;
    private static final int VISITOR_STATE_UN_VISIT = 0;
    private static final int VISITOR_STATE_ALREADY_VISITED = 1;

    private Context mContext;
    private List<VisitorRecorderListBean.DataBean> mList;

    /**
     * context must be an Activity, since the phone dialog and share cast it, and list must be
     * non-null for getCount.
     */
    public VisitorRecordAdapter(Context context, List<VisitorRecorderListBean.DataBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        final CurrentViewHolder holder;

        // A null convertView gets a new row and holder; a reused one returns the holder kept in
        // its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_visitor_recorder2, viewGroup, false);
            holder = new CurrentViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (CurrentViewHolder) convertView.getTag();
        }
        final VisitorRecorderListBean.DataBean visitorRecorderListBean = mList.get(i);

        RequestOptions options;

        // Placeholder and error image follow sex: the male icon only when sex equals "男",
        // otherwise the female icon, including for null; Glide shows it while the URL loads or if
        // loading fails.
        if ("男".equals(visitorRecorderListBean.getSex())) {
            options = new RequestOptions()
                    .placeholder(R.drawable.icon_visitor_m)
                    .error(R.drawable.icon_visitor_m);
        } else {
            options = new RequestOptions()
                    .placeholder(R.drawable.icon_visitor_w)
                    .error(R.drawable.icon_visitor_w);
        }
        Glide.with(mContext).load(
                visitorRecorderListBean.getUrl()
        ).apply(options).into(holder.ivHead);

        holder.tvName.setText(visitorRecorderListBean.getName());
        holder.tvSex.setText(visitorRecorderListBean.getSex());
        String time = visitorRecorderListBean.getTime();
        // Only the text before the first space is shown, so a value "A B" shows "A"; a null time
        // shows "0" and an empty one shows nothing.
        holder.tvVisitTime.setText(time != null ? time.split(" ")[0] : "0");
        // Appending "" makes a String, so the count is shown as text whatever its type.
        holder.tvVisitPeopleNum.setText(visitorRecorderListBean.getVisitorNum() + "");

        // A blank car number hides the car row and leaves its text as it was; otherwise the row is
        // shown and the text set.
        if (StringUtils.isBlank(visitorRecorderListBean.getCarNo())) {
            holder.itemContainerCarnum.setVisibility(View.GONE);
        } else {
            holder.itemContainerCarnum.setVisibility(View.VISIBLE);
            holder.tvCarnum.setText(visitorRecorderListBean.getCarNo());
        }
        holder.tvPhone.setText(visitorRecorderListBean.getPhone());
        // The listener is replaced on every bind so it captures this row's entry; an empty phone
        // shows a toast, otherwise a confirm dialog opens the dialer with a tel: URI.
        holder.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(visitorRecorderListBean.getPhone())) {
                    Dialogs.showDialog2((Activity) mContext,
                            mContext.getString(R.string.hint),
                            mContext.getString(R.string.sure_call) + visitorRecorderListBean.getPhone() + mContext.getString(R.string.ma),
                            mContext.getString(R.string.yes),
                            mContext.getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + visitorRecorderListBean.getPhone());
                                    intent.setData(data);
                                    mContext.startActivity(intent);
                                }
                            });
                } else {
                    Toast.makeText(mContext, R.string.no_contact_for_this_visitor, Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.changeVisitState(visitorRecorderListBean.getState());

        // The retry row is visible only when syn_state is -1; every other value hides it.
        holder.itemContainerReuploadFace.setVisibility(visitorRecorderListBean.getSyn_state() != -1 ? View.GONE : View.VISIBLE);
        int synState = visitorRecorderListBean.getSyn_state();
        // Any state but 2 sets a failure message: the base text, plus the error in parentheses
        // when it is not blank. For -1 a blank error is replaced by a default reason, so state -1
        // with a null error shows the base text with that reason in parentheses, while state 0
        // with a null error shows the base text alone.
        if (synState != 2) {
            String error_msg = visitorRecorderListBean.getError_msg();
            if (synState == -1) {
                if (StringUtils.isBlank(error_msg)) {
                    error_msg = "图片不是有效人脸 ";
                }
            }

            StringBuffer stringBuffer = new StringBuffer("人脸下发失败");
            if (StringUtils.isNotBlank(error_msg)) {
                stringBuffer.append("(" + error_msg + ")");
            }
            holder.tvFlagUploadFace.setText(stringBuffer);
        }
        // The entry is stored on the button so the click handler can read it back from the view.
        holder.tvReUploadFace.setTag(visitorRecorderListBean);
        // Source 0 labels the button as a re-upload and any other source as a re-send; the click
        // handler follows the same rule.
        if (visitorRecorderListBean.getSource() == 0) {
            holder.tvReUploadFace.setText("重新上传");
        } else {
            holder.tvReUploadFace.setText("重新发送");
        }
        holder.tvReUploadFace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitorRecorderListBean.DataBean tag = (VisitorRecorderListBean.DataBean) v.getTag();
                // Source 0 opens AddFaceActivity with the visitor's vid as the "vid" extra; other
                // sources share this row's entry through the mini-program path.
                if (tag.getSource() == 0) {
                    Intent intent = new Intent(mContext, AddFaceActivity.class);
                    intent.putExtra("vid", tag.getVid());
                    mContext.startActivity(intent);
                } else {
                    share(visitorRecorderListBean);
                }
            }
        });


        visitorRecorderListBean.getFimg();
        return convertView;
    }

    /**
     * 分享信息
     */
    private void share(String path) {
        // path is the mini-program page path; the whole send is skipped with a toast when the
        // IWXAPI reports the app not installed, and the cast requires mContext to be an Activity.
        Activity activity = (Activity) mContext;
        IWXAPI mWxApi = STPApplication.mWxApi;
        if (!mWxApi.isWXAppInstalled()) {
            Toast.makeText(activity, R.string.not_install_wechat, Toast.LENGTH_SHORT).show();
            return;
        }
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "www.qq.com";// 兼容低版本的网页链接
        miniProgramObj.miniprogramType = 0;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "gh_000000000000";     // 小程序原始id
        UserInfoBean.UserInfo valueFromPreferences = STPUserMng.getInstance().getCurrentUser();
        new Gson().toJson(valueFromPreferences);

        miniProgramObj.path = path;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        // The share picture is decoded, scaled to a 400 by 400 thumbnail, and the full-size bitmap
        // recycled after scaling; bmpToByteArray turns the thumbnail into the cover bytes.
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_pic);
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 400, 400, true);
        bmp.recycle();
        msg.thumbData = FragmentVisitorRecorder.bmpToByteArray(thumbBmp, true);      // 小程序消息封面图片
        msg.title = "易出入车辆通行共享停车智慧通行访客";                  // 小程序消息title
        msg.description = "访客人脸信息上传";               // 小程序消息desc
        // The request carries the message under the transaction label "miniProgram" and is handed
        // to the same IWXAPI instance checked above.
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram";
        req.message = msg;
        req.scene = 0;  //会话
        mWxApi.sendReq(req);
    }

    @Deprecated
    private void share_(VisitorRecorderListBean.DataBean dataBean) {
        // Builds a page path with the current user as JSON and the record's id and vid as query
        // values, then sends it through share(String).
        UserInfoBean.UserInfo valueFromPreferences = STPUserMng.getInstance().getCurrentUser();
        String userInfoJson = new Gson().toJson(valueFromPreferences);
        String mPath = "/pages/visitor/invite_visitor/visitor_face_img/visitor_face_img?userInfo=" + userInfoJson
                + "&fid=" + dataBean.getId()
                + "&vid=" + dataBean.getVid()
                + "";
        share(mPath);
    }

    private void share(VisitorRecorderListBean.DataBean dataBean) {
        // The path starts with the visit time, visit days and vid as query values;
        // checkUrlKeyValue is then applied with the user JSON under userInfo and the record id
        // under fid, and the result is sent.
        UserInfoBean.UserInfo valueFromPreferences = STPUserMng.getInstance().getCurrentUser();
        String userInfoJson = new Gson().toJson(valueFromPreferences);
        String mPath = "/pages/visitor/visitor_face/visitor_face?time=" + dataBean.getTime()
                + "&visitdays=" + dataBean.getVisitDays()
                + "&id=" + dataBean.getVid()
                + "";
        String checkUrlKeyValue1 = NordaRoNet.checkUrlKeyValue(mPath, "userInfo", userInfoJson);
        String checkUrlKeyValue2 = NordaRoNet.checkUrlKeyValue(checkUrlKeyValue1, "fid", dataBean.getId());
        mPath = checkUrlKeyValue2;
        share(mPath);
    }

    /**
     * Holds one row's views, looked up once when the row is inflated.
     */
    class CurrentViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvSex;
        TextView tvVisitTime;
        TextView tvVisitPeopleNum;
        TextView tvCarnum;
        TextView tvPhone;
        TextView tvVisitStateNo;
        TextView tvVisitStateYes;
        TextView tvVisitStateCancle;
        LinearLayout itemContainerCarnum;
        LinearLayout itemContainerReuploadFace;

        ShadowLayout slUploadFace;
        TextView tvFlagUploadFace;
        TextView tvReUploadFace;
        View itemView;

        public CurrentViewHolder(View convertView) {
            this.itemView = convertView;
            ivHead = (ImageView) convertView.findViewById(R.id.iv_visitor_head);
            tvName = (TextView) convertView.findViewById(R.id.tv_visitor_name_value);
            tvSex = (TextView) convertView.findViewById(R.id.tv_visitor_sex_value);
            tvVisitTime = (TextView) convertView.findViewById(R.id.tv_visitor_time_value);
            tvVisitPeopleNum = (TextView) convertView.findViewById(R.id.tv_visitor_people_num_value);
            itemContainerCarnum = (LinearLayout) convertView.findViewById(R.id.ll_container_car_num);
            itemContainerReuploadFace = (LinearLayout) convertView.findViewById(R.id.ll_container_reupload_face);
            tvCarnum = (TextView) convertView.findViewById(R.id.tv_visitor_car_num_value);
            tvPhone = (TextView) convertView.findViewById(R.id.tv_visitor_phone_value);
            tvVisitStateNo = (TextView) convertView.findViewById(R.id.tv_visit_state_no);
            tvVisitStateYes = (TextView) convertView.findViewById(R.id.tv_visit_state_yes);
            tvVisitStateCancle = (TextView) convertView.findViewById(R.id.tv_visit_state_cancle);

            slUploadFace = (ShadowLayout) itemView.findViewById(R.id.sl_upload_face);
            tvFlagUploadFace = (TextView) itemView.findViewById(R.id.flag_check_human_result);
            tvReUploadFace = (TextView) itemView.findViewById(R.id.tv_reupload_picture);
        }

        /**
         * Only CANCELED shows a label, the cancel one; UN_VISIT and ALREADY_VISITED hide all
         * three, and any other value changes none of them.
         */
        void changeVisitState(int state) {
            switch (state) {
                case VISITOR_STATE_UN_VISIT:
                    tvVisitStateNo.setVisibility(View.GONE);
                    tvVisitStateYes.setVisibility(View.GONE);
                    tvVisitStateCancle.setVisibility(View.GONE);
                    break;
                case VISITOR_STATE_ALREADY_VISITED:
                    tvVisitStateNo.setVisibility(View.GONE);
                    tvVisitStateYes.setVisibility(View.GONE);
                    tvVisitStateCancle.setVisibility(View.GONE);
                    break;
                case VISITOR_STATE_CANCELED:
                    tvVisitStateNo.setVisibility(View.GONE);
                    tvVisitStateYes.setVisibility(View.GONE);
                    tvVisitStateCancle.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }
}
