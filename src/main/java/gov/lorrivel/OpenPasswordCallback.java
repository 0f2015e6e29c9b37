package gov.lorrivel;

import archive.viewer.dialog.DialogActivity;

class OpenPasswordCallback implements PasswordCallback {

        final ShowOpenPasswordRunnable parent;

        OpenPasswordCallback(ShowOpenPasswordRunnable parent) {
            this.parent = parent;
        }

        @Override
        public void onPasswordEntered(String password) {
            // Opens the archive with the entered password, using the action dialog's context.
            DialogActivity.start(parent.dialog.context,
                    parent.dialog.entry.getFile().getPath(), password);
        }

    }
