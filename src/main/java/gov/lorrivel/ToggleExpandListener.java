/*
 * Click listener that switches the charge screen's first panel between VISIBLE and GONE and
 * rotates its arrow to match.
 */
package gov.lorrivel;

import android.view.View;

import ui.charge.SmartChargeActivity;

public class ToggleExpandListener implements View.OnClickListener {
   final SmartChargeActivity activity;

  public ToggleExpandListener(SmartChargeActivity activity) {
      this.activity = activity;
   }

   /**
    * Any state other than VISIBLE, including INVISIBLE, counts as hidden, so the click makes the
    * panel VISIBLE.
    */
   public void onClick(View view) {
      // Hiding the panel turns the arrow to 180 degrees, and showing it resets the arrow to 0.
      if(SmartChargeActivity.getFirstPanel(this.activity).getVisibility() == View.VISIBLE) {
         SmartChargeActivity.getFirstPanel(this.activity).setVisibility(View.GONE);
         SmartChargeActivity.getFirstArrow(this.activity).setRotation(180.0F);
      } else {
         SmartChargeActivity.getFirstPanel(this.activity).setVisibility(View.VISIBLE);
         SmartChargeActivity.getFirstArrow(this.activity).setRotation(0.0F);
      }
   }
}
