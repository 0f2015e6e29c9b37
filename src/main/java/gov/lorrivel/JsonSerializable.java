package gov.lorrivel;

import org.json.JSONObject;

/**
 * A record that reads and writes itself through a Protocol and a JSONObject. Each record names
 * these four jobs its own way (Record: readFields, writeFields, fromJson, toJson; ContentRecord
 * and CacheEntry: read, write, readJson, writeJson; BookRecord and ItemDetails: read, writeTo,
 * readFromJson, writeToJson) and overrides its own set; the others do nothing.
 */
public interface JsonSerializable {

    default void read(Protocol protocol) throws ProtocolException {
    }

    default void readFields(Protocol protocol) throws ProtocolException {
    }

    default void write(Protocol protocol) throws ProtocolException {
    }

    default void writeFields(Protocol protocol) throws ProtocolException {
    }

    default void writeTo(Protocol protocol) throws ProtocolException {
    }

    default void fromJson(JSONObject json) throws ProtocolException {
    }

    default void readJson(JSONObject json) throws ProtocolException {
    }

    default void readFromJson(JSONObject json) throws ProtocolException {
    }

    default void toJson(JSONObject json) throws ProtocolException {
    }

    default void writeJson(JSONObject json) throws ProtocolException {
    }

    default void writeToJson(JSONObject json) throws ProtocolException {
    }
}
