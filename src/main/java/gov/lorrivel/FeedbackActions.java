/*
 * Declares the feedback screen's operations: building an email intent, localized and resource
 * text, a network check, and two persisted tip-shown flags.
 */
package gov.lorrivel;

import android.content.Intent;

public interface FeedbackActions extends BaseActions {
  Intent buildEmailIntent(String text, String subject, String address);

  String getLocalizedText(String key);

  boolean isNetworkAvailable();

  void markTip2Shown();

  boolean isTipShown();

  void markTipShown();

  String getWarningText();

  String[] getFeedbackTypes();

  boolean isTip2Shown();
}
