/*
 * Contract for a host that supplies its current files and its activity, and can refresh and clear
 * its selection.
 */
package gov.lorrivel;

import android.app.Activity;

import java.io.File;
import java.util.ArrayList;

public interface FileHost {

    ArrayList<File> getFiles();

    void refresh();

    void clearSelection();

    Activity getActivity();
}
