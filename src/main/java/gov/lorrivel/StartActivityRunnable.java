/*
 * Starts the given intent from the controller's host when it runs; a null intent or a null host
 * makes it do nothing.
 */
package gov.lorrivel;

import android.content.Intent;

class StartActivityRunnable implements Runnable {

    final DrawerController owner;
    final Intent intent;

    StartActivityRunnable(DrawerController drawerController, Intent intent) {
        this.owner = drawerController;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (intent != null && owner.host != null) {
            owner.host.startActivity(intent);
        }
    }
}
