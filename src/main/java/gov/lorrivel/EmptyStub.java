/*
 * Class with no members; it carries no state or behaviour.
 */
package gov.lorrivel;

public class EmptyStub {
}
