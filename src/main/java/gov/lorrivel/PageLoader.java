/*
 * Reads a file in pages of lines. loadMore starts a PageLoadTask. Each load reopens the file,
 * skips the lines earlier pages used and reads up to PAGE_LINES more. linesRead is the only
 * position kept, so pages follow one another in order.
 */
package gov.lorrivel;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import tk.app.common.util.AppContextProvider;

/**
 * Reads a text file a page of lines at a time, each page off the main thread.
 */
public class PageLoader {

    static final int PAGE_LINES = 50;

    boolean loading;
    PageLoadListener listener;
    private int linesRead;

    public void setListener(PageLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Starts loading the next page unless one is loading already.
     */
    public void loadMore(String source) {
        // No new task while loading is true.
        if (!loading) {
            new PageLoadTask(this).execute(source);
        }
    }

    /**
     * Runs on PageLoadTask's thread; an error is handed to the listener on the main thread.
     */
    void load(String source) {
        ArrayList<String> items = new ArrayList<String>();
        // try-with-resources closes the reader on every path, errors included; lines are decoded
        // as UTF-8.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(source), "UTF-8"))) {
            for (int i = 0; i < linesRead; i++) {
                reader.readLine();
            }
            String line;
            while (items.size() < PAGE_LINES && (line = reader.readLine()) != null) {
                items.add(line);
            }
        } catch (IOException e) {
            AppContextProvider.runOnMainThread(new PageLoadErrorRunnable(this, e));
            return;
        }
        // Advances only after a read that succeeded; at end of file an empty list is delivered and
        // the count stays put.
        linesRead += items.size();
        if (listener != null) {
            // Delivered on the thread that ran load.
            listener.onSuccess(items);
        }
    }
}
