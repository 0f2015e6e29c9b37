/*
 * Dialog listing path strings, whose row taps and cancel button are forwarded to a
 * FileSelectionListener. Nothing here dismisses the dialog, so each listener method has to close
 * it.
 */
package gov.lorrivel;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mymedia.file.manager.R;

import java.util.ArrayList;

/**
 * Lists the entries a paste could not take; a tap hands that path to the listener, which closes
 * the dialog.
 */
public class FileSelectionDialog extends BaseDialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    private final ArrayList<String> paths;
    private final FileSelectionListener listener;

    public FileSelectionDialog(Activity activity, ArrayList<String> paths, FileSelectionListener listener) {
        super(activity, true);
        this.paths = paths;
        this.listener = listener;
        View root = View.inflate(activity, R.layout.browser_file_selection_dialog, null);
        ListView list = (ListView) root.findViewById(R.id.browser_list);
        // The adapter shows the paths list itself, so a row's position indexes that same list.
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, paths));
        list.setOnItemClickListener(this);
        root.findViewById(R.id.browser_cancel).setOnClickListener(this);
        setContentView(root);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position maps straight to the tapped path, because the adapter and this lookup share
        // one list.
        listener.onSelect(this, paths.get(position));
    }

    @Override
    public void onClick(View v) {
        // The only click source wired to this listener is the cancel button, so any click here
        // means cancel.
        listener.onCancel(this);
    }
}
