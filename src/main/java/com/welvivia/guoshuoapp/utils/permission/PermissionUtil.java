/*
 * Two constant arrays of Android permission names: the storage read and write pair, and the fine
 * and coarse location pair.
 */
package com.welvivia.guoshuoapp.utils.permission;

import android.Manifest;

/**
 * Permission groups requested together through XXPermissions.
 */
public class PermissionUtil {
    public static final String[] EXTERNAL_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
}
