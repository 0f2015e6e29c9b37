/*
 * Drawer listener installed by DrawerController.setUp. Opening and state changes do nothing here,
 * while each close resets the controller's currentPage to 2. These overrides do not call the
 * superclass versions, so its own open, close and state handling does not run.
 */
package gov.lorrivel;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

class DrawerToggle extends ActionBarDrawerToggle {

    final DrawerController owner;

    DrawerToggle(DrawerController drawerController, Activity activity, DrawerLayout drawerLayout, Toolbar toolbar, int openDescription, int closeDescription) {
        super(activity, drawerLayout, toolbar, openDescription, closeDescription);
        this.owner = drawerController;
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        owner.currentPage = 2;
    }
}
