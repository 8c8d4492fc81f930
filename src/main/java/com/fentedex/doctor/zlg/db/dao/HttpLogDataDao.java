/*
 * Reads HTTP_LOG_DATA rows with the newest time first, ten per page. Page 1 reads from offset 0
 * and page 3 starts at offset 20.
 */
package com.fentedex.doctor.zlg.db.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.fentedex.doctor.zlg.db.base.BaseDao;
import com.fentedex.doctor.zlg.db.entity.HttpLogData;

import java.util.List;

@Dao
public interface HttpLogDataDao extends BaseDao<HttpLogData>{

    @Query("SELECT * FROM HTTP_LOG_DATA ORDER BY time DESC Limit (:page-1)*10 ,10")
    List<HttpLogData> getList(int page);
}
