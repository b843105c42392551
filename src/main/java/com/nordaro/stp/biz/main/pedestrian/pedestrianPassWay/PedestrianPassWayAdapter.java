/*
 * Binds each Items entry to a grid tile, and the entry's flag chooses between two looks. It
 * registers the tile container as a child click target, so the owning activity's item-child
 * listener receives the taps.
 */
package com.nordaro.stp.biz.main.pedestrian.pedestrianPassWay;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordaro.stp.R;

import java.util.List;

public class PedestrianPassWayAdapter extends BaseQuickAdapter<PedestrianPassWayAdapter.Items, BaseViewHolder> {
    public PedestrianPassWayAdapter(int layoutResId, List<Items> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Items item) {
        // When isCertification is true, the label is empty and hidden, the text is dark, the icon
        // is residOnUnCertification and the background is the gray shape. When it is false, the
        // certification_now label shows, the text is gray, the icon is resid and the background is
        // the black shape. The click listener is added in both cases.
        holder.setText(R.id.tv_item_pedestrian_Certification,item.isCertification ? "" : mContext.getString(R.string.certification_now))
                .setVisible(R.id.tv_item_pedestrian_Certification,item.isCertification ? false : true)
                .setText(R.id.tv_item_pedestrian_pass_way, item.itemStr)
                .setTextColor(R.id.tv_item_pedestrian_pass_way,ContextCompat.getColor(mContext, item.isCertification ? R.color.black_text_light : R.color.gray_text))
                .setImageResource(R.id.iv_item_pedestrian_pass_way_icon,item.isCertification ? item.residOnUnCertification : item.resid)
                .setBackgroundRes(R.id.iv_item_pedestrian_pas_parent,item.isCertification ? R.drawable.shape_gray_10corner:R.drawable.shape_black_10_corner)
                .addOnClickListener(R.id.iv_item_pedestrian_pas_parent);
    }

    public static class Items {
        int resid;
        String itemStr;
        boolean isCertification;
        int residOnUnCertification;
        /**
         * The activity to open on tap. Null marks a tile with no screen to open.
         */
        Class clazz;

        public Items(int resid, String item, boolean isCertification, int residOnUnCertification, Class clazz) {
            this.resid = resid;
            this.itemStr = item;
            this.isCertification = isCertification;
            this.clazz = clazz;
            this.residOnUnCertification=residOnUnCertification;
        }
    }
}
