/*
 * Caches a list row's icon, name, details and check box views for recycling.
 */
package gov.lorrivel;

import android.widget.ImageView;
import android.widget.TextView;

class ListHolder {
	ImageView icon;
	TextView nameText;
	TextView detailsText;
	ImageView checkBox;
}
