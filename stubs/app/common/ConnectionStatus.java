// Stand-in for GMS ConnectionResult: a status code (4 = sign-in required).
package app.common;

public final class ConnectionStatus {
    public final int code;

    public ConnectionStatus(int code) {
        this.code = code;
    }
}
