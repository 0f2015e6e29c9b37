/*
 * Receives the non-empty password a user confirms in the password dialog.
 */
package gov.lorrivel;

public interface PasswordCallback {

    void onPasswordEntered(String password);

}
