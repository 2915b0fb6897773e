/*
 * Implements InnerIdSupplier with every method declared native, including the four identifier
 * getters, isSupported and shutDown. The Java side only keeps the Context given to the
 * constructor, four string fields that start empty and a boolean that starts false.
 */
package com.bun.miitmdid.supplier.b;

import android.content.Context;

import com.bun.miitmdid.supplier.InnerIdSupplier;
import com.bun.miitmdid.utils.SupplierListener;

public class a
  implements InnerIdSupplier
{
  private boolean f = false;
  private String b = "";
  private String c = "";
  private String d = "";
  private String e = "";
  private Context a;
  
  public a(Context context)
  {
    a = context;
  }
  
  /**
   * These static native members take the instance as an explicit argument.
   */
  static native Context access$700(a supplier);
  
  static native String access$800(a supplier, String value);
  
  static native boolean access$900(a supplier, boolean value);
  
  static native String access$1000(a supplier);
  
  static native boolean access$1100(a supplier);
  
  public native void a(SupplierListener listener);
  
  public native boolean b();
  
  @Override
  public native String getAAID();
  
  @Override
  public native String getOAID();
  
  @Override
  public native String getUDID();
  
  @Override
  public native String getVAID();
  
  @Override
  public native boolean isSupported();
  
  @Override
  public native void shutDown();
}
