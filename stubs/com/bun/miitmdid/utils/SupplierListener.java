// Stand-in for the MSA device-id SDK (the phone vendor's id service: a device, not rebuilt).
package com.bun.miitmdid.utils;

public interface SupplierListener {
}
