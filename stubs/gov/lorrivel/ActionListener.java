/*
 * Callbacks with no arguments; of these, AdLoader here only ever calls onCancel.
 */
package gov.lorrivel;

/** Stand-in for the ad SDK's interstitial callbacks; only the ad stand-in could send them. */
public interface ActionListener {

    void onCancel();

    void onDismiss();

    void onFinish();

    void onClose();

    void onReset();
}
