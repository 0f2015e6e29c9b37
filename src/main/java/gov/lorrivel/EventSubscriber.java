/*
 * Generic contract that lets each subscriber class name its single event type.
 */
package gov.lorrivel;

/**
 * A bus subscriber of one event type; EventBus calls the annotated implementation.
 */
public interface EventSubscriber<T> {

    void onEventMainThread(T event);
}
