package cn.elnefen.mcbplus.bean;

import java.io.Serializable;

/**
 * A favourite to add: the item id, its idtype ("thread") and its author's uid.
 */
public class CollectionSubmitBean implements Serializable {

    /**
     * All three fields stay null until set. Any field added must be Serializable for the object to
     * be written.
     */
    private String id;
    private String idtype;
    private String spaceuid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public String getSpaceuid() {
        return spaceuid;
    }

    public void setSpaceuid(String spaceuid) {
        this.spaceuid = spaceuid;
    }
}
