/*
 * Adds reads on IM_MSG_COUNT_DATA keyed by the string id: all rows, the rows for one id, or the
 * rows whose id is in a given array. Each read returns a list that is empty when nothing matches.
 */
package com.fentedex.doctor.zlg.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.fentedex.doctor.zlg.db.base.BaseDao;
import com.fentedex.doctor.zlg.db.entity.ImMsgCountData;

import java.util.List;

@Dao
public interface ImMsgCountDataDao extends BaseDao<ImMsgCountData>{
    /**
     * 获取所有数据
     */
    @Query("SELECT * FROM IM_MSG_COUNT_DATA")
    List<ImMsgCountData> getAll();

    /**
     * 查询条件of in
     */
    @Query("SELECT * FROM IM_MSG_COUNT_DATA WHERE id IN (:id)")
    List<ImMsgCountData> loadDataByIds(String[] id);

    /**
     * 按id查询
     */
    @Query("SELECT * FROM IM_MSG_COUNT_DATA WHERE id=:id ")
    List<ImMsgCountData> loadDataById(String id);
}
