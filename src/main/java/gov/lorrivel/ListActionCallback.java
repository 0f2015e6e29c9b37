/*
 * Callback for a list: refresh, selection by position, and delivery of result items.
 */
package gov.lorrivel;

import java.util.ArrayList;

public interface ListActionCallback {
  void onRefresh();
  void onSelected(int position);
  void onResults(ArrayList<ListItem> items, boolean b);
}
