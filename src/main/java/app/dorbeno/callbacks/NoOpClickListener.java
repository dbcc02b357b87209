package app.dorbeno.callbacks;

import android.content.SharedPreferences;
import android.view.View;

import com.meldatia.game.dorbeno.MainActivity;

/*
    Helper callback for clicks which have no effect.
*/
public final class NoOpClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Consumes the click so it does not reach views underneath.
        SharedPreferences unused = MainActivity.sharedPreferences;
        //No operation.
    }
}
