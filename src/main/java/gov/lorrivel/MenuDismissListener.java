/*
 * Menu dismisser for the file browser. The one-argument form only dismisses the menu, while the
 * two-argument form also clears the host's selection when a host exists.
 */
package gov.lorrivel;

import browser.FileBrowser;

public class MenuDismissListener implements MenuDismisser {

    final FileBrowser owner;

    public MenuDismissListener(FileBrowser owner) {
        this.owner = owner;
    }

    @Override
    public void onMenuDismissed(DismissableMenu menu) {
        menu.dismiss();
    }

    @Override
    public void onMenuDismissed(DismissableMenu menu, boolean clearSelection) {
        // The clearSelection flag is not read; the selection is cleared whenever a host is
        // present.
        if (FileBrowser.getHost(this.owner) != null) {
            FileBrowser.getHost(this.owner).clearSelection();
        }

        menu.dismiss();
    }
}
