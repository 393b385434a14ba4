// Stand-in for the Helpshift SDK's conversation footer binder: the footer holder's views
// (layout hs__messages_list_footer) and its clicks, which go to the listener, and the footer
// switch map FOOTER_STATE_SWITCH_MAP.
package com.helpshift.support.conversation.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.helpshift.R;
import com.helpshift.support.views.CSATView;

public final class ConversationFooterViewBinder {
    // The compiled footer switch map: FOOTER_STATE_SWITCH_MAP[footerState - 1] is MessageListAdapter's
    // footer case. ConversationFooterState counts from NONE = 1, so the map is the identity: 1 hides the
    // footer, 2..5 are its cases, 6 the "conversation ended" text.
    public static final int[] FOOTER_STATE_SWITCH_MAP = {1, 2, 3, 4, 5, 6};

    public final Context context;
    public FooterClickListener listener;

    public ConversationFooterViewBinder(Context context) {
        this.context = context;
    }

    public interface FooterClickListener {
        void onActionButtonClicked();
        void onCsatSubmitted(int rating, String feedback);
    }

    public final class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CSATView.CSATListener {
        public final View footerLayout;
        public final TextView footerMessage;
        public final View resolutionRequestView;
        public final View resolutionRequestButton;
        public final CSATView csatView;
        public final View requestForReopenView;

        public FooterViewHolder(View view) {
            super(view);
            footerLayout = view.findViewById(R.id.footer_layout);
            footerMessage = (TextView) view.findViewById(R.id.footer_message);
            resolutionRequestView = view.findViewById(R.id.resolution_request_view);
            resolutionRequestButton = view.findViewById(R.id.resolution_request_button);
            csatView = (CSATView) view.findViewById(R.id.csat_view);
            requestForReopenView = view.findViewById(R.id.request_reopen_view);
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onActionButtonClicked();
            }
        }

        @Override
        public void onCsatSubmitted(int rating, String feedback) {
            if (listener != null) {
                listener.onCsatSubmitted(rating, feedback);
            }
        }
    }
}
