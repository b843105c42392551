/*
 * Feeds a ListView with BLE search results, one row per SearchResult. Each row shows a selection
 * icon, the device name and a signal icon picked from the RSSI value. The list is held by
 * reference, so changes made by the caller appear after notifyDataSetChanged.
 */
package com.nordaro.stp.biz.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordaro.stp.R;
import com.nordaro.yiyunble.library.search.SearchResult;

import java.util.List;

public class DeviceListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's own list object, not a copy.
     */
    private List<SearchResult> mDevice;

    public DeviceListAdapter(List<SearchResult> list, Context context) {
        mDevice = list;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mDevice.size();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public SearchResult getItem(int position) {
        return mDevice.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay with a device when the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // Inflates and looks up child views only when no recycled row is given, and keeps the
        // Holder in the view's tag so later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_home_device, parent, false);
            holder = new Holder();
            holder.btn = (ImageView) convertView.findViewById(R.id.item_home_device_button);
            holder.doorName = (TextView) convertView.findViewById(R.id.item_home_device_door_name);
            holder.doorNum = (TextView) convertView.findViewById(R.id.item_home_device_door_no);
            holder.ivSignal = (ImageView) convertView.findViewById(R.id.iv_signal);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Both branches set an image, so a recycled row never keeps the previous device's
        // selection icon.
        if (mDevice.get(position).isSelected) {
            holder.btn.setImageResource(R.drawable.home_icon_choice_s);
        } else {
            holder.btn.setImageResource(R.drawable.home_icon_choice_d);
        }

        holder.doorName.setText(mDevice.get(position).name);

        // Thresholds are checked from strongest to weakest. For example, -75 fails >= -70 but
        // passes >= -80 and gets d2, while -100 passes none and gets d5.
        if(mDevice.get(position).rssi >= -70){
            holder.ivSignal.setImageResource(R.drawable.home_icon_signal_d1);
        } else if(mDevice.get(position).rssi >= -80){
            holder.ivSignal.setImageResource(R.drawable.home_icon_signal_d2);
        } else if(mDevice.get(position).rssi >= -90){
            holder.ivSignal.setImageResource(R.drawable.home_icon_signal_d3);
        } else if(mDevice.get(position).rssi >= -95){
            holder.ivSignal.setImageResource(R.drawable.home_icon_signal_d4);
        } else {
            holder.ivSignal.setImageResource(R.drawable.home_icon_signal_d5);
        }

        return convertView;
    }

    static class Holder {
        ImageView btn;
        TextView doorName;
        TextView doorNum;
        ImageView ivSignal;
    }
}
