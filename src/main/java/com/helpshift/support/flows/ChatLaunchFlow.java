/*
 * Menu flow that opens a conversation: launch turns the conversation config from params into a
 * Bundle, tags it with a chat launch source of "support" and hands it to the assigned
 * SupportController's startConversationFlow.
 */
package com.helpshift.support.flows;

import android.os.Bundle;

import com.helpshift.support.ConfigUtil;
import com.helpshift.support.controllers.SupportController;

import java.util.HashMap;

public final class ChatLaunchFlow implements Flow {
  private int titleResId;
  private String flowName;
  /**
   * Public and never set by the constructor; launch dereferences it, so it must be assigned before
   * launch is called.
   */
  public SupportController controller;
  private HashMap params;

  public ChatLaunchFlow(int titleResId, String flowName, HashMap params) {
    this.titleResId = titleResId;
    this.flowName = flowName;
    this.params = params;
  }

  @Override
  public int getTitleResId() {
    return titleResId;
  }

  @Override
  public String getFlowName() {
    return flowName;
  }

  @Override
  public void launch() {
    Bundle data = ConfigUtil.toBundle(ConfigUtil.getConversationConfig(params));
    data.putString("chatLaunchSource", "support");
    controller.startConversationFlow(data, true);
  }
}
