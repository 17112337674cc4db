/*
 * Holds the official account's six profile strings and makes them Parcelable, so an instance can
 * be flattened into a Parcel and rebuilt through CREATOR. writeToParcel and the Parcel constructor
 * must handle the fields in the same order. The public no-argument constructor serves code that
 * fills the bean through its setters.
 */
package cn.elnefen.mcbplus.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The official account of the spthreadlist reply (Variables.author); kept across restarts with
 * putParcelable.
 */
public class OfficalInfoBean implements Parcelable {
    private String uid;
    private String username;
    private String avatar;
    private String bio;
    private String coverbg;
    private String followed;

    public OfficalInfoBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: uid, username, avatar, bio,
     * coverbg, followed. Swapping two reads would put, say, the bio text into avatar.
     */
    protected OfficalInfoBean(Parcel in) {
        uid = in.readString();
        username = in.readString();
        avatar = in.readString();
        bio = in.readString();
        coverbg = in.readString();
        followed = in.readString();
    }

    /**
     * Android looks this factory up by the name CREATOR, so it must stay a public static final
     * field.
     */
    public static final Creator<OfficalInfoBean> CREATOR = new Creator<OfficalInfoBean>() {
        @Override
        public OfficalInfoBean createFromParcel(Parcel source) {
            return new OfficalInfoBean(source);
        }

        @Override
        public OfficalInfoBean[] newArray(int size) {
            return new OfficalInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // To add a field, add a write here and a read at the same position in the Parcel
        // constructor.
        dest.writeString(uid);
        dest.writeString(username);
        dest.writeString(avatar);
        dest.writeString(bio);
        dest.writeString(coverbg);
        dest.writeString(followed);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getBio() {
        return bio;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    public String getCoverbg() {
        return coverbg;
    }

    public void setCoverbg(String coverbg) {
        this.coverbg = coverbg;
    }

    public String getFollowed() {
        return followed;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }
}
