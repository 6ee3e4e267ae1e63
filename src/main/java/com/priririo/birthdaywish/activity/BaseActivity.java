/*
 * Base screen that owns a long-lived background player and a separate, throwaway player for each
 * one-shot sound. The background player pauses with the screen and starts again when the screen
 * returns. playAsset swaps in a fresh player while one is playing, and its completion listener
 * swaps in another, so the field points at a player that can take a new source. The class also
 * gives subclasses the window size and a files directory that falls back to internal storage when
 * external storage is not mounted.
 */
package com.priririo.birthdaywish.activity;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.view.Display;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

public abstract class BaseActivity extends AppCompatActivity {


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through onBackPressed, so a subclass that overrides it, as the candle
        // screen does, handles both the same way.
        onBackPressed();
        return true;
    }

    /**
     * playAsset and its completion listener replace this object, so a reference kept elsewhere may
     * point at a released player.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();


    public Point getDisplaySize() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size;
    }

    public File getStorageDir(Context context) {


        String state = Environment.getExternalStorageState();
        // Only the fully mounted state counts; read-only or removed storage falls back to the
        // app-internal files directory.
        if (Environment.MEDIA_MOUNTED.equals(state)) {


            return context.getExternalFilesDir(null);


        } else {
            return context.getFilesDir();
        }


    }

    private MediaPlayer mpPlayer = new MediaPlayer();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    // Both players are let go with the screen.
    @Override
    public void onDestroy() {
        super.onDestroy();
        mediaPlayer.release();
        mpPlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();


        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    public void playAsset(final String name, float volume, boolean stateVolume) {

        try {
            // A playing player is stopped and discarded, so the new asset never overlaps the
            // current one.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = new MediaPlayer();
            }
            // A paused or failed player takes a new source only after a reset.
            mediaPlayer.reset();
            // An asset is opened as a slice of the package file, so the offset and length are
            // passed along with the descriptor.
            AssetFileDescriptor descriptor = getAssets().openFd(name);
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // The player needs the descriptor only during setDataSource, so it can be closed right
            // after.
            descriptor.close();

            // prepare is synchronous and blocks until the player is ready, so start can follow
            // directly.
            mediaPlayer.prepare();
            mediaPlayer.setVolume(volume, volume);
            mediaPlayer.start();
            // stateVolume controls looping, not volume: true repeats the asset until the player is
            // stopped.
            mediaPlayer.setLooping(stateVolume);

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // When a non-looping asset ends, the finished player is released and replaced,
                    // so the next playAsset starts from a fresh one.
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();

                }
            });
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    mediaPlayer.start();
                }
            });
        } catch (Exception e) {
            // Any failure, such as a missing asset, is only printed; no sound plays and nothing
            // reaches the caller.
            e.printStackTrace();
        }

    }


    /**
     * Plays an asset at full volume on its own player, apart from the background player, so a
     * click can sound over music.
     */
    public void playOneShot(final String name) {
        try {

            final MediaPlayer oneShot = new MediaPlayer();
            AssetFileDescriptor descriptor = getAssets().openFd(name);
            oneShot.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            descriptor.close();

            oneShot.prepare();
            oneShot.setVolume(1f, 1f);
            oneShot.start();

            oneShot.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {

                    // No field holds a one-shot player, so each one frees itself when it finishes.
                    oneShot.reset();
                    oneShot.release();
                }
            });
            oneShot.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    oneShot.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
