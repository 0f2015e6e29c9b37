package gov.lorrivel;

import model.FTY;

import ui.files.category.CategoryActivity;

public class FileCategoryActions implements ActionDialogListener {
   final JunkFileInfo item;
   final CategoryActivity activity;

  public FileCategoryActions(CategoryActivity activity, JunkFileInfo item) {
      this.activity = activity;
      this.item = item;
   }

   /**
    * Each action opens CategoryLauncher for the item's package with a fixed type: rename uses
    * DOCUMENT, delete IMAGE, share VIDEO, and move MUSIC.
    */
   public void onRename() {
      CategoryLauncher.launch(this.activity, FTY.DOCUMENT, this.item.packageName);
   }

   public void onDelete() {
      CategoryLauncher.launch(this.activity, FTY.IMAGE, this.item.packageName);
   }

   public void onShare() {
      CategoryLauncher.launch(this.activity, FTY.VIDEO, this.item.packageName);
   }

   public void onMove() {
      CategoryLauncher.launch(this.activity, FTY.MUSIC, this.item.packageName);
   }
}
