/*
 * Wraps one AndroidEntity that holds update details: whether the version is forced, its version
 * code and name, and a download URL. All four are strings that the class stores and returns
 * without checks.
 */
package cn.elnefen.mcbplus.bean;

public class UpdateBean {
    private AndroidEntity android;

    public void setAndroid(AndroidEntity android) {
        this.android = android;
    }

    public AndroidEntity getAndroid() {
        return android;
    }

    /**
     * Static nested class, so unlike the inner classes in the other response beans it can be
     * created without an UpdateBean instance.
     */
    public static class AndroidEntity {
        /**
         * versionForce is a string, so turning it into a yes or no decision means comparing or
         * parsing it in the caller.
         */
        private String versionForce;
        /**
         * versionCode is text; compared as strings "10" sorts before "9", so it should be parsed
         * to a number before checking whether an update is newer.
         */
        private String versionCode;
        private String downloadUrl;
        private String versionName;

        public void setVersionForce(String versionForce) {
            this.versionForce = versionForce;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setVersionName(String versionName) {
            this.versionName = versionName;
        }

        public String getVersionForce() {
            return versionForce;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getVersionName() {
            return versionName;
        }
    }
}
