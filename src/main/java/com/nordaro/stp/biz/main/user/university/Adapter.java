/*
 * Shows a RecyclerView list of people: one header row, then one row for each entry of the supplied
 * list. The mode given to the constructor (yellow code, pass record, abnormal temperature,
 * registered or red code) decides what each row's code and class columns show and which label the
 * header count gets. getItemViewType marks position 0 as the header, onCreateViewHolder inflates a
 * ViewHolder2 for it and a ViewHolder for every other position, and onBindViewHolder reads list
 * index p - 1 for position p. The header's count comes from notifyData, and one
 * OnItemClickListener receives adapter positions, which include the header.
 */
package com.nordaro.stp.biz.main.user.university;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.main.user.university.bean.DataListBean;

import java.util.List;

public class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 黄码
    static final int TYPE_YELLOW_CODE = 0;
    // 通行
    static final int TYPE_PASS_RECORD_CODE = 1;
    // 异常
    static final int TYPE_TEMP_ABNORMAL = 2;
    // 总注册
    static final int TYPE_REGISTERED = 3;
    // 红码
    static final int TYPE_RED_CODE = 4;
    // 用于区分head view和content view
    private static final int TYPE_HEADER = 0;
    /**
     * View types are numbered apart from the mode constants above. The shared values 0 and 1 do
     * not clash because mType is only compared with the mode constants and the view type only with
     * these two.
     */
    private static final int TYPE_CONTENT = 1;
    TextView tvClass;
    TextView tvCodeColor;
    TextView tvCollege;
    TextView tvName;
    private Context mContext;
    private List<DataListBean.DataBean.ListBean> mData;
    private String mCurrentSelectCollege;
    private String mCurrentSelectClass;
    private int mType;
    /**
     * The number shown in the header. It stays 0 until notifyData is called, because the
     * constructor does not set it.
     */
    private int count;
    /**
     * The list is kept by reference, so getItemCount and binding read its current contents.
     * college and cls give the first header title.
     */
    public Adapter(Context context, List<DataListBean.DataBean.ListBean> data, int type, String college, String cls) {
        this.mContext = context;
        this.mData = data;
        this.mType = type;
        this.mCurrentSelectCollege = college;
        this.mCurrentSelectClass = cls;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_unniversity_tv, parent, false);
            return new ViewHolder2(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.layout_item_university, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Stores the header count and the selected college and class, and asks RecyclerView to rebind
     * every row.
     */
    public void notifyData(int count, String college, String cls) {
        this.count = count;
        notifyDataSetChanged();
        this.mCurrentSelectCollege = college;
        this.mCurrentSelectClass = cls;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // Position 0 is the header, so rows are shifted by one. With three entries, positions 1 to
        // 3 read indices 0 to 2.
        if (position != 0) {
            ViewHolder holder = (ViewHolder) viewHolder;
            DataListBean.DataBean.ListBean bean = mData.get(position - 1);
            holder.tvName.setText(bean.getRealName());
            holder.tvCollege.setText(bean.getAreaName());
            //AreaName字段和ClassName字段都为空时,才显示未打卡提示
            if (TextUtils.isEmpty(bean.getClassName()) && TextUtils.isEmpty(bean.getAreaName())) {
                holder.tvNotRecord.setVisibility(View.VISIBLE);
            } else {
                holder.tvNotRecord.setVisibility(View.GONE);
            }
            switch (mType) {
                case TYPE_YELLOW_CODE:
                    holder.tvCodeColor.setTextColor(Color.parseColor("#FFB818"));
                    holder.tvCodeColor.setText("黄码");
                    holder.tvClass.setText(bean.getClassName());
                    break;
                case TYPE_PASS_RECORD_CODE:
                    // The temperature is shown with ℃ appended, or as empty text when it is null.
                    holder.tvCodeColor.setText(bean.getBodyTemp() != null ? bean.getBodyTemp() + "℃" : "");
                    if (bean.getRecordTime() != null)
                        if (bean.getRecordTime().endsWith(".0")) {
                            // replace removes every ".0" in the string, not only the trailing one.
                            // For example, "08:30:15.0" becomes "08:30:15".
                            String time = bean.getRecordTime().replace(".0", "");
                            holder.tvClass.setText(time);
                        } else {
                            holder.tvClass.setText(bean.getRecordTime());
                        }
                    // A tempOver of "0" makes the temperature green and any other non-null value
                    // makes it red. A null value leaves the colour as it was.
                    String tempOver = bean.getTempOver();
                    if (tempOver != null) {
                        if ("0".equals(tempOver)) {
                            holder.tvCodeColor.setTextColor(Color.parseColor("#51B35F"));
                        } else {
                            holder.tvCodeColor.setTextColor(Color.parseColor("#FA302D"));
                        }
                    }
                    break;
                case TYPE_TEMP_ABNORMAL:
                    // In this mode the colour is always red. Time and temperature are written only
                    // when they are non-null.
                    holder.tvCodeColor.setTextColor(Color.parseColor("#FA302D"));
                    if (bean.getRecordTime() != null)
                        if (bean.getRecordTime().endsWith(".0")) {
                            String time = bean.getRecordTime().replace(".0", "");
                            holder.tvClass.setText(time);
                        } else {
                            holder.tvClass.setText(bean.getRecordTime());
                        }
                    if (bean.getBodyTemp() != null)
                        holder.tvCodeColor.setText(bean.getBodyTemp() + "℃");
                    break;
                case TYPE_REGISTERED:
                    holder.tvClass.setText(bean.getClassName());
                    if (bean.getHeathCode() != null) {
                        // "01", "02" and "03" map to green, yellow and red with matching text. "0"
                        // sets the text and black colour, and any other string changes neither
                        // text nor colour.
                        switch (bean.getHeathCode()) {
                            case "0":
                                holder.tvCodeColor.setText("黑码");
                                holder.tvCodeColor.setTextColor(Color.BLACK);
                                break;
                            case "01":
                                holder.tvCodeColor.setText("绿码");
                                holder.tvCodeColor.setTextColor(Color.parseColor("#51B35F"));
                                break;
                            case "02":
                                holder.tvCodeColor.setText("黄码");
                                holder.tvCodeColor.setTextColor(Color.parseColor("#FFB818"));
                                break;
                            case "03":
                                holder.tvCodeColor.setText("红码");
                                holder.tvCodeColor.setTextColor(Color.parseColor("#FA302D"));
                                break;
                        }
                    } else {
                        // A missing health code is shown the same way as the code "0".
                        holder.tvCodeColor.setText("黑码");
                        holder.tvCodeColor.setTextColor(Color.BLACK);
                    }

                    break;
                case TYPE_RED_CODE:
                    holder.tvCodeColor.setTextColor(Color.parseColor("#FA302D"));
                    holder.tvCodeColor.setText("红码");
                    holder.tvClass.setText(bean.getClassName());
                    break;
            }

        } else {
            ViewHolder2 holder = (ViewHolder2) viewHolder;
            // When a class is set, college and class are joined with no separator, so "Science"
            // and "Class 2" give "ScienceClass 2". Otherwise the title is the college alone.
            if (this.mCurrentSelectClass != null) {
                holder.tvAll.setText(mCurrentSelectCollege + mCurrentSelectClass);
            } else {
                holder.tvAll.setText(this.mCurrentSelectCollege);
            }
            // The count follows the mode's label. In registered mode with a count of 12, the
            // header reads "总注册人数 12". Any other mode value falls back to the plain "人数" label.
            switch (mType) {
                case TYPE_YELLOW_CODE:
                    holder.tvPeopleNum.setText("黄码人数 " + count);
                    break;
                case TYPE_PASS_RECORD_CODE:
                    holder.tvPeopleNum.setText("总通行人数 " + count);
                    break;
                case TYPE_TEMP_ABNORMAL:
                    holder.tvPeopleNum.setText("体温异常人数 " + count);
                    break;
                case TYPE_REGISTERED:
                    holder.tvPeopleNum.setText("总注册人数 " + count);
                    break;
                case TYPE_RED_CODE:
                    holder.tvPeopleNum.setText("红码人数 " + count);
                    break;
                default:
                    holder.tvPeopleNum.setText("人数 " + count);
            }
        }
        // A new click listener is set on every bind, replacing the old one. It reads l when the
        // row is clicked, so a listener set after binding still fires. It passes the adapter
        // position, which is 0 for the header, so a data row's index is position - 1. The position
        // can be RecyclerView.NO_POSITION while the row is being removed.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (l != null) {
                    l.onItemClickListener(viewHolder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra item is the header, so an empty list still shows the header, with a count of
        // 1.
        return mData.size() + 1;
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        this.l = l;
    }

    /**
     * Null until setOnItemClickListener is called; while it is null, clicks do nothing.
     */
    OnItemClickListener l;

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // 第一个item应该加载Header
            return TYPE_HEADER;
        }
        return TYPE_CONTENT;

    }

    /**
     * Receives the adapter position of the clicked row, counting the header as 0.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }

    static class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_all)
        TextView tvAll;
        @BindView(R.id.tv_people_num)
        TextView tvPeopleNum;

        /**
         * ButterKnife.bind fills tvAll and tvPeopleNum from the inflated header layout.
         */
        ViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_college)
        TextView tvCollege;
        @BindView(R.id.tv_code_color)
        TextView tvCodeColor;
        @BindView(R.id.tv_class)
        TextView tvClass;
        @BindView(R.id.tv_not_record)
        TextView tvNotRecord;

        /**
         * ButterKnife.bind fills all five fields from the row layout, which must therefore contain
         * every id listed above.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
