/*
 * Lifecycle callbacks for a RequestTask; at each step the task passed in carries the current state
 * and the parsed response.
 */
package cn.elnefen.mcbplus.base.http;

public interface RequestCallback {
    public void onStart(RequestTask request);

    public void onSuccess(RequestTask request);

    public void onFailure(RequestTask request);

    public void onFinish2(RequestTask request);
}
