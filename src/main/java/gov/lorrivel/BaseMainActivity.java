/*
 * initContent runs right after the base onCreate and before bus registration, so the subclass's
 * views exist before any event is delivered. Unregistering comes before super.onDestroy, pairing
 * each registration with one removal.
 */
package gov.lorrivel;

import android.os.Bundle;

import org.greenrobot.eventbus.EventBus;

/**
 * A main screen: builds its content at creation and receives bus events while it lives.
 */
public abstract class BaseMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    protected abstract void initContent();
}
