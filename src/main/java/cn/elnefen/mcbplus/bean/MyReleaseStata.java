/*
 * Maps only the list part of a reply, as one AidList holding a single aid string. The sample shows
 * list as an object keyed by ids, each entry carrying aid, title, time and filelist; of these,
 * only aid has a field here.
 */
package cn.elnefen.mcbplus.bean;

public class MyReleaseStata {

    /**
     * "folder":"item",
     * "list":{
     * "59693"：{"list",{"aid":"145","title":"sd","time":"1453785758",
     * "filelist":{"mediafile":[],"voicefile":[],"imagefile":[],"attachfile":[]}}
     * ,"59998":{"list",{"aid":"144","title":"关键词，标签放这.","time":"1452480955",
     * "filelist":{"mediafile":[],"voicefile":[],"imagefile":[],"attachfile":[]}}}
     * "work":"enc","uid":"553"}
     */

    private AidList list;

    public AidList getList() {
        return list;
    }

    public void setList(AidList list) {
        this.list = list;
    }

    public static class AidList {
        private String aid;

        public String getAid() {
            return aid;
        }

        public void setAid(String aid) {
            this.aid = aid;
        }
    }
}
