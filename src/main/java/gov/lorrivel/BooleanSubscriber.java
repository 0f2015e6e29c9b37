/*
 * Callback for a Boolean result that keeps a HomeActivity reference. None of its four methods
 * changes any state, whatever result, error or subscription arrives.
 */
package gov.lorrivel;

import app.filebrowser.HomeActivity;

public class BooleanSubscriber implements ResultCallback<Boolean> {

    final HomeActivity owner;

    public BooleanSubscriber(HomeActivity homeActivity) {
        this.owner = homeActivity;
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onError(Throwable throwable) {
    }

    @Override
    public void onSubscribe(Subscription subscription) {
    }

    @Override
    public void onSuccess(Boolean result) {
        if (result) {
        }
    }
}
