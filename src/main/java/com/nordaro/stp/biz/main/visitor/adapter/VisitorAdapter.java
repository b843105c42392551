/*
 * List adapter that shows visitor entries from a caller-supplied list, one row per entry, reusing
 * rows through a holder kept in each view's tag. getView fills name, sex, head icon, phone and car
 * number from the entry at that position. It also sets a phone click listener that asks for
 * confirmation before opening the dialer. The list is held by reference, so the adapter reads
 * whatever it contains at each call.
 */
package com.nordaro.stp.biz.main.visitor.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.visitor.bean.VisitorBean;
import com.nordaro.stp.stpUtils.viewUtils.Dialogs;
import com.nordaro.yiyunble.library.utils.StringUtils;

import java.util.List;

public class VisitorAdapter extends BaseAdapter {

    private Context mContext;
    private List<VisitorBean.DataBean> mList;

    private VisitorAdapter() {

    }

    /**
     * context must be an Activity because the phone click casts it to one to show the dialog, and
     * list must be non-null because getCount reads its size.
     */
    public VisitorAdapter(Context context, List<VisitorBean.DataBean> list) {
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
        // The position doubles as the id, so ids do not stay with an entry when the list changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final Viewhodler viewhodler;
        // A null view means a new row: it is inflated, and its holder looks up the child views
        // once and is kept in the tag; a recycled view just returns that holder.
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_item_visitor_manager2, viewGroup, false);
            viewhodler = new Viewhodler(view);
            view.setTag(viewhodler);
        } else {
            viewhodler = (Viewhodler) view.getTag();
        }
        final VisitorBean.DataBean bean = mList.get(i);

        viewhodler.tvName.setText(bean.getName());
        // A null sex shows "未知"; the head icon is the female one only when sex equals "女", so null
        // or any other value gets the male icon.
        viewhodler.tvSex.setText(bean.getSex() == null ? "未知" : bean.getSex());
        if ("女".equals(bean.getSex())) {
            viewhodler.ivHead.setImageResource(R.drawable.icon_visitor_w);
        } else {
            viewhodler.ivHead.setImageResource(R.drawable.icon_visitor_m);
        }
        viewhodler.tvPhone.setText(bean.getPhoneNum());

        // A blank car number hides the whole car row; the text is still set either way.
        if (StringUtils.isBlank(bean.getCarNo())) {
            viewhodler.itemContainerCarnum.setVisibility(View.GONE);
        } else {
            viewhodler.itemContainerCarnum.setVisibility(View.VISIBLE);
        }
        viewhodler.tvCarnum.setText(bean.getCarNo());


        // A fresh listener is set on every bind so a recycled row dials the entry it now shows,
        // not the one it was built for.
        viewhodler.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null number shows a toast instead; otherwise the dialer opens only
                // after the confirm button, with a tel: URI built from the number.
                if (!TextUtils.isEmpty(bean.getPhoneNum())) {
                    Dialogs.showDialog2((Activity) mContext,
                            mContext.getString(R.string.hint),
                            mContext.getString(R.string.sure_call) + bean.getPhoneNum() + mContext.getString(R.string.ma),
                            mContext.getString(R.string.yes),
                            mContext.getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + bean.getPhoneNum());
                                    intent.setData(data);
                                    mContext.startActivity(intent);
                                }
                            });
                } else {
                    Toast.makeText(mContext, R.string.no_contact_for_this_visitor, Toast.LENGTH_SHORT).show();
                }
            }
        });

        return view;
    }

    class Viewhodler extends RecyclerView.ViewHolder {
        ImageView ivHead;
        TextView tvName;
        TextView tvSex;
        TextView tvCarnum;
        TextView tvPhone;
        View itemView;
        LinearLayout itemContainerCarnum;

        public Viewhodler(View convertView) {
            super(convertView);
            this.itemView = convertView;
            ivHead = (ImageView) convertView.findViewById(R.id.iv_visitor_head);
            tvName = (TextView) convertView.findViewById(R.id.tv_visitor_name_value);
            tvSex = (TextView) convertView.findViewById(R.id.tv_visitor_sex_value);
            tvPhone = (TextView) convertView.findViewById(R.id.tv_visitor_phone_value);
            tvCarnum = (TextView) convertView.findViewById(R.id.tv_visitor_car_num_value);
            itemContainerCarnum = (LinearLayout) convertView.findViewById(R.id.ll_container_car_num);
        }
    }
}
