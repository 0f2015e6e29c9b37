/*
 * On the UI thread, closes the progress dialog and shows an info dialog titled with the archive's
 * name and with its size line hidden.
 */
package gov.lorrivel;

class ShowInfoRunnable implements Runnable {

        final ZipActionDialog dialog;

        ShowInfoRunnable(ZipActionDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            // Does nothing when progress was never shown or has already closed, so a status
            // arriving after that shows no dialog.
            if (dialog.progressDialog != null && dialog.progressDialog.isShowing()) {
                dialog.dismissProgress();

                ZipInfoDialog zipInfoDialog =
                        new ZipInfoDialog(dialog.activity, dialog.entry.getName());
                zipInfoDialog.setSizeVisible(false);
                zipInfoDialog.show();
            }
        }
    }
