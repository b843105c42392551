/*
 * Renders a pass list that mixes header rows and pass rows in one RecyclerView. getItemViewType
 * reads each item's viewType, where 0 means a header and any other value a pass.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it from the same
 * list item. Both row kinds share one ViewHolder class: tvTitle is used for headers and the other
 * fields for passes. The constructor keeps the caller's list rather than copying it, so changes
 * the owner makes appear after a notify.
 */
package com.nordaro.stp.biz.main.pedestrian.myPassport;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordaro.commonutils.DateUtils;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.pedestrian.pedestrianbean.PedestrianUserPassBean;
import com.nordaro.yiyunble.library.utils.StringUtils;

import java.util.Date;
import java.util.List;

/**
 * 通行证适配器
 */

public class MyPassAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Matches the viewType 0 that the list owner sets on header items; content rows use any other
     * value.
     */
    private static final int view_title_type = 0; // title类型
    private static final int view_content_type = 1;// 内容类型
    private List<PedestrianUserPassBean.DataBean> mDataList;
    private Context mContext;
    private String TAG = "MyPassAdapter";

    public MyPassAdapter(Context context, List<PedestrianUserPassBean.DataBean> mDataList) {
        this.mContext = context;
        this.mDataList = mDataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == view_title_type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_pass_item_title, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        } else {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_pedestrian_pass_cards, null);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }
    }

    // 设置标题：身份通行证 设备通行证 区域通行证
    // 设置内容：小区名称 卡的类型 过期时间
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        PedestrianUserPassBean.DataBean dataBean = mDataList.get(position);
        if (dataBean.viewType == view_title_type) {
            viewHolder.tvTitle.setText(dataBean.viewTitle);
        } else {
            // 取通行证名称的前两个字作为小区简称
            String complexName = dataBean.getName();
            String substring = null;
            if (StringUtils.isNotBlank(complexName)) {
                // Keeps at most the first two characters: a four-character name gives its first
                // two, and a one-character name stays whole.
                substring = complexName.substring(0, (complexName.length() <= 2 ? complexName.length() : 2));
            } else {
                // A blank name falls back to this fixed text.
                substring = "\u5c0f\u533a";
            }
            viewHolder.tvCommunityName.setText(StringUtils.isNotBlank(dataBean.getNickComplexName()) ? dataBean.getNickComplexName() : substring);// 优先显示小区昵称，否则显示简称
            viewHolder.tvPassGateName.setText(dataBean.getName());
            String typeName = dataBean.getTypeName();
            viewHolder.tvPassGateIdentity.setText(typeName);// 卡证类型
            // The first substring match in this chain picks the card background; a type name that
            // matches none, or is null, gets the red background.
            if (typeName != null && typeName.contains("\u4e1a\u4e3b")) {
                viewHolder.rl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.people_bg_blue_d));
                // Visibility set in these branches is set again by the end-time step below in both
                // of its branches, so the end time alone decides whether tvPassGateBackup shows.
                viewHolder.tvPassGateBackup.setVisibility(View.GONE);
            } else if (typeName != null && typeName.contains("\u8bbf\u5ba2")) {
                viewHolder.rl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.people_bg_orange_d));
                viewHolder.tvPassGateBackup.setVisibility(View.VISIBLE);
            } else if (typeName != null && typeName.contains("\u7ba1\u7406\u5458")) {
                viewHolder.rl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.people_bg_green_d));
                viewHolder.tvPassGateBackup.setVisibility(View.GONE);
            } else {
                viewHolder.rl.setBackground(ContextCompat.getDrawable(mContext, R.drawable.people_bg_red_d));
                viewHolder.tvPassGateBackup.setVisibility(View.VISIBLE);
            }
            String endTime = dataBean.getEndTime();

            if (StringUtils.isNotBlank(endTime)) {
                viewHolder.tvPassGateBackup.setVisibility(View.VISIBLE);
                // The end time must be in the yyyy-MM-dd HH:mm:ss form; it is reformatted to a
                // two-digit month and day, each followed by literal text.
                Date date = DateUtils.convertString2Date(endTime, "yyyy-MM-dd HH:mm:ss");
                String s = DateUtils.convertDate2String(date, "MM\u6708dd\u65e5");
                viewHolder.tvPassGateBackup.setText(s + "\u4e4b\u524d\u6709\u6548");// 卡证的过期时间
            } else {
                viewHolder.tvPassGateBackup.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {

        if (mDataList.get(position).viewType == 0) {
            return view_title_type;
        } else {
            return view_content_type;
        }
    }

    @Override
    public int getItemCount() {
        // Counts header and pass rows alike, since both are entries of the same list.
        return mDataList.size();
    }

    /**
     * Any field whose id the inflated layout lacks is left null by findViewById; onBindViewHolder
     * reads tvTitle only for header rows and the other fields only for pass rows.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvCommunityName;
        TextView tvPassGateName;
        TextView tvPassGateBackup;
        TextView tvPassGateIdentity;
        RelativeLayout rl;
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl_container);
            tvCommunityName = (TextView) itemView.findViewById(R.id.tv_community_name);
            tvPassGateName = (TextView) itemView.findViewById(R.id.tv_pass_gate_name);
            tvPassGateBackup = (TextView) itemView.findViewById(R.id.tv_pass_gate_backup);
            tvPassGateIdentity = (TextView) itemView.findViewById(R.id.tv_pass_gate_identity);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_my_device_pass);
        }
    }
}
