// Stand-in for the MSA device-id SDK (com.bun.miitmdid), which no registry serves: only the member the app calls.
package com.bun.miitmdid.interfaces;

/** The ids the SDK found. */
public interface IdSupplier {
    String getOAID();
}
