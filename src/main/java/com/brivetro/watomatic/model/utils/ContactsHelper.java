/*
 * Tells whether the app may read the device contacts, by checking the READ_CONTACTS runtime
 * permission through the given context.
 */
package com.brivetro.watomatic.model.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class ContactsHelper {
    private final Context context;

    public ContactsHelper(Context context) {
        this.context = context;
    }

    public boolean hasContactPermission() {
        return context.checkSelfPermission(Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }
}
