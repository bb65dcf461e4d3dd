/*
 * A RequestBuilder subtype that has no members of its own, plus an unchecked exception for a
 * failed request build.
 */
package com.tencent.moai.diamond.request;

import unnamed.RequestBuilder;

public class EmptyRequestBuilder<T> extends RequestBuilder<T> {

    public static class EmptyException extends RuntimeException {
        EmptyException() {
            super("Error on building request.");
        }
    }
}
