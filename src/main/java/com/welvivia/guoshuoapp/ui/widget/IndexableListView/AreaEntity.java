/*
 * Holds an area record with an id and two names, built for an index-bar list whose pinyin base
 * bean sorts and groups entries by the text from getTarget.
 */
package com.welvivia.guoshuoapp.ui.widget.IndexableListView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class AreaEntity extends BaseIndexPinyinBean {

      private String preserveCityName;

      private int id;
      private String preserveName;

    public String getPreserveCityName() {
        return preserveCityName;
    }

    public void setPreserveCityName(String preserveCityName) {
        this.preserveCityName = preserveCityName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPreserveName() {
        return preserveName;
    }

    public void setPreserveName(String preserveName) {
        this.preserveName = preserveName;
    }

    /**
     * Indexing and sorting follow preserveName, not preserveCityName, because this is the text the
     * base class reads.
     */
    @Override
    public String getTarget() {
        return preserveName;
    }

}
