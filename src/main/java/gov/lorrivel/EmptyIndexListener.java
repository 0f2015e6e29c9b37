/*
 * Index-change listener for the charge screen that ignores every index change, because
 * onIndexChanged has an empty body.
 */
package gov.lorrivel;

import ui.charge.SmartChargeActivity;

public class EmptyIndexListener implements IndexChangeListener {
   final SmartChargeActivity activity;

  public EmptyIndexListener(SmartChargeActivity activity) {
      this.activity = activity;
   }

   public void onIndexChanged(int index) {
   }
}
