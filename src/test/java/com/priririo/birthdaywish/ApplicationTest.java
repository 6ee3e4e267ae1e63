/*
 * Checks that each application class's onCreate starts the global image loader. restart destroys
 * the loader first, so the init seen afterwards can only come from that onCreate call. For
 * AppController it also checks that onCreate stores the application in the static instance.
 */
package com.priririo.birthdaywish;

import static org.junit.Assert.*;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Both application classes start the image loader; AppController also publishes itself. */
public class ApplicationTest extends AppTest {
    private Application restart() {
        Application app = RuntimeEnvironment.getApplication();
        // The loader was already started when the test application was created, so it is torn down
        // first to make the next init observable.
        ImageLoader.getInstance().destroy();
        assertFalse(ImageLoader.getInstance().isInited());
        app.onCreate();
        assertTrue(ImageLoader.getInstance().isInited());
        return app;
    }

    /** The manifest's AppController inits the loader and sets instance. */
    @Test
    public void appController() {
        // Clearing the field first means assertSame can pass only if onCreate sets it again.
        AppController.instance = null;
        assertSame(restart(), AppController.instance);
    }

    /** MyApplication inits the loader with the default configuration. */
    @Test
    @Config(application = MyApplication.class)
    public void myApplication() {
        assertTrue(restart() instanceof MyApplication);
    }
}
