/*
 * Groups seven BaseStyleEntity style entries, one each for headlines, subtitles, image
 * descriptions, body text and lead-in, with a getter and setter per entry. Variables_Thread holds
 * one of these in its pformat field. The class adds no defaults or checks, so any entry is null
 * until set.
 */
package cn.elnefen.mcbplus.bean;

public class PformatEntity {
    private BaseStyleEntity hdline;//标题
    private BaseStyleEntity subtit;//标题样式
    private BaseStyleEntity imdesc;//图片样式
    /**
     * hdline and hdlin2 are separate fields of the same type, as are subtit and subtt2; each
     * getter returns only its own field.
     */
    private BaseStyleEntity hdlin2;//标题
    private BaseStyleEntity subtt2; // 副标题样式
    private BaseStyleEntity bdtext;//正文
    private BaseStyleEntity leadin; //导语

    public BaseStyleEntity getHdline() {
        return hdline;
    }

    public void setHdline(BaseStyleEntity hdline) {
        this.hdline = hdline;
    }

    public BaseStyleEntity getSubtit() {
        return subtit;
    }

    public void setSubtit(BaseStyleEntity subtit) {
        this.subtit = subtit;
    }

    public BaseStyleEntity getImdesc() {
        return imdesc;
    }

    public void setImdesc(BaseStyleEntity imdesc) {
        this.imdesc = imdesc;
    }

    public BaseStyleEntity getHdlin2() {
        return hdlin2;
    }

    public void setHdlin2(BaseStyleEntity hdlin2) {
        this.hdlin2 = hdlin2;
    }

    public BaseStyleEntity getSubtt2() {
        return subtt2;
    }

    public void setSubtt2(BaseStyleEntity subtt2) {
        this.subtt2 = subtt2;
    }

    public BaseStyleEntity getBdtext() {
        return bdtext;
    }

    public void setBdtext(BaseStyleEntity bdtext) {
        this.bdtext = bdtext;
    }

    public BaseStyleEntity getLeadin() {
        return leadin;
    }

    public void setLeadin(BaseStyleEntity leadin) {
        this.leadin = leadin;
    }

}
