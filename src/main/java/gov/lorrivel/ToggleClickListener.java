/*
 * Click listener that flips the toggle button's checked flag, which is kept as a Boolean in the
 * button's tag, and updates the icon and the callbacks to match.
 */
package gov.lorrivel;

import android.view.View;

import com.mymedia.file.manager.R;

import ui.panel.action.toggle.ToggleControl;

public class ToggleClickListener implements View.OnClickListener {

    final ToggleControl owner;

    public ToggleClickListener(ToggleControl owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The gate is asked with the clicked view's id; when it returns true, the click is
        // ignored.
        if (!ToggleControl.getGate(this.owner).check(view.getId())) {
            boolean checked = false;
            // The tag must already hold a Boolean; unboxing a null tag would throw a
            // NullPointerException.
            if (!(Boolean) ToggleControl.getButton(this.owner).getTag()) {
                checked = true;
            }

            ToggleControl.getButton(this.owner).setTag(Boolean.valueOf(checked));
            ToggleControl.getButton(this.owner).setImageResource(checked ? R.drawable.ka : R.drawable.kc);
            if (ToggleControl.getCallbacks(this.owner) != null) {
                ToggleControl.getCallbacks(this.owner).setChecked(checked);
            }

            // Unchecking also deactivates the control; checking leaves the active state as it was.
            if (!checked) {
                ToggleControl.setActive(this.owner, false);
            }
        }

    }
}
