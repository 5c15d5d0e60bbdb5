/*
 * Lists membership fees in a RecyclerView, one card per MembershipFeesBean showing its month and
 * its fee. The holder caches the two text views from membership_fees_layout, and each bind copies
 * the bean at that position into them.
 */
package com.jalrodex.socialmonkey.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrodex.socialmonkey.R;
import com.jalrodex.socialmonkey.bean.MembershipFeesBean;

import java.util.List;

public class MembershipFeesAdapter extends RecyclerView.Adapter<MembershipFeesAdapter.ViewHolder> {
    List<MembershipFeesBean> beans;
    private Context context;
    MembershipFeesBean membershipFeesBean;
    View           view;
    private Context mContext;

    public MembershipFeesAdapter(List<MembershipFeesBean> beans, Context context) {
        this.beans = beans;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.membership_fees_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The bean is taken by position, and the field keeps only the last bean bound; the row's
        // values live in the holder's views.
        membershipFeesBean = beans.get(position);
        holder.monthTextView.setText(membershipFeesBean.getMonth());
        holder.priceTextView.setText(membershipFeesBean.getFees());

    }

    @Override
    public int getItemCount() {
        // The count comes straight from the list given to the constructor.
        return beans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView monthTextView;
        public TextView priceTextView;
        /**
         * Both ids must exist in membership_fees_layout, or the field is null and binding fails.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            monthTextView = itemView.findViewById(R.id.month);
            priceTextView = itemView.findViewById(R.id.price);

        }
    }
}
