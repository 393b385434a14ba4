/*
 * Menu flow that starts the FAQ flow with the whole params map converted by ConfigUtil.toBundle,
 * not an FAQ or conversation config taken from it, plus any custom contact-us flows stored in that
 * map.
 */
package com.helpshift.support.flows;

import com.helpshift.support.ConfigUtil;
import com.helpshift.support.controllers.SupportController;

import java.util.HashMap;
import java.util.List;

public final class CustomContactUsFlow implements Flow {
  private int titleResId;
  private String flowName;
  /**
   * Must be assigned before launch, which dereferences it.
   */
  public SupportController controller;
  private HashMap params;

  public CustomContactUsFlow(int titleResId, String flowName, HashMap params) {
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
    // The cast is unchecked, and params must be non-null here; if the key is absent, null is
    // passed on to startFaqFlow.
    List<Flow> customContactUsFlows = (List<Flow>) params.get("customContactUsFlows");
    controller.startFaqFlow(ConfigUtil.toBundle(params), true, customContactUsFlows);
  }
}
