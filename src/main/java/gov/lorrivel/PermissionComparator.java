package gov.lorrivel;

import java.util.Comparator;

/**
 * Orders permission strings by their PermissionHelper rank, lower rank first.
 */
class PermissionComparator implements Comparator {
	final PermissionHelper helper;
	
	PermissionComparator(PermissionHelper helper) {
		this.helper = helper;
	}
	
	public int comparePriority(String p1, String p2) {
		int p1Rank = helper.getPermissionRank(p1);
		int p2Rank = helper.getPermissionRank(p2);
		
		// For example, CAMERA (rank 2) against INTERNET (rank 3) gives -1, and two rank-2
		// permissions give 0.
		int compResult = 0;
		if (p1Rank < p2Rank)
			compResult = -1;
		else if (p1Rank > p2Rank)
			compResult = 1;
		
		return compResult;
		
	}

	@Override
	public int compare(Object p1, Object p2) {
		// The raw Comparator receives Objects, so anything other than a String throws
		// ClassCastException here.
		String lhs = (String) p1;
		String rhs = (String) p2;
		return comparePriority(lhs, rhs);
	}
}
