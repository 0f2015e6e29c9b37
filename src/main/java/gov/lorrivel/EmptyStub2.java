/*
 * Declares another empty package-private class, with no members at all.
 */
package gov.lorrivel;

class EmptyStub2 {}
