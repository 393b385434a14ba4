// Stand-in for the Helpshift SDK's flow list adapter: one text row per flow, tagged with its position.
package com.helpshift.support.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.helpshift.support.flows.Flow;

import java.util.List;

public final class FlowAdapter extends RecyclerView.Adapter<FlowAdapter.ViewHolder> {
    private final List<Flow> flows;
    private final View.OnClickListener clickListener;

    public FlowAdapter(List<Flow> flows, View.OnClickListener clickListener) {
        this.flows = flows;
        this.clickListener = clickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setOnClickListener(clickListener);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Flow flow = flows.get(position);
        TextView view = (TextView) holder.itemView;
        if (flow.getTitleResId() != 0) {
            view.setText(flow.getTitleResId());
        } else {
            view.setText(flow.getFlowName());
        }
        view.setTag(position);
    }

    @Override
    public int getItemCount() {
        return flows.size();
    }

    static final class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }
}
