/*
 * Keeps the drawer's toggle items in step with ChargeStateEvent posts. On the main thread it picks
 * the vibrate item, the show-hidden item or, for any other kind, the notifications item, and marks
 * it selected when the event is enabled.
 */
package gov.lorrivel;

import android.view.View;

import com.mymedia.file.manager.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeStateSubscriber implements EventSubscriber<ChargeStateEvent> {

    final DrawerController owner;

    ChargeStateSubscriber(DrawerController drawerController) {
        this.owner = drawerController;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChargeStateEvent chargeStateEvent) {
        // No lookup or update happens for a missing or finishing host.
        if (owner.host != null && !owner.host.isFinishing()) {
            View target = chargeStateEvent.isVibrate() ? owner.host.findViewById(R.id.tt) : chargeStateEvent.isShowHidden() ? owner.host.findViewById(R.id.tu) : owner.host.findViewById(R.id.ts);
            target.setSelected(chargeStateEvent.isEnabled());
        }
    }
}
