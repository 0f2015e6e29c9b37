/*
 * Runs on the UI thread for an archive needing no password: it closes the progress dialog and
 * launches the dialog activity with the archive path and a null password.
 */
package gov.lorrivel;

import ui.dialog.screen.DialogActivity;

class OpenPlainRunnable implements Runnable {

        final ZipActionDialog dialog;

        OpenPlainRunnable(ZipActionDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            dialog.dismissProgress();

            DialogActivity.start(dialog.context, dialog.entry.getFile().getPath(),
                    null);
        }

    }
