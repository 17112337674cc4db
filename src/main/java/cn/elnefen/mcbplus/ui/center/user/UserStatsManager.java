/*
 * Holds six profile counts (blogs, announcements, activities, favorites, followers, following) in
 * one shared instance and turns them into short display text. updateCounts fills all six from a
 * parsed profile reply, and the increment and decrement methods shift single counts after local
 * changes such as a blog delete. The count-text getters cap what is shown. loadProfile starts the
 * request through a HandlerChain whose ProfileRequest link uses this manager's request method.
 * clearInstance resets the counts and drops the shared instance, so the next getInstance starts
 * from zero.
 */
package cn.elnefen.mcbplus.ui.center.user;

import cn.elnefen.mcbplus.base.http.BaseRequestManager;
import cn.elnefen.mcbplus.base.http.RequestTask;
import cn.elnefen.mcbplus.bean.BaseBean;
import cn.elnefen.mcbplus.bean.UserInfoMsgBean;
import cn.elnefen.mcbplus.util.HandlerChain;
import cn.elnefen.mcbplus.util.Logger;

public class UserStatsManager extends BaseRequestManager {

    /**
     * Created on the first getInstance call; clearInstance sets it back to null.
     */
    private static UserStatsManager instance;

    private BlogCounter blogCounter = new BlogCounter();
    private AnnouncementCounter announcementCounter = new AnnouncementCounter();
    private ActivityCounter activityCounter = new ActivityCounter();
    private FavoriteCounter favoriteCounter = new FavoriteCounter();
    private FollowerCounter followerCounter = new FollowerCounter();
    private FollowingCounter followingCounter = new FollowingCounter();

    public static UserStatsManager getInstance() {
        if (instance == null) {
            instance = new UserStatsManager();
        }
        return instance;
    }

    public void loadProfile() {
        // A new chain is built on each call, with ProfileRequest as its only link.
        HandlerChain requestChain = new HandlerChain();
        requestChain.append(new ProfileRequest(this));
        requestChain.start();
    }

    @Override
    public void onStart(RequestTask t) {

    }

    @Override
    public void onSuccess(RequestTask task) {

    }

    @Override
    public void onFailure(RequestTask task) {

    }

    @Override
    public void onFinish2(RequestTask t) {

    }

    /**
     * Each count is parsed from a string field of the reply's list object, so a field of "12" sets
     * that count to 12. A null or non-numeric field makes parseInt throw NumberFormatException,
     * which leaves the counts after it unchanged while the ones before it keep their new values.
     */
    public void updateCounts(BaseBean<UserInfoMsgBean> bean) {
        blogCounter.setCount(Integer.parseInt(bean.getVariables().getList().getBlogcount()));
        announcementCounter.setCount(Integer.parseInt(bean.getVariables().getList().getAnnocount()));
        activityCounter.setCount(Integer.parseInt(bean.getVariables().getList().getActicount()));
        favoriteCounter.setCount(Integer.parseInt(bean.getVariables().getList().getFavocount()));
        followerCounter.setCount(Integer.parseInt(bean.getVariables().getList().getFollower()));
        followingCounter.setCount(Integer.parseInt(bean.getVariables().getList().getFollowing()));
    }

    /**
     * Each counter wraps one int that starts at 0. Increment and decrement have no bounds, so a
     * count can drop below zero, which the text getters show as "0".
     */
    class BlogCounter {
        private int count = 0;
        public int getCount() { return count; }
        public void setCount(int count) {
            this.count = count;
        }
        public void increment() {
            count++;
        }
        public void decrement() {
            count--;
        }
        public void reset() {
            count = 0;
        }
    }

    class AnnouncementCounter {
        private int count = 0;
        public int getCount() { return count; }
        public void setCount(int count) {
            this.count = count;
        }
        public void increment() {
            count++;
        }
        public void decrement() {
            count--;
        }
        public void reset() {
            count = 0;
        }
    }

    class ActivityCounter {
        private int count = 0;
        public int getCount() { return count; }
        public void setCount(int count) {
            this.count = count;
        }
        public void increment() {
            count++;
        }
        public void decrement() {
            count--;
        }
        public void reset() {
            count = 0;
        }
    }

