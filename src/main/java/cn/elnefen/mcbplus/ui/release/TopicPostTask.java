/*
 * Second link of the chain: posts the topic text together with the attachment id that the image
 * step stored on the publisher.
 */
package cn.elnefen.mcbplus.ui.release;

import cn.elnefen.mcbplus.http.HttpHelper;
import cn.elnefen.mcbplus.util.HandlerChain;
import cn.elnefen.mcbplus.util.PrefsUtils;

import java.util.HashMap;

class TopicPostTask extends HandlerChain.Link {
    final ReleaseTopicPublisher owner;
    final String message;

    TopicPostTask(ReleaseTopicPublisher owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    protected void handle(Object... input) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("formhash", PrefsUtils.getString("formhash"));
        // topicsubmit is sent as the string "true", whereas the journal task sends a boolean.
        params.put("topicsubmit", "true");
        // talkAid is read when handle runs, not at construction, so the value stored by the upload
        // callback is used.
        params.put("aid", owner.talkAid);
        params.put("message", message);
        TopicPostCallback callback = new TopicPostCallback(this);
        this.owner.request(HttpHelper.Method.post, "api/mobile/index.php?module=postfollowfeed&nbp=1", params, callback);
    }
}
