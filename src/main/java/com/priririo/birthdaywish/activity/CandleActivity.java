/*
 * Screen with a cake whose flame the user blows out into the microphone. Once the record-audio
 * permission is held, initViews wires up the candle views and calls startListening. Its background
 * thread reads microphone samples, turns each buffer into a decibel level and posts flame changes
 * to the UI thread: quiet hides the flame, medium makes it flicker, and loud plays a song, shows
 * the blown-out flame and stops recording. Tapping the flame after that relights it and starts
 * listening again. Back, up and the blow button all leave through showAdAndFinish, which shows a
 * loaded interstitial before finishing.
 */
package com.priririo.birthdaywish.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.priririo.birthdaywish.R;

import java.util.ArrayList;
import java.util.List;

import app.listeners.SetBackgroundClickListener;
import permission.PermissionRequester;
import util.Holder;
import util.ThemeUtils;

public class CandleActivity extends BaseActivity {
	/**
	 * Index into grantResults; one permission is requested, so only the first result is read.
	 */
	public static final int DEFAULT_INDEX = 0;

	public ImageView candleView1, candleView2, candleView3, candleView4, candleView5, candleView6, flameView, blowButton;
    public Animation buttonAnimation,smokeAnimation, flickerAnimation, idleAnimation ,smokeOverlayAnimation,blowOutAnimation,blowAnimation;
    /**
     * True while the flame burns; the loud branch sets it false and a flame tap sets it back to
     * true.
     */
    public boolean isLit = true;

    /**
     * Created with the activity on the main thread, so delayed runnables posted here run on the UI
     * thread.
     */
    public Handler handler = new Handler();
    public String[] permissions = {Manifest.permission.RECORD_AUDIO};
    public InterstitialAd interstitialAd;
    /**
     * The AudioRecord is stored in audioHolder.value.
     */
    public Holder<AudioRecord> audioHolder = new Holder<>();


