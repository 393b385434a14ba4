// Stand-in for the Helpshift SDK's customer-satisfaction rating view in the conversation footer:
// a plain container that keeps the listener the footer holder sets.
package com.helpshift.support.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CSATView extends LinearLayout {
    CSATListener listener;

    public CSATView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCSATListener(CSATListener listener) {
        this.listener = listener;
    }

    public interface CSATListener {
        void onCsatSubmitted(int rating, String feedback);
    }
}
