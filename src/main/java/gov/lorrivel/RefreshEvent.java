package gov.lorrivel;

/**
 * Event without a payload that reloads the folder the files page shows: posted after the sort
 * order or the hidden-files setting changes, and by a list that asks for a refresh.
 */
public class RefreshEvent {
}
