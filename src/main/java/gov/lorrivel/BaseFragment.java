/*
 * onBackPressed returns true unless a subclass overrides it. close finishes the hosting activity
 * and does nothing while the fragment is detached, when getActivity is null.
 */
package gov.lorrivel;

import android.support.v4.app.Fragment;

/**
 * The app's fragment base: back handling and closing the host screen.
 */
public class BaseFragment extends Fragment {

    /**
     * True leaves the host to do its own back.
     */
    public boolean onBackPressed() {
        return true;
    }

    public void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
