package gov.lorrivel;

/**
 * Posted on the event bus; its path's index row gets deleted.
 */
public class ScanResult {

	public String path;

}
