/*
 * Shares the item at the given position to WhatsApp as an image. The item is first saved as a JPEG
 * in a Download folder under the activity's storage directory. A callback run by saveItem then
 * decodes that file, adds it to the MediaStore images and sends the resulting content URI. If
 * WhatsApp is missing, a toast says so.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.priririo.birthdaywish.activity.Mainstickeractivity;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class WhatsappShareClickListener implements View.OnClickListener {
    public final Mainstickeractivity activity;
    public final int position;

    public WhatsappShareClickListener(Mainstickeractivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        activity.playOneShot("click.mp3");
        activity.clearButtonAnimations();
        activity.button_see_straight.startAnimation(activity.animZoomIn);

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The text/plain type is replaced by image/jpg when setDataAndType runs in the callback.
        intent.setType("text/plain");
        // The package is set again inside the callback, so the intent targets WhatsApp either way.
        intent.setPackage("com.whatsapp");

        File sharedFile = activity.getStorageDir(activity.getApplicationContext());
        File mediaStorageDir = new File(sharedFile.getAbsolutePath() + "/Download");
        if (!mediaStorageDir.exists()) mediaStorageDir.mkdir();

        // outputFile must be set before saveItem runs, because the callback reads the image back
        // from this path.
        activity.outputFile = new File(mediaStorageDir, FileNameUtils.buildFileName(new StringBuilder("img"), ".jpg"));
        // Bundled images are saved from resources, the others by the download task
        activity.saveItem(position, new Runnable() {
            @Override
            public void run() {
                // The saved file is read back and inserted into MediaStore; the content URI
                // returned from that insert is what gets shared, as the stream with a read grant.
                android.graphics.Bitmap bitmap = BitmapFactory.decodeFile(activity.outputFile.getPath());
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                // Each share adds a new image entry titled "Title" to MediaStore.
                String path = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bitmap, "Title", null);
                Uri uri = Uri.parse(path);
                intent.setDataAndType(uri, "image/jpg");
                intent.putExtra("mimeType", "image/jpg");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    // Request code 200 lets the activity recognise this result in
                    // onActivityResult.
                    activity.startActivityForResult(intent.setPackage("com.whatsapp"), 200);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Whatsapp is not Installed", Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
