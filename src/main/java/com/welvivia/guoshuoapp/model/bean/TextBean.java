/*
 * Holds the search filter reply as Gson reads it. It is nested three levels: reply, data, then two
 * lists of small items. The classes only expose what was read and never change it.
 */
package com.welvivia.guoshuoapp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The whole /m-future/searchInfo reply, read with Gson: data holds the hot brand types and the
 * parking lots offered as search filters.
 */
public class TextBean implements Serializable {

    /**
     * Null when the reply has no data field, so getData().getHotTypes() would throw on such a
     * reply.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Gson leaves a list field null, not empty, when its key is missing, so callers check
         * before iterating.
         */
        private List<HotTypesBean> hotTypes;
        private List<ParkingLotsBean> parkingLots;

        public List<HotTypesBean> getHotTypes() {
            return hotTypes;
        }

        public List<ParkingLotsBean> getParkingLots() {
            return parkingLots;
        }

        /**
         * One hot brand type: numeric id, display name and icon address. An absent id reads as 0.
         */
        public static class HotTypesBean implements Serializable {
            private int id;
            private String name;
            private String icon;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }
        }

        /**
         * One parking lot offered as a filter: id and name. An absent id reads as 0.
         */
        public static class ParkingLotsBean implements Serializable {
            private int id;
            private String preserveName;

            public int getId() {
                return id;
            }

            public String getPreserveName() {
                return preserveName;
            }
        }
    }
}
