/*
 * Its one method takes a result of whatever type T each use names.
 */
package unnamed;

/**
 * 一次性的结果回调：异步操作完成时带着结果调用。
 */
public interface Callback<T> {

    void call(T result);
}
