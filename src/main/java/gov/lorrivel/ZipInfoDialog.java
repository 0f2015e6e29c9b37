/*
 * Info dialog whose title is formatted from a string resource with the value passed in; the shown
 * caller passes the archive name. It has path and size lines and a close button that dismisses it.
 * Setters let callers change the texts or hide the size line after construction.
 */
package gov.lorrivel;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mymedia.file.manager.R;

public class ZipInfoDialog extends BaseDialog implements View.OnClickListener {

    private TextView pathText;
    private TextView sizeText;
    private TextView closeButton;
    private TextView titleText;

    private Context context;
    private String path;

    public ZipInfoDialog(Activity activity, String path) {
        super(activity, true);
        context = activity.getApplicationContext();
        // The value here only feeds the title; the path line keeps its layout text until setPath
        // runs.
        this.path = path;
        initViews();
    }

    private void initViews() {
        View view = View.inflate(context, R.layout.bs, null);

        setContentView(view, new ViewGroup.LayoutParams(
                context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Looked up through the dialog after setContentView, which searches the same view tree as
        // the inflated view.
        pathText = (TextView) findViewById(R.id.ko);
        sizeText = (TextView) findViewById(R.id.kq);
        titleText = (TextView) view.findViewById(R.id.kp);
        // getString with an argument fills the resource's format placeholder with the given value.
        titleText.setText(context.getString(R.string.l1, path));

        closeButton = (TextView) view.findViewById(R.id.kr);
        closeButton.setOnClickListener(this);
    }


    public void setPath(String path) {
        pathText.setText(path);
    }

    public void setSizeVisible(boolean visible) {
        // The null check lets this run even if the layout has no size view.
        if (sizeText != null) {
            sizeText.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setCloseText(String close_text) {
        closeButton.setText(close_text);
    }

    /**
     * Text set here still applies while the line is hidden and appears once it is made visible.
     */
    public void setSizeText(String size_text) {
        sizeText.setText(size_text);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.kr:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setTitleText(String name) {
        titleText.setText(name);
    }
}
