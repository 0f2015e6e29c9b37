/*
 * On the UI thread, swaps the progress dialog for a password prompt whose callback launches the
 * dialog activity with the archive path and the typed password.
 */
package gov.lorrivel;

class ShowOpenPasswordRunnable implements Runnable {

        final ZipActionDialog dialog;

        ShowOpenPasswordRunnable(ZipActionDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void run() {
            dialog.dismissProgress();

            PasswordInputDialog passwordInputDialog = new PasswordInputDialog(
                    dialog.activity);
            passwordInputDialog.setCallback(new OpenPasswordCallback(this));
            passwordInputDialog.show();
        }
    }
