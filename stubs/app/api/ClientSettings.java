// Stand-in for GMS GoogleApi.Settings.
package app.api;

public final class ClientSettings {
    public static final ClientSettings DEFAULT = new ClientSettings();
}
