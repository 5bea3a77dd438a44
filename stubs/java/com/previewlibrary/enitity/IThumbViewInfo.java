// Stand-in for ZoomPreviewPicture: one picture handed to GPreviewBuilder.setData().
package com.previewlibrary.enitity;

public interface IThumbViewInfo {
    String getUrl();
}
