/*
 * Builds a dialog with four text buttons, and each click handler forwards to one
 * ActionDialogListener method before dismissing the dialog. The constructor inflates and wires the
 * views, but a handler reads the listener field only when clicked. So setListener may be called at
 * any time before a click, and with no listener a click only dismisses. setCallback stores the
 * callback and installs cancel and dismiss listener objects that hold this dialog.
 */
package gov.lorrivel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mymedia.file.manager.R;

public class ActionDialog extends BaseDialog {

    private Context context;
    private TextView titleView;
    public ActionDialogListener listener;
    protected ActionCallback callback;

    public ActionDialog(Activity activity, boolean isFullscreen) {
        super(activity, isFullscreen);
        // setupViews inflates with this context, so it must be assigned before that call.
        context = activity.getApplicationContext();
        setupViews();
    }

    private void setupViews() {
        View root = View.inflate(context, R.layout.by, null);
        setContentView(root);
        titleView = (TextView) findViewById(R.id.ko);
        TextView rename = (TextView) findViewById(R.id.la);
        TextView move = (TextView) findViewById(R.id.lb);
        TextView share = (TextView) findViewById(R.id.lc);
        TextView delete = (TextView) findViewById(R.id.ld);
        // Each handler keeps a reference to this dialog rather than to a listener, so a listener
        // set later still receives the click.
        rename.setOnClickListener(new FirstActionListener(this));
        move.setOnClickListener(new SecondActionListener(this));
        share.setOnClickListener(new ThirdActionListener(this));
        delete.setOnClickListener(new FourthActionListener(this));
    }

    public void setListener(ActionDialogListener listener) {
        this.listener = listener;
    }

    /**
     * The callback hears a cancel and every dismissal; a subclass that completes its action calls
     * callback.onComplete().
     */
    public void setCallback(ActionCallback callback) {
        this.callback = callback;
        // These listeners are installed only here, so without a setCallback call a cancel or
        // dismissal reaches no callback.
        setOnCancelListener(new ActionDialogCancelListener(this));
        setOnDismissListener(new ActionDialogDismissListener(this));
    }
}
