package gov.lorrivel;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.LoaderManager;

/**
 * Gives the presenter the hosting activity, its context and the loader manager.
 */
interface BrowserHost {
	Activity getActivity();
	Context getContext();
	LoaderManager getLoaderManager();
}
