/*
 * Fills the shared home page layout with the feature title, text and button label, and acts as the
 * button's click listener, so any click finishes the screen.
 */
package feature.launch;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mymedia.file.manager.R;

import gov.lorrivel.BaseActivity;

/**
 * A page that tells what the app does; its button closes it.
 */
public class FeatureActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page);
        ((TextView) findViewById(R.id.home_page_title)).setText(R.string.home_feature_title);
        ((TextView) findViewById(R.id.home_page_text)).setText(R.string.home_feature_text);
        Button close = (Button) findViewById(R.id.home_page_button);
        close.setText(R.string.home_feature_close);
        // Only this button gets the activity as its listener, so onClick never looks at the view.
        close.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
