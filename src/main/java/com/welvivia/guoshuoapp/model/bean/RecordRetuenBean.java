package com.welvivia.guoshuoapp.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of contract return records, read with Gson from the whole reply; returnState is 0 under
 * review, 1 passed, 2 rejected.
 */
public class RecordRetuenBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String returnTime;
        private float returnAmount;
        private int returnState;

        public String getReturnTime() {
            return returnTime;
        }

        public float getReturnAmount() {
            return returnAmount;
        }

        public int getReturnState() {
            return returnState;
        }
    }
}
