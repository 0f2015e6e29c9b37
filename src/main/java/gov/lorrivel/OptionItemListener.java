/*
 * Receives a click on an option item together with that item's key.
 */
package gov.lorrivel;

public interface OptionItemListener {
    void onItemClicked(OptionItemView item, String key);
}
