/*
 * Caches the five views of one preview row, so a recycled row skips the findViewById lookups.
 */
package gov.lorrivel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ZipPreviewHolder {

        public ImageView thumbnail;

        public TextView nameText;
        public TextView infoText;

        public ImageView selectButton;

        public View divider;

}
