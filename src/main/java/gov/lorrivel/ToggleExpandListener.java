package gov.lorrivel;

import android.view.View;

import ui.charge.SmartChargeActivity;

public class ToggleExpandListener implements View.OnClickListener {
   final SmartChargeActivity activity;

  public ToggleExpandListener(SmartChargeActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      // 0 is View.VISIBLE and 8 is View.GONE. Hiding the panel turns the arrow to 180 degrees, and
      // showing it resets the arrow to 0.
      if(SmartChargeActivity.getFirstPanel(this.activity).getVisibility() == 0) {
         SmartChargeActivity.getFirstPanel(this.activity).setVisibility(8);
         SmartChargeActivity.getFirstArrow(this.activity).setRotation(180.0F);
      } else {
         SmartChargeActivity.getFirstPanel(this.activity).setVisibility(0);
         SmartChargeActivity.getFirstArrow(this.activity).setRotation(0.0F);
      }
   }
}
