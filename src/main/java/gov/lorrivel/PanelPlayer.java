/*
 * MediaPanel creates a MediaPanelPlayer as its implementation.
 */
package gov.lorrivel;

/**
 * What the controls ask for.
 */
interface PanelPlayer {
    void onPageSelected(int index);

    void onPlay();

    void onDelete();
}
