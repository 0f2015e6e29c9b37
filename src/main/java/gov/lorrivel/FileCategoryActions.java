/*
 * Dialog handler that opens a category screen for the chosen item's package, with the file type
 * picked by which callback fired.
 */
package gov.lorrivel;

import filetype.FileType;

import ui.files.category.CategoryActivity;

public class FileCategoryActions implements ActionDialogListener {
   final JunkFileInfo item;
   final CategoryActivity activity;

  public FileCategoryActions(CategoryActivity activity, JunkFileInfo item) {
      this.activity = activity;
      this.item = item;
   }

   /**
    * Each callback calls CategoryLauncher with a fixed type: rename opens DOCUMENT, delete IMAGE,
    * share VIDEO and move MUSIC. None of them acts on the item itself.
    */
   public void onRename() {
      CategoryLauncher.launch(this.activity, FileType.DOCUMENT, this.item.packageName);
   }

   public void onDelete() {
      CategoryLauncher.launch(this.activity, FileType.IMAGE, this.item.packageName);
   }

   public void onShare() {
      CategoryLauncher.launch(this.activity, FileType.VIDEO, this.item.packageName);
   }

   public void onMove() {
      CategoryLauncher.launch(this.activity, FileType.MUSIC, this.item.packageName);
   }
}
