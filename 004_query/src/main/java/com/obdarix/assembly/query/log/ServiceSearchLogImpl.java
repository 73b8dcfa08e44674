/*
 * Search log service registered as searchLogService. It injects DAOSearchLog and supplies new
 * SingleSearchLog and EntitySearchLog objects to the ServersManager it extends.
 */
package com.obdarix.assembly.query.log;

import com.obdarix.assembly.common.ServersManager;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("searchLogService")
public class ServiceSearchLogImpl extends ServersManager<SingleSearchLog, EntitySearchLog, DAOSearchLog>
implements ServiceSearchLog{
	
	@Autowired
	@Override
	public void setDao(DAOSearchLog dao) {
		this.dao = dao;
		
	}

	@Override
	public SingleSearchLog getNewSingleObj() {
		return new SingleSearchLog();
	}

	@Override
	public EntitySearchLog getNewEntityObj() {
		return new EntitySearchLog();
	}

	

	

}
