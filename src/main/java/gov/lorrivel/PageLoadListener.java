/*
 * Callbacks a page loader reports through: start, error, loaded items, finish.
 */
package gov.lorrivel;

import java.util.ArrayList;

public interface PageLoadListener {
    void onStart();
    void onError(String message);
    void onSuccess(ArrayList<String> items);
    void onFinish();
}
