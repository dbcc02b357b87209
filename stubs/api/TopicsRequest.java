// Stand-in for androidx.privacysandbox.ads' GetTopicsRequest.
package api;

/**
 * Holds only the SDK name.
 */
public final class TopicsRequest {
    public final String adsSdkName;

    public TopicsRequest(String adsSdkName) {
        this.adsSdkName = adsSdkName;
    }
}
