/*
 * Holds the icon, title, subtitle and check views of one category list row, so they are looked up
 * once when the holder is built.
 */
package gov.lorrivel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import ui.files.category.CategoryActivity;

public class ViewHolder {
  public TextView titleView;
  public ImageView iconView;
  public TextView subtitleView;
  public View checkView;
  final CategoryActivity activity;
  
  /**
   * Package-private constructor; a field stays null if the row layout lacks the matching id.
   */
  ViewHolder(CategoryActivity activity, View itemView) {
	    this.activity = activity;
	    this.iconView = (ImageView)itemView.findViewById(R.id.e2);
	    this.titleView = (TextView)itemView.findViewById(R.id.at);
	    this.subtitleView = (TextView)itemView.findViewById(R.id.nl);
	    this.checkView = itemView.findViewById(R.id.nk);
	 }
}
