/*
 * Takes the context from AppContextProvider, so callers pass only the text; the duration is always
 * short.
 */
package gov.lorrivel;

import android.widget.Toast;

import tk.app.common.util.AppContextProvider;

/**
 * A short toast on the app context.
 */
public class ToastHelper {

    public static void show(String text) {
        Toast.makeText(AppContextProvider.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
