/*
 * Fills the shared home_page layout with the privacy title, text and agree label. A tap on agree
 * starts HomeActivity with ACTION_AGREE and closes this screen.
 */
package legal.privacy.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import gov.lorrivel.BaseActivity;

/**
 * The privacy notice. Agreeing brings the home screen back with the action that tells it the
 * notice was agreed to.
 */
public class PrivacyActivity extends BaseActivity implements View.OnClickListener {
    public static final String ACTION_AGREE = "action_agree_privacy";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page);
        ((TextView) findViewById(R.id.home_page_title)).setText(R.string.home_privacy_title);
        ((TextView) findViewById(R.id.home_page_text)).setText(R.string.home_privacy_text);
        Button agree = (Button) findViewById(R.id.home_page_button);
        agree.setText(R.string.home_privacy_agree);
        agree.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // HomeActivity is named by a string, so renaming or moving it breaks this only at run
        // time.
        Intent intent = new Intent(ACTION_AGREE).setClassName(this, "app.filebrowser.HomeActivity");
        // CLEAR_TOP closes anything stacked above an existing HomeActivity instead of adding
        // another on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
