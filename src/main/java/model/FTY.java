package model;

/**
 * The kinds of file CategoryLauncher opens.
 */
public enum FTY {
    DOCUMENT, IMAGE, VIDEO, MUSIC
}
