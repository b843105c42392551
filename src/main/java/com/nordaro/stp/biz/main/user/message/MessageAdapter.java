/*
 * Shows each message entry as a RecyclerView row, reading straight from the list it was given, so
 * its owner's changes appear after a notify call. Each row inflates one item layout into a
 * HomeMessageHolder, whose constructor binds its text views. Binding sets the type, the time and
 * the detail text; the detail is the message body in a coloured font tag, or the state when the
 * body is null.
 */
package com.nordaro.stp.biz.main.user.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nordaro.stp.R;
import com.nordaro.stp.biz.home.bean.HomeMessageBean;

import java.util.List;

public class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is held by reference; item count and content follow the caller's list.
     */
    private final List<HomeMessageBean.DataBean> messages;
    private final Context context;

    public MessageAdapter(List<HomeMessageBean.DataBean> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_item_user_message, parent, false);

        return new HomeMessageHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null message falls back to the state text, set as plain text.
        if (messages.get(position).getMsg() == null) {
            ((HomeMessageHolder) holder).tvHomeMessageDetail.setText(messages.get(position).getState());
        } else {
            // The body is parsed as HTML inside a #373737 font tag, so any markup in it is
            // rendered rather than shown literally.
            String str = "<font color=\"#373737\">" + messages.get(position).getMsg() + "</font>";
            ((HomeMessageHolder) holder).tvHomeMessageDetail.setText(Html.fromHtml(str));
        }

        ((HomeMessageHolder) holder).tvHomeMessageType.setText(messages.get(position).getType());
        ((HomeMessageHolder) holder).tvHomeMessageTime.setText(messages.get(position).getTime());
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * The binder fills these fields directly from ButterKnife.bind in the constructor, so they
     * keep package access.
     */
    static class HomeMessageHolder extends RecyclerView.ViewHolder {
        TextView tvHomeMessageType;
        TextView tvHomeMessageTime;
        TextView tvHomeMessageDetail;

        HomeMessageHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
