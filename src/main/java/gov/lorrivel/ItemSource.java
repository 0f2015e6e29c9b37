/*
 * Tells whether a sub item comes from the system or from an app.
 */
package gov.lorrivel;

public enum ItemSource {
    SYS,

    APP
}
