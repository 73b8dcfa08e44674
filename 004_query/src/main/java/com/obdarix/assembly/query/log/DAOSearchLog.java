/*
 * Data access for search log rows; insert writes one EntitySearchLog.
 */
package com.obdarix.assembly.query.log;

import com.obdarix.assembly.common.DaoManager;

public interface DAOSearchLog extends DaoManager<EntitySearchLog> {

	public int insert(EntitySearchLog searchLog);
}
