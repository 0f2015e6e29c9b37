/*
 * Shows the last segment of a path in a dialog with positive and negative actions. Each action is
 * wrapped in a click listener that forwards this dialog to the FileNameListener. The dialog never
 * dismisses itself, so closing it is up to the listener.
 */
package gov.lorrivel;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import java.io.File;

public class FileNameDialog extends BaseDialog {

    public FileNameDialog(Activity activity, String path, final FileNameListener listener) {
        super(activity, true);
        View parentView = View.inflate(activity, R.layout.c6, null);

        TextView t;

        t = (TextView) parentView.findViewById(R.id.mf);
        if(t != null){
            t.getPaint().setAntiAlias(true);
        }
        t = (TextView) parentView.findViewById(R.id.mg);
        if(t != null){
            t.getPaint().setAntiAlias(true);
        }
        t = (TextView) parentView.findViewById(R.id.mh);
        if(t != null){
            t.getPaint().setAntiAlias(true);
            // A null or empty path leaves the layout's own text. Otherwise getName keeps the part
            // after the last separator, e.g. "/sdcard/a/b.txt" gives "b.txt".
            if(!TextUtils.isEmpty(path)){
                t.setText(new File(path).getName());
            }
        }
        t = (TextView) parentView.findViewById(R.id.mj);
        if(t != null){
            t.getPaint().setAntiAlias(true);
            // mj is wired to onPositiveAction and mi below to onNegativeAction.
            t.setOnClickListener(new PositiveClickListener(this, listener));
        }
        t = (TextView) parentView.findViewById(R.id.mi);
        if(t != null){
            t.getPaint().setAntiAlias(true);
            t.setOnClickListener(new NegativeClickListener(this, listener));
        }
        setContentView(parentView);
    }

}
