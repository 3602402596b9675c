/*
 * Stand-in for Volley's com.android.volley.VolleyError (named q1.t_2 here): why a request failed.
 */
package q1;

public class t_2 extends Exception {
    public t_2(String message) {
        super(message);
    }

    public t_2(Throwable cause) {
        super(cause);
    }
}
