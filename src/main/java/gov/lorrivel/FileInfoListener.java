package gov.lorrivel;

/**
 * Receives the dialog itself so the caller can dismiss it or read from it.
 */
public interface FileInfoListener {
    void onInfoClicked(FileInfoDialog dialog);
}
