/*
 * On the UI thread, swaps the progress dialog for a password prompt whose callback sends the typed
 * password to the action dialog's extract step.
 */
package gov.lorrivel;

class ShowExtractPasswordRunnable implements Runnable {

        final ZipActionDialog dialog;

        ShowExtractPasswordRunnable(ZipActionDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            dialog.dismissProgress();

            PasswordInputDialog passwordInputDialog = new PasswordInputDialog(
                    dialog.activity);
            // The callback keeps this runnable so it can reach the action dialog later.
            passwordInputDialog.setCallback(new ExtractPasswordCallback(this));
            passwordInputDialog.show();
        }

    }
