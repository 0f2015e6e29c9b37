/*
 * Resets the charge screen's popup arrow to 0 degrees when the popup closes, undoing the
 * 180-degree turn that RotateClickListener applies when the popup opens.
 */
package gov.lorrivel;

import android.widget.PopupWindow;

import ui.charge.SmartChargeActivity;

public class PopupDismissListener implements PopupWindow.OnDismissListener {
   final SmartChargeActivity activity;

  public PopupDismissListener(SmartChargeActivity activity) {
      this.activity = activity;
   }

   public void onDismiss() {
      SmartChargeActivity.getPopupArrow(this.activity).setRotation(0.0F);
   }
}
