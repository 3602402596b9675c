// Stand-in for Firebase Remote Config's continuation after a fetch: drops the fetch's result.
package g8;

import p6.zs1;
import y6.SuccessContinuation;
import y6.h_2;

public class e_2 implements SuccessContinuation<h8.f_2, Void> {
    public static final e_2 a = new e_2();

    @Override
    public h_2<Void> then(h8.f_2 fetched) {
        return zs1.a((Void) null);
    }
}
