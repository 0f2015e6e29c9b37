package gov.lorrivel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

class PackageRemovedReceiver extends RegisterableReceiver {
	final FileListSettings settings;
	
	PackageRemovedReceiver(FileListSettings settings) {
		this.settings = settings;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent data is a package URI, so its scheme-specific part is the package name.
		Uri uri = intent.getData();
		// The match is by substring, so any package whose name contains this app's package name is
		// ignored too.
		String pkgRemoved = uri.getSchemeSpecificPart();
		
		// Changes to this app's own package are ignored, and so is an update (the app stays)
		if (!TextUtils.isEmpty(pkgRemoved) && !pkgRemoved.contains("com.mymedia.file.manager")
				&& !intent.getBooleanExtra(Intent.EXTRA_REPLACING, false)) {
			settings.handlePackageChange(pkgRemoved, true);
		}
	}
}
