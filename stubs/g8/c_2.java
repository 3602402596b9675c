// Stand-in for Firebase Remote Config's activation after a fetch. Nothing is ever fetched, so
// there is nothing to activate: the task's result is false.
package g8;

import p6.zs1;
import y6.SuccessContinuation;
import y6.h_2;

public class c_2 implements SuccessContinuation<Void, Boolean> {
    public c_2(g_2 remoteConfig) {
    }

    @Override
    public h_2<Boolean> then(Void fetched) {
        return zs1.a(false);
    }
}
