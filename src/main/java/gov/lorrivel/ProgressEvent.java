/*
 * Event that carries a single public, mutable count.
 */
package gov.lorrivel;

public class ProgressEvent {
    public int count;

    public ProgressEvent(int count) {
        this.count = count;
    }
}
