/*
 * Room DAO for Beacon rows, offering only the inherited insert and update operations.
 */
package com.zalroria.android.db.dao;

import androidx.room.Dao;

import com.zalroria.android.ui.beacon.model.Beacon;

@Dao
public abstract class BeaconDao extends BaseDao<Beacon> {}
