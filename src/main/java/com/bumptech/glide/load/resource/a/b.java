package com.bumptech.glide.load.resource.a;

import com.bumptech.glide.g.j;
import com.bumptech.glide.load.engine.v;

public class b
  implements v<byte[]>
{
  private final byte[] a;
  
  @Override
  public Object d()
  {
    return a();
  }
  
  public b(byte[] bytes)
  {
    this.a = j.a(bytes);
  }
  
  @Override
  public Class<byte[]> c()
  {
    return byte[].class;
  }
  
  public byte[] a()
  {
    return a;
  }
  
  @Override
  public int e()
  {
    return a.length;
  }
  
  @Override
  public void f() {}
}
