/*
 * The request body for a trace record, holding a page URL and a program name; toString returns it
 * as JSON through Gson. The constructor takes pageURL first and program second.
 */
package cc.alvavia.wisdomepa.global.bean;

import com.google.gson.Gson;

public class ReqTraceParam {
    private String program;
    private String pageURL;

    public ReqTraceParam(String pageURL,String program) {
        this.pageURL = pageURL;
        this.program = program;
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
