package ads.mirage.dismiss;

/**
 * Notified once a network choice has been recorded.
 */
public interface AdCallback {

    /**
     * Has no argument, so a listener learns that a choice was made but not which network.
     */
    void onDismissed();
}
