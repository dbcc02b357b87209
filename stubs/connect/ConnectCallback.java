// Stand-in for Play Games' connect callbacks.
package connect;

import internal.ConnectInfo;

public interface ConnectCallback {
    void onConnected(ConnectInfo info);

    void onError(Exception e);
}
