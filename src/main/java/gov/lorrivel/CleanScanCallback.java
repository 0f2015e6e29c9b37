/*
 * Carries no arguments or result; the call only signals completion.
 */
package gov.lorrivel;

/**
 * Told when a part of the junk scan has gathered its data.
 */
public interface CleanScanCallback {
	void onScanFinished();
}
