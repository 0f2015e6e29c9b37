/*
 * Event class with no members; only its type carries meaning.
 */
package gov.lorrivel;

public final class CleanCompleteEvent
{
}
