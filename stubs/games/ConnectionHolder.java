// Stand-in for Play Games' sign-in client: with no Play Games app the sign-in is plain and always finds the player.
// `signIn` keeps the last sign-in task, so an interactive sign-in can report to the listeners the game gave it.
package games;

import android.app.Application;

import auth.AuthResult;
import tasks.AsyncResult;
import tasks.CompletionSource;

import java.util.function.Supplier;

public final class ConnectionHolder {
    public static AsyncResult signIn;
    public final Application connectionKey;
    public final Supplier<CompletionSource> provider = CompletionSource::new;

    public ConnectionHolder(Application application) {
        connectionKey = application;
    }

    public static AsyncResult connect(Application key, CompletionSource source) {
        signIn = source.task;
        source.setResult(new AuthResult(true));
        return source.task;
    }
}
