// Stand-in for the MSA OAID SDK's IIdentifierListener (not served here): told whether identifiers
// are supported, with their supplier.
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
