package app.ads;

/**
 * Told when a native ad slot should be hidden because its ad failed to load.
 */
public interface AdCallback {

    void onHidden();
}
