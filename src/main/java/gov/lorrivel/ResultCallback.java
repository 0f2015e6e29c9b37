/*
 * Four hooks for one request: it starts, it fails, its handle arrives, or its typed result
 * arrives.
 */
package gov.lorrivel;

/**
 * Receives the answer of a request such as PermissionHelper's.
 */
public interface ResultCallback<T> {
    void onLoadStart();

    void onError(Throwable throwable);

    void onSubscribe(Subscription subscription);

    void onSuccess(T result);
}
