/*
 * Room builds the query implementation from these annotated read queries over RC_USER_DATA;
 * BaseDao contributes other operations.
 */
package com.fentedex.doctor.zlg.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.fentedex.doctor.zlg.db.base.BaseDao;
import com.fentedex.doctor.zlg.db.entity.RCUserData;

import java.util.List;

/*
 * 获取用户名信息
 */
@Dao
public interface RCUserDataDao extends BaseDao<RCUserData> {
    /**
     * Room expands :ids into one placeholder per array element.
     */
    @Query("SELECT * FROM RC_USER_DATA WHERE id IN (:ids)")
    List<RCUserData> loadAllByIds(String[] ids);


    @Query("SELECT * FROM RC_USER_DATA")
    List<RCUserData> getAll();
}
