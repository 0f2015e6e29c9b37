/*
 * Two-state enum, NONE or NOT_NOTE, with no behaviour of its own.
 */
package gov.lorrivel;

public enum CleanNoteState
{
	NONE, NOT_NOTE;
}
