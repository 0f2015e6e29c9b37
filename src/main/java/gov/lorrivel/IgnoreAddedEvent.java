/*
 * Carries only the package name, which PackageNameHolder stores.
 */
package gov.lorrivel;

/**
 * A package the user put on the residue ignore list.
 */
public class IgnoreAddedEvent extends PackageNameHolder {

	public IgnoreAddedEvent(String packageName) {
		super(packageName);
	}
}
