/*
 * Model loader for File models: it claims every model it is asked about and wraps it in a
 * FileFetcher.
 */
package app.model.file;

import java.io.File;
import java.io.IOException;

import engine.DataFetcher;

import load.ModelLoader;
import load.Options;

public class FileModelLoader implements ModelLoader {
    @Override
    public DataFetcher buildLoadData(Object model, int width, int height, Options options) throws IOException {
        // A model that is not a File throws ClassCastException here.
        File file = (File) model;
        return new FileFetcher(file);
    }

    @Override
    public boolean handles(Object model, Options options) throws IOException {
        File file = (File) model;
        // Claims any model; only the cast above can throw, for a non-null model that is not a
        // File.
        return true;
    }
}
