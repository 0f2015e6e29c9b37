/*
 * Orders JunkFileInfo items for the category list. Non-selectable items come before selectable
 * ones, and each group is sorted by display name, lowercased in the US locale.
 */
package gov.lorrivel;

import java.util.Comparator;
import java.util.Locale;

import ui.files.category.CategoryActivity;

public class FileItemComparator implements Comparator {
   final CategoryActivity activity;

  public FileItemComparator(CategoryActivity activity) {
      this.activity = activity;
   }

   /**
    * Example: a selectable first item and a non-selectable second item return 1, so the selectable
    * one sorts later. Two selectable items compare by their lowercased display names.
    */
   public int compareItems(JunkFileInfo first, JunkFileInfo second) {
      boolean selectable = first.isSelectable();
      // Items that differ in selectability are ordered by that first, the rest by name
      return selectable != second.isSelectable() ? (selectable ? 1 : -1)
            : CategoryActivity.getDisplayName(this.activity, first.label, "").toLowerCase(Locale.US)
            .compareTo(CategoryActivity.getDisplayName(this.activity, second.label, "").toLowerCase(Locale.US));
   }

   /**
    * Raw Comparator: any argument that is not a JunkFileInfo makes the cast throw
    * ClassCastException.
    */
   public int compare(Object o1, Object o2) {
      return this.compareItems((JunkFileInfo)o1, (JunkFileInfo)o2);
   }
}
