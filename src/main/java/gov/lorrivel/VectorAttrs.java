/*
 * A table of attribute ids for reading clip-path elements out of vector XML.
 */
package gov.lorrivel;

/**
 * Attributes read from a clip-path element: index 0 its name, index 1 its path data.
 */
class VectorAttrs {
    static final int[] CLIP_PATH = {android.R.attr.name, android.R.attr.pathData};
}
