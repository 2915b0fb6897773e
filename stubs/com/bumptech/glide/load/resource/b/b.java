// Stand-in for Glide's file resource (an AAR, not served on Maven Central): wraps one File.
package com.bumptech.glide.load.resource.b;

import com.bumptech.glide.load.engine.v;

import java.io.File;

public class b implements v<File> {

    private final File file;

    public b(File file) {
        this.file = com.bumptech.glide.g.j.a(file);
    }

    @Override
    public Class<File> c() {
        return File.class;
    }

    @Override
    public Object d() {
        return file;
    }

    @Override
    public int e() {
        return 1;
    }

    @Override
    public void f() {
    }
}
