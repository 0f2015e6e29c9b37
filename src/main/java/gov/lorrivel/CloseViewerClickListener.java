/*
 * Holds a MediaPanel so that a view's click can close that panel.
 */
package gov.lorrivel;

import android.view.View;

class CloseViewerClickListener implements View.OnClickListener {
    final MediaPanel panel;

    CloseViewerClickListener(MediaPanel panel) {
        this.panel = panel;
    }

    /**
     * Forwards every click straight to the panel's close method.
     */
    public void onClick(View v) {
        panel.close();
    }
}
