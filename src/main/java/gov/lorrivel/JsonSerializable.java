/*
 * Binary Protocol read and write must be implemented. The JSON methods default to doing nothing,
 * so a class that keeps them leaves the JSONObject untouched.
 */
package gov.lorrivel;

import org.json.JSONObject;

/**
 * A record that reads and writes itself through a Protocol and a JSONObject. ItemDetails holds no
 * fields, so it keeps the JSON defaults, which do nothing.
 */
public interface JsonSerializable {

    void read(Protocol protocol) throws ProtocolException;

    void write(Protocol protocol) throws ProtocolException;

    default void readJson(JSONObject json) throws ProtocolException {
    }

    default void writeJson(JSONObject json) throws ProtocolException {
    }
}
