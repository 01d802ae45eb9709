package com.zalroria.android.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Query;

import com.zalroria.android.ui.beacon.model.BeaconLog;

import java.util.List;

/**
 * Log rows add a bulk delete, a delete of given rows and a full read to the inherited
 * insert-or-update operations.
 */
@Dao
public abstract class BeaconLogDao extends BaseDao<BeaconLog> {

    @Query("DELETE FROM beaconlog")
    public abstract void deleteAll();

    @Query("SELECT * FROM beaconlog")
    public abstract List<BeaconLog> getAll();

    @Delete
    public abstract void delete(List<BeaconLog> logs);

}
