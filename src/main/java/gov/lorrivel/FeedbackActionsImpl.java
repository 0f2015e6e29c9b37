/*
 * Implements the feedback operations against the application context from BaseApplication. Text
 * comes from resources or from LocaleTextUtil, and connectivity comes from NetworkUtil. The two
 * warning-tip flags are stored in PreferenceStore under separate keys. Each flag has a reader that
 * defaults to false and a marker that writes true, so no method here clears a flag once it is set.
 * clearPending forwards to the AnalyticsTracker singleton.
 */
package gov.lorrivel;

import android.content.Intent;
import android.net.Uri;

import com.mymedia.file.manager.R;

import app.core.base.main.BaseApplication;

public class FeedbackActionsImpl implements FeedbackActions {
  @Override	/* FeedbackActions */
  public Intent buildEmailIntent(String text, String subject, String address) {
    // The intent starts as ACTION_SEND with an email MIME type but ends as ACTION_SENDTO with a
    // mailto URI. The subject and text travel as extras.
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("message/rfc822");
    // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-activity context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    intent.putExtra(Intent.EXTRA_TEXT, text);
    intent.putExtra(Intent.EXTRA_SUBJECT, subject);
    // The address is appended after the mailto scheme as-is, with no encoding.
    Uri uri = Uri.parse("mailto:" + address);
    intent.setAction(Intent.ACTION_SENDTO);
    intent.setData(uri);
    return intent;
  }

  @Override	/* FeedbackActions */
  public String getLocalizedText(String key) {
    return LocaleTextUtil.getText(BaseApplication.getContext(), key);
  }

  @Override	/* FeedbackActions */
  public boolean isNetworkAvailable() {
    return NetworkUtil.isConnected(BaseApplication.getContext());
  }

  @Override	/* FeedbackActions */
  public void markTip2Shown() {
    PreferenceStore.getInstance(BaseApplication.getContext()).putBoolean("key_feedback_warn_tip2_showed", true);
  }

  @Override	/* BaseActions */
  public void clearPending() {
    AnalyticsTracker.getInstance().clear();
  }

  @Override	/* FeedbackActions */
  public boolean isTipShown() {
    // Returns false until markTipShown has written true under the same key. The second tip uses
    // its own key, so the two flags never affect each other.
    return PreferenceStore.getInstance(BaseApplication.getContext()).getBoolean("key_feedback_warn_tip_showed", false);
  }

  @Override	/* FeedbackActions */
  public void markTipShown() {
    PreferenceStore.getInstance(BaseApplication.getContext()).putBoolean("key_feedback_warn_tip_showed", true);
  }

  @Override	/* FeedbackActions */
  public String getWarningText() {
    return BaseApplication.getContext().getResources().getString(R.string.gd);
  }

  @Override	/* FeedbackActions */
  public String[] getFeedbackTypes() {
    return BaseApplication.getContext().getResources().getStringArray(R.array.e);
  }

  @Override	/* FeedbackActions */
  public boolean isTip2Shown() {
    return PreferenceStore.getInstance(BaseApplication.getContext()).getBoolean("key_feedback_warn_tip2_showed", false);
  }
}
