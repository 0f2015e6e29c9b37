/*
 * Runs on the UI thread for an archive that needs no password: it closes the progress dialog, then
 * extracts with a null password.
 */
package gov.lorrivel;

class ExtractPlainRunnable implements Runnable {

        final ZipActionDialog dialog;

        ExtractPlainRunnable(ZipActionDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            dialog.dismissProgress();

            dialog.extract(null);
        }

    }
