/*
 * Builds and shows a one-off charging result dialog. The result flag picks the icon, title text
 * and title background, and the list of Step rows is shown in the dialog's ListView through the
 * nested adapter. Each call inflates a new layout and creates a new AlertDialog, so nothing is
 * kept between calls. The close icon cancels the dialog. Each Step supplies a name, its content
 * text and a color resource for that text.
 */
package com.nordaro.stp.biz.home.chargingPile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nordaro.stp.R;

import java.util.List;

public class ChargePileDialogs {

    public static void show(
            Activity activity,
            boolean suc,
            List<Step> list){

        // 1. 找到Dialog 的布局
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_charge_pile,null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        ListView lv = (ListView) view.findViewById(R.id.lv);
        lv.setAdapter(new Adapter(list,activity));
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        // The same suc flag picks the icon here and the title text and background below, so
        // success and failure styling always change together.
        iv.setImageResource(suc?R.drawable.charge_icon_complete_d : R.drawable.charge_icon_fail_d);
        tvTitle.setText(suc?"充电成功":"充电失败");
        tvTitle.setBackground(ContextCompat.getDrawable(activity,suc?R.drawable.bg_popup_blue:R.drawable.bg_popup_red));
        final AlertDialog alertDialog = builder.setView(view).create();
        // The window background is made transparent so that only the inflated layout's own
        // backgrounds are visible, not the default dialog frame.
        Window window = alertDialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent);
        }
        // The listener captures the final dialog and cancels it only while it is showing, so a tap
        // after it has closed does nothing.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(alertDialog != null && alertDialog.isShowing()){
                    alertDialog.cancel();
                }
            }
        });
        // 2.设置并显示
        alertDialog.show();
    }


      static class Holder{
           TextView tvName ;
           TextView tvContent ;
    }

      /**
       * The adapter keeps the caller's list by reference, so rows show the list's contents at the
       * moment each row is bound.
       */
      static class Adapter extends BaseAdapter{
        private Context context ;
        List<Step> steps ;
        public Adapter(List<Step> steps,Context context){
            this.steps = steps ;
            this.context = context ;
        }
        @Override
        public int getCount() {
            return steps.size();
        }

        @Override
        public Object getItem(int position) {
            return steps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Holder holder = null ;
            // The ListView recycles rows. A new row is inflated and its Holder stored as the tag
            // only when convertView is null; otherwise the cached Holder is read back, which
            // avoids repeated findViewById calls.
            if(convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_charge_pile_item, parent, false);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
                convertView.setTag(holder);
            }else{
                holder = (Holder) convertView.getTag();
            }

            holder.tvContent.setText(steps.get(position).getContent());
            holder.tvName.setText(steps.get(position).getName());
            // getColorRes holds a color resource id, not a color value, so it is resolved to a
            // color through ContextCompat with the adapter's context.
            holder.tvContent.setTextColor(ContextCompat.getColor(context,steps.get(position).getColorRes()));
            return convertView;
        }
    }


    public static class Step {
        String name ;
        String Content ;
        int colorRes = R.color.black_text_light ;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public int getColorRes() {
            return colorRes;
        }

        public void setColorRes(int colorRes) {
            this.colorRes = colorRes;
        }

        /**
         * A colorRes of 0 counts as unset and keeps the default black_text_light. For example, new
         * Step(a, b, 0) draws its content in that default color, while any nonzero id replaces it.
         */
        public Step(String name, String content, int colorRes) {
            this.name = name;
            Content = content;
            if(colorRes!=0){
                this.colorRes = colorRes ;
            }

        }
    }
}
