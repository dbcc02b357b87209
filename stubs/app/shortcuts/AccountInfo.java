// Stand-in for the Play Games account lookup result: how many Google accounts the device has.
package app.shortcuts;

public final class AccountInfo {
    public final int count;

    public AccountInfo(int count) {
        this.count = count;
    }
}
