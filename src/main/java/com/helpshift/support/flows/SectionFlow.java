/*
 * Menu flow that opens one FAQ section: launch builds a Bundle from the FAQ config of params, adds
 * the section id and support mode 2, then calls startFaqFlow on the assigned controller with any
 * custom contact-us flows taken from params.
 */
package com.helpshift.support.flows;

import android.os.Bundle;

import com.helpshift.support.ConfigUtil;
import com.helpshift.support.controllers.SupportController;

import java.util.HashMap;
import java.util.List;

public final class SectionFlow implements Flow {
  private int titleResId;
  private String flowName;
  /**
   * Public and not set by the constructor; launch dereferences it, so it must be assigned first.
   */
  public SupportController controller;
  private HashMap params;
  private String sectionId;

  public SectionFlow(int titleResId, String flowName, String sectionId, HashMap params) {
    this.titleResId = titleResId;
    this.flowName = flowName;
    this.sectionId = sectionId;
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
    Bundle data = ConfigUtil.toBundle(ConfigUtil.getFaqConfig(params));
    data.putString("sectionPublishId", sectionId);
    data.putInt("support_mode", 2);
    // Unchecked cast; a missing key gives null, which startFaqFlow receives unchanged.
    List<Flow> customContactUsFlows = (List<Flow>) params.get("customContactUsFlows");
    controller.startFaqFlow(data, true, customContactUsFlows);
  }
}
