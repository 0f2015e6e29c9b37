/*
 * ContextProvider that returns whatever AppContextProvider.getContext returns, on every call.
 */
package gov.lorrivel;

import android.content.Context;

import tk.app.common.util.AppContextProvider;

public class DefaultContextProvider implements ContextProvider {
    @Override
    public Context getContext() {
        return AppContextProvider.getContext();
    }
}
