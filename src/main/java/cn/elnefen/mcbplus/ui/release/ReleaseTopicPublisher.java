/*
 * Publishes a topic through a chain of two links: an image upload whose callback stores the
 * attachment id in talkAid, then a post that sends that id with the text. A lazily created static
 * instance is shared, so talkAid and the listener stay set between publishes. Results reach the
 * caller through a weakly held TopicPublishListener, and every callback checks that the listener
 * is still there.
 */
package cn.elnefen.mcbplus.ui.release;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.util.HandlerChain;

import java.lang.ref.WeakReference;

public class ReleaseTopicPublisher extends BaseRequestManager {

    private WeakReference<TopicPublishListener> listenerRef;
    /**
     * Created on the first getInstance call; since the field is public, it can also be assigned
     * directly.
     */
    public static ReleaseTopicPublisher instance = null;
    public interface TopicPublishListener {
        public void onPublishCleanup();
        public void onPublishSuccess(String msg);
        public void onPublishRetry();
        public void onPublishError(String msg);
    }
    public static ReleaseTopicPublisher getInstance() {
        if (instance == null) instance = new ReleaseTopicPublisher();
        return instance;
    }
    /**
     * Written by ImageUploadCallback and read by TopicPostTask when it runs; publish does not
     * reset it.
     */
    String talkAid = null;


    public void publish(String filePath,String content) {
        // An empty path starts no chain, so no listener callback fires.
        if (!filePath.isEmpty()) {
            HandlerChain chain = new HandlerChain();
            // Append order sets run order: the upload has to store talkAid before the post reads
            // it.
            chain.append(new UploadImageTask(this, filePath));
            chain.append(new TopicPostTask(this, content));
            chain.start();
        }
    }

    /**
     * Lifecycle hooks required by the base class are left empty; results arrive through the
     * per-request callbacks.
     */
    @Override
    public void onStart(RequestTask task) {

    }

    @Override
    public void onSuccess(RequestTask task) {

    }

    @Override
    public void onFailure(RequestTask task) {

    }

    @Override
    public void onFinish2(RequestTask task) {

    }

    public TopicPublishListener getListener(){
        // Returns null once the listener has been collected; the callbacks check for that.
        return listenerRef != null ? listenerRef.get() : null;
    }


    /**
     * Because the listener is held weakly, the caller must keep its own reference for callbacks to
     * arrive.
     */
    public void setListener(TopicPublishListener listenerRef){
        this.listenerRef = new WeakReference<>(listenerRef);
    }
}
