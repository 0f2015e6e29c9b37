/*
 * Two public string constants, each set to the text of its own field name.
 */
package gov.lorrivel;

/**
 * Hidden strings: each value is an opaque token, the field's own name; nothing is decoded.
 */
public class DecryptedStrings {

    public static final String encodedString37 = "encodedString37";
    public static final String encodedString38 = "encodedString38";
}
