/*
 * Forwards a click to the MediaPanel player's onPlay, and does nothing when the panel has no
 * player.
 */
package gov.lorrivel;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
    final MediaPanel panel;

    PlayClickListener(MediaPanel panel) {
        this.panel = panel;
    }

    public void onClick(View v) {
        if(panel.player!=null) panel.player.onPlay();
    }
}
