/*
 * Holds vote state for an adapter: whether multiple choices are allowed and how many, a
 * participant count, and flags for closed, voting allowed, expired and a status flag. Everything
 * is plain get and set with no cross-checks, so for example the maximum choices are not adjusted
 * when multiple choice is switched on or off.
 */
package cn.elnefen.mcbplus.bean;

public class VoteAdapterController {

    private boolean isMultiple = false;//多选否
    /**
     * Starts at 1 to match the single-choice default above; setmMaxchoices accepts any int,
     * including 0 or negatives.
     */
    private int mMaxchoices = 1;

    /**
     * Defaults to 0 until set.
     */
    private int join_num;

    private boolean closed;//投票结束
    private boolean allowvote;//投票
    private boolean expiration;//过期

    public int getJoin_num() {
        return join_num;
    }

    public void setJoin_num(int join_num) {
        this.join_num = join_num;
    }

    public boolean isMultiple() {
        return isMultiple;
    }

    public void setIsMultiple(boolean isMultiple) {
        this.isMultiple = isMultiple;
    }

    public int getmMaxchoices() {
        return mMaxchoices;
    }

    public void setmMaxchoices(int mMaxchoices) {
        this.mMaxchoices = mMaxchoices;
    }

    public boolean ismStatus() {
        return mStatus;
    }

    public void setmStatus(boolean mStatus) {
        this.mStatus = mStatus;
    }

    /**
     * Declared after its accessors and defaults to false, as do closed, allowvote and expiration.
     */
    private boolean mStatus;

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isAllowvote() {
        return allowvote;
    }

    public void setAllowvote(boolean allowvote) {
        this.allowvote = allowvote;
    }

    public boolean isExpiration() {
        return expiration;
    }

    public void setExpiration(boolean expiration) {
        this.expiration = expiration;
    }
}
