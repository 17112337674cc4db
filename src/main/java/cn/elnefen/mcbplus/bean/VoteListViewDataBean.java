/*
 * Holds the values for one vote-list view entry, regrouped from parsed vote data. These are four
 * nested vote objects, a comment count, an avatar address, an int code in clazz, button and
 * divider text, a description image and one Option. Every member is a plain field with a getter
 * and setter, so nothing is checked, copied or computed. Unset objects read as null, clazz as 0
 * and isHaveComment as false.
 */
package cn.elnefen.mcbplus.bean;

/**
 * 重组数据
 */
public class VoteListViewDataBean {

    /**
     * The four object fields below are separate slots; nothing in this class ties one to another
     * or to clazz, so callers decide which ones get filled.
     */
    private VoteListPostist voteListPostist;

    private VoteListTopBean voteTopBean;

    private VoteListMessgae_Segment voteListMessgae_segment;

    private VoteListPolloPtions voteListPolloPtions;

    //评论数量
    private String number;
    //头像文件
    private String headUrl;
    //操作
    private int clazz;

    /**
     * Reads the boolean declared further down, which stays false until setIsHaveComment is called.
     */
    public boolean isHaveComment() {
        return isHaveComment;
    }

    public void setIsHaveComment(boolean isHaveComment) {
        this.isHaveComment = isHaveComment;
    }

    private boolean isHaveComment;

    private String VoteButtonText;

    /**
     * A single Option, not a list, so one entry carries at most one option's description, image
     * and percent.
     */
    private Option option;

    private String DividingLineText;

    private String VoteDescriptionImage;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getClazz() {
        return clazz;
    }

    public void setClazz(int clazz) {
        this.clazz = clazz;
    }

    public VoteListPostist getVoteListPostist() {
        return voteListPostist;
    }

    public void setVoteListPostist(VoteListPostist voteListPostist) {
        this.voteListPostist = voteListPostist;
    }

    public String getVoteButtonText() {
        return VoteButtonText;
    }

    public void setVoteButtonText(String voteButtonText) {
        VoteButtonText = voteButtonText;
    }

    public VoteListPolloPtions getVoteListPolloPtions() {
        return voteListPolloPtions;
    }

    public void setVoteListPolloPtions(VoteListPolloPtions voteListPolloPtions) {
        this.voteListPolloPtions = voteListPolloPtions;
    }

    public VoteListMessgae_Segment getVoteListMessgae_segment() {
        return voteListMessgae_segment;
    }

    public void setVoteListMessgae_segment(VoteListMessgae_Segment voteListMessgae_segment) {
        this.voteListMessgae_segment = voteListMessgae_segment;
    }

    public VoteListTopBean getVoteTopBean() {
        return voteTopBean;
    }

    public void setVoteTopBean(VoteListTopBean voteTopBean) {
        this.voteTopBean = voteTopBean;
    }

    public String getDividingLineText() {
        return DividingLineText;
    }

    public void setDividingLineText(String dividingLineText) {
        DividingLineText = dividingLineText;
    }

    public String getVoteDescriptionImage() {
        return VoteDescriptionImage;
    }

    public void setVoteDescriptionImage(String voteDescriptionImage) {
        VoteDescriptionImage = voteDescriptionImage;
    }

    public Option getOption() {
        return option;
    }

    public void setOption(Option option) {
        this.option = option;
    }

    /**
     * Non-static inner class, so creating one needs an outer instance, as in bean.new Option();
     * the percent is kept as text, so "42" must be parsed before any arithmetic.
     */
    public class Option {

        private String OptionDescription;

        private String OptionImageUrl;

        private String OPtionPercent;

        public String getOptionDescription() {
            return OptionDescription;
        }

        public void setOptionDescription(String optionDescription) {
            OptionDescription = optionDescription;
        }

        public String getOptionImageUrl() {
            return OptionImageUrl;
        }

        public void setOptionImageUrl(String optionImageUrl) {
            OptionImageUrl = optionImageUrl;
        }

        public String getOPtionPercent() {
            return OPtionPercent;
        }

        public void setOPtionPercent(String OPtionPercent) {
            this.OPtionPercent = OPtionPercent;
        }
    }
}
