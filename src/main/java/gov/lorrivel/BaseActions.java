/*
 * An implementer discards, in clearPending, whatever outstanding work its actions hold.
 */
package gov.lorrivel;

/**
 * Work a screen's actions may leave pending.
 */
public interface BaseActions {
  void clearPending();
}
