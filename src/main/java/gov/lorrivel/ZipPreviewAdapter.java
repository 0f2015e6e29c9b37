/*
 * Flat list adapter for the entries inside an archive. Each row shows an icon chosen by type, the
 * name, a size and date line for files or a date alone for folders, and a select icon. Tapping the
 * icon goes through a fresh ZipSelectClickListener, which toggles the bean's flag, redraws and
 * calls changeListener. Row views are recycled through a holder tagged on the view.
 */
package gov.lorrivel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import java.util.List;

public class ZipPreviewAdapter extends BaseAdapter {

    private List<ZipPreviewBean> entries;
    /**
     * Package-visible so ZipSelectClickListener can call it; null is allowed and is then skipped.
     */
    ActionHandler changeListener;

    public ZipPreviewAdapter(List<ZipPreviewBean> entries) {
        this.entries = entries;
    }

    public ZipPreviewBean getEntry(int position) {
        return entries.get(position);
    }

    public void setChangeListener(ActionHandler changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ZipPreviewHolder holder;
        // A new row gets its views looked up once; a recycled row gets them from the tag keyed by
        // the layout id.
        if (convertView == null) {
            holder = new ZipPreviewHolder();

            convertView =
                    View.inflate(parent.getContext().getApplicationContext(), R.layout.dg,
                            null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.rt);
            holder.nameText = (TextView) convertView.findViewById(R.id.ru);
            holder.infoText = (TextView) convertView.findViewById(R.id.rv);
            holder.selectButton = (ImageView) convertView.findViewById(R.id.rw);
            holder.divider = convertView.findViewById(R.id.rx);

            convertView.setTag(R.layout.dg, holder);
        } else {
            holder = (ZipPreviewHolder) convertView.getTag(R.layout.dg);
        }

        ZipPreviewBean entry = getEntry(position);
        // Folders get a fixed icon, and files get one picked by FileIconHelper from the name.
        if (entry.isDirectory()) {
            holder.thumbnail.setImageResource(R.drawable.ku);
        } else {
            FileIconHelper.setIcon(entry.getFileName(), holder.thumbnail);
        }

        holder.nameText.setText(entry.getFileName());
        // Folders show no size; a folder bean built from a ZipEntry stores -1 there.
        if (entry.isDirectory()) {
            holder.infoText.setText(
                    DateFormatter.format(entry.getLastModifyTime()));
        } else {
            holder.infoText.setText(SizeFormatter.format(entry.getSize()) + " "
                    + DateFormatter.format(entry.getLastModifyTime()));
        }
        // Only the last row hides its divider: of four rows, rows 0 to 2 show it.
        holder.divider.setVisibility(position == getCount() - 1 ? View.GONE : View
                .VISIBLE);

        holder.selectButton.setImageResource(entry.isSelected() ? R.drawable.ka : R.drawable.kb);
        // A fresh listener per bind keeps a recycled row tied to its current entry.
        holder.selectButton.setOnClickListener(new ZipSelectClickListener(this, entry));

        return convertView;
    }

}
