// Stand-in for the MSA device-id SDK (com.bun.miitmdid), which no registry serves: only the member the app calls.
package com.bun.miitmdid.core;

import android.content.Context;

/** Entry point of the MSA SDK: the real one loads its native library for the given context. */
public class JLibrary {
    private static Context context;

    public static void InitEntry(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
