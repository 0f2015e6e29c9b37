package gov.lorrivel;

import android.app.Activity;
import android.content.Context;

/**
 * Gives the presenter the hosting activity, its context and the file manager settings.
 */
interface BrowserHost {
	Activity getActivity();
	Context getContext();
	FileManagerOptions getSettings();
}
