/*
 * Event with no members, handled by RescanEventListener.
 */
package gov.lorrivel;

public class RescanEvent
{
}
