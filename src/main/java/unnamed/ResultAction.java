package unnamed;

import rx.functions.Action1;

/**
 * Receives the result of an asynchronous request.
 */
public interface ResultAction<T> extends Action1<T> {
    void call(T result);
}
