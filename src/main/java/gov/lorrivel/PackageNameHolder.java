/*
 * Holds a package name that is set only through the constructor and read through a getter.
 */
package gov.lorrivel;

public class PackageNameHolder
{
	private String packageName;

	public PackageNameHolder(String packageName)
	{
		this.packageName = packageName;
	}

	public String getPackageName()
	{
		return packageName;
	}
}
