/*
 * Event carrying whether the start drawer is open after a change.
 */
package gov.lorrivel;

public class DrawerStateEvent {
    private boolean open;

    public DrawerStateEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return this.open;
    }
}
