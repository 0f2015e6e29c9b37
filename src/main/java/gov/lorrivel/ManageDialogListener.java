/*
 * Holds the ManageClickListener that builds the manage dialog, passed to the dialog as its
 * DialogListener.
 */
package gov.lorrivel;

class ManageDialogListener
        implements DialogListener {
    final ManageClickListener listener;

    ManageDialogListener(ManageClickListener parent) {
        listener = parent;

    }
}
