/*
 * Its one constructor wraps the failure, and Throwable then takes cause.toString() as the message.
 */
package gov.lorrivel;

/**
 * A record could not be read or written: the protocol's or the JSON object's failure is the cause.
 */
public class ProtocolException extends Exception {

    public ProtocolException(Throwable cause) {
        super(cause);
    }
}
