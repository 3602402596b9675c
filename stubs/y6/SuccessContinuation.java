// Stand-in for the Google Play services Tasks API's SuccessContinuation.
package y6;

public interface SuccessContinuation<T, R> {
    h_2<R> then(T result) throws Exception;
}
