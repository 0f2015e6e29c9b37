/*
 * Hands a password typed in the prompt to the action dialog's extract step, reaching that dialog
 * through the runnable that showed the prompt.
 */
package gov.lorrivel;

class ExtractPasswordCallback implements PasswordCallback {

        final ShowExtractPasswordRunnable parent;

        ExtractPasswordCallback(ShowExtractPasswordRunnable parent) {
            this.parent = parent;
        }

        @Override
        public void onPasswordEntered(String password) {
            parent.dialog.extract(password);
        }

    }
