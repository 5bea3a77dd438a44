/*
 * Gson-friendly holder for code and msg, turned into a data-less Results by JsonConvert.
 */
package com.welvivia.guoshuoapp.http.related;

//用于返回结果无data的情况
public class SimpleResponse {
    public String code;
    public String msg;
    public Results toResults() {
        Results results = new Results();
        results.setCode(code);
        results.setMsg(msg);
        return results;
    }
}
