package com.obdarix.assembly.common;

/**
 * Base of the services over one mapper D: S is the object handed to callers, E the stored entity.
 * Subclasses receive the mapper through setDao and make new objects of both kinds.
 */
public abstract class ServersManager<S, E, D extends DaoManager<E>> implements Services<S> {

	protected D dao;

	public abstract void setDao(D dao);

	public abstract S getNewSingleObj();

	public abstract E getNewEntityObj();
}
