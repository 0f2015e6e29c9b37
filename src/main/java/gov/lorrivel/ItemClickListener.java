/*
 * Callback for a tap on a path bar segment, passing the view and its key.
 */
package gov.lorrivel;

public interface ItemClickListener {
	void onItemClick(ListItemView selectedView, String key);
}
