/*
 * Takes the password typed in the prompt and launches the dialog activity with the archive's path
 * and that password, using the action dialog reached through the runnable that showed the prompt.
 */
package gov.lorrivel;

import ui.dialog.screen.DialogActivity;

class OpenPasswordCallback implements PasswordCallback {

        final ShowOpenPasswordRunnable parent;

        OpenPasswordCallback(ShowOpenPasswordRunnable parent) {
            this.parent = parent;
        }

        @Override
        public void onPasswordEntered(String password) {
            DialogActivity.start(parent.dialog.context,
                    parent.dialog.entry.getFile().getPath(), password);
        }

    }
