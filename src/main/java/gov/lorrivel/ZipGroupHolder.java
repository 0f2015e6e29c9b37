/*
 * Caches the views of one recycled row. Group rows fill only the three group fields and child rows
 * only the seven child fields, so one type serves both layouts.
 */
package gov.lorrivel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ZipGroupHolder {

        TextView groupTitle;
        ImageView groupSelectIcon;
        View groupDivider;

        ImageView childIcon;
        TextView childNameText;
        TextView childInfoText;
        ImageView childSelectIcon;
        View childDivider;
        View lastGroupDivider;
        View bottomDivider;

    }
