/*
 * Event with one flag: true finishes the page, while the default false only removes the top view.
 */
package gov.lorrivel;

public class ClosePageEvent {
	public boolean close = false;
	
	public ClosePageEvent() {}
	
	public ClosePageEvent(boolean closeVal) {
		close = closeVal;
	}
}
