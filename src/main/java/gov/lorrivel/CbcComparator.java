package gov.lorrivel;

import java.util.Comparator;

import model.DocumentRecord;

class CbcComparator implements Comparator {
  final DocumentListHelper owner;
  CbcComparator(final DocumentListHelper owner) {
    super();
    this.owner = owner;
  }
  /**
   * Orders records by ascending sortKey. The owner reference is kept but not used here.
   */
  public int compareRecords(final DocumentRecord first, final DocumentRecord second) {
    return Long.valueOf(first.sortKey).compareTo(Long.valueOf(second.sortKey));
  }
  public int compare(final Object obj, final Object obj2) {
    return this.compareRecords((DocumentRecord)obj, (DocumentRecord)obj2);
  }
}
