/*
 * Provides getActivityToken, which always returns null.
 */
package com.dl.equipment.cockroach;

import android.os.IBinder;

public class ClientTransaction {
    public IBinder getActivityToken() {
        return null;
    }
}
