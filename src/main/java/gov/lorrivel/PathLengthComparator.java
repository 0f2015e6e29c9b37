/*
 * Orders strings by length alone, shortest first, so paths of equal length compare as equal
 * whatever their text.
 */
package gov.lorrivel;

import java.util.Comparator;

class PathLengthComparator implements Comparator
{ 

	@Override
	public int compare(Object path1, Object path2)
	{
		// Both arguments are cast to String, so any other type throws ClassCastException.
		return compareLength((String)path1, (String)path2);
	}    

	public int compareLength(String path1, String path2)
	{
		if (path1.length() < path2.length()) return -1;
		else if (path1.length() == path2.length()) return 0;
		else return 1;
	}    
}
