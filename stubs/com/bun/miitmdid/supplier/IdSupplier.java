// Stand-in for the MSA device-id SDK (the phone vendor's id service: a device, not rebuilt).
package com.bun.miitmdid.supplier;

public interface IdSupplier {

    String getOAID();

    String getVAID();

    String getAAID();

    void shutDown();
}
