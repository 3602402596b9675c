package network;

/**
 * Answer of TokenFetcher, delivered on the main thread.
 */
public interface TokenCallback {

    void onSuccess(String result);

    void onFailure(String message);
}
