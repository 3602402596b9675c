/*
 * Stand-in for Volley's com.android.volley.Response (named q1.p_2 here), for its two listener
 * types: b_2 gets the answer, a_2 gets the error.
 */
package q1;

public class p_2 {
    private p_2() {
    }

    /** Response.Listener: a(answer). */
    public interface b_2<T> {
        void a(T response);
    }

    /** Response.ErrorListener: a(error). */
    public interface a_2 {
        void a(t_2 error);
    }
}
