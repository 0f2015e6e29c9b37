/*
 * Event carrying a done flag that starts false until it is set; toString prints the flag.
 */
package gov.lorrivel;

public class ScanDoneEvent
{
	private boolean mIsDone = false;

	public void setDone(boolean done)
	{
		mIsDone = done;
	}

	@Override
	public String toString()
	{
		return "CleanJunkScanDoneEvent{" + "mIsDone=" + mIsDone + '}';
	}
}
