// Stand-in for GMS Api.ApiOptions.NO_OPTIONS.
package app.api;

public final class ClientOptionDefaults {
    public static final ClientOptions NONE = new ClientOptions();
}
