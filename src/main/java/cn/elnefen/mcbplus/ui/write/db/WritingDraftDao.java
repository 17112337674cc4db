/*
 * Persists writing drafts through ORMLite on the shared AppDatabase: save, update, lookup by id,
 * by blogid or all, and delete. saveDraft and updateDraft both call createOrUpdate. Either one
 * inserts a draft whose id is not yet stored and overwrites one whose id is. deleteDraft and
 * removeDraft both delete by the draft's id. SQLException is printed and swallowed, so after a
 * failure a lookup returns null rather than an empty list.
 */
package cn.elnefen.mcbplus.ui.write.db;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import cn.elnefen.mcbplus.module.database.AppDatabase;

public class WritingDraftDao {

    private AppDatabase helper;
    private Dao<WritingDraft, Integer> dao;

    public WritingDraftDao() {
        try {
            helper = AppDatabase.getInstance();
            dao = helper.getDao(WritingDraft.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts or overwrites depending on whether the draft's id already exists. Saving the same
     * object twice updates one row after the first insert has set its id.
     */
    public void saveDraft(WritingDraft journalBean) {
        try {
            dao.createOrUpdate(journalBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void updateDraft(WritingDraft journalBean) {
        try {
            dao.createOrUpdate(journalBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no draft has this id or the query fails.
     */
    public WritingDraft getDraft(int id) {
        WritingDraft journalBean = null;
        try {
            journalBean = dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return journalBean;
    }

    public void deleteDraft(WritingDraft journalBean) {
        try {
            dao.delete(journalBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns every draft regardless of blogid, or null on failure.
     */
    public List<WritingDraft> getAllDrafts() {
        List<WritingDraft> journals = null;
        try {
            journals = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return journals;
    }

    public void removeDraft(WritingDraft journalBean) {

        try {
            dao.delete(journalBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //按 blogid 查询所有草稿
    public List<WritingDraft> getDraftsByBlogId(String blogId) {
        List<WritingDraft> journals = null;
        try {
            // queryForEq matches the blogid column exactly. A blog with no drafts gives an empty
            // list, and a failed query gives null.
            journals = dao.queryForEq("blogid", blogId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return journals;

    }
}
