/*
 * Sends add-favourite and remove-favourite POSTs through BaseRequestManager.request, each carrying
 * the formhash from prefs. The JSON reply is parsed with fastjson into a CollectionResultBean, and
 * a success flag plus a favourite id go to a FavoriteCallback. Each request gets its own
 * ResultCallback, which is why the manager's own RequestCallback methods are empty. The id
 * returned is what the page should hold afterwards: the new favid after a save, null after a
 * removal, and the old favid when a removal did not happen.
 */
package cn.elnefen.mcbplus.base;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestCallback;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.CollectionResultBean;
import cn.elnefen.mcbplus.bean.CollectionSubmitBean;
import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.PrefsUtils;

/**
 * Adds and removes the user's favourites on the server; the callback gets the outcome and the
 * favourite's id.
 */
public class FavoriteManager extends BaseRequestManager {

    /**
     * Called once per request, on either the success or the failure path of the HTTP call.
     */
    public interface FavoriteCallback {
        void onResult(boolean success, String id);
    }

    /**
     * Success carries the new favid; an item already saved ("favorite_repeat") counts as saved.
     */
    public void addFavorite(CollectionSubmitBean bean, final FavoriteCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("id", bean.getId());
        params.put("idtype", bean.getIdtype());
        params.put("spaceuid", bean.getSpaceuid());
        params.put("formhash", PrefsUtils.getString("formhash"));
        request(HttpHelper.Method.post, "api/mobile/index.php?module=addfavorite&nbp=1", params, new ResultCallback() {
            @Override
            public void onSuccess(RequestTask task) {
                CollectionResultBean result = JSON.parseObject(task.getResponse().getJson().toString(), CollectionResultBean.class);
                String messageval = result.getMessage().getMessageval();
                // A repeat counts as saved, so the favid from variables is passed on in both
                // cases. Any other messageval gives false and a null id.
                boolean saved = "success".equals(messageval) || "favorite_repeat".equals(messageval);
                callback.onResult(saved, saved ? result.getVariables().getFavid() : null);
            }

            @Override
            public void onFailure(RequestTask task) {
                // The request failed, so nothing was saved and there is no id to return.
                callback.onResult(false, null);
            }
        });
    }

    public void removeFavorite(final String favid, final FavoriteCallback callback) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("favid", favid);
        params.put("formhash", PrefsUtils.getString("formhash"));
        request(HttpHelper.Method.post, "api/mobile/index.php?module=deletefavorite&nbp=1", params, new ResultCallback() {
            @Override
            public void onSuccess(RequestTask task) {
                CollectionResultBean result = JSON.parseObject(task.getResponse().getJson().toString(), CollectionResultBean.class);
                // After a removal the page has no favourite id left.
                boolean removed = "success".equals(result.getMessage().getMessageval());
                // On success the id becomes null. Otherwise the caller gets favid back and the
                // item stays a favourite.
                callback.onResult(removed, removed ? null : favid);
            }

            @Override
            public void onFailure(RequestTask task) {
                // A failed request leaves the favourite in place, so the old favid is returned.
                callback.onResult(false, favid);
            }
        });
    }

    @Override
    public void onStart(RequestTask request) {
    }

    @Override
    public void onSuccess(RequestTask request) {
    }

    @Override
    public void onFailure(RequestTask request) {
    }

    @Override
    public void onFinish2(RequestTask request) {
    }

    /**
     * Gives no-op start and finish handlers, so each request only implements onSuccess and
     * onFailure.
     */
    private abstract static class ResultCallback implements RequestCallback {
        @Override
        public void onStart(RequestTask request) {
        }

        @Override
        public void onFinish2(RequestTask request) {
        }
    }
}
