// Stand-in for SDK helpers: the device's Google account count and error logging.
package app.work;

import android.accounts.AccountManager;
import android.content.Context;
import android.util.Log;

import app.shortcuts.AccountInfo;

public final class Utils {
    public static AccountInfo findAccount(Context context) {
        return new AccountInfo(AccountManager.get(context).getAccountsByType("com.google").length);
    }

    public static void logError(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