    @Override
    public void onBackPressed() {
        // Back leaves through the ad path, the same way the blow button does.
        showAdAndFinish();
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_candle);
        // The interstitial starts loading right away, so it may be ready by the time the user
        // leaves.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ad_candle_interstitial_id));
        loadAd();
        // With the permission already held, the screen starts at once; otherwise the views wait
        // for onRequestPermissionsResult.
        if (ThemeUtils.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
			List<String> permissionsNeeded = new ArrayList<>();
			for (String permission : permissions) {
				if (ThemeUtils.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
					permissionsNeeded.add(permission);
				}
			}

			if (!permissionsNeeded.isEmpty()) {
				// Request code 11 has to match the code checked in onRequestPermissionsResult.
				PermissionRequester.requestPermissions
						(this, permissionsNeeded.toArray(new String[permissionsNeeded.size()]),
								11);
			}
		} else {

			initViews();

		}
	}
	
	
	    @Override
	    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
	      grantResults) {

		int PERMISSION_REQUEST_CODE = 11;
		if (requestCode == PERMISSION_REQUEST_CODE) {
	        if (grantResults.length > 0) {
	            for (String per : permissions) {
	                // The loop runs once per requested permission but reads the first result each
	                // time; with the single record-audio request, that is one pass.
	                if (grantResults[DEFAULT_INDEX] == PackageManager.PERMISSION_DENIED) {
	                    // Without the microphone the screen has nothing to do, so a denial shows a
	                    // toast and leaves.
	                    Toast.makeText(this, "Oops you just denied the permission", Toast.LENGTH_LONG).show();

	                    showAdAndFinish();

	                } else {
	                    initViews();
	                }
	            }
	        }
	    }
	    }
		public void showAdAndFinish() {

            playOneShot("click.mp3");

            // The listener reloads and finishes only when the user closes the shown ad, so the
            // activity stays beneath the ad until then.
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAd();
                    finish();  // finish the activity after Ad close and return to the calling activity.

                }
            });
            if (interstitialAd.isLoaded()) {

                interstitialAd.show();
            } else {
                // With no ad loaded, the activity finishes at once.
                finish();
            }

            // A new load starts in either case, and the custom transition animates the exit.
            loadAd();
            overridePendingTransition(R.anim.in, R.anim.out);

        }
        /**
         * Stops the animations on the candle_1 to candle_4 views and the button, so only the
         * button's own animation runs on exit.
         */
        public void clearAnimations() {
        	this.candleView2.clearAnimation();
			candleView3.clearAnimation();
			candleView4.clearAnimation();
			candleView5.clearAnimation();
			blowButton.clearAnimation();
        }
	    
	    public void initViews() {
	    	candleView1 = findViewById(R.id.candle);
        this.candleView2 = findViewById(R.id.candle_1);
        this.candleView3 = findViewById(R.id.candle_2);
      
        this.candleView4 = findViewById(R.id.candle_3);
        this.candleView5 = findViewById(R.id.candle_4);
        this.candleView6 = findViewById(R.id.candle_5);
        candleView1 = findViewById(R.id.candle);
        
		flameView = findViewById(R.id.flame);
      

		blowButton = findViewById(R.id.button_blow_out);
	
		buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.blow_button_anim);
		smokeAnimation = AnimationUtils.loadAnimation(this, R.anim.smoke_anim);
        flickerAnimation = AnimationUtils.loadAnimation(this, R.anim.flicker_anim);
        idleAnimation = AnimationUtils.loadAnimation(this, R.anim.idle_anim);
        blowAnimation = AnimationUtils.loadAnimation(this, R.anim.blow_anim);
         // The flame idles and the microphone opens as soon as the views exist.
         flameView.startAnimation(idleAnimation);
         startListening();

        candleView2.setOnClickListener(new SetBackgroundClickListener(this,candleView2,"candle_1"));
      
        candleView3.setOnClickListener(new SetBackgroundClickListener(this,candleView3,"candle_2"));
        candleView4.setOnClickListener(new SetBackgroundClickListener(this,candleView4,"candle_3"));
        candleView5.setOnClickListener(new SetBackgroundClickListener(this,candleView5,"candle_4"));
        
       
        
        flameView.setOnClickListener(new View.OnClickListener()       
        	{

        	       @Override
        	       public void onClick(View v){        	  
        	    	   // A tap acts only after a blow-out; while the flame is lit, taps do
        	    	   // nothing.
        	    	   if(!isLit){
        	    	  
        	    	   candleView6.startAnimation(smokeAnimation);
        	    	   candleView6.setBackgroundResource(R.drawable.candle6ecamera);
        	    	 flameView.setBackgroundResource(R.drawable.empty);

        	    	   flameView.startAnimation(blowAnimation);

        	    	   // Two seconds later the idle animation resumes and a new recorder starts
        	    	   // listening. isLit is set right away, so further taps during that wait do
        	    	   // nothing.
        	    	   handler.postDelayed(new Runnable() {

        	    		   @Override
        	    		   public void run() {
        	    			   // relight the flame and listen again
        	    			   flameView.startAnimation(idleAnimation);
        	    			   startListening();

        	    		   }
        	    	   }, 2000);
        	    		   isLit=true;
        	       }
        	    	   
        	    	   }
        	    	   
        	       });

        blowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

                playOneShot("click.mp3");
                // The candle animations are cleared before the button animation starts, just ahead
                // of leaving.
                clearAnimations();
                blowButton.startAnimation(buttonAnimation);

				showAdAndFinish();
				

			}
		});

	    }
	    public final void loadAd() {
	        AdRequest adRequest = new AdRequest.Builder()
	                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
	                .build();

	        // Each call starts a new load; it runs on create, on leaving and after an ad closes.
	        interstitialAd.loadAd(adRequest);
	    }
	    
	          public void startListening(){
                // Records 16-bit PCM from the microphone at 8000 Hz into an 8000-byte internal
                // buffer; each call creates a new recorder and replaces the holder's value.
                audioHolder.value = new AudioRecord(MediaRecorder.AudioSource.MIC, 8000, AudioFormat.
                        CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT, 8000);

	           Thread recordingThread = new Thread(new Runnable() {
	               @Override
	               @SuppressWarnings("MissingPermission")
	               public void run() {
                       // Recording starts on the worker thread, which then reads in a loop until
                       // the screen is destroyed or a loud blow ends it.
                       audioHolder.value.startRecording();
	                   int minBufferSize = AudioRecord.getMinBufferSize(8000, AudioFormat.
                               CHANNEL_IN_DEFAULT, AudioFormat.ENCODING_PCM_16BIT);
	                   // The buffer length equals the minimum buffer size in bytes but holds
	                   // shorts, so each read asks for that many samples.
	                   short[] buffer = new short[minBufferSize];

	                   while (true) {
	                       // read blocks until samples arrive, so the loop runs at the
	                       // microphone's pace.
	                       int bufferReadResult = audioHolder.value.read(buffer, 0, buffer.length);
	                       // Leaving the screen ends the loop and lets the microphone go.
	                       if (isDestroyed()) {
	                           audioHolder.value.release();
	                           break;
	                       }
	                       
	                       long sum  = 0;
	                       for (int i = 0; i < minBufferSize; i++) {
	                           sum += buffer[i] * buffer[i];
	                       }
	                       // loudness of the buffer in decibels
	                       double amplitude = sum / bufferReadResult;
	                       // The level is the mean squared sample in decibels: if every sample is
	                       // 1000, each square is 1,000,000 and 10 · log10(1,000,000) = 60 dB,
	                       // which falls in the flicker band.
	                       final double dB = 10 * Math.log10(amplitude);
	           
	                       
	                       // At or below 50 dB, the flame picture is cleared.
	                       if(dB <=50){
	                         flameView.post(new Runnable() {
	   		        		 @Override
	   	        			 public void run() {
	                      flameView.setBackgroundResource(R.drawable.empty);
	   	        			 }
	   		        	 });
	                      
	
	                       }else if(dB >77){
	       		         // Above 77 dB counts as a blow: on the UI thread, the song plays, the
	       		         // blown-out pictures are swapped in and the combined blow-out and smoke
	       		         // animation runs.
	       		         flameView.post(new Runnable() {
	       		        		 @Override
	       	        			 public void run() {
                     playAsset("happy.mp3",1.0f,false);
	            	    	 candleView6.setBackgroundResource(R.drawable.candle6cecamera1);
	            	    	   flameView.setBackgroundResource(R.drawable.blownout);
	            	    	         	   flameView.clearAnimation();

	            	    	    smokeOverlayAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.flame_smoke);
                      blowOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blow_out_anim);
                      // The set shares one accelerating interpolator, so both animations run
                      // together.
                      AnimationSet theSmokeAnim = new AnimationSet(true);
                      theSmokeAnim.setInterpolator(new AccelerateInterpolator());

                      theSmokeAnim.addAnimation(blowOutAnimation);
                      theSmokeAnim.addAnimation(smokeOverlayAnimation);
                      flameView.startAnimation(theSmokeAnim);
                      isLit=false;
                      // Removes every pending handler runnable, including any flicker-to-idle
                      // switch, so none restarts the flame animation after the blow-out.
                      handler.removeCallbacksAndMessages(null);
         	    	   
	   	        			 }
	   		        	 });
	               
                     // The worker stops and frees the recorder itself and then exits; listening
                     // starts again only through a flame tap.
                     audioHolder.value.stop();
                      audioHolder.value.release();
	    	   break;
	       	    	   
	           }

	                       else
	                       {
	                       // Between 50 and 77 dB the flame flickers, and one second later it
	                       // returns to idle; each loud-enough buffer starts that cycle again.
	                       if ((dB >= 50  && dB < 77) )
	                       {
	                           Log.d("myAudioTest", "gar" + dB);
	                           flameView.post(new Runnable() {
	                               @Override
	                               public void run() {
	                                   flameView.clearAnimation();
	                                   flameView.startAnimation(flickerAnimation);

	                                   handler.postDelayed(new Runnable() {

	                                       @Override
	                                       public void run() {
	                                           flameView.clearAnimation();
	                                           flameView.startAnimation(idleAnimation);

	                                       }
	                                   },1000);
	                               }
	                           });
	                       }

                       flameView.post(new Runnable() {
                           @Override
                           public void run() {
	              	    	   
	       	        			 }
	       		        	 });           	    
	                       }
	                   }
	               }
	           });

                       recordingThread.start();
	 }
	          
	    }
