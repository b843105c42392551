/*
 * Drives the home RecyclerView. Position 0 is always a header view supplied by the caller, and
 * each later position shows messages[position - 1]. A message uses the blank layout when its
 * isEmpty flag is set, otherwise a message row with title, time and colored detail text.
 */
package com.nordaro.stp.biz.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.home.bean.HomeMessageBean;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept by reference, so the item count follows the caller's list.
     */
    private final List<HomeMessageBean.DataBean> messages;
    private final Context context;
    private final View mHomeHeaderView;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MESSAGE = 1;
    private static final int TYPE_BLANK = 2;

    public HomeAdapter(List<HomeMessageBean.DataBean> messages, Context context, View mHomeHeaderView) {
        this.messages = messages;
        this.context = context;
        this.mHomeHeaderView = mHomeHeaderView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                // Wraps the caller's header view instead of inflating one, so the header's content
                // and state stay with the caller.
                return new HomeHeaderHolder(mHomeHeaderView);
            case TYPE_MESSAGE:
                View normalView = LayoutInflater.from(context).inflate(R.layout.layout_item_home_message, parent, false);
                return new HomeMessageHolder(normalView);
            case TYPE_BLANK:
                View blankView = LayoutInflater.from(context).inflate(R.layout.layout_item_home_blank, parent, false);
                return new BlankHolder(blankView);
            // Cannot be reached from getItemViewType, which only returns the three types above.
            default:
                normalView = LayoutInflater.from(context).inflate(R.layout.layout_item_home_message, parent, false);
                return new HomeMessageHolder(normalView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only message rows carry data; header and blank holders need no binding.
        if(getItemViewType(position) == TYPE_MESSAGE){
            // Empty or null state clears the text so a recycled row does not keep an earlier
            // message's detail.
            if(TextUtils.isEmpty(messages.get(position - 1).getState())){
                ((HomeMessageHolder)holder).tvHomeMessageDetail.setText(null);
            } else {
                // The state text is put inside a font tag and rendered with Html.fromHtml to give
                // it a fixed color.
                String one = "<font color=\"#373737\">" +
                        messages.get(position - 1).getState() + "</font>";
                ((HomeMessageHolder)holder).tvHomeMessageDetail.setText(Html.fromHtml(one));
            }
            ((HomeMessageHolder)holder).tvHomeMessageType.setText(messages.get(position - 1).getTitle());
            ((HomeMessageHolder)holder).tvHomeMessageTime.setText(messages.get(position - 1).getTime());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions are offset by one for the header. With 3 messages, position 2 maps to
        // messages.get(1).
        if(position == 0){
            return TYPE_HEADER;
        } else {
            if(messages.get(position - 1).isEmpty){
                return TYPE_BLANK;
            } else {
                return TYPE_MESSAGE;
            }
        }
    }

    @Override
    public int getItemCount() {
        // With an empty list the adapter still has one item, the header.
        return messages.size() + 1;
    }

    /**
     * Static with package-private fields so the matching ViewBinder can assign the three TextViews
     * when ButterKnife.bind runs.
     */
    static class HomeMessageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_home_message_type)
        TextView tvHomeMessageType;
        @BindView(R.id.tv_home_message_time)
        TextView tvHomeMessageTime;
        @BindView(R.id.tv_home_message_detail)
        TextView tvHomeMessageDetail;

        HomeMessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The header and blank holders only wrap their views and hold no fields.
     */
    class HomeHeaderHolder extends RecyclerView.ViewHolder {

        HomeHeaderHolder(View itemView) {
            super(itemView);
        }
    }

    class BlankHolder extends RecyclerView.ViewHolder {

        BlankHolder(View blankView) {
            super(blankView);
        }
    }
}
