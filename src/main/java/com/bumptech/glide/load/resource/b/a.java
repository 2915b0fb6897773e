package com.bumptech.glide.load.resource.b;

import com.bumptech.glide.load.engine.v;
import com.bumptech.glide.load.i;
import com.bumptech.glide.load.k;

import java.io.File;

public class a
  implements k<File, File>
{
  @Override
  public v<File> a(File file, int width, int height, i options)
  {
    return new b(file);
  }
  
  @Override
  public boolean a(File file, i options)
  {
    return true;
  }
}
