/*
 * Single-method callback for reacting to a back click.
 */
package gov.lorrivel;

public interface BackClickCallback {
    void onBackClick();
}
