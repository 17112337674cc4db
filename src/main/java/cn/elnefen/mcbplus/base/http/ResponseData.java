/*
 * Holds a parsed HTTP result: the status code, the headers and the body as a fastjson object.
 * create fills all three; when the body is not valid JSON, json stays null and errorCode takes the
 * status code instead. getBody and getJson return the same object.
 */
package cn.elnefen.mcbplus.base.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.apache.http.Header;

/**
 * 每个请求对象都包含一个Data对象，每次请求的时，会将请求得到的数据放到本地存储
 * 如果下次再向同一个接口发出请求，先响应本地的数据
 */
public class ResponseData {
    private JSONObject json;

    // http 状态码
    private int status;
    private int errorCode;
    private String errorMessage;
    private Header[] headers;

    public static ResponseData create(int code, Header[] headers, String content) {
        ResponseData data = new ResponseData();
        data.setStatus(code);
        data.setHeaders(headers);
        parseBody(data, content, code);
        return data;
    }

    /**
     * Any parse exception is caught and errorMessage is not set. Cached content is passed with
     * code 0, so a parse failure there leaves errorCode at 0.
     */
    public static void parseBody(ResponseData data, String content, int code) {
        try {
            data.setJson(JSON.parseObject(content));
        } catch (Exception e) {
            data.setErrorCode(code);

        }
    }

    public JSONObject getJson() {
        return json;
    }

    public JSONObject getBody() {
        return json;
    }

    public void setJson(JSONObject json) {
        this.json = json;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public Header[] getHeaders() {
        return headers;
    }

    public void setHeaders(Header[] headers) {
        this.headers = headers;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
