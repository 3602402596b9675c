/*
 * Stand-in for Glide's entry point (com.bumptech.glide.Glide, named s1.ImageLoader here):
 * getRetriever(context).get(context) gives the request manager that starts image loads.
 */
package s1;

import android.content.Context;

public final class ImageLoader {
    private static final ImageLoader RETRIEVER = new ImageLoader();

    private ImageLoader() {
    }

    public static ImageLoader getRetriever(Context context) {
        return RETRIEVER;
    }

    public RequestManager get(Context context) {
        return new RequestManager();
    }
}
