// Stand-in for the MSA device-id SDK (com.bun.miitmdid), which no registry serves: only the member the app calls.
package com.bun.miitmdid.interfaces;

/** Receives the SDK's answer: whether ids are supported, and the supplier of them. */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
