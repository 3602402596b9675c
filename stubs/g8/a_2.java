// Stand-in for Firebase Remote Config's continuation after the defaults are put: drops the result.
package g8;

import p6.zs1;
import y6.SuccessContinuation;
import y6.h_2;

public class a_2 implements SuccessContinuation<h8.f_2, Void> {
    public static final a_2 a = new a_2();

    @Override
    public h_2<Void> then(h8.f_2 defaults) {
        return zs1.a((Void) null);
    }
}
