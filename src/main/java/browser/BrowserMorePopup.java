/*
 * The popup for the More menu: sized to its content, focusable so it takes input, and closed by a
 * touch outside it.
 */
package browser;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import gov.lorrivel.DismissablePopup;

class BrowserMorePopup extends PopupWindow
        implements DismissablePopup {
    BrowserMorePopup(View content) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
    }
}
