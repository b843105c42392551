/*
 * Shows and drives a charging progress dialog through a single shared instance. show inflates a
 * stepper layout, binds the caller's step list to a ListView, and keeps the dialog and adapter in
 * fields. update then marks which step is in progress and redraws the rows, and dismiss cancels
 * the dialog. Because this state lives in the singleton, update and dismiss act on the dialog
 * shown last, and update does nothing once that dialog is no longer showing. Each row draws a step
 * marker, its text and two connector lines, all colored by the step's isSteped flag.
 */
package com.nordaro.stp.biz.home.chargingPile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.nordaro.stp.R;

import java.util.List;

public class ChargePileStepperDialogs {

    private ChargePileStepperDialogs() {
    }

    /**
     * The instance is created when the class loads, so getInstance never returns null.
     */
    private static ChargePileStepperDialogs mInstance = new ChargePileStepperDialogs();

    public static ChargePileStepperDialogs getInstance() {
        return mInstance;
    }

    private AlertDialog alertDialog;
    private List<Step> steps;
    private Adapter adapter;

    /**
     * 显示充电流程
     * @param activity 上下文
     * @param suc 是否成功
     * @param list 步骤列表
     */
    public void show(
            Activity activity,
            boolean suc,
            List<Step> list) {

        // 1. 找到Dialog 的布局
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_charge_pile_steper, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        ListView lv = (ListView) view.findViewById(R.id.lv);
        // The list is kept by reference, so callers can change isSteped on its Step objects and
        // then call update to redraw the rows with the new states.
        steps = list ;
        lv.setAdapter(adapter = new Adapter(steps, activity));
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // A dialog still showing from an earlier call is dismissed before the field is
        // overwritten, so only one progress dialog stays on screen at a time.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = builder.setView(view).create();
        // Touches outside the dialog do not close it, so the flow is normally ended through
        // dismiss.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        alertDialog.show();

    }

    /**
     * 充电流程更新<br>
     * 该方法应该在充电流程dismiss之前使用。
     * @param position 当前充电流程阶段。
     */
    public void update(int position){
        // Calls are ignored until show has run, and also whenever the dialog is not showing.
        if(adapter!=null && alertDialog!=null && alertDialog.isShowing()){
            adapter.notifyDataSetChanged();
            adapter.setProcessingPos(position);
        }
    }

    /**
     * 充电流程dismiss
     */
    public void dismiss(){
        // The dialog and adapter fields are kept after cancel, but update checks isShowing, so it
        // has no effect afterwards.
        if(alertDialog!=null){
            alertDialog.cancel();
        }

    }

    static class Holder {
        ImageView ivStep ;
        TextView tvContent ;
        View line1, line2 ;
    }

    static class Adapter extends BaseAdapter {
        private Context context ;
        List<ChargePileStepperDialogs.Step> steps ;
        /**
         * Index of the row drawn with the animated marker. It starts at 0, so the first row
         * animates until update sets another position.
         */
        private int processingPos = 0 ;

        public Adapter(List<ChargePileStepperDialogs.Step> steps, Context context){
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
            Holder holder ;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(context).inflate(R.layout.layout_item_charge_pile_stepper, parent, false);
                holder.ivStep = (ImageView) convertView.findViewById(R.id.iv_stepper) ;
                holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content) ;
                holder.line1 = convertView.findViewById(R.id.line1) ;
                holder.line2 = convertView.findViewById(R.id.line2) ;
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            holder.tvContent.setText(steps.get(position).getContent());
            boolean isSelected = steps.get(position).isSteped();
            holder.ivStep.setSelected(isSelected);
            // Only the row at processingPos loads the animated GIF into its marker through Glide.
            // For example, with three steps and processingPos 1, row 1 animates while rows 0 and 2
            // show the static spot.
            if(position==processingPos){
                Glide.with(convertView).asGif().load(R.drawable.charge_icon_load_s).into(holder.ivStep);
            }else{
                // A recycled view may still hold the GIF from another row. The static selector
                // drawable is therefore set again, and the selected state reapplied so the
                // selector shows the done or pending spot.
                holder.ivStep.setImageResource(R.drawable.selector_spot); //是否选中
                holder.ivStep.setSelected(isSelected);
            }
            // The text and both connector lines turn theme blue for completed steps and gray
            // otherwise. The two line expressions give the same result written two ways.
            holder.tvContent.setTextColor(ContextCompat.getColor(context, isSelected?R.color.blue_theme_holo: R.color.gray_text_step));
            holder.line1.setBackgroundColor(ContextCompat.getColor(context,isSelected ? R.color.blue_theme_holo: R.color.gray_line ));
            holder.line2.setBackgroundColor(ContextCompat.getColor(context,!isSelected ?  R.color.gray_line : R.color.blue_theme_holo));
            // Visibility is set in both branches because rows are recycled. The first row hides
            // its upper connector and the last row hides its lower one, and INVISIBLE keeps their
            // space so the markers stay aligned.
            if(position == 0){
                holder.line1.setVisibility(View.INVISIBLE);
            }else{
                holder.line1.setVisibility(View.VISIBLE);
            }

            if(position == steps.size()-1){
                holder.line2.setVisibility(View.INVISIBLE);
            }else{
                holder.line2.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        public void setProcessingPos(int processingPos) {
            this.processingPos = processingPos;
        }
    }

    public static class Step {
        boolean isSteped;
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

        public Step(String name, String content, int colorRes) {
            this.name = name;
            Content = content;
            if(colorRes!=0){
                this.colorRes = colorRes ;
            }

        }

        /**
         * This constructor leaves name null and colorRes at its default. The adapter reads only
         * content and isSteped.
         */
        public Step(String content, boolean isSteped) {
            Content = content;
            this.isSteped = isSteped;
        }

        @Override
        public String toString() {
            return "Step{" +
                    "name='" + name + '\'' +
                    ", Content='" + Content + '\'' +
                    ", colorRes=" + colorRes +
                    ", isSteped=" + isSteped +
                    '}';
        }

        public boolean isSteped() {
            return isSteped;
        }

        public void setSteped(boolean steped) {
            isSteped = steped;
        }
    }
}
