package gov.lorrivel;

/**
 * Names which drawer toggle changed and its new state. Only the factories set the kind, to 1, 2 or
 * 3.
 */
public class ChargeStateEvent {
    private static int KIND_FIRST = 1;

    private static int KIND_SECOND = 2;
    private static int KIND_THIRD = 3;
    private boolean enabled;
    private int kind;

    private ChargeStateEvent(int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
    }

    public static ChargeStateEvent ofFirst(boolean enabled) {
        return new ChargeStateEvent(KIND_FIRST, enabled);
    }

    public static ChargeStateEvent ofSecond(boolean enabled) {
        return new ChargeStateEvent(KIND_SECOND, enabled);
    }

    public static ChargeStateEvent ofThird(boolean enabled) {
        return new ChargeStateEvent(KIND_THIRD, enabled);
    }

    /**
     * There is no isFirst check. Subscribers treat kind 1 as neither second nor third.
     */
    public boolean isSecond() {
        return this.kind == KIND_SECOND;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isThird() {
        return this.kind == KIND_THIRD;
    }
}
