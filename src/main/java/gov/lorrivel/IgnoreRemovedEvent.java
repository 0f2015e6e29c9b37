/*
 * Carries only the package name, which PackageNameHolder stores.
 */
package gov.lorrivel;

/**
 * A package the user took off the residue ignore list.
 */
public class IgnoreRemovedEvent extends PackageNameHolder {

	public IgnoreRemovedEvent(String packageName) {
		super(packageName);
	}
}
