/*
 * Stores and loads WritingDbBean rows through an ORMLite DAO taken from the shared AppDatabase.
 * Each method catches SQLException, prints the stack trace and returns normally. A failed write is
 * silent, and a failed read returns null.
 */
package cn.elnefen.mcbplus.ui.tryout.db;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import cn.elnefen.mcbplus.module.database.AppDatabase;

public class WritingDao {

    private AppDatabase database;
    private Dao<WritingDbBean, Integer> dao;

    /**
     * If getting the DAO fails, dao stays null, and later calls throw NullPointerException instead
     * of SQLException.
     */
    public WritingDao() {
        try {
            database = AppDatabase.getInstance();
            dao = database.getDao(WritingDbBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 插入单条语句
     */
    public void insert(WritingDbBean bean) {
        try {
            // A plain create always adds a new row with a newly generated id.
            dao.create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新或者插入单条语句
     */
    public void insertOrUpdate(WritingDbBean bean) {
        try {
            // createOrUpdate inserts when no row has the bean's id and updates that row otherwise.
            dao.createOrUpdate(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据id查询
     */
    public WritingDbBean getById(int id) {
        WritingDbBean bean = null;
        try {
            // Null means either that no row has this id or that the query failed.
            bean = dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bean;
    }


    /**
     * 删除单条
     */
    public void delete(WritingDbBean bean) {
        try {
            dao.delete(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 查询所有记录
     */
    public List<WritingDbBean> getAll() {
        List<WritingDbBean> list = null;
        try {
            // Returns an empty list when the table has no rows, and null only after a failure.
            list = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 删除单条数据
     */
    public void remove(WritingDbBean bean) {
        // Makes the same DAO call as delete.
        try {
            dao.delete(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    /**
     * 批量删除
     */
    public void deleteAll(List<WritingDbBean> list) {
        try {
            // Deletes all the listed rows, matched by their ids, in one call.
            dao.delete(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
