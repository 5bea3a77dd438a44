// Stand-in for AMap location SDK (AMapLocation): a location fix or, with a non-zero error code, a failure.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;

    public AMapLocation(int errorCode, String errorInfo) {
        super("amap");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** 0 for a fix. */
    public int getErrorCode() { return errorCode; }

    public String getErrorInfo() { return errorInfo; }

    /** Where the fix came from; 0 when there is none. */
    public int getLocationType() { return 0; }
}
