/*
 * Event value telling subscribers which drawer toggle changed and whether it is now on. Instances
 * come only from the three factories, each pairing a fixed kind with the flag.
 * ChargeStateSubscriber maps the kind to the matching drawer item and sets its selected state from
 * isEnabled.
 */
package gov.lorrivel;

public class ChargeStateEvent {
    private static int KIND_NOTIFICATION = 1;

    private static int KIND_VIBRATE = 2;
    private static int KIND_SHOW_HIDDEN = 3;
    private boolean enabled;
    private int kind;

    /**
     * Private, so kind only ever holds one of the three codes set by the factories.
     */
    private ChargeStateEvent(int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
    }

    public static ChargeStateEvent ofNotification(boolean enabled) {
        return new ChargeStateEvent(KIND_NOTIFICATION, enabled);
    }

    public static ChargeStateEvent ofVibrate(boolean enabled) {
        return new ChargeStateEvent(KIND_VIBRATE, enabled);
    }

    public static ChargeStateEvent ofShowHidden(boolean enabled) {
        return new ChargeStateEvent(KIND_SHOW_HIDDEN, enabled);
    }

    /**
     * There is no isNotification check. Subscribers treat kind 1 as neither vibrate nor show
     * hidden.
     */
    public boolean isVibrate() {
        return this.kind == KIND_VIBRATE;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isShowHidden() {
        return this.kind == KIND_SHOW_HIDDEN;
    }
}
