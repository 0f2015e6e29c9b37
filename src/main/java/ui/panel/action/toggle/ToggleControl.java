/*
 * Builds a horizontal bar in code: a weighted title followed by select, cancel, share and
 * select-all controls, each wired to its own listener. One flag, active, decides which of them
 * show. setActive is the only place that changes it, and it also resets the select-all state and
 * the title; exitSelectionMode and setSelectedCount both go through it. Code outside the class
 * reaches the callbacks, the MenuHelper and the select-all image through the static accessors.
 */
package ui.panel.action.toggle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import gov.lorrivel.MenuHelper;
import gov.lorrivel.PanelCallbacks;
import gov.lorrivel.ResetClickListener;
import gov.lorrivel.ShareClickListener;
import gov.lorrivel.ShowPanelClickListener;
import gov.lorrivel.ToggleClickListener;

/**
 * The image list's title bar. Outside selection mode it shows the title and a "Select" button;
 * in selection mode it shows "selected/count" with cancel, share and select-all buttons.
 */
public class ToggleControl extends LinearLayout {
    private final TextView titleView;
    private final TextView selectButton;
    private final TextView cancelButton;
    private final TextView shareButton;
    private final ImageView checkButton;
    private final MenuHelper gate = new MenuHelper();
    private PanelCallbacks callbacks;
    /**
     * Zero means no default title was set, so leaving selection mode then keeps whatever the title
     * shows, such as an old count.
     */
    private int defaultTitle;
    private boolean active;

    public ToggleControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        // Width 0 with weight 1 gives the title all the space left over, so the controls added
        // after it sit at the right edge in the order they are added.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ShowPanelClickListener showPanel = new ShowPanelClickListener(this);
        // The select button's listener enters selection mode and then forwards the tap to this
        // panel listener.
        selectButton = button(context, R.string.media_select, new SelectModeClickListener(this, showPanel));
        cancelButton = button(context, android.R.string.cancel, new ResetClickListener(this));
        shareButton = button(context, R.string.media_share, new ShareClickListener(this));
        checkButton = new ImageView(context);
        checkButton.setId(R.id.media_select_all);
        // The tag holds the select-all state as a Boolean; setActive puts it back to FALSE, with
        // the same image, whenever selection mode ends.
        checkButton.setTag(Boolean.FALSE);
        checkButton.setImageResource(R.drawable.kc);
        checkButton.setOnClickListener(new ToggleClickListener(this));
        addView(checkButton);
        // Starts outside selection mode, so only the title and the select button show.
        setActive(this, false);
    }

    private TextView button(Context context, int text, OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        // Padding is in raw pixels, not scaled by density.
        button.setPadding(24, 24, 24, 24);
        button.setOnClickListener(listener);
        addView(button);
        return button;
    }

    /**
     * The callbacks returned here stay null until setOnActionListener runs.
     */
    public static PanelCallbacks getCallbacks(ToggleControl owner) {
        return owner.callbacks;
    }

    public static MenuHelper getGate(ToggleControl owner) {
        return owner.gate;
    }

    public static ImageView getButton(ToggleControl owner) {
        return owner.checkButton;
    }

    /**
     * Enters or leaves selection mode; leaving resets the select-all button.
     */
    public static void setActive(ToggleControl owner, boolean active) {
        owner.active = active;
        owner.selectButton.setVisibility(active ? View.GONE : View.VISIBLE);
        owner.cancelButton.setVisibility(active ? View.VISIBLE : View.GONE);
        owner.shareButton.setVisibility(active ? View.VISIBLE : View.GONE);
        owner.checkButton.setVisibility(active ? View.VISIBLE : View.GONE);
        if (!active) {
            owner.checkButton.setTag(Boolean.FALSE);
            owner.checkButton.setImageResource(R.drawable.kc);
            if (owner.defaultTitle != 0) {
                owner.titleView.setText(owner.defaultTitle);
            }
        }
    }

    public void setBarDefaultTitle(int title) {
        defaultTitle = title;
        titleView.setText(title);
    }

    public void setOnActionListener(PanelCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * True when it was in selection mode and has left it.
     */
    public boolean exitSelectionMode() {
        if (!active) {
            return false;
        }
        // The bar is reset before the panel is hidden; with no listener set, the bar still leaves
        // selection mode and true is returned.
        setActive(this, false);
        if (callbacks != null) {
            callbacks.hidePanel();
        }
        return true;
    }

    /**
     * Any selection turns selection mode on; the title then counts the selection.
     */
    public void setSelectedCount(int selected, int count) {
        // Example: setSelectedCount(2, 5) while inactive enters the mode and shows "2/5". A later
        // (0, 5) keeps the mode and shows "0/5", because only a positive count switches it on and
        // nothing here switches it off.
        if (selected > 0 && !active) {
            setActive(this, true);
        }
        if (active) {
            titleView.setText(selected + "/" + count);
        }
    }
}
