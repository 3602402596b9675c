/*
 * Stand-in for Glide's com.bumptech.glide.RequestManager (named s1.RequestManager here): starts
 * requests that load an image or a video's first frame into an ImageView.
 */
package s1;

public final class RequestManager {
    public RequestBuilder load(String url) {
        return newRequest().load(url);
    }

    public RequestBuilder newRequest() {
        return new RequestBuilder();
    }
}
