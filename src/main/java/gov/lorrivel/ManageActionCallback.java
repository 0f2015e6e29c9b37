/*
 * Each of its five callbacks does the same thing: it dismisses the storage page's manage dialog if
 * one exists. It reaches the dialog through the ManageClickListener that posted this callback.
 */
package gov.lorrivel;

class ManageActionCallback
        implements ActionListener {
    final ManageClickListener outer;

    ManageActionCallback(ManageClickListener parent) {
        outer = parent;

    }

    public void onCancel() {
        // The fragment's field is not cleared here, so the next click shows this same dialog
        // again.
        if (outer.fragment.manageDialog != null) {
            outer.fragment.manageDialog.dismiss();
        }
    }

    public void onDismiss() {
        if (outer.fragment.manageDialog != null) {
            outer.fragment.manageDialog.dismiss();
        }
    }

    public void onFinish() {
        if (outer.fragment.manageDialog != null) {
            outer.fragment.manageDialog.dismiss();
        }
    }

    public void onClose() {
        if (outer.fragment.manageDialog != null) {
            outer.fragment.manageDialog.dismiss();
        }
    }

    public void onReset() {
        if (outer.fragment.manageDialog != null) {
            outer.fragment.manageDialog.dismiss();
        }
    }
}
