/*
 * Declares dialog, warning, input, navigation and refresh operations that a screen implements for
 * its callers.
 */
package gov.lorrivel;

import android.content.Intent;

public interface ActivityActions {
  void showDialog();

  void dismissDialog();

  void showWarning();

  void clearInput();

  void startActivity(Intent i);

  void openSettings();

  void refreshView();
}
