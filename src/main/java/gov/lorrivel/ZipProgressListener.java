/*
 * Callbacks for a long archive job: start, text messages, progress value, finish and cancel.
 */
package gov.lorrivel;

public interface ZipProgressListener {
    void onStart();

    void onMessage(String msg);

    void onProgress(float progress);

    void onFinish();

    void onCancel();
}
