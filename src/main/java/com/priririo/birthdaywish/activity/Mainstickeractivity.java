/*
 * Shows one category of birthday pictures in a grid, either stickers, gif or greetings, with the
 * category taken from the launching intent. A tapped item opens in a reused dialog whose buttons
 * save or share it, and interstitial ads are tried on every fifth tap and on leaving. Items below
 * sourcecounter are bundled drawables; later ones, appended from a remote JSON list, hold URLs.
 * showPreview sets url and the button fields, a button listener sets outputFile, and saveItem then
 * copies a drawable or runs an ImageDownloadTask that reads both fields before the caller's
 * Runnable runs on the main thread.
 */
package com.priririo.birthdaywish.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.priririo.birthdaywish.AppController;
import com.priririo.birthdaywish.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import app.adapters.FrameAdapter;
import app.greetings.GreetingFactory;
import app.models.FrameItem;

import app.listeners.DismissDialogClickListener;
import app.listeners.FileNameUtils;
import app.listeners.ImageLoadListener;
import app.listeners.InstagramShareClickListener;
import app.listeners.MessengerShareClickListener;
import app.listeners.StickerFacebookListener;
import app.listeners.StickerWhatsappListener;
import app.listeners.WhatsappShareClickListener;
import app.listeners.WindowUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Mainstickeractivity extends BaseActivity {
    public RecyclerView recyclerView;
    /**
     * Bundled entries are added first and remote ones after them, so an index below sourcecounter
     * always means a bundled drawable.
     */
    public ArrayList<FrameItem> items;
    public FrameAdapter adapter;
    /**
     * Count of bundled items, read from the "sourcecount" extra; it sets how many bundled entries
     * are listed and is the boundary showPreview and saveItem use.
     */
    public int sourcecounter = 0;
    public String titlestr = "";
    /**
     * url holds the current preview's source, either an android.resource URI or a remote address;
     * showPreview sets it and ImageDownloadTask reads it when it runs.
     */
    public String url = "", download = "";
    /**
     * Default target under the public Downloads directory; the save paths shown here replace it
     * before calling saveItem, because both the copy and the download write to whatever it holds
     * at that moment.
     */
    public File outputFile = new File(Environment.getExternalStoragePublicDirectory(
            Environment.DIRECTORY_DOWNLOADS), FileNameUtils.buildFileName(new StringBuilder("img"), ".gif"));
    public ImageView img;
    public int sourceoffset = 0;
    public String title = "";
    /**
     * One dialog is reused for every preview; showPreview sets its content view again and rebinds
     * all the button fields each time.
     */
    public Dialog dialog;
    /**
     * Bound from the dialog in showPreview and null before the first preview, so
     * clearButtonAnimations can only work after a preview has opened.
     */
    public Button close, share, facebook, whatsapp, instagram, mButtonsave, mButtondownload, button_see_straight;
    public Animation animZoomIn;
    public String name = "", TAG = "Mainstickeractivity";
    /**
     * The latest download: saveItem runs a new task through execute() for each remote item, and it
     * reads the activity's current url and outputFile.
     */
    public ImageDownloadTask imageDownloadTask = new ImageDownloadTask();
    public InterstitialAd mInterstitialAd;
    public static final int REQUEST_EXTERNAL_STORAGE = 0;

    /**
     * Pixel width handed to the adapter for each grid cell; onCreate derives it from the display
     * width and the column count.
     */
    public int cellWidth = 0;
    /**
     * Counts item taps over the activity's lifetime and is never reset; it drives the interstitial
     * on every fifth tap.
     */
    public int clickcounter = 0;

    @Override
    public void onBackPressed() {

        finishWithAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies to the window the activity creates.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainstickeractivity);
        playAsset("hbd.mp3", 0.8f, true);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME, ActionBar.DISPLAY_SHOW_HOME);

        final AdView mAdView = findViewById(R.id.adbanner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial object and its unit id must exist before loadInterstitialAd is called;
        // loading starts here so an ad can be ready by the fifth tap or by the time the user
        // leaves.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_id));

        loadInterstitialAd();

        dialog = new Dialog(Mainstickeractivity.this);
        animZoomIn = AnimationUtils.loadAnimation(this, R.anim.bounce_interpolator);

        recyclerView = findViewById(R.id.recycler_view);
        items = new ArrayList<>();

        // The launching intent must carry extras; a missing "category" leaves title null, and the
        // equals calls below then throw.
        sourcecounter = getIntent().getExtras().getInt("sourcecount");
        title = getIntent().getExtras().getString("category");

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Only these three categories set a layout manager and a cell width. Any other value
        // leaves cellWidth at 0.
        if (title.equals("gif") || title.equals("stickers")) {
            GridLayoutManager manager = new GridLayoutManager(Mainstickeractivity.this, 3);
            recyclerView.setLayoutManager(manager);
            // Three columns: for example, a display 1080 pixels wide gives cells 360 pixels wide.
            cellWidth = getDisplaySize().x / 3;
        } else if (title.equals("greetings")) {
            GridLayoutManager manager = new GridLayoutManager(Mainstickeractivity.this, 2);
            recyclerView.setLayoutManager(manager);
            cellWidth = getDisplaySize().x / 2;
            // Two columns, then widened by a quarter: 1080 / 2 = 540, and 540 * 5 / 4 = 675, with
            // integer division dropping any remainder.
            cellWidth = cellWidth * 5 / 4;
        }

        adapter = new FrameAdapter(Mainstickeractivity.this, items, cellWidth, "", sourcecounter, "main");
        recyclerView.setAdapter(adapter);


        // Taps reach the code through the adapter's touch listener, and the callback's position
        // indexes items.
        recyclerView.addOnItemTouchListener(new FrameAdapter.RecyclerItemTouchListener(Mainstickeractivity.this, recyclerView, new FrameAdapter.ItemClickCallback() {
            @Override
            public void onItemClick(View itemView, final int position) {
                // Taps 5, 10, 15 and so on try the interstitial; a tap that finds no ad ready is
                // not counted again later.
                clickcounter++;

                // every fifth click shows an interstitial before the preview
                if (clickcounter % 5 == 0) {

                    // A new listener replaces whatever finishWithAd may have set, so closing this
                    // ad reloads one and opens the preview instead of finishing the activity.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            loadInterstitialAd();
                            showPreview(position);
                        }

                    });
                    // With no ad loaded yet, the preview opens at once, so the fifth tap still
                    // shows its item.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        showPreview(position);
                    }

                } else {
                    showPreview(position);

                }
            }

            @Override
            public void onItemLongClick(View itemView, int position) {

            }
        }));


        if (title.equals("stickers")) {
            titlestr = "Stickers";
            // Stickers and gif list their bundled items and queue the JSON request for the remote
            // ones here. Greetings are built locally below.
            listItems("stickers");
        } else if (title.equals("gif")) {
            titlestr = "Gif";
            listItems("gif");
        } else if (title.equals("greetings")) {
            titlestr = "Greetings";
            // Every greeting is a bundled item, so all its positions are below sourcecounter and
            // showPreview always builds a drawable URI for them.
            for (int i = 0; i < sourcecounter; i++) {
                FrameItem item = new FrameItem();
                String s = GreetingFactory.resourceName("greetings", i);
                item.imageName = s;
                items.add(item);
            }
            adapter.notifyDataSetChanged();
        }

        // The title is wrapped in a white font tag for the action bar; any other category leaves
        // titlestr empty.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"#FFFFFF\">" + titlestr + "</font>"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home arrow leaves the same way as the back button, through finishWithAd.
                finishWithAd();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Leaves behind an interstitial when one is loaded: the ad's close callback reloads one and
     * finishes; otherwise finish() is called at once. This listener replaces the tap listener set
     * in onCreate.
     */
    public void finishWithAd() {
        playOneShot("click.mp3");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
                finish();
            }

        });
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            finish();
        }
        // A new ad request is also made here in both branches, apart from the one in onAdClosed.
        loadInterstitialAd();
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right);

    }

    /**
     * Stops any running animation on all eight dialog buttons so a click listener can then animate
     * only its own button; every field must already be bound by showPreview.
     */
    public void clearButtonAnimations() {
        close.clearAnimation();
        share.clearAnimation();
        facebook.clearAnimation();
        whatsapp.clearAnimation();
        instagram.clearAnimation();
        mButtonsave.clearAnimation();
        mButtondownload.clearAnimation();
        button_see_straight.clearAnimation();
    }

    /**
     * Lists the category's bundled items, then queues the JSON request on the application-wide
     * request queue; its remote items of this category are appended when it answers.
     */
    public final void listItems(String arg) {
        //arg is category with type- stickers,gif,greetings
        for (int i = 0; i < sourcecounter; i++) {
            FrameItem item = new FrameItem();
            // Bundled items carry a resource name here, while the remote ones added later keep a
            // URL in the same imageName field.
            item.imageName = GreetingFactory.resourceName(arg, i);
            items.add(item);
        }
        adapter.notifyDataSetChanged();

        // One array holds the items of every category; each element is read as an object with
        // "category" and "url" strings, and only those matching arg are kept.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(
                "http://www.content.example/json/frame/birthday/newbirthdayall.json",
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        for (int i = 0; i < response.length(); i++) {
                            JSONObject object = response.optJSONObject(i);
                            // optJSONObject gives null for an element that is not an object, and
                            // optString gives an empty string for a missing key, so such elements
                            // and other categories are skipped instead of throwing.
                            if (object != null && arg.equals(object.optString("category"))) {
                                FrameItem item = new FrameItem();
                                item.imageName = object.optString("url");
                                // Appended after the bundled entries, so this item's position is
                                // at least sourcecounter and showPreview uses its imageName as the
                                // URL itself.
                                items.add(item);
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The bundled items stay shown.
                        Log.e(TAG, "Remote list failed", error);
                    }
                }
        );

        AppController controller;
        // The singleton is read under the class lock; if it is not yet set, controller is null and
        // the queue access below throws.
        synchronized (AppController.class) {
            controller = AppController.instance;
        }
        jsonArrayRequest.setTag("AppController");
        // the request queue is created on first use
        if (controller.requestQueue == null) {
            controller.requestQueue = Volley.newRequestQueue(controller.getApplicationContext());
        }
        // Volley calls onResponse or onErrorResponse on the main thread, so items and the adapter
        // are changed there.
        controller.requestQueue.add(jsonArrayRequest);

    }

    /**
     * Sets url for the item, rebuilds the dialog from the category's layout, binds every button to
     * a listener for this position, starts loading the image and shows the dialog.
     */
    public void showPreview(final int position) {
        final String imgname = items.get(position).imageName;
        if (position < sourcecounter) {
            url = "android.resource://" + getPackageName() + "/drawable/" + imgname;
        } else {
            url = imgname;
        }

        if (title.equals("greetings")) {
            // A new content view replaces the previous preview's views, which is why every button
            // field is looked up again below.
            dialog.setContentView(R.layout.activity_main_dialog_pinch);
        } else {
            dialog.setContentView(R.layout.activity_main_dialog);
        }
        close = dialog.findViewById(R.id.button_see_close);


        share = dialog.findViewById(R.id.button_see_fbshare);
        facebook = dialog.findViewById(R.id.button_see_fb);
        whatsapp = dialog.findViewById(R.id.button_see_whatsapp);
        instagram = dialog.findViewById(R.id.button_see_instagram);
        mButtonsave = dialog.findViewById(R.id.button_see_saveMenu);
        mButtondownload = dialog.findViewById(R.id.button_see_download);
        button_see_straight = dialog.findViewById(R.id.button_see_straight);

        img = dialog.findViewById(R.id.iv_see_img);

        if (title.equals("greetings")) {
            // The greeting image is full width and two thirds of the display height: on a display
            // 1920 pixels tall, (960 * 4) / 3 = 1280.
            img.getLayoutParams().height = ((getDisplaySize().y / 2) * 4) / 3;
            img.getLayoutParams().width = getDisplaySize().x;
            img.requestLayout();
        }

        if (title.equals("gif")) {
            // Gif previews hide this button; it still gets its listener below but cannot be tapped
            // while gone.
            button_see_straight.setVisibility(View.GONE);
        }

        loader.ImageRequest imageLoadRequests = loader.ImageLoader.with(this).load(url);
        // The listener is attached before into(img), so it is in place when loading starts.
        imageLoadRequests.listener = new ImageLoadListener(this);
        imageLoadRequests.into(img);


        close.setOnClickListener(new DismissDialogClickListener(this));

        // Listeners receive only the position; the save itself works from the activity's url and
        // outputFile as they are at click time.
        mButtondownload.setOnClickListener(new DownloadClickListener(this, position));

        button_see_straight.setOnClickListener(new WhatsappShareClickListener(this, position));

        mButtonsave.setOnClickListener(new ShareClickListener(this, position));

        share.setOnClickListener(new StickerWhatsappListener(this, position));

        facebook.setOnClickListener(new StickerFacebookListener(this, position));

        whatsapp.setOnClickListener(new InstagramShareClickListener(this, position));

        instagram.setOnClickListener(new MessengerShareClickListener(this, position));

        WindowUtils.setBackgroundColor(Color.TRANSPARENT, dialog.getWindow());
        dialog.show();
        if (title.equals("greetings")) {
            // The window size is set after show(), stretching the greetings dialog to fill the
            // screen.
            dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Sends a new ad request into mInterstitialAd; it is called at creation, when an ad closes,
     * and each time finishWithAd runs.
     */
    public final void loadInterstitialAd() {

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);

    }

    /**
     * Writes the item at position to outputFile, then runs then on the main thread: a bundled item
     * at once, a remote one when its download, off the main thread, is done. A failed write shows
     * a toast instead, and then does not run.
     */
    public void saveItem(int position, Runnable then) {
        // Bundled items are copied at once on the main thread; a remote item needs a new
        // ImageDownloadTask each time, because an AsyncTask can be executed only once.
        if (position < sourcecounter) {
            afterSave(saveResourceToFile(position), then);
        } else {
            imageDownloadTask = new ImageDownloadTask();
            imageDownloadTask.then = then;
            imageDownloadTask.execute();
        }
    }

    /**
     * Both save paths end here on the main thread, so then can touch views and start activities.
     */
    public void afterSave(boolean saved, Runnable then) {
        if (saved) {
            then.run();
        } else {
            Toast.makeText(this, "Could not save the picture", Toast.LENGTH_LONG).show();
        }
    }

    // Writes the selected item to the app's Download folder and sends it to the given package.
    public static void shareToApp(Mainstickeractivity mainstickeractivity, String packagename, String name, int position) {
        // The intent is built before the save and used inside the Runnable; its type and stream
        // extra change only once the file exists.
        Intent sharesticker = new Intent(Intent.ACTION_SEND);

        sharesticker.setType("text/plain");
        sharesticker.setPackage(packagename);

        // This path writes under getStorageDir in a Download subfolder; the FileProvider paths for
        // the authority below must cover that folder, or getUriForFile throws.
        File storageDir = mainstickeractivity.getStorageDir(mainstickeractivity.getApplicationContext());
        final File myDirectory = new File(storageDir.getAbsolutePath() + "/Download");
        if (!myDirectory.exists()) {
            myDirectory.mkdir();
        }
        if (mainstickeractivity.title.equals("gif")) {
            mainstickeractivity.outputFile = new File(myDirectory, FileNameUtils.buildFileName(new StringBuilder("img"), ".gif"));
        } else {
            mainstickeractivity.outputFile = new File(myDirectory, FileNameUtils.buildFileName(new StringBuilder("img"), ".jpg"));
        }

        // The intent is sent once the file is written, so the target app receives a complete file.
        mainstickeractivity.saveItem(position, new Runnable() {
            @Override
            public void run() {
                sharesticker.setType("image/*");

                sharesticker.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(mainstickeractivity, "com.priririo.birthdaywish.provider", mainstickeractivity.outputFile));
                sharesticker.setPackage(packagename);

                try {
                    mainstickeractivity.startActivity(sharesticker);

                } catch (ActivityNotFoundException exception) {
                    String string = name + "is not Installed";
                    Toast.makeText(mainstickeractivity, string, Toast.LENGTH_LONG).show();

                }
            }
        });
    }

    /**
     * Downloads the remote image into outputFile off the main thread and passes the result to
     * afterSave; the execute() arguments are not used, because the fields are read when the task
     * runs.
     */
    public class ImageDownloadTask extends AsyncTask<String, Void, Boolean> {

        // Run by afterSave on the main thread once the download is written.
        public Runnable then;

        // Downloads the image at url into outputFile on the calling thread; true once it is written.
        public Boolean downloadImage() {
            // StrictMode is relaxed for the calling thread, so a call from the UI thread is not
            // rejected either.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            try {
                // This is the activity's url field, not the doInBackground parameter of the same
                // name.
                URL url1 = new URL(url);
                url1.openConnection().connect();
                InputStream input = new BufferedInputStream(url1.openStream());
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                int read;
                // Bytes are read one at a time through the buffer into memory, and outputFile is
                // opened only after the whole image has arrived, so a failed read never creates or
                // truncates that file.
                while ((read = input.read()) != -1) {
                    output.write(read);
                }

                // try-with-resources closes the file even if write throws; that IOException is
                // caught below and gives false.
                try (FileOutputStream out = new FileOutputStream(outputFile)) {
                    out.write(output.toByteArray());
                }
                output.flush();
                output.close();

                input.close();
                return true;

            } catch (MalformedURLException e) {
                // Failures are logged and reported as false, so the caller does not use outputFile.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs on the AsyncTask worker thread, so the network read does not block the UI.
         */
        @Override
        public Boolean doInBackground(String... url) {

            return downloadImage();
        }


        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // Runs on the main thread, where afterSave either runs then or shows the failure
            // toast.
            afterSave(result, then);

        }
    }

    /**
     * The drawable name is title + position, for example "stickers4". getIdentifier returns 0 for an unknown name, and opening resource 0
     * throws; that exception is caught and logged, outputFile is not written, and false is returned.
     */
    public final boolean saveResourceToFile(int position) {
        try {
            String resourceName = title + position;
            int identifier = getResources().getIdentifier(resourceName, "drawable", getPackageName());

            // openRawResource returns the drawable file's bytes as stored, so the copy is byte for
            // byte and is not a re-encoded bitmap.
            InputStream inputStream = getResources().openRawResource(identifier);

            BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
            // Reading
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int current;
            // The whole resource is held in memory before outputFile is opened, so a failed read
            // leaves the target untouched.
            while ((current = bufferedInputStream.read()) != -1) {
                byteArrayOutputStream.write(current);
            }
            // Any exception from opening or writing the file is also caught below and returns
            // false.
            FileOutputStream out = new FileOutputStream(outputFile);
            out.write(byteArrayOutputStream.toByteArray());
            out.flush();
            out.close();
            inputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
