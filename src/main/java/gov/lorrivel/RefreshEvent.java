package gov.lorrivel;

/**
 * Event without a payload, posted after the sort comparator changes.
 */
public class RefreshEvent {
}
