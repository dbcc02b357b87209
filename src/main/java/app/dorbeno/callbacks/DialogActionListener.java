package app.dorbeno.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.meldatia.game.dorbeno.MainActivity;
import com.meldatia.game.dorbeno.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/*
    Helper callback for dialog buttons: share a snapshot,
    go back, or clear the dialog flag.
*/
public final class DialogActionListener implements DialogInterface.OnClickListener {

    public final MainActivity a;
    public final int action;

    public DialogActionListener(MainActivity activity, int action) {
        this.action = action;
        a = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainActivity a2 = a;
        // 0 shares a screenshot, 1 goes back, and any other value only clears the dialog flag.
        switch (action) {

            case 0:
                //Share snapshot.
                a2.resultShown = true;
                Bitmap bitmap = a2.solvedBitmap;
                if (bitmap != null) {
                    try {
                        // Save the screenshot Bitmap to a byte array ByteArrayOutputStream.
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] byteArray = byteArrayOutputStream.toByteArray();

                        // Create a File object to store the png image.
                        File file = new File(a2.getFilesDir(), "dorbeno.png");

                        // Create the file if it does not exist.
                        file.createNewFile();

                        // Write the png data to the file.
                        FileOutputStream outputStream = new FileOutputStream(file);
                        outputStream.write(byteArray);
                        outputStream.close();

                        // Share a screenshot...
                        String url = "https://play.google.com/store/apps/details?id=" + a2.getPackageName();
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/png");
                        intent.putExtra(Intent.EXTRA_SUBJECT, a2.getString(R.string.title_share));
                        intent.putExtra(Intent.EXTRA_TEXT, url);
                        //Get a content URI for the file.
                        Uri shareUri = FileProvider.getUriForFile(a2, a2.getPackageName() + ".fileprovider", file);
                        intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                        //Grant temporary read and write permission to the content URI.
                        List<ResolveInfo> resInfoList = a2.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        // Each app that can handle the intent gets access to the URI, since the
                        // chooser alone grants it to none.
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            a2.grantUriPermission(packageName, shareUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        a2.startActivity(Intent.createChooser(intent, a2.getString(R.string.title_share)));

                    } catch (Exception e) {
                        /* Do Nothing! */
                    }
                }
                break;

            case 1:
                //Go back.
                SharedPreferences unused = MainActivity.sharedPreferences;
                a2.onBackPressed();
                break;

            default:
                a2.timerPaused = false;
        }
    }
}
