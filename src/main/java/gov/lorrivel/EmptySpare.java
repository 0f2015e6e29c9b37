/*
 * Declares an empty package-private class with no fields or methods.
 */
package gov.lorrivel;

class EmptySpare {}
