/*
 * Checks that FileModelLoader accepts any File and hands that same object back through a LOCAL
 * DataFetcher, while a null or non-File model fails at once.
 */
package com.priririo.birthdaywish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.model.file.FileModelLoader;
import engine.DataFetcher;
import load.DataSource;

import java.io.File;

import org.junit.Test;

/** The file model loader: any File is handled and fetched as itself; a null or non-File model throws. */
public class FileModelLoaderTest extends AppTest {
    private final FileModelLoader loader = new FileModelLoader();

    @Test
    public void fetchesTheFile() throws Exception {
        // A path that does not exist is still handled and fetched, so no existence check stands in
        // the way.
        File file = new File("no/such/card.jpg");
        assertTrue(loader.handles(file, null));
        DataFetcher fetcher = loader.buildLoadData(file, 100, 100, null);
        assertSame(file, fetcher.get());
        assertEquals(File.class, fetcher.getDataClass());
        assertEquals(DataSource.LOCAL, fetcher.getDataSource());
    }

    @Test
    public void badModelsThrow() {
        assertThrows(NullPointerException.class, () -> loader.buildLoadData(null, 100, 100, null));
        // handles casts its model, so a String model throws ClassCastException rather than
        // returning false.
        assertThrows(ClassCastException.class, () -> loader.handles("card.jpg", null));
    }
}
