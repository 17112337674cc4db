/*
 * Wraps an ORMLite DAO for SelectImageReport rows, taken from the shared AppDatabase. Every method
 * catches SQLException, prints it and carries on. A failed write is a silent no-op, and a failed
 * read returns null.
 */
package cn.elnefen.mcbplus.ui.tryout.db;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

import cn.elnefen.mcbplus.module.database.AppDatabase;

public class SelectImageReportDao {

    private AppDatabase database;
    private Dao<SelectImageReport, Integer> dao;

    /**
     * If this lookup throws, dao stays null. Every later method then throws NullPointerException,
     * which their SQLException handlers do not catch.
     */
    public SelectImageReportDao() {
        try {
            database = AppDatabase.getInstance();
            dao = database.getDao(SelectImageReport.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 插入单条语句
     */
    public void insert(SelectImageReport bean) {
        try {
            dao.create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * 根据id查询
     */
    public SelectImageReport getById(int id) {
        SelectImageReport bean = null;
        try {
            // queryForId returns null when no row has this id, and bean also stays null when the
            // query fails. Callers cannot tell these two cases apart.
            bean = dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 查询所有记录
     */
    public List<SelectImageReport> getAll() {
        List<SelectImageReport> list = null;
        try {
            // Null here means the query failed. A table with no rows gives an empty list.
            list = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }



    /**
     * 删除单条数据
     */
    public void delete(SelectImageReport bean) {
        try {
            dao.delete(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }


    /**
     * 批量删除
     */
    public void deleteAll(List<SelectImageReport> list) {
        try {
            // Deletes all the listed rows, matched by their ids, in one call.
            dao.delete(list);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
