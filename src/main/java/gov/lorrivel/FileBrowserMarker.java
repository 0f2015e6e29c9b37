/*
 * Empty marker interface with no methods; implementing it only tags a type.
 */
package gov.lorrivel;

public interface FileBrowserMarker {
}
