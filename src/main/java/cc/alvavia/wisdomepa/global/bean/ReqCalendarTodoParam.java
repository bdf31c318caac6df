package cc.alvavia.wisdomepa.global.bean;

public class ReqCalendarTodoParam {
    private String fromdate;//(string, optional): 开始日期 ,
    private String todate;//(string, optional): 结束日期 ,
    private String spCode ;//(string, optional): 企业编码

    public ReqCalendarTodoParam(String fromdate, String todate, String spCode) {
        this.fromdate = fromdate;
        this.todate = todate;
        this.spCode = spCode;
    }
}
