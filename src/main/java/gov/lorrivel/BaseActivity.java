/*
 * A subclass overrides onPresenterStop to stop presenter work. It runs after the framework's own
 * onStop, on every stop of the screen.
 */
package gov.lorrivel;

import android.support.v7.app.AppCompatActivity;

/**
 * The app's activity base: a repeat-click guard, and a presenter hook when the screen stops.
 */
public class BaseActivity extends AppCompatActivity {

    protected MenuHelper clickGuard = new MenuHelper();

    @Override
    protected void onStop() {
        super.onStop();
        onPresenterStop();
    }

    protected void onPresenterStop() {
    }
}
