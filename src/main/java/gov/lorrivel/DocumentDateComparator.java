/*
 * Raw comparator that orders DocumentRecord objects by sortKey; DocumentListHelper uses it to sort
 * each group.
 */
package gov.lorrivel;

import java.util.Comparator;

import model.DocumentRecord;

class DocumentDateComparator implements Comparator {
  final DocumentListHelper owner;
  DocumentDateComparator(final DocumentListHelper owner) {
    super();
    this.owner = owner;
  }
  /**
   * Orders records by ascending sortKey. The owner reference is kept but not used here.
   */
  public int compareRecords(final DocumentRecord first, final DocumentRecord second) {
    return Long.valueOf(first.sortKey).compareTo(Long.valueOf(second.sortKey));
  }
  /**
   * Both arguments are cast to DocumentRecord, so any other element type throws
   * ClassCastException.
   */
  public int compare(final Object left, final Object right) {
    return this.compareRecords((DocumentRecord)left, (DocumentRecord)right);
  }
}
