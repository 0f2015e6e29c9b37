/*
 * Carries a list of indexed files over the event bus; the list can be null when the query name was
 * empty.
 */
package gov.lorrivel;

import java.util.ArrayList;

import files.FileInfo;

public class FilesEvent {

	public ArrayList<FileInfo> files;

	public FilesEvent(ArrayList<FileInfo> files) {
		this.files = files;
	}
}
