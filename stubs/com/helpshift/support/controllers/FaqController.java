// Stand-in for the Helpshift SDK's FAQ controller: holds the state FaqFlowFragment reads and writes.
package com.helpshift.support.controllers;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.helpshift.R;
import com.helpshift.support.contracts.FaqFragmentListener;
import com.helpshift.support.contracts.FaqHost;

public class FaqController implements FaqFragmentListener {
    public FragmentManager fragmentManager;
    public boolean controllerState;
    public final Bundle arguments;
    public final boolean isScreenLarge;
    public final FaqHost faqHost;

    public FaqController(FaqHost faqHost, Context context, FragmentManager fragmentManager, Bundle arguments) {
        this.faqHost = faqHost;
        this.fragmentManager = fragmentManager;
        this.arguments = arguments;
        this.isScreenLarge = context.getResources().getBoolean(R.bool.is_screen_large);
    }
}
