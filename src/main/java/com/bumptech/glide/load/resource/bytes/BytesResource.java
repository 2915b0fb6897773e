/*
 * Wraps a non-null byte array as a Glide resource whose size is the array length in bytes. recycle
 * does nothing, so the array stays with whoever still holds it.
 */
package com.bumptech.glide.load.resource.bytes;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.load.engine.Resource;

public class BytesResource
  implements Resource<byte[]>
{
  private final byte[] bytes;
  
  public BytesResource(byte[] bytes)
  {
    this.bytes = Preconditions.checkNotNull(bytes);
  }
  
  @Override
  public Class<byte[]> getResourceClass()
  {
    return byte[].class;
  }
  
  @Override
  public byte[] get()
  {
    return bytes;
  }
  
  @Override
  public int getSize()
  {
    return bytes.length;
  }
  
  @Override
  public void recycle() {}
}
