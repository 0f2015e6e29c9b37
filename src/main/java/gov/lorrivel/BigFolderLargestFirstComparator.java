/*
 * Orders folders largest first by comparing b's size with a's.
 */
package gov.lorrivel;

import java.util.Comparator;

class BigFolderLargestFirstComparator
		implements Comparator<BigFolder> {
	@Override
	public int compare(BigFolder a, BigFolder b) {
		return Long.compare(b.getSize(), a.getSize());
	}
}
