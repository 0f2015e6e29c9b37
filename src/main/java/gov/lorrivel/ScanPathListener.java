/*
 * A single callback that receives the path string of the walked item.
 */
package gov.lorrivel;

/**
 * Told which item the scan is walking.
 */
public interface ScanPathListener {
	void onScanPath(String path);
}
