package gov.lorrivel;

/**
 * The owner a ReceiverWrapper is built for.
 */
public class ReceiverHost {
}
