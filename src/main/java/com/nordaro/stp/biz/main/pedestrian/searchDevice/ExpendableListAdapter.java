/*
 * Feeds an ExpandableListView with scanned BLE devices in two fixed groups. Index 0 draws from the
 * list of devices with permission, and every other index draws from the list without. The
 * constructor stores both lists and they are read directly, so the caller owns them and must keep
 * them non-null. Group rows are plain TextViews titled by getGroup. Child rows reuse a ChildHolder
 * kept in the view tag and switch permission badges per row.
 */
package com.nordaro.stp.biz.main.pedestrian.searchDevice;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.nordaro.stp.R;
import com.nordaro.yiyunble.library.search.SearchResult;

import java.util.ArrayList;

public class ExpendableListAdapter extends BaseExpandableListAdapter {

    /**
     * Group index of the permitted list; getChildView also compares it against each result's
     * havePermission value.
     */
    public static final int HAVE_PERMISSION = 0; // 有权限
    public static final int NO_PERMISSION = 1;  // 没有权限

    private Activity activity;
    private ArrayList<SearchResult> alreadyHavePermissionDevices = null;
    private ArrayList<SearchResult> noPermissionDevices;



    public ExpendableListAdapter(Activity activity, ArrayList<SearchResult> alreadyHavePermissionDevices, ArrayList<SearchResult> noPermissionDevices) {
        this.activity = activity;
        this.alreadyHavePermissionDevices = alreadyHavePermissionDevices;
        this.noPermissionDevices = noPermissionDevices;
    }
    @Override
    public int getGroupCount() {
        // Always two groups, even when a list is empty; an empty group then reports zero children.
        return 2; // 先分两组， 有权限和没权限
    }

    @Override
    public int getChildrenCount(int i) {
        if (i == HAVE_PERMISSION) {             // 第一组
            return alreadyHavePermissionDevices.size();
        } else {
            return noPermissionDevices.size();
        }
    }

    @Override
    public Object getGroup(int i) {
        if (i == HAVE_PERMISSION) {
            return "有权限的设备";
        } else {
            return "无权限的设备";
        }
    }

    @Override
    public Object getChild(int i, int i1) {
        if (i == HAVE_PERMISSION) {
            return alreadyHavePermissionDevices;
        } else {
            return noPermissionDevices;
        }
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    /**
     * Child ids are the position inside the group, so they repeat across groups; hasStableIds
     * returns false, so the list view does not rely on them.
     */
    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        // Inflates a new TextView on each call and fills it with the group title; the CharSequence
        // cast holds because getGroup only returns Strings.
        TextView textView = (TextView) LayoutInflater.from(activity).inflate(R.layout.layout_simple_textview, viewGroup, false);
        textView.setText((CharSequence) getGroup(i));
        return textView;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildHolder holder = null;
        // A null view means there is no row to recycle, so one is inflated and its badge views are
        // cached in a ChildHolder tag; later calls skip the findViewById lookups.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout.layout_item_search_device, viewGroup, false);
            holder = new ChildHolder();
            holder.tvBuildName = (TextView) view.findViewById(R.id.search_device_building_name);
            holder.tvHavePermission = (TextView) view.findViewById(R.id.search_device_permission_blue);
            holder.tvNoPermission = (TextView) view.findViewById(R.id.search_device_permission_cyan_blue);
            holder.tvRequestPermission = (TextView) view.findViewById(R.id.search_device_permission_yellow);
            view.setTag(holder);
        } else {
            holder = (ChildHolder) view.getTag();
        }
        // Badge visibility changes only when havePermission is 0 or 1; any other value keeps
        // whatever the recycled view showed before.
        if (i == HAVE_PERMISSION) {
            if(alreadyHavePermissionDevices.get(i1).havePermission == HAVE_PERMISSION){
                holder.tvNoPermission.setVisibility(View.VISIBLE);
                holder.tvHavePermission.setVisibility(View.GONE);
            }
            if (alreadyHavePermissionDevices.get(i1).havePermission == NO_PERMISSION) {
                holder.tvHavePermission.setVisibility(View.VISIBLE);
                holder.tvNoPermission.setVisibility(View.GONE);
            }
            holder.tvBuildName.setText(alreadyHavePermissionDevices.get(i1).name);
        } else {
            holder.tvBuildName.setText(noPermissionDevices.get(i1).name);
            // Rows of the no-permission group hide both badges, whatever the result's own
            // havePermission is.
            holder.tvHavePermission.setVisibility(View.GONE);
            holder.tvNoPermission.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Caches the four TextViews of one child row, so a recycled view can be rebound without
     * searching its hierarchy.
     */
    class ChildHolder {
        /**
         * 楼名
         */
        TextView tvBuildName;
        /**
         * 有权限
         */
        TextView tvHavePermission;
        /**
         * 无权限
         */
        TextView tvNoPermission;
        /**
         * 申请权限
         */
        TextView tvRequestPermission;
    }
}
