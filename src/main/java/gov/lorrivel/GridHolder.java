/*
 * Caches a grid cell's icon, name and check box views for recycling.
 */
package gov.lorrivel;

import android.widget.ImageView;
import android.widget.TextView;

class GridHolder {
	ImageView icon;
	TextView nameText;
	ImageView checkBox;
}
