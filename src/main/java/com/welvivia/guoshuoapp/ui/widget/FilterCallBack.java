/*
 * Callback interface that receives filter choices as strings: area, type, brand, a two-string
 * choice, and a year-and-season choice.
 */
package com.welvivia.guoshuoapp.ui.widget;

public interface FilterCallBack {
    void OnAreaChoose(String result);
    void OnTypeChoose(String result);
    void OnBrandChoose(String result);
    void OnPrepareChoose(String srt, String result);
    void OnThreeChoose(String year, String season, String result);
}
