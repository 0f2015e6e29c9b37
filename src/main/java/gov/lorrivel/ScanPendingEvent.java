/*
 * Event with no members, handled by ScanPendingEventListener.
 */
package gov.lorrivel;

public final class ScanPendingEvent
{
}
