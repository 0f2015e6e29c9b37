/*
 * All three methods default to no-ops, so an implementer overrides only its own step and the other
 * two leave output unchanged.
 */
package gov.lorrivel;

/**
 * One step of the round classes over a block: each class carries out one of these three names.
 */
interface BlockTransform {

    default void transform(byte[] input, byte[] output) {
    }

    default void process(byte[] input, byte[] output) {
    }

    default void permute(byte[] input, byte[] output) {
    }
}
