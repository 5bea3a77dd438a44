// Stand-in for EasyPhotos 3.x: the app's image loader handed to the album (the stand-in album shows no grid, so it asks nothing of it).
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
