/*
 * An app cache entry built from a package name, label and byte size; packageName, appName and
 * checked are fields inherited from AppInfoBase, and only checked changes after construction.
 */
package gov.lorrivel;

/**
 * One app's cache as the system cache group lists it: the app, its cache size and whether it
 * is to be cleaned.
 */
public class CleanItem extends AppInfoBase implements Cloneable {

	private long size;

	public CleanItem(String packageName, String appName, long size) {
		this.packageName = packageName;
		this.appName = appName;
		this.size = size;
	}

	public CleanItem copy() {
		try {
			// super.clone makes a shallow field copy; null comes back only if it throws.
			return (CleanItem) super.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	public String getPackageName() {
		return packageName;
	}

	public String getTitle() {
		return appName;
	}

	public long getSize() {
		return size;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
