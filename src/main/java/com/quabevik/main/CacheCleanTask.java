/*
 * Deletes old cached resources in the background, at most once every 7 days. The time of the last
 * run is kept under the sysdata key delrescachelast. A run walks each numeric subfolder of the
 * storage root and removes files older than the owner's cacheDays, leaving log and JSON files in
 * place.
 */
package com.quabevik.main;

import android.os.AsyncTask;

import java.io.File;

/*缓存清理线程*/
final class CacheCleanTask extends AsyncTask {
	private AdBanner owner;
	CacheCleanTask(AdBanner adbanner) {
		this.owner = adbanner;
	}
    private String cleanCache() {
        try {
            String last = com.core.util.StorageManager.getInstance().read("sysdata", "delrescachelast");
            // 604800000 ms is 7 days; a call inside that window returns "" and changes nothing.
            if (last != null && last.length() > 0 && System.currentTimeMillis() - com.core.util.Utils.parseLong(last) < 604800000L) {
                return "";
            }
            File[] files = com.core.util.StorageManager.getInstance().getRootDir().listFiles();
            for (File file1 : files) {
                if (file1.isDirectory()) {
                    String adspaceid = file1.getName();
                    if (adspaceid.equals("serverlog")) {
                        continue;
                    }
                    if (com.core.util.Utils.isNumber(adspaceid)) {
                        File[] files2 = file1.listFiles();
                        if (files2 != null) {
                            for (File file2 : files2) {
                                String name = file2.getName();
                                // Files named solutionlog_* or ending in .json are kept whatever
                                // their age.
                                if (name.startsWith("solutionlog_") || name.endsWith(".json")) {
                                    continue;
                                }
                                long lastModifyTime = file2.lastModified();
                                // The age limit is cacheDays in ms: with cacheDays 3, a file last
                                // changed more than 259200000 ms ago is deleted.
                                if (System.currentTimeMillis() - lastModifyTime > (owner.adBox.cacheDays*86400000L)) {
                                    com.core.util.StorageManager.getInstance().delete(file2);
                                }
                            }
                        }
                    }
                }
            }
            // The timestamp is written only after a full pass; any exception skips it, so the next
            // run tries again.
            com.core.util.StorageManager.getInstance().write("sysdata", "delrescachelast", "" + System.currentTimeMillis());
        } catch (Exception e) {
        }
        return null;
    }
    
	@Override
	protected final Object doInBackground(Object[] params) {
		return cleanCache();
	}}
