// Stand-in for the Google Play services Tasks API's OnCompleteListener.
package y6;

public interface c_2<T> {
    void a(h_2<T> task);
}