    /**
     * Like the other counters, except that increment and decrement log the value before and after
     * each change.
     */
    class FavoriteCounter {
        private int count = 0;
        public int getCount() { return count; }
        public void setCount(int count) {
            this.count = count;
        }
        public void increment() {
            Logger.logError("collectionNum ==" + count);
            count++;
            Logger.logError("collectionNum ==" + count);
        }
        public void decrement() {
            Logger.logError("collectionNum ==" + count);
            count--;
            Logger.logError("collectionNum ==" + count);
        }
        public void reset() {
            count = 0;
        }
    }

    /**
     * Has only set and reset; in this class the follower count changes only through updateCounts
     * and clearInstance.
     */
    class FollowerCounter {
        private int count = 0;
        public int getCount() { return count; }
        public void setCount(int count) {
            this.count = count;
        }
        public void reset() {
            count = 0;
        }
    }

    /**
     * Logs through Logger on every set, increment and decrement, showing the value before and
     * after.
     */
    class FollowingCounter {
        private int count = 0;
        public int getCount() { return count; }
        public void setCount(int count) {
            Logger.logError("set followingNum ==" + count);
            this.count = count;
            Logger.logError("followingNum ==" + this.count);
        }
        public void increment() {
            Logger.logError("followingNum ==" + count);
            count++;
            Logger.logError("followingNum ==" + count);
        }
        public void decrement() {
            Logger.logError("followingNum ==" + count);
            count--;
            Logger.logError("followingNum ==" + count);
        }
        public void reset() {
            count = 0;
        }
    }

    /**
     * A count above 99 gives "99+", a negative one gives "0", and any other count gives the number
     * itself. So 100 shows "99+", 99 shows "99" and -1 shows "0". The other five getters apply the
     * same rule to their own counters.
     */
    public String getBlogCountText() {
        int count = blogCounter.getCount();
        return count > 99 ? "99+" : (count < 0 ? "0" : String.valueOf(count));
    }
    public String getAnnouncementCountText() {
        int count = announcementCounter.getCount();
        return count > 99 ? "99+" : (count < 0 ? "0" : String.valueOf(count));
    }
    public String getActivityCountText() {
        int count = activityCounter.getCount();
        return count > 99 ? "99+" : (count < 0 ? "0" : String.valueOf(count));
    }
    public String getFavoriteCountText() {
        int count = favoriteCounter.getCount();
        return count > 99 ? "99+" : (count < 0 ? "0" : String.valueOf(count));
    }
    public String getFollowerCountText() {
        int count = followerCounter.getCount();
        return count > 99 ? "99+" : (count < 0 ? "0" : String.valueOf(count));
    }
    public String getFollowingCountText() {
        int count = followingCounter.getCount();
        return count > 99 ? "99+" : (count < 0 ? "0" : String.valueOf(count));
    }

    /**
     * Each of these pairs moves one count by exactly one without reloading the profile; followers
     * have no such pair.
     */
    public void incrementBlogCount() {
        this.blogCounter.increment();
    }
    public void decrementBlogCount() {
        this.blogCounter.decrement();
    }

    public void incrementAnnouncementCount() {
        this.announcementCounter.increment();
    }
    public void decrementAnnouncementCount() {
        this.announcementCounter.decrement();
    }

    public void incrementActivityCount() {
        this.activityCounter.increment();
    }
    public void decrementActivityCount() {
        this.activityCounter.decrement();
    }

    public void incrementFavoriteCount() {
        this.favoriteCounter.increment();
    }
    public void decrementFavoriteCount() {
        this.favoriteCounter.decrement();
    }

    public void incrementFollowingCount() {
        this.followingCounter.increment();
    }
    public void decrementFollowingCount() {
        this.followingCounter.decrement();
    }

    /**
     * Resets five counters to 0, then nulls four of them along with the static instance. After
     * this call only a fresh object from getInstance should be used, since this one's blog,
     * announcement, activity and favorite counters are null.
     */
    public void clearInstance() {
        blogCounter.reset();
        announcementCounter.reset();
        activityCounter.reset();
        favoriteCounter.reset();
        followerCounter.reset();

        blogCounter = null;
        announcementCounter = null;
        activityCounter = null;
        favoriteCounter = null;
        instance = null;
    }
}
