/*
 * Background task that has its loader load the first argument off the main thread. It sets the
 * loader's loading flag and notifies the listener before the load and again after it.
 */
package gov.lorrivel;

import android.os.AsyncTask;

class PageLoadTask extends AsyncTask<String, Void, Void> {

    final PageLoader owner;

    PageLoadTask(PageLoader owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(String... strings) {
        owner.load(strings[0]);
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        owner.loading = true;
        if (owner.listener != null) {
            owner.listener.onStart();
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        if (owner.listener != null) {
            owner.listener.onFinish();
        }
        // The flag clears only after onFinish has run.
        owner.loading = false;
    }
}
