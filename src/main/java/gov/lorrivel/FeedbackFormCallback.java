/*
 * Callback contract in which the submitted title and content arrive as two separate strings.
 */
package gov.lorrivel;

/**
 * Input screen events: a submitted title and content, plus state changes.
 */
public interface FeedbackFormCallback {
  void onSubmit(String title, String content);

  void onHide();

  void onShow();

  void onRetry();

  void onClear();
}
