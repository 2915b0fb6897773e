/*
 * Accepts every File and decodes it by wrapping that same File in a FileResource, ignoring the
 * requested width, height and options.
 */
package com.bumptech.glide.load.resource.file;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import java.io.File;

public class FileDecoder
  implements ResourceDecoder<File, File>
{
  @Override
  public Resource<File> decode(File file, int width, int height, Options options)
  {
    return new FileResource(file);
  }
  
  @Override
  public boolean handles(File file, Options options)
  {
    return true;
  }
}
