// Stand-in for AndroidPicker 4.x (gzu-liyujiang): an item that supplies its own wheel text.
package com.github.gzuliyujiang.wheelview.contract;

public interface TextProvider {
    String provideText();
}
