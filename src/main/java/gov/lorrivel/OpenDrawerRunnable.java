/*
 * Opens the start drawer and posts an open DrawerStateEvent. openDrawerDelayed schedules it, after
 * making sure the layout has been found.
 */
package gov.lorrivel;

import android.view.Gravity;

import org.greenrobot.eventbus.EventBus;

class OpenDrawerRunnable implements Runnable {

    final DrawerController owner;

    OpenDrawerRunnable(DrawerController drawerController) {
        this.owner = drawerController;
    }

    @Override
    public void run() {
        owner.drawerLayout.openDrawer(Gravity.START);
        EventBus.getDefault().post(new DrawerStateEvent(true));
    }
}
