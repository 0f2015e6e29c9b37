/*
 * Supplies a Context; MainPresenterImpl uses it to show its exit toast.
 */
package gov.lorrivel;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
