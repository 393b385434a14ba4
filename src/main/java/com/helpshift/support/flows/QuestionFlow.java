/*
 * Menu flow that opens a single FAQ question: launch builds a Bundle from the FAQ config of
 * params, adds the question id, support mode 3 and the "decomp" flag, then starts the FAQ flow
 * through the assigned controller with any custom contact-us flows from params.
 */
package com.helpshift.support.flows;

import android.os.Bundle;

import com.helpshift.support.ConfigUtil;
import com.helpshift.support.controllers.SupportController;

import java.util.HashMap;
import java.util.List;

public final class QuestionFlow implements Flow {
  private int titleResId;
  private String flowName;
  /**
   * Public and not set by the constructor; launch dereferences it, so it must be assigned first.
   */
  public SupportController controller;
  private HashMap params;
  private String questionId;

  public QuestionFlow(int titleResId, String flowName, String questionId, HashMap params) {
    this.titleResId = titleResId;
    this.flowName = flowName;
    this.questionId = questionId;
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
    data.putString("questionPublishId", questionId);
    // SectionFlow sends 2 with a section id instead; this flow pairs 3 with the question id set
    // above.
    data.putInt("support_mode", 3);
    data.putBoolean("decomp", true);
    // Unchecked cast; if params has no such key, null is passed to startFaqFlow.
    List<Flow> customContactUsFlows = (List<Flow>) params.get("customContactUsFlows");
    controller.startFaqFlow(data, true, customContactUsFlows);
  }
}
