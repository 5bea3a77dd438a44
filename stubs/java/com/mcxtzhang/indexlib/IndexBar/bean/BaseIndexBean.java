// Stand-in for SuspensionIndexBar (mcxtzhang): an entry carrying its index letter (tag).
package com.mcxtzhang.indexlib.IndexBar.bean;

public abstract class BaseIndexBean {
    private String baseIndexTag;

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    /** Title of the sticky section header this entry sits under. */
    public String getSuspensionTag() {
        return baseIndexTag;
    }
}
