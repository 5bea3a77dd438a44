/*
 * Declares no fields, so toJsonString's fastjson output carries no properties.
 */
package com.welvivia.guoshuoapp.model.arg;

import com.alibaba.fastjson.JSON;

public class DingyueListArg {

    public String toJsonString() {
        return JSON.toJSONString(this);
    }


}
