/*
 * Supplies rows for a list of family members. getView inflates or reuses a row, binds its views
 * through the holder, loads the member's face image with Glide, and marks each credential label
 * selected when the matching field is non-empty. The adapter itself is the click listener for two
 * row views, and it opens a web page or the pass-way screen from the given activity. The list is
 * held by reference, so the caller's later changes to it show on the next redraw.
 */
package com.nordaro.stp.biz.main.pedestrian.familyMember;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nordaro.commonutils.view.NiceImageView;
import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.pedestrian.pedestrianPassWay.PedestrianPassWayActivity;
import com.nordaro.stp.biz.main.webView.WebActivity;

import java.util.List;

@Deprecated
public class FamilyMemberManagerAdapter extends BaseAdapter implements View.OnClickListener {
    /**
     * Not copied; getCount and getItem read it directly, so a null list makes getCount throw.
     */
    List<FamilyMemberBean.DataBean> mList;
    private Activity activity;

    public FamilyMemberManagerAdapter(List<FamilyMemberBean.DataBean> list,
                                      Activity activity) {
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
        // The position doubles as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means no recycled row is available: inflate one without attaching it
        // to the parent and keep its holder in the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_add_family_member, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Recycled rows already carry a holder from an earlier inflate, so views are not
            // looked up again.
            holder = (ViewHolder) convertView.getTag();
        }
        //Assign proper values to the views
        FamilyMemberBean.DataBean bean = mList.get(position);
        // The default avatar shows while the image loads and again if the load fails.
        RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.avatar_default)
            .error(R.drawable.avatar_default);
        Glide.with(parent.getContext())
            .load(bean.getFaceImg())
            .apply(options)
            .into(holder.ivFamilyAvatar);
        holder.tvFamilyName.setText(bean.getName());
        holder.tvFamilyRelationship.setText(bean.getRelation());
        // Selection reflects presence only: TextUtils.isEmpty is true for both null and an empty
        // string, so a member with either value gets an unselected label.
        holder.tvFamilyFace.setSelected(!TextUtils.isEmpty(bean.getFaceImg()));
        holder.tvFamilyIdCard.setSelected(!TextUtils.isEmpty(bean.getIdCard()));
        holder.tvFamilyFingerPrint.setSelected(!TextUtils.isEmpty(bean.getHandCode()));
        holder.tvFamilyBluetooth.setSelected(!TextUtils.isEmpty(bean.getBlueCode()));
        // Listeners are set again on every bind; onClick does not look at which row was tapped, so
        // every row opens the same screen.
        holder.llFamilyMemberPassNum.setOnClickListener(this);
        holder.tvFamilyPassWay.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; clicks from any other id fall through to default and do nothing.
        switch (v.getId()) {

            case R.id.ll_family_member_pass_num:
                Intent intent = new Intent(activity,WebActivity.class);
                // The web screen receives its address under the extra key "url".
                intent.putExtra("url","https://h5.vendor.example/#/people/familymember");
                activity.startActivity(intent);
                break;
            case R.id.tv_family_pass_way:
                // Starts the pass-way screen with no extras.
                Intent intent1 = new Intent(activity, PedestrianPassWayActivity.class);
                activity.startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Created once per inflated row and stored in the row's tag; the generated binder fills its
     * fields.
     */
    static class ViewHolder {
        NiceImageView ivFamilyAvatar;
        TextView tvFamilyName;
        TextView tvFamilyRelationship;
        TextView tvFamilyPassWay;
        TextView tvFamilyFace;
        TextView tvFamilyIdCard;
        TextView tvFamilyFingerPrint;
        TextView tvFamilyBluetooth;
        LinearLayout llContainerPassType;
        View divider;
        TextView llFamilyMemberPassNum;

        ViewHolder(View view) {
            // Fills all fields at construction; a layout missing any bound id throws here.
            ButterKnife.bind(this, view);
        }
    }


}
