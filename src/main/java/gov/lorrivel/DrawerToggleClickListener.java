/*
 * Set as the toggle's navigation-click handler; each click calls toggleDrawer on the controller.
 */
package gov.lorrivel;

import android.view.View;

class DrawerToggleClickListener implements View.OnClickListener {

    final DrawerController owner;

    DrawerToggleClickListener(DrawerController drawerController) {
        this.owner = drawerController;
    }

    @Override
    public void onClick(View view) {
        owner.toggleDrawer();
    }
}
