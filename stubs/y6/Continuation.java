// Stand-in for the Google Play services Tasks API's Continuation.
package y6;

public interface Continuation<T, R> {
    R then(h_2<T> task) throws Exception;
}
