package com.welvivia.guoshuoapp.ui.widget.IndexableListView;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A car brand in the lettered brand lists; the index bar takes its letter from name. checked
 * marks a brand picked in the filter.
 */
public class BrandEntity extends BaseIndexPinyinBean {

    private int id;
    private String name;
    private String icon;
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public String getTarget() {
        return name;
    }
}
