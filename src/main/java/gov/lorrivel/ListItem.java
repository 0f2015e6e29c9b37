package gov.lorrivel;

/**
 * An item delivered to a ListActionCallback.
 */
public class ListItem {
}
