/*
 * Binds a list of family members to list rows. getCount and getItem read the caller's list
 * directly. getView inflates a row only when no recycled view is given, hides its pass-type block,
 * then fills the avatar, name and relation from the member at that position. The list is held by
 * reference, so later changes to it show only after the owner calls notifyDataSetChanged.
 */
package com.nordaro.stp.biz.main.pedestrian.familyMember;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordaro.stp.R;

import java.util.List;

/**
 * 家庭成员列表适配器: one row per member with avatar, name and relation. Row taps and the swipe
 * menu are handled by FamilyMemberActivity.
 */
public class FamilyMemberManagerSimpleAdapter extends BaseAdapter {
    /**
     * The caller's list, not a copy; it must be non-null, since getCount calls size() on it.
     */
    private List<FamilyMemberBean.DataBean> mList;
    /**
     * Serves as the LayoutInflater context and as Glide's lifecycle owner, so image loads end with
     * this activity.
     */
    private Activity activity;

    public FamilyMemberManagerSimpleAdapter(List<FamilyMemberBean.DataBean> list, Activity activity) {
        this.mList = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The hiding runs only when a row is inflated; recycled rows keep the GONE state, so no
        // row of this adapter ever shows the block.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.layout_item_add_family_member, parent, false);
            // the simple row has no pass-type block
            convertView.findViewById(R.id.divider).setVisibility(View.GONE);
            convertView.findViewById(R.id.ll_container_pass_type).setVisibility(View.GONE);
        }
        FamilyMemberBean.DataBean bean = mList.get(position);
        // With the default avatar as both placeholder and error image, a null or broken headimg
        // still ends with the default avatar.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.avatar_default)
                .error(R.drawable.avatar_default);
        // Calling into() on a recycled ImageView makes Glide drop that view's earlier load, so the
        // previous member's avatar is not shown once the new load starts.
        Glide.with(activity)
                .load(bean.getHeadimg())
                .apply(options)
                .into((ImageView) convertView.findViewById(R.id.iv_family_avatar));
        ((TextView) convertView.findViewById(R.id.tv_family_name)).setText(bean.getName());
        ((TextView) convertView.findViewById(R.id.tv_family_relationship)).setText(bean.getRelation());
        return convertView;
    }
}
