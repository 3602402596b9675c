/*
 * Stand-in for AndroidX Fragment's androidx.fragment.app.Fragment: the platform Fragment, run by the
 * platform FragmentManager that AppCompatActivity.getSupportFragmentManager() hands out.
 */
package androidx.fragment.app;

public class Fragment extends android.app.Fragment {
}
