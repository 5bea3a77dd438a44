/*
 * There are no setters, so values arrive only by direct field assignment, such as reflective
 * parsing. getData() is null until then.
 */
package com.welvivia.guoshuoapp.model.bean;

/**
 * Answer of /m-appversion/appSet: the app's switches.
 */
public class AppSetBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private boolean arbitraryAuctionEnable;

        public boolean isArbitraryAuctionEnable() {
            return arbitraryAuctionEnable;
        }
    }
}
