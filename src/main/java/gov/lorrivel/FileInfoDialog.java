/*
 * Builds a details dialog for one file or directory. It fills its text views with type, name,
 * absolute path and formatted modification time. Size, and for directories the content counts, are
 * slow to compute, so each view first shows R.string.dw. A background task (FileSizeTask or
 * DirectoryCountTask) is started for each and later overwrites that text through a posted updater.
 * Each view is looked up and null-checked separately, so a layout lacking one just skips that
 * field.
 */
package gov.lorrivel;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import java.io.File;

import tk.app.common.util.AppContextProvider;

public class FileInfoDialog extends BaseDialog {

    public FileInfoDialog(Activity activity, File file, final FileInfoListener listener) {
        super(activity, true);
        // A null or nonexistent file sets no content view at all, so the dialog is left without
        // content.
        if (file != null && file.exists()) {
            View parentView = View.inflate(activity, R.layout.c4, null);
            TextView t;
            t = (TextView) parentView.findViewById(R.id.m0);
            if(t != null){
                t.getPaint().setAntiAlias(true);
                // The heading string is chosen by type: R.string.f8 for a directory, R.string.f7
                // for anything else.
                if(file.isDirectory()){
                    t.setText(R.string.f8);
                }else{
                    t.setText(R.string.f7);
                }
            }
            t = (TextView) parentView.findViewById(R.id.m2);
            if(t != null){
                t.getPaint().setAntiAlias(true);
                t.setText(file.getName());
            }
            t = (TextView) parentView.findViewById(R.id.m4);
            if(t != null){
                t.getPaint().setAntiAlias(true);
                t.setText(file.getAbsolutePath());
            }
            t = (TextView) parentView.findViewById(R.id.m6);
            if(t != null){
                t.getPaint().setAntiAlias(true);
                t.setText(DateFormatter.formatDate(file.lastModified()));
            }

            t = (TextView) parentView.findViewById(R.id.m8);
            if(t != null){
                t.getPaint().setAntiAlias(true);
                // FileSizeTask receives this view and replaces the placeholder once the size has
                // been formatted.
                AppContextProvider.runInBackground(new FileSizeTask(this, file,t));
                t.setText(R.string.dw);
            }

            t = (TextView) parentView.findViewById(R.id.m9);
            if(t != null){
                t.getPaint().setAntiAlias(true);
                // m9 stays visible only for directories, pairing with the count view below, which
                // is likewise hidden for plain files.
                if(!file.isDirectory()){
                    t.setVisibility(View.GONE);
                }
            }
            t = (TextView) parentView.findViewById(R.id.m_);
            if(t != null){
                t.getPaint().setAntiAlias(true);
                if(file.isDirectory()){
                    // The activity is passed along because DirectoryCountUpdater needs it to
                    // format R.string.i3.
                    AppContextProvider.runInBackground(new DirectoryCountTask(this, file,t, activity));
                    t.setText(R.string.dw);
                }else{
                    t.setVisibility(View.GONE);
                }
            }
            t = (TextView) parentView.findViewById(R.id.ma);
            if(t != null){
                t.getPaint().setAntiAlias(true);
                // The tap is forwarded to the listener with this dialog; nothing here dismisses
                // the dialog.
                t.setOnClickListener(new FileInfoClickListener(this, listener));
            }
            setContentView(parentView);
        }
    }

}
