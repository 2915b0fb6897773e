// Stand-in for Glide's file resource (an AAR, not served on Maven Central): wraps one File.
package com.bumptech.glide.load.resource.file;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

import java.io.File;

public class FileResource implements Resource<File> {

    private final File file;

    public FileResource(File file) {
        this.file = Preconditions.checkNotNull(file);
    }

    @Override
    public Class<File> getResourceClass() {
        return File.class;
    }

    @Override
    public File get() {
        return file;
    }

    @Override
    public int getSize() {
        return 1;
    }

    @Override
    public void recycle() {
    }
}
