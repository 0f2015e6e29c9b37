/*
 * Closes every open drawer in the controller's layout and posts a closed DrawerStateEvent;
 * closeDrawerDelayed schedules it on the layout.
 */
package gov.lorrivel;

import org.greenrobot.eventbus.EventBus;

class CloseDrawerRunnable implements Runnable {

    final DrawerController owner;

    CloseDrawerRunnable(DrawerController drawerController) {
        this.owner = drawerController;
    }

    @Override
    public void run() {
        owner.drawerLayout.closeDrawers();
        EventBus.getDefault().post(new DrawerStateEvent(false));
    }
}
