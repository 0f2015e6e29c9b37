/*
 * Builds the picker's groups in a fixed order, office, PDF, then TXT, each titled from a string
 * resource and sorted by DocumentDateComparator.
 */
package gov.lorrivel;

import android.content.Context;

import com.mymedia.file.manager.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.DocumentRecord;
import tk.app.common.util.AppContextProvider;

/**
 * Lists the documents a provider finds as the picker's three groups: office, PDF and TXT.
 */
public class DocumentListHelper {

    public List<MediaGroup> listGroups(DocumentProvider provider) {
        Context context = AppContextProvider.getContext();
        List<MediaGroup> groups = new ArrayList<>();
        groups.add(group(context.getString(R.string.picker_office), provider.getOfficeDocuments()));
        groups.add(group(context.getString(R.string.picker_pdf), provider.getPdfDocuments()));
        groups.add(group(context.getString(R.string.picker_txt), provider.getTxtDocuments()));
        return groups;
    }

    @SuppressWarnings("unchecked")
    private MediaGroup group(String title, ArrayList<DocumentRecord> items) {
        // Sorts the provider's own list in place, so the caller's list is reordered too.
        // Collections.sort is stable, so records with equal keys keep the provider's order, and
        // the raw comparator is why the unchecked warning is suppressed.
        Collections.sort(items, new DocumentDateComparator(this));
        return new MediaGroup(title, items);
    }
}
