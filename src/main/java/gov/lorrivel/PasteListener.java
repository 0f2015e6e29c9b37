/*
 * Callbacks only; neither method lets the listener stop the paste.
 */
package gov.lorrivel;

import java.io.File;

/**
 * Told by a paste: the shortfall when the target has too little space, and each entry pasted.
 */
public interface PasteListener {
    void onNotEnoughSpace(long bytes);

    void onFilePasted(File file);
}
