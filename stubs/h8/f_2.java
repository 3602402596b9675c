// Stand-in for Firebase Remote Config's config container: a set of key/value configs.
package h8;

import org.json.JSONException;
import org.json.JSONObject;

public class f_2 {
    public final JSONObject configs;

    f_2(JSONObject configs) {
        this.configs = configs;
    }

    public static b_2 a() {
        return new b_2();
    }

    public static class b_2 {
        public JSONObject a;

        /** The container keeps its own copy of the configs. */
        public f_2 a() throws JSONException {
            return new f_2(new JSONObject(a.toString()));
        }
    }
}
