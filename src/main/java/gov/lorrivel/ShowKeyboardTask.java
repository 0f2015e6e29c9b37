/*
 * Timer task that asks the input method manager to show the soft keyboard for the charge screen's
 * input field.
 */
package gov.lorrivel;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import ui.charge.SmartChargeActivity;

import java.util.TimerTask;

public class ShowKeyboardTask extends TimerTask {
   final SmartChargeActivity activity;

  public ShowKeyboardTask(SmartChargeActivity activity) {
      this.activity = activity;
   }

   public void run() {
      InputMethodManager imm = (InputMethodManager)SmartChargeActivity.getInputView(this.activity).getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
      // An interrupted timer thread skips the request. A flags value of 0 asks for the keyboard
      // with no implicit or forced option.
      if(!Thread.currentThread().isInterrupted()) {
         imm.showSoftInput(SmartChargeActivity.getInputView(this.activity), 0);
      }

   }
}
