/*
 * Shows a byte size inside a localized sentence, with the trailing size text coloured and bold.
 * The size comes in as a long, is formatted by SizeFormatter and inserted into R.string.ff. A
 * details view and a close view each forward this dialog to the FileSizeListener through their own
 * click listeners.
 */
package gov.lorrivel;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.mymedia.file.manager.R;

public class FileSizeDialog extends BaseDialog {

    public FileSizeDialog(Activity activity, long size, final FileSizeListener listener) {
        super(activity, true);
        View parentView = View.inflate(activity, R.layout.c5, null);

        TextView t;

        t = (TextView) parentView.findViewById(R.id.mb);
        if(t != null){
            t.getPaint().setAntiAlias(true);
        }

        t = (TextView) parentView.findViewById(R.id.mc);
        if(t != null){
            t.getPaint().setAntiAlias(true);
            String sizeText = SizeFormatter.formatSize(size);
            String text = activity.getString(R.string.ff, sizeText);
            SpannableStringBuilder sb = new SpannableStringBuilder(text);
            // The span covers the last sizeText.length() + 1 characters, so the format string must
            // end with the size. For example, "Total: 12 MB" (12 chars) with "12 MB" (5) spans
            // 6..12, i.e. " 12 MB". Text shorter than sizeText + 1 gives a negative start and
            // throws.
            sb.setSpan(new ForegroundColorSpan(ColorUtils.getColor(this.getContext(),
                    R.color.f7)), text.length() - sizeText.length()-1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The bold span uses exactly the same range as the colour span, so any change to the
            // range must be made to both.
            sb.setSpan(new StyleSpan(Typeface.BOLD), text.length() - sizeText.length()-1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            t.setText(sb);
        }

        t = (TextView) parentView.findViewById(R.id.me);
        if(t != null){
            t.getPaint().setAntiAlias(true);
            // Details taps go to DetailsClickListener, which calls onDetailsClicked with this
            // dialog.
            t.setOnClickListener(new DetailsClickListener(this, listener));
        }

        t = (TextView) parentView.findViewById(R.id.md);
        if(t != null){
            t.getPaint().setAntiAlias(true);
            // The md view gets a SizeDialogCloseListener built from this dialog and the listener.
            t.setOnClickListener(new SizeDialogCloseListener(this, listener));
        }
        setContentView(parentView);
    }

}
