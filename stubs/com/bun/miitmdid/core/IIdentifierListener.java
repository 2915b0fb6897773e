// Stand-in for the MSA device-id SDK (the phone vendor's id service: a device, not rebuilt).
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
