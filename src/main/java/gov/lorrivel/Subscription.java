package gov.lorrivel;

/**
 * Handle of a pending request, handed to ResultCallback.onSubscribe.
 */
public interface Subscription {
}
