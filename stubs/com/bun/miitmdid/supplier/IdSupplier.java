// Stand-in for the MSA OAID SDK's IdSupplier (not served here): gives the device identifiers.
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();

    void shutDown();
}
