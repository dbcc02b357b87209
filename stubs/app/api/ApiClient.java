// Stand-in for GMS GoogleApiClient (disconnect only).
package app.api;

public interface ApiClient {
    void disconnect(String reason);
}
