/*
 * UI hooks that a ViewRequestManager calls to show a message or a loading state.
 */
package cn.elnefen.mcbplus.base.http;

/**
 * RequestManagers请求数据后，可以使用本接口回调UI
 *
 */

public interface UiCallback {

    public void showMessage(String message);

    public void showLoading();

}
