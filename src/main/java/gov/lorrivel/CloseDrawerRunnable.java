package gov.lorrivel;

/**
 * Closes all drawers, then posts DrawerStateEvent(false).
 */
class CloseDrawerRunnable implements Runnable {

    final DrawerController owner;

    CloseDrawerRunnable(DrawerController drawerController) {
        this.owner = drawerController;
    }

    @Override
    public void run() {
        owner.drawerLayout.closeDrawers();
        EventBusHolder.getInstance().post(new DrawerStateEvent(false));
    }
}
