/*
 * Dialog showing a smart-charge switch built from layout bw. Its icon starts selected from the
 * stored key_smart_charge_enable flag, and SmartChargeToggleListener flips and saves that flag.
 * Clicking the title sets confirmed and dismisses the dialog. confirmed is reset on every show, so
 * it reflects only the current showing.
 */
package gov.lorrivel;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import tk.app.common.util.AppContextProvider;

public class SmartChargeDialog extends BaseDialog {
    boolean confirmed = false;
    private TextView titleText;
    private ImageView toggleIcon;

    public SmartChargeDialog(Activity activity) {
        super(activity, true);
        View content = LayoutInflater.from(activity).inflate(R.layout.bw, null);
        this.titleText = (TextView) content.findViewById(R.id.l3);
        this.toggleIcon = (ImageView) content.findViewById(R.id.l2);
        setContentView(content);
        this.titleText.setOnClickListener(new DialogConfirmClickListener(this));
        // Read once, here, and not again on later shows.
        this.toggleIcon.setSelected(PreferenceStore.getInstance(AppContextProvider.getAppContext()).getBoolean("key_smart_charge_enable", false));
        this.toggleIcon.setOnClickListener(new SmartChargeToggleListener(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void show() {
        confirmed = false;
        super.show();
    }
}
