package net.jarlehansen.protobuf;

/**
 * Stand-in for the protobuf runtime's exception of the same name (the library is not served by a
 * registry): thrown when a message is written or parsed without one of its required fields.
 */
public class UninitializedMessageException extends RuntimeException {

    public UninitializedMessageException(String message) {
        super(message);
    }
}
